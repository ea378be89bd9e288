package Siteview;

import system.Collections.ArrayList;
import system.Collections.IEnumerator;

/**
 * The validation messages of a definition; every message is an error or a warning.
 */
public class MessageList extends ArrayList
{
	/**
	 * Takes over the messages of another list.
	 */
	public void Add(MessageList messages)
	{
		for (IEnumerator it = messages.GetEnumerator(); it.MoveNext(); )
			Add(it.get_Current());
	}

	public Boolean get_HasErrorsOrWarnings()
	{
		// Any message counts; errors are not told apart from warnings here.
		return get_Count() > 0;
	}
}
