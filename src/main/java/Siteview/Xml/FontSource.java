package Siteview.Xml;

/**
 * Where a font comes from: the default of the form or grid, or the key given with it.
 */
public enum FontSource
{
	/**
	 * With Specified, the form's default font key reaches its controls, as the form test checks.
	 */
	Default, Specified
}
