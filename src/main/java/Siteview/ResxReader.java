package Siteview;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The strings of a .resx resource: each data element names a string and holds it in its value
 * element.
 */
public class ResxReader
{
	private final Map<String, String> m_strings = new HashMap<String, String>();

	ResxReader(InputStream stream)
	{
		// Checked before the try, so a missing resource gets its own message.
		if (stream == null)
			throw new SiteviewException("The resource file was not found.", "ResxReader", null);
		// Closes the stream whether or not parsing succeeds.
		try (InputStream input = stream)
		{
			NodeList data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input).getElementsByTagName("data");
			for (int i = 0; i < data.getLength(); i++)
			{
				Element element = (Element) data.item(i);
				// A later data element with the same name replaces the earlier one; one with no
				// value element fails the whole read.
				m_strings.put(element.getAttribute("name"), element.getElementsByTagName("value").item(0).getTextContent());
			}
		}
		catch (Exception e)
		{
			throw new SiteviewException("The resource file could not be read.", "ResxReader", e);
		}
	}

	/**
	 * The named string, or null when the resource has none.
	 */
	public String GetString(String strName)
	{
		return m_strings.get(strName);
	}
}
