package Siteview.Presentation;

import Siteview.DefSerializer;
import Siteview.Xml.FontSource;
import Siteview.Xml.XmlNames;

import system.Drawing.Font;

/**
 * Font information of forms, grids and controls: where the font comes from and its key, written
 * "Family#Size#Style" ("Tahoma#8", "Verdana#16#"), where the size and style may be left out.
 */
public final class FontDef
{
	private FontDef()
	{
	}

	public static void FontInfoFromSerial(DefSerializer serial, FontSource[] fontSource, String[] strFontKey)
	{
		String[] value = new String[1];
		serial.GetCoreProperty("Source", value);
		// An absent or unknown source reads as FontSource.Default.
		fontSource[0] = XmlNames.ToEnum(FontSource.values(), value[0], FontSource.Default);
		serial.GetCoreProperty("Key", strFontKey);
	}

	public static void FontInfoToSerial(DefSerializer serial, FontSource fontSource, String strFontKey)
	{
		serial.SetCoreProperty("Source", XmlNames.FromEnum(fontSource));
		serial.SetCoreProperty("Key", strFontKey);
	}

	/**
	 * The font that a key names; a missing size counts as 8 points, a missing style as regular.
	 */
	public static Font FontFromKey(String strFontKey)
	{
		// The limit -1 keeps trailing empty parts: "Verdana#16#" gives size 16 and an empty style,
		// read as 0.
		String[] parts = strFontKey.split("#", -1);
		float fSize = parts.length > 1 && !parts[1].isEmpty() ? Float.parseFloat(parts[1]) : 8;
		// A size or style that is not a number throws NumberFormatException.
		int nStyle = parts.length > 2 && !parts[2].isEmpty() ? Integer.parseInt(parts[2]) : 0;
		return new Font(parts[0], fSize, nStyle);
	}
}
