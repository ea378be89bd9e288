package Siteview.Xml;

/**
 * Writes the unit of measure, a .NET GraphicsUnit value, as its XML name and reads it back.
 */
public final class XmlGraphicsUnit
{
	/**
	 * Parallel to Names by index, 0 to 6; an unknown name reads as WORLD, other numbers as digits.
	 */
	private static final int[] Values = { 0, 1, 2, 3, 4, 5, 6 };
	private static final String[] Names = { "WORLD", "DISPLAY", "PIXEL", "POINT", "INCH", "DOCUMENT", "MILLIMETER" };

	private XmlGraphicsUnit()
	{
	}

	public static String GraphicsUnitToXmlGraphicsUnit(int nValue)
	{
		return XmlNames.FromInt(nValue, Values, Names);
	}

	public static int XmlGraphicsUnitToGraphicsUnit(String strValue)
	{
		return XmlNames.ToInt(strValue, Values, Names);
	}
}
