package Siteview.Xml;

/**
 * Writes a definition list controller as its XML name and reads it back; an unknown name gives None.
 */
public final class XmlDefListControllerCategory
{
	private XmlDefListControllerCategory()
	{
	}

	public static String ToString(DefListController value)
	{
		return XmlNames.FromEnum(value);
	}

	public static DefListController ToCategory(String strValue)
	{
		// None is also the fallback, so a misspelt name cannot be told apart from None.
		return XmlNames.ToEnum(DefListController.values(), strValue, DefListController.None);
	}
}
