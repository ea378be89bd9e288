// Stand-in for .NET System.Drawing.Font: a family name, a size in points and style flags. Nothing
// is drawn with it.
package system.Drawing;

public class Font
{
	private final String m_strFamilyName;
	private final float m_fEmSize;
	private final int m_nStyle;

	/**
	 * A size of zero or less is kept here, where .NET throws ArgumentException.
	 */
	public Font(String familyName, float emSize, int style)
	{
		m_strFamilyName = familyName;
		m_fEmSize = emSize;
		m_nStyle = style;
	}
}
