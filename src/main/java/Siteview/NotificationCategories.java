package Siteview;

public final class NotificationCategories
{
	private NotificationCategories()
	{
	}

	/**
	 * The source a notification listens to: the kind of source followed by its name, as in
	 * "Field:Contact.Phone".
	 */
	public static String BuildSource(String strKind, String strName)
	{
		// No separator is added, so strKind carries its own, as "Field:".
		return strKind + strName;
	}
}
