package Siteview.Xml;

/**
 * Writes the alignment of content, a .NET ContentAlignment value, as its XML name and reads it back.
 */
public final class XmlContentAlignment
{
	/**
	 * Parallel to Names by index; 8 and 128 are absent, so they are written as digits. An unknown
	 * name reads as 1, TOPLEFT.
	 */
	private static final int[] Values = { 1, 2, 4, 16, 32, 64, 256, 512, 1024 };
	private static final String[] Names = { "TOPLEFT", "TOPCENTER", "TOPRIGHT", "MIDDLELEFT", "MIDDLECENTER", "MIDDLERIGHT", "BOTTOMLEFT", "BOTTOMCENTER", "BOTTOMRIGHT" };

	private XmlContentAlignment()
	{
	}

	public static String ContentAlignmentToXmlContentAlignment(int nValue)
	{
		return XmlNames.FromInt(nValue, Values, Names);
	}

	public static int XmlContentAlignmentToContentAlignment(String strValue)
	{
		return XmlNames.ToInt(strValue, Values, Names);
	}
}
