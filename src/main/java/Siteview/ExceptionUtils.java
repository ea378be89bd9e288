package Siteview;

import system.ArgumentException;

public final class ExceptionUtils
{
	private ExceptionUtils()
	{
	}

	/**
	 * Throws ArgumentException, naming the argument and the method, when the argument is null.
	 */
	public static void ThrowIfNullArgument(Object arg, String strArgName, String strSource)
	{
		// For example, strSource "Load" and strArgName "strXml" give "Load: strXml cannot be
		// null."
		if (arg == null)
			throw new ArgumentException(strSource + ": " + strArgName + " cannot be null.", strArgName);
	}
}
