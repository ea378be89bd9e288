package Siteview;

/**
 * An error of the application, raised by the method that strSource names.
 */
public class SiteviewException extends system.Exception
{
	public SiteviewException(String strMessage, String strSource, Throwable inner)
	{
		// strSource is kept nowhere; only the message and, when not null, the cause are.
		super(strMessage);
		if (inner != null)
			initCause(inner);
	}
}
