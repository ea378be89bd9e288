package Siteview;

import java.util.regex.Pattern;

public final class StringUtils
{
	private StringUtils()
	{
	}

	public static Boolean IsEmpty(String str)
	{
		return str == null || str.length() == 0;
	}

	/**
	 * Fills the token, written %TOKEN% in the text, with the value.
	 */
	public static String SetToken(String str, String strToken, String strValue)
	{
		// Every occurrence of the token is replaced; a null value removes the token.
		return str.replace("%" + strToken + "%", strValue == null ? "" : strValue);
	}

	/**
	 * The nIndex-th part (from 1) of the text split at the delimiter, or "" when there is none.
	 */
	public static String GetSubString(String str, String strDelimiter, int nIndex)
	{
		// Pattern.quote makes the delimiter literal, so "." or "|" split as text; the limit -1
		// keeps empty trailing parts, so "a,," has three.
		String[] parts = IsEmpty(str) ? new String[0] : str.split(Pattern.quote(strDelimiter), -1);
		return nIndex >= 1 && nIndex <= parts.length ? parts[nIndex - 1] : "";
	}
}
