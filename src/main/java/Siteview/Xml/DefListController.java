package Siteview.Xml;

/**
 * What chooses the definitions a scoped item selector lists.
 */
public enum DefListController
{
	/**
	 * None is also what an unknown XML name reads as.
	 */
	None
}
