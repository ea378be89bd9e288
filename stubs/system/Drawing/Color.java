// Stand-in for .NET System.Drawing.Color: only the empty colour is used.
package system.Drawing;

public class Color
{
	public static final Color Empty = new Color();
}
