package Siteview.Xml;

/**
 * Writes an image position as its XML name and reads it back; an unknown name gives Center.
 */
public final class XmlImagePosition
{
	private XmlImagePosition()
	{
	}

	public static String ImagePositionToXmlImagePosition(ImagePosition value)
	{
		return XmlNames.FromEnum(value);
	}

	public static ImagePosition XmlImagePositionToImagePosition(String strValue)
	{
		// Null, empty and unknown names all read as Center, the first constant.
		return XmlNames.ToEnum(ImagePosition.values(), strValue, ImagePosition.Center);
	}
}
