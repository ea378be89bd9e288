package Siteview;

/**
 * An error of the application, with the place that raised it.
 */
public class SiteviewException extends system.Exception
{
	private final String m_strSource;

	public SiteviewException(String strMessage, String strSource, Throwable inner)
	{
		super(strMessage);
		m_strSource = strSource;
		if (inner != null)
			initCause(inner);
	}

	public String get_Source()
	{
		return m_strSource;
	}
}
