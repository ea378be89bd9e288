package Siteview;

import system.Collections.IEnumerator;
import system.Xml.XmlDocument;
import system.Xml.XmlElement;

public final class XmlUtils
{
	private XmlUtils()
	{
	}

	/**
	 * The element of the document that holds a definition of the named type: the document element
	 * or the first descendant named like the type, with or without its "Def" ending (a PanelDef is
	 * written as a Panel element). Null when there is none.
	 */
	public static XmlElement GetElementAsElement(XmlDocument doc, String strName)
	{
		XmlElement root = doc.get_DocumentElement();
		// The exact name is tried first, then the name without "Def"; each is checked on the root,
		// then on its descendants.
		for (String strTag : new String[] { strName, DefinitionTag(strName) })
		{
			if (root.get_Name().equals(strTag))
				return root;
			// Descendants come in document order, so the first match wins.
			IEnumerator it = root.GetElementsByTagName(strTag).GetEnumerator();
			if (it.MoveNext())
				return (XmlElement) it.get_Current();
		}
		return null;
	}

	/**
	 * The element name of a definition named by its class: the name without its "Def" ending.
	 */
	static String DefinitionTag(String strName)
	{
		// Only a trailing "Def" is cut: "PanelDef" gives "Panel", while "Default" is kept.
		return strName.endsWith("Def") ? strName.substring(0, strName.length() - 3) : strName;
	}
}
