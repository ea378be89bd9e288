// Stand-in for .NET System.Collections.Specialized.StringDictionary: string keys are kept in lower
// case, so they match without regard to case.
package system.Collections.Specialized;

import system.Collections.Hashtable;

/**
 * Only Add and get_Item lower-case the key, while .NET does so in every member.
 */
public class StringDictionary extends Hashtable
{
	public void Add(String key, String value)
	{
		super.Add(key.toLowerCase(), value);
	}

	public String get_Item(String key)
	{
		return (String) super.get_Item(key.toLowerCase());
	}
}
