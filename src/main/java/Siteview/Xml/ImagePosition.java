package Siteview.Xml;

/**
 * How an image is placed in its picture box.
 */
public enum ImagePosition
{
	/**
	 * Center comes first and is also what an unknown XML name reads as.
	 */
	Center, Stretch, Tile
}
