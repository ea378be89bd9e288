// Stand-in for .NET System.ArgumentException: an argument that a method cannot take.
package system;

public class ArgumentException extends Exception
{
	public ArgumentException(String message, String paramName)
	{
		// paramName is dropped here, while .NET keeps it and adds it to Message.
		super(message);
	}
}
