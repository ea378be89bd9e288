// Stand-in for .NET System.Convert: a null string converts to 0, text that is no number throws
// FormatException.
package system;

public final class Convert
{
	private Convert()
	{
	}

	public static int ToInt32(String value)
	{
		try
		{
			return value == null ? 0 : Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			// An int out of range also ends up here, where .NET throws OverflowException instead.
			throw new FormatException("Input string was not in a correct format: " + value);
		}
	}

	public static double ToDouble(String value)
	{
		try
		{
			return value == null ? 0 : Double.parseDouble(value.trim());
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Input string was not in a correct format: " + value);
		}
	}
}
