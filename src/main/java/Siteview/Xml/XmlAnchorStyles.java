package Siteview.Xml;

/**
 * Writes the edges a control is anchored to, .NET AnchorStyles flags, as their XML names joined by
 * commas ("NONE" for no edge) and reads them back.
 */
public final class XmlAnchorStyles
{
	/**
	 * Flags: each value is one bit and sits at the same index as its name.
	 */
	private static final int[] Values = { 1, 2, 4, 8 };
	private static final String[] Names = { "TOP", "BOTTOM", "LEFT", "RIGHT" };

	private XmlAnchorStyles()
	{
	}

	public static String AnchorStylesToXmlAnchorStyles(int nAnchor)
	{
		StringBuilder str = new StringBuilder();
		for (int i = 0; i < Values.length; i++)
		{
			// Names come out in table order, whatever the bits: 9 gives "TOP,RIGHT". Bits other
			// than these four are dropped.
			if ((nAnchor & Values[i]) != 0)
				str.append(str.length() == 0 ? "" : ",").append(Names[i]);
		}
		return str.length() == 0 ? "NONE" : str.toString();
	}

	public static int XmlAnchorStylesToAnchorStyles(String strAnchor)
	{
		int nAnchor = 0;
		// Unknown names and "NONE" add nothing and so read as 0; a null string throws.
		for (String strName : strAnchor.split(","))
		{
			for (int i = 0; i < Names.length; i++)
			{
				if (Names[i].equalsIgnoreCase(strName.trim()))
					nAnchor |= Values[i];
			}
		}
		return nAnchor;
	}
}
