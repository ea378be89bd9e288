package Siteview.Xml;

/**
 * How a tab is filled.
 */
public enum TabFillStyle
{
	/**
	 * None is the only fill style defined.
	 */
	None
}
