package Siteview;

/**
 * One fault that validation found: its text and how serious it is.
 */
public class ValidationMessage
{
	private final ErrorSeverity m_Severity;
	private final String m_strMessage;

	/**
	 * Neither argument is checked; both are fixed for the life of the message.
	 */
	public ValidationMessage(ErrorSeverity severity, String strMessage)
	{
		m_Severity = severity;
		m_strMessage = strMessage;
	}

	public ErrorSeverity get_Severity()
	{
		return m_Severity;
	}

	public String get_Message()
	{
		return m_strMessage;
	}
}
