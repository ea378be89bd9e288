// Stand-in for .NET System.Exception: the unchecked root of the stand-in exceptions.
package system;

public class Exception extends RuntimeException
{
	public Exception(String message)
	{
		super(message);
	}
}
