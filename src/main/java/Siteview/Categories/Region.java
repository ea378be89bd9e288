package Siteview.Categories;

import Siteview.Xml.XmlNames;

/**
 * The kinds of region a layout is built of.
 */
public final class Region
{
	public enum Category
	{
		Layout, Splitter, TabGroup, Presentation, MultiPartPresentation, Object
	}

	/**
	 * Private and never called here: the class only holds Category and its conversions.
	 */
	private Region()
	{
	}

	/**
	 * The category with the name, matched without case; null for an empty or unknown name.
	 */
	public static Category FromString(String strCategory)
	{
		return XmlNames.ToEnum(Category.values(), strCategory, null);
	}

	public static String ToString(Category category)
	{
		return XmlNames.FromEnum(category);
	}
}
