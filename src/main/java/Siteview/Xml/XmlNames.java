package Siteview.Xml;

/**
 * The XML names of values, shared by the Xml* converters: an enum value is written as its name in
 * upper case, a numeric value as the name at its place in a table. Names are read without regard
 * to case; a number missing from its table is written and read as digits.
 */
public final class XmlNames
{
	private XmlNames()
	{
	}

	public static String FromEnum(Enum<?> value)
	{
		// Null is written as an empty string, which ToEnum reads back as the default.
		return value == null ? "" : value.name().toUpperCase();
	}

	/**
	 * The value with the name, or valueDefault when none has it.
	 */
	public static <E extends Enum<E>> E ToEnum(E[] values, String strName, E valueDefault)
	{
		for (E value : values)
		{
			// equalsIgnoreCase is false for null, so a null name gives the default.
			if (value.name().equalsIgnoreCase(strName))
				return value;
		}
		return valueDefault;
	}

	static String FromInt(int nValue, int[] anValues, String[] astrNames)
	{
		for (int i = 0; i < anValues.length; i++)
		{
			if (anValues[i] == nValue)
				return astrNames[i];
		}
		// A number missing from the table round-trips as digits: 7 is written "7", which ToInt
		// parses back.
		return String.valueOf(nValue);
	}

	/**
	 * The value with the name; an unknown name gives the first value of the table.
	 */
	static int ToInt(String strName, int[] anValues, String[] astrNames)
	{
		for (int i = 0; i < astrNames.length; i++)
		{
			if (astrNames[i].equalsIgnoreCase(strName))
				return anValues[i];
		}
		try
		{
			// Names are tried before digits; surrounding spaces are trimmed, so " 7 " reads as 7.
			return Integer.parseInt(strName.trim());
		}
		catch (RuntimeException e)
		{
			// Null (trim throws) or text that is not a number gives the first table value.
			return anValues[0];
		}
	}
}
