package Siteview.Categories;

import Siteview.Xml.XmlNames;

/**
 * How a splitter divides its two regions.
 */
public final class Orientation
{
	public enum Category
	{
		水平
	}

	private Orientation()
	{
	}

	/**
	 * The orientation with the name; null for an empty or unknown name.
	 */
	public static Category FromString(String strOrientation)
	{
		return XmlNames.ToEnum(Category.values(), strOrientation, null);
	}

	/**
	 * Static and taking an argument, so it overloads Object.toString rather than overriding it.
	 */
	public static String toString(Category orientation)
	{
		return XmlNames.FromEnum(orientation);
	}
}
