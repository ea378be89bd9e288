// Stand-in for .NET System.Drawing.Size, a value type set up through __Ctor__: equal when width and
// height are equal.
package system.Drawing;

/**
 * Size is a class here, so assignment shares one object, while .NET's Size is copied.
 */
public class Size
{
	private int m_nWidth;
	private int m_nHeight;

	public void __Ctor__(int width, int height)
	{
		m_nWidth = width;
		m_nHeight = height;
	}

	public int get_Width()
	{
		return m_nWidth;
	}

	public void set_Width(int value)
	{
		m_nWidth = value;
	}

	public int get_Height()
	{
		return m_nHeight;
	}

	public void set_Height(int value)
	{
		m_nHeight = value;
	}

	public boolean equals(Object obj)
	{
		return obj instanceof Size && ((Size) obj).m_nWidth == m_nWidth && ((Size) obj).m_nHeight == m_nHeight;
	}

	public int hashCode()
	{
		return 31 * m_nWidth + m_nHeight;
	}
}
