// Stand-in for the static members of .NET System.String: Compare, where null sorts before any
// string, and the String(char, int) constructor.
package clr.System;

public final class StringStaticWrapper
{
	private StringStaticWrapper()
	{
	}

	public static int Compare(String strA, String strB)
	{
		return Compare(strA, strB, false);
	}

	public static int Compare(String strA, String strB, boolean ignoreCase)
	{
		if (strA == null || strB == null)
			return strA == strB ? 0 : (strA == null ? -1 : 1);
		// This compares by char code, unlike .NET, whose Compare uses the current culture.
		return ignoreCase ? strA.compareToIgnoreCase(strB) : strA.compareTo(strB);
	}

	public static String StringCtor(char c, int count)
	{
		return String.valueOf(c).repeat(count);
	}
}
