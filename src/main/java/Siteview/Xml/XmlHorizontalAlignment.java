package Siteview.Xml;

/**
 * Writes the horizontal alignment of text, a .NET HorizontalAlignment value, as its XML name and reads it back.
 */
public final class XmlHorizontalAlignment
{
	/**
	 * 1 is RIGHT and 2 is CENTER; keep the arrays parallel. An unknown name reads as 0, LEFT.
	 */
	private static final int[] Values = { 0, 1, 2 };
	private static final String[] Names = { "LEFT", "RIGHT", "CENTER" };

	private XmlHorizontalAlignment()
	{
	}

	public static String HorizontalAlignmentToXmlHorizontalAlignment(int nValue)
	{
		return XmlNames.FromInt(nValue, Values, Names);
	}

	public static int XmlHorizontalAlignmentToHorizontalAlignment(String strValue)
	{
		return XmlNames.ToInt(strValue, Values, Names);
	}
}
