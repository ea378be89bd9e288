// Stand-in for .NET System.Xml.XmlDocument over an org.w3c.dom Document.
package system.Xml;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import system.ArgumentException;

public class XmlDocument
{
	private Document m_doc;

	/**
	 * Throws ArgumentException when the text is not well-formed XML.
	 */
	public void LoadXml(String xml)
	{
		try
		{
			m_doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		}
		catch (Exception e)
		{
			throw new ArgumentException("The XML could not be read: " + e.getMessage(), "xml");
		}
	}

	public XmlElement get_DocumentElement()
	{
		return m_doc == null ? null : new XmlElement(m_doc.getDocumentElement());
	}
}
