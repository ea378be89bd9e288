package Siteview;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import system.ArgumentException;
import system.Collections.ArrayList;
import system.Collections.DictionaryEntry;
import system.Collections.IEnumerator;
import system.Collections.Specialized.ListDictionary;
import system.Type;

/**
 * Writes definitions to XML and reads them back. A definition is an element named after its
 * serialize class name. Its category and core properties are attributes of that element, its
 * general properties are elements in its general root (the element itself unless it names another)
 * and its specific properties elements in its specific root, whose attributes are the specific core
 * properties. A property (name, value) is an element holding the value as text; (name, attribute,
 * value) puts the value in that attribute of the element. Child and list properties hold the
 * definitions' own elements, found by the tag, or by the tag without its "Def" ending.
 * A sub-serializer works on one element; a list sub-serializer on the children of its element, one
 * at a time, as CreateNewChild and NextChild reach them. Values that are absent read as "", false
 * or 0. The cargo is shared by a serializer and all those made from it.
 */
public class DefSerializer
{
	private final Boolean m_bSerializing;
	private final Map<String, Object> m_cargo;
	private Document m_doc;
	private Node m_parent;
	/**
	 * The definition's element; null for a writer until StartDefinition, and for an absent list.
	 */
	private Element m_element;
	private Element m_current;
	private String m_strGeneralRoot;
	private String m_strSpecificRoot;

	/**
	 * A serializer that writes when bSerializing is true; otherwise one that reads the XML given to
	 * SetAsDeserializer.
	 */
	public DefSerializer(Boolean bSerializing)
	{
		m_bSerializing = bSerializing;
		m_cargo = new HashMap<String, Object>();
		// Only a writer gets a document here; a reader has none until SetAsDeserializer.
		if (bSerializing)
		{
			m_doc = NewDocument(null);
			m_parent = m_doc;
		}
	}

	/**
	 * Shares the owner's document and cargo, so children write into one tree. The roots stay null
	 * until StartDefinition, so Section gives the element itself.
	 */
	private DefSerializer(DefSerializer owner, Node parent, Element element)
	{
		m_bSerializing = owner.m_bSerializing;
		m_cargo = owner.m_cargo;
		m_doc = owner.m_doc;
		m_parent = parent;
		m_element = element;
	}

	private static Document NewDocument(String strXml)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// A null strXml gives an empty document; text that does not parse becomes an
			// ArgumentException naming strXml.
			return strXml == null ? factory.newDocumentBuilder().newDocument()
					: factory.newDocumentBuilder().parse(new InputSource(new StringReader(strXml)));
		}
		catch (Exception e)
		{
			throw new ArgumentException("The definition XML could not be read: " + e.getMessage(), "strXml");
		}
	}

	public void SetAsDeserializer(String strXml)
	{
		m_doc = NewDocument(strXml);
		m_parent = m_doc;
		// The root element is the definition's own, so StartDefinition makes no other.
		m_element = m_doc.getDocumentElement();
	}

	/**
	 * Binds the serializer to the definition it writes or reads: a writer makes its element here.
	 */
	void StartDefinition(SerializableDef def)
	{
		// A reader, or a sub-serializer on an existing element, already has one; only a writer
		// without one appends it to m_parent.
		if (m_element == null)
		{
			m_element = m_doc.createElement(def.get_SerializeClassName());
			m_parent.appendChild(m_element);
		}
		m_strGeneralRoot = def.get_SerializeGeneralPropertyRoot();
		m_strSpecificRoot = def.get_SerializeSpecificPropertyRoot();
	}

	String GetXml()
	{
		try
		{
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// No XML declaration and a two-space indent; the whitespace this adds comes back as
			// text nodes, which NextChild and Child skip.
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(m_doc), new StreamResult(writer));
			return writer.toString();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	// cargo and category

	public void AddCargo(String strName, Object cargo)
	{
		// A null cargo is dropped, so an earlier value under that name stays.
		if (cargo != null)
			m_cargo.put(strName, cargo);
	}

	public Object RetrieveCargo(String strName)
	{
		return m_cargo.get(strName);
	}

	public String get_Category()
	{
		return m_element.getAttribute("Category");
	}

	public void set_Category(String value)
	{
		m_element.setAttribute("Category", value);
	}

	// core properties: attributes of the element, or of the current child of a list

	public void GetCoreProperty(String strName, Object[] value)
	{
		Out(value, Attribute(Target(), strName));
	}

	/**
	 * The text of the element, or of the current child of a list.
	 */
	public void GetCoreProperty(String[] value)
	{
		value[0] = Target().getTextContent();
	}

	public void SetCoreProperty(String strName, Object value)
	{
		// A null value writes nothing and reads back as "", false or 0.
		if (value != null)
			Target().setAttribute(strName, value.toString());
	}

	public void SetCoreProperty(String strValue)
	{
		Target().setTextContent(strValue);
	}

	public void GetSpecificCoreProperty(String strName, Object[] value)
	{
		Out(value, Attribute(Section(false, false), strName));
	}

	public void SetSpecificCoreProperty(String strName, Object value)
	{
		if (value != null)
			Section(false, true).setAttribute(strName, value.toString());
	}

	// general and specific properties

	public Boolean HasGeneralProperty(String strName)
	{
		return Child(Section(true, false), strName, false) != null;
	}

	public void GetGeneralProperty(String strName, Object[] value)
	{
		Out(value, Text(Child(Section(true, false), strName, false)));
	}

	public void GetGeneralProperty(String strName, String strAttribute, Object[] value)
	{
		Out(value, Attribute(Child(Section(true, false), strName, false), strAttribute));
	}

	public void SetGeneralProperty(String strName, Object value)
	{
		SetProperty(Section(true, true), strName, null, value);
	}

	public void SetGeneralProperty(String strName, String strAttribute, Object value)
	{
		SetProperty(Section(true, true), strName, strAttribute, value);
	}

	public void GetSpecificProperty(String strName, Object[] value)
	{
		Out(value, Text(Child(Section(false, false), strName, false)));
	}

	/**
	 * Gives bDefault when the property is absent.
	 */
	public void GetSpecificProperty(String strName, Boolean bDefault, Boolean[] value)
	{
		Element element = Child(Section(false, false), strName, false);
		// The default is set first and replaced only when the element exists; an empty element
		// reads as false.
		value[0] = bDefault;
		if (element != null)
			Out(value, Text(element));
	}

	public void GetSpecificProperty(String strName, String strAttribute, Object[] value)
	{
		Out(value, Attribute(Child(Section(false, false), strName, false), strAttribute));
	}

	public void SetSpecificProperty(String strName, Object value)
	{
		SetProperty(Section(false, true), strName, null, value);
	}

	public void SetSpecificProperty(String strName, String strAttribute, Object value)
	{
		SetProperty(Section(false, true), strName, strAttribute, value);
	}

	public void GetSpecificValueProperty(String strName, String[] value)
	{
		GetSpecificProperty(strName, "Value", value);
	}

	public void SetSpecificValueProperty(String strName, String value)
	{
		SetSpecificProperty(strName, "Value", value);
	}

	private void SetProperty(Element section, String strName, String strAttribute, Object value)
	{
		if (value == null)
			return;
		// The first element of that name is reused, so setting a property twice overwrites it.
		Element element = Child(section, strName, true);
		if (strAttribute == null)
			element.setTextContent(value.toString());
		else
			element.setAttribute(strAttribute, value.toString());
	}

	// sub-serializers

	public Boolean GetGeneralSubSerializer(String strName, DefSerializer[] serial)
	{
		// A writer makes the section and element; a reader gets null and false when either is
		// absent. The list form is the same call.
		return SubSerializer(Section(true, m_bSerializing), strName, serial);
	}

	public Boolean GetGeneralListSubSerializer(String strName, DefSerializer[] serial)
	{
		return SubSerializer(Section(true, m_bSerializing), strName, serial);
	}

	public Boolean GetSpecificSubSerializer(String strName, DefSerializer[] serial)
	{
		return SubSerializer(Section(false, m_bSerializing), strName, serial);
	}

	public Boolean GetSpecificListSubSerializer(String strName, DefSerializer[] serial)
	{
		return SubSerializer(Section(false, m_bSerializing), strName, serial);
	}

	/**
	 * A writer makes the element when it is not there yet; a reader gives null and false.
	 */
	private Boolean SubSerializer(Element section, String strName, DefSerializer[] serial)
	{
		Element element = Child(section, strName, m_bSerializing);
		serial[0] = element == null ? null : new DefSerializer(this, null, element);
		return element != null;
	}

	/**
	 * Adds a child element to the list; the core properties set next go to it.
	 */
	public void CreateNewChild(String strName)
	{
		// Always appends, so the same name may occur many times; m_element must not be null.
		m_current = m_doc.createElement(strName);
		m_element.appendChild(m_current);
	}

	/**
	 * Moves to the next child element of the list; false when there is none left.
	 */
	public Boolean NextChild()
	{
		// An absent list reads as having no children.
		if (m_element == null)
			return false;
		// Text and comment nodes between children are skipped, such as the indentation GetXml
		// writes.
		Node node = m_current == null ? m_element.getFirstChild() : m_current.getNextSibling();
		while (node != null && !(node instanceof Element))
			node = node.getNextSibling();
		// At the end m_current is null again, so a further call starts over at the first child,
		// and core properties go back to the element.
		m_current = (Element) node;
		return m_current != null;
	}

	// child and list properties: definitions, created through their type's static
	// DeserializeCreate(DefSerializer, SerializableDef)

	public SerializableDef GetGeneralChildProperty(String strName, Type type, SerializableDef defParent)
	{
		return GetChildProperty(Section(true, false), strName, type, defParent);
	}

	public SerializableDef GetSpecificChildProperty(String strName, Type type, SerializableDef defParent)
	{
		return GetChildProperty(Section(false, false), strName, type, defParent);
	}

	public void SetGeneralChildProperty(SerializableDef def, Type type)
	{
		SetChildProperty(Section(true, true), def);
	}

	public void SetSpecificChildProperty(SerializableDef def, Type type)
	{
		SetChildProperty(Section(false, true), def);
	}

	public void GetGeneralListProperty(String strName, ArrayList[] list, Type type, SerializableDef defParent)
	{
		list[0] = GetListProperty(Section(true, false), strName, type, defParent);
	}

	public void GetSpecificListProperty(String strName, ArrayList[] list, Type type, SerializableDef defParent)
	{
		list[0] = GetListProperty(Section(false, false), strName, type, defParent);
	}

	public void SetGeneralListProperty(String strName, ArrayList list, Type type)
	{
		// The list element is made even for an empty list, which reads back as an empty list; list
		// must not be null.
		Element element = Child(Section(true, true), strName, true);
		for (IEnumerator it = list.GetEnumerator(); it.MoveNext(); )
			SetChildProperty(element, (SerializableDef) it.get_Current());
	}

	private SerializableDef GetChildProperty(Element section, String strName, Type type, SerializableDef defParent)
	{
		Element element = Child(section, strName, false);
		// Falls back to the XmlUtils.DefinitionTag form of the name.
		if (element == null)
			element = Child(section, XmlUtils.DefinitionTag(strName), false);
		return element == null ? null : CreateDefinition(element, type, defParent);
	}

	private void SetChildProperty(Element parent, SerializableDef def)
	{
		// A null definition writes nothing; otherwise it makes its own element, named by its
		// class, under parent.
		if (def != null)
			def.Serialize(new DefSerializer(this, parent, null));
	}

	private ArrayList GetListProperty(Element section, String strName, Type type, SerializableDef defParent)
	{
		ArrayList list = new ArrayList();
		// Gives an empty list, never null, when the list element is absent.
		DefSerializer items = new DefSerializer(this, null, Child(section, strName, false));
		while (items.NextChild())
			list.Add(CreateDefinition(items.m_current, type, defParent));
		return list;
	}

	private SerializableDef CreateDefinition(Element element, Type type, SerializableDef defParent)
	{
		// Each definition gets its own sub-serializer on its element, along with defParent.
		return (SerializableDef) type.InvokeMember("DeserializeCreate", new Object[] { new DefSerializer(this, null, element), defParent });
	}

	// string lists: each item holds its string as text, or in the named attribute

	public void GetGeneralStringList(String strList, String strItem, ArrayList[] list)
	{
		list[0] = GetStringList(Section(true, false), strList, null);
	}

	public void GetGeneralStringList(String strList, String strItem, String strValue, ArrayList[] list)
	{
		list[0] = GetStringList(Section(true, false), strList, strValue);
	}

	public void GetSpecificStringList(String strList, String strItem, ArrayList[] list)
	{
		list[0] = GetStringList(Section(false, false), strList, null);
	}

	public void SetGeneralStringList(String strList, String strItem, ArrayList list)
	{
		SetStringList(Section(true, true), strList, strItem, null, list);
	}

	public void SetGeneralStringList(String strList, String strItem, String strValue, ArrayList list)
	{
		SetStringList(Section(true, true), strList, strItem, strValue, list);
	}

	public void SetSpecificStringList(String strList, String strItem, ArrayList list)
	{
		SetStringList(Section(false, true), strList, strItem, null, list);
	}

	private ArrayList GetStringList(Element section, String strList, String strValue)
	{
		ArrayList list = new ArrayList();
		DefSerializer items = new DefSerializer(this, null, Child(section, strList, false));
		// Item tags are not checked: every child element is read, and an absent attribute gives
		// "".
		while (items.NextChild())
			list.Add(strValue == null ? items.m_current.getTextContent() : items.m_current.getAttribute(strValue));
		return list;
	}

	private void SetStringList(Element section, String strList, String strItem, String strValue, ArrayList list)
	{
		// The list element is written even when the list is empty.
		DefSerializer items = new DefSerializer(this, null, Child(section, strList, true));
		for (IEnumerator it = list.GetEnumerator(); it.MoveNext(); )
		{
			items.CreateNewChild(strItem);
			// Without an attribute name the items must be strings; with one, null items write no
			// attribute.
			if (strValue == null)
				items.SetCoreProperty((String) it.get_Current());
			else
				items.SetCoreProperty(strValue, it.get_Current());
		}
	}

	// string pair lists: each item holds a key and a value attribute

	/**
	 * Gives null when the list is absent, unless bCreateIfMissing asks for an empty dictionary.
	 */
	public void GetGeneralStringPairList(String strList, String strItem, String strKey, String strValue, ListDictionary[] dict, boolean bCreateIfMissing)
	{
		dict[0] = GetStringPairList(Section(true, false), strList, strKey, strValue, bCreateIfMissing);
	}

	public void GetSpecificStringPairList(String strList, String strItem, String strKey, String strValue, ListDictionary[] dict, boolean bCreateIfMissing)
	{
		dict[0] = GetStringPairList(Section(false, false), strList, strKey, strValue, bCreateIfMissing);
	}

	public void SetGeneralStringPairList(String strList, String strItem, String strKey, String strValue, ListDictionary dict)
	{
		SetStringPairList(Section(true, true), strList, strItem, strKey, strValue, dict);
	}

	public void SetSpecificStringPairList(String strList, String strItem, String strKey, String strValue, ListDictionary dict)
	{
		SetStringPairList(Section(false, true), strList, strItem, strKey, strValue, dict);
	}

	private ListDictionary GetStringPairList(Element section, String strList, String strKey, String strValue, boolean bCreateIfMissing)
	{
		DefSerializer items = new DefSerializer(this, null, Child(section, strList, false));
		// An absent list and an empty one read the same only when bCreateIfMissing is set.
		if (items.m_element == null && !bCreateIfMissing)
			return null;
		ListDictionary dict = new ListDictionary();
		while (items.NextChild())
			dict.set_Item(items.m_current.getAttribute(strKey), items.m_current.getAttribute(strValue));
		return dict;
	}

	private void SetStringPairList(Element section, String strList, String strItem, String strKey, String strValue, ListDictionary dict)
	{
		DefSerializer items = new DefSerializer(this, null, Child(section, strList, true));
		for (IEnumerator it = dict.GetEnumerator(); it.MoveNext(); )
		{
			DictionaryEntry entry = (DictionaryEntry) it.get_Current();
			items.CreateNewChild(strItem);
			// A null key or value writes no attribute and reads back as "".
			items.SetCoreProperty(strKey, entry.get_Key());
			items.SetCoreProperty(strValue, entry.get_Value());
		}
	}

	// elements

	private Element Target()
	{
		return m_current != null ? m_current : m_element;
	}

	/**
	 * The general or specific root; a sub-serializer has only its own element.
	 */
	private Element Section(Boolean bGeneral, Boolean bCreate)
	{
		String strRoot = bGeneral ? m_strGeneralRoot : m_strSpecificRoot;
		// No root, or one equal to the tag, means the element itself; e.g. a TextFieldDef keeps
		// general properties in its own element and specific ones in a TextFieldDefDetails child.
		if (strRoot == null || strRoot.equals(m_element.getTagName()))
			return m_element;
		// A reader gets null for a missing root, which the getters read as "", false or 0.
		return Child(m_element, strRoot, bCreate);
	}

	/**
	 * The child element with the name, made when it is not there yet and bCreate asks for it.
	 */
	private Element Child(Element parent, String strName, Boolean bCreate)
	{
		if (parent == null)
			return null;
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			// Only the first match counts; non-element nodes are skipped.
			if (node instanceof Element && ((Element) node).getTagName().equals(strName))
				return (Element) node;
		}
		if (!bCreate)
			return null;
		Element element = m_doc.createElement(strName);
		// Appended at the end, so elements appear in the order they were first set.
		parent.appendChild(element);
		return element;
	}

	private static String Text(Element element)
	{
		return element == null ? "" : element.getTextContent();
	}

	private static String Attribute(Element element, String strName)
	{
		return element == null ? "" : element.getAttribute(strName);
	}

	/**
	 * Puts the text in the holder as the type the holder is made for.
	 */
	private static void Out(Object[] value, String strText)
	{
		// The holder's array type decides: Boolean[] takes "true" in any case as true and all else
		// as false; Integer[] takes " 12 " as 12 and "" as 0, and throws on other non-numbers;
		// anything else gets the text.
		Class<?> type = value.getClass().getComponentType();
		if (type == Boolean.class)
			value[0] = Boolean.valueOf(strText.trim());
		else if (type == Integer.class)
			value[0] = strText.trim().isEmpty() ? 0 : Integer.valueOf(strText.trim());
		else
			value[0] = strText;
	}
}
