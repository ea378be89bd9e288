// Stand-in for .NET System.ArgumentException: a message and the name of the faulty parameter.
package system;

public class ArgumentException extends Exception
{
	private final String m_strParamName;

	public ArgumentException(String message, String paramName)
	{
		super(message);
		m_strParamName = paramName;
	}

	public String get_ParamName()
	{
		return m_strParamName;
	}
}
