package Siteview.Xml;

/**
 * Writes a control category as its XML name and reads it back; an unknown name gives null.
 */
public final class XmlControlCategory
{
	private XmlControlCategory()
	{
	}

	public static String CategoryToXmlCategory(ControlCategory value)
	{
		return XmlNames.FromEnum(value);
	}

	public static ControlCategory XmlCategoryToCategory(String strValue)
	{
		// Unknown names give null rather than a default, so callers get no fallback category.
		return XmlNames.ToEnum(ControlCategory.values(), strValue, null);
	}
}
