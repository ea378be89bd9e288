package Siteview.Xml;

/**
 * Writes the dash style of a line, a .NET DashStyle value, as its XML name and reads it back.
 */
public final class XmlDashStyle
{
	/**
	 * Parallel to Names by index; values past 5 are written as digits, unknown names read as
	 * SOLID.
	 */
	private static final int[] Values = { 0, 1, 2, 3, 4, 5 };
	private static final String[] Names = { "SOLID", "DASH", "DOT", "DASHDOT", "DASHDOTDOT", "CUSTOM" };

	private XmlDashStyle()
	{
	}

	public static String DashStyleToXmlDashStyle(int nValue)
	{
		return XmlNames.FromInt(nValue, Values, Names);
	}

	public static int XmlDashStyleToDashStyle(String strValue)
	{
		return XmlNames.ToInt(strValue, Values, Names);
	}
}
