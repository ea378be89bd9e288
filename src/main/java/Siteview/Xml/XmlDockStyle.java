package Siteview.Xml;

/**
 * Writes the edge a control is docked to, a .NET DockStyle value, as its XML name and reads it back.
 */
public final class XmlDockStyle
{
	/**
	 * Parallel to Names by index; an unknown name reads as 0, NONE, and 6 is written as "6".
	 */
	private static final int[] Values = { 0, 1, 2, 3, 4, 5 };
	private static final String[] Names = { "NONE", "TOP", "BOTTOM", "LEFT", "RIGHT", "FILL" };

	private XmlDockStyle()
	{
	}

	public static String DockStyleToXmlDockStyle(int nValue)
	{
		return XmlNames.FromInt(nValue, Values, Names);
	}

	public static int XmlDockStyleToDockStyle(String strValue)
	{
		return XmlNames.ToInt(strValue, Values, Names);
	}
}
