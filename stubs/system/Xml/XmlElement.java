// Stand-in for .NET System.Xml.XmlElement over an org.w3c.dom Element.
package system.Xml;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;

public class XmlElement
{
	private final Element m_element;

	XmlElement(Element element)
	{
		m_element = element;
	}

	/**
	 * The attribute's value, or "" when the element has no such attribute.
	 */
	public String GetAttribute(String name)
	{
		return m_element.getAttribute(name);
	}

	/**
	 * The descendant elements with the given name, in document order.
	 */
	public XmlNodeList GetElementsByTagName(String name)
	{
		return new XmlNodeList(m_element.getElementsByTagName(name));
	}

	public String get_Name()
	{
		return m_element.getTagName();
	}

	public String get_OuterXml()
	{
		try
		{
			// An empty element is written as <a/> here, while .NET's OuterXml gives <a />.
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(m_element), new StreamResult(writer));
			return writer.toString();
		}
		catch (TransformerException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
