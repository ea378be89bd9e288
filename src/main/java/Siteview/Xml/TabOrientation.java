package Siteview.Xml;

/**
 * Where a tab shows its text.
 */
public enum TabOrientation
{
	/**
	 * LeftTop is the only value, so every XML name reads as it.
	 */
	LeftTop
}
