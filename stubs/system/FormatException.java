// Stand-in for .NET System.FormatException: text that does not parse as the asked type.
package system;

public class FormatException extends Exception
{
	public FormatException(String message)
	{
		super(message);
	}
}
