// Stand-in for .NET System.Text.RegularExpressions.Regex over java.util.regex; an invalid pattern
// throws ArgumentException.
package system.Text.RegularExpressions;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import system.ArgumentException;

public class Regex
{
	private final Pattern m_pattern;

	public Regex(String pattern)
	{
		try
		{
			m_pattern = Pattern.compile(pattern);
		}
		catch (PatternSyntaxException e)
		{
			throw new ArgumentException(e.getMessage(), "pattern");
		}
	}

	public String toString()
	{
		return m_pattern.pattern();
	}
}
