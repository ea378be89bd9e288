package Siteview;

/**
 * One fault that validation found: its text and severity, whether it is only a warning, the place
 * that found it, and the definition and field it concerns.
 */
public class ValidationMessage
{
	private final Boolean m_bWarning;
	private final String m_strSource;
	private final ErrorSeverity m_Severity;
	private final String m_strMessage;
	private final IDefinition m_Definition;
	private final String m_strField;

	public ValidationMessage(Boolean bWarning, String strSource, ErrorSeverity severity, String strMessage, IDefinition definition, String strField)
	{
		m_bWarning = bWarning;
		m_strSource = strSource;
		m_Severity = severity;
		m_strMessage = strMessage;
		m_Definition = definition;
		m_strField = strField;
	}

	public Boolean get_IsWarning()
	{
		return m_bWarning;
	}

	public String get_Source()
	{
		return m_strSource;
	}

	public ErrorSeverity get_Severity()
	{
		return m_Severity;
	}

	public String get_Message()
	{
		return m_strMessage;
	}

	public IDefinition get_Definition()
	{
		return m_Definition;
	}

	public String get_Field()
	{
		return m_strField;
	}
}
