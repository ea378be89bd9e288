package Siteview.Categories;

import Siteview.Xml.XmlNames;

/**
 * Where a tab group shows its tabs.
 */
public final class TabPosition
{
	public enum Category
	{
		/**
		 * The only position, so every other name reads as null.
		 */
		Top
	}

	private TabPosition()
	{
	}

	/**
	 * The position with the name, matched without case; null for an empty or unknown name.
	 */
	public static Category FromString(String strPosition)
	{
		return XmlNames.ToEnum(Category.values(), strPosition, null);
	}

	public static String ToString(Category position)
	{
		return XmlNames.FromEnum(position);
	}
}
