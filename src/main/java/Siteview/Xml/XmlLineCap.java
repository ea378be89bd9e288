package Siteview.Xml;

/**
 * Writes the cap at the end of a line, a .NET LineCap value, as its XML name and reads it back.
 */
public final class XmlLineCap
{
	/**
	 * The values are not contiguous: 4 to 15, 21 to 239 and others are written as digits. An
	 * unknown name reads as FLAT.
	 */
	private static final int[] Values = { 0, 1, 2, 3, 16, 17, 18, 19, 20, 240, 255 };
	private static final String[] Names = { "FLAT", "SQUARE", "ROUND", "TRIANGLE", "NOANCHOR", "SQUAREANCHOR", "ROUNDANCHOR", "DIAMONDANCHOR", "ARROWANCHOR", "ANCHORMASK", "CUSTOM" };

	private XmlLineCap()
	{
	}

	public static String LineCapToXmlLineCap(int nValue)
	{
		return XmlNames.FromInt(nValue, Values, Names);
	}

	public static int XmlLineCapToLineCap(String strValue)
	{
		return XmlNames.ToInt(strValue, Values, Names);
	}
}
