package Siteview.Xml;

/**
 * Writes a tab orientation as its XML name and reads it back; an unknown name gives LeftTop.
 */
public final class XmlTabOrientation
{
	private XmlTabOrientation()
	{
	}

	public static String TabOrientationToXmlTabOrientation(TabOrientation value)
	{
		return XmlNames.FromEnum(value);
	}

	public static TabOrientation XmlTabOrientationToTabOrientation(String strValue)
	{
		// LeftTop is the only constant, so every name reads as LeftTop.
		return XmlNames.ToEnum(TabOrientation.values(), strValue, TabOrientation.LeftTop);
	}
}
