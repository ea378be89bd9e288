package Siteview.Xml;

/**
 * Where a value rule takes its value from: the literal it holds, or the field it names.
 */
public enum ValueFrom
{
	/**
	 * Only these two sources are defined.
	 */
	Literal, Field
}
