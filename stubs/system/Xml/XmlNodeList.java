// Stand-in for .NET System.Xml.XmlNodeList over an org.w3c.dom NodeList of elements.
package system.Xml;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import system.Collections.ArrayList;
import system.Collections.IEnumerator;

public class XmlNodeList
{
	private final NodeList m_nodes;

	XmlNodeList(NodeList nodes)
	{
		m_nodes = nodes;
	}

	public IEnumerator GetEnumerator()
	{
		ArrayList elements = new ArrayList();
		for (int i = 0; i < m_nodes.getLength(); i++)
			elements.Add(new XmlElement((Element) m_nodes.item(i)));
		return elements.GetEnumerator();
	}
}
