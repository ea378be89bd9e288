// Stand-in for .NET System.Drawing.Point, a value type set up through __Ctor__: equal when both
// coordinates are equal; (0, 0) is empty.
package system.Drawing;

public class Point
{
	/**
	 * Empty is one shared, mutable object, so set_X on it changes Empty, unlike .NET's value type.
	 */
	public static final Point Empty = new Point();

	private int m_nX;
	private int m_nY;

	public void __Ctor__(int x, int y)
	{
		m_nX = x;
		m_nY = y;
	}

	public boolean get_IsEmpty()
	{
		return m_nX == 0 && m_nY == 0;
	}

	public int get_X()
	{
		return m_nX;
	}

	public void set_X(int value)
	{
		m_nX = value;
	}

	public int get_Y()
	{
		return m_nY;
	}

	public void set_Y(int value)
	{
		m_nY = value;
	}

	public boolean equals(Object obj)
	{
		return obj instanceof Point && ((Point) obj).m_nX == m_nX && ((Point) obj).m_nY == m_nY;
	}

	public int hashCode()
	{
		return 31 * m_nX + m_nY;
	}
}
