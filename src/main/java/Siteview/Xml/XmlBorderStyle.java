package Siteview.Xml;

/**
 * Writes the border style, a .NET BorderStyle value, as its XML name and reads it back.
 */
public final class XmlBorderStyle
{
	/**
	 * Values and Names are parallel by index; an unknown name reads as 0, NONE.
	 */
	private static final int[] Values = { 0, 1, 2 };
	private static final String[] Names = { "NONE", "FIXEDSINGLE", "FIXED3D" };

	private XmlBorderStyle()
	{
	}

	public static String BorderStyleToXmlBorderStyle(int nValue)
	{
		return XmlNames.FromInt(nValue, Values, Names);
	}

	public static int XmlBorderStyleToBorderStyle(String strValue)
	{
		return XmlNames.ToInt(strValue, Values, Names);
	}
}
