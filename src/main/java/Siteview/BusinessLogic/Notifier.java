package Siteview.BusinessLogic;

import system.Collections.ArrayList;

/**
 * Keeps the notifications that definitions register: which target is told of which category of
 * change in which source.
 */
public class Notifier
{
	public static class Notification
	{
		public final String Category;
		public final String Target;
		public final String Source;
		public final String Details;

		Notification(String strCategory, String strTarget, String strSource, String strDetails)
		{
			Category = strCategory;
			Target = strTarget;
			Source = strSource;
			Details = strDetails;
		}
	}

	private final ArrayList m_alNotifications = new ArrayList();

	public void RegisterNotification(String strCategory, String strTarget, String strSource, String strDetails)
	{
		// Every call adds an entry in registration order; repeated registrations are all kept.
		m_alNotifications.Add(new Notification(strCategory, strTarget, strSource, strDetails));
	}

	public ArrayList get_Notifications()
	{
		// The list itself, not a copy, so a caller's changes affect the notifier.
		return m_alNotifications;
	}
}
