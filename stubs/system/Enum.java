// Stand-in for .NET System.Enum: the name of an enum value.
package system;

public final class Enum
{
	private Enum()
	{
	}

	public static String GetName(Type enumType, Object value)
	{
		// enumType is ignored here, while .NET checks the value against it and throws
		// ArgumentException.
		return ((java.lang.Enum<?>) value).name();
	}
}
