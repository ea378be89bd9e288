// Stand-in for .NET System.Collections.Hashtable over a java.util.LinkedHashMap: entries enumerate
// as DictionaryEntry in the order they were added.
package system.Collections;

import java.util.LinkedHashMap;
import java.util.Map;

import system.ArgumentException;

public class Hashtable implements ICollection
{
	private final Map<Object, Object> m_map = new LinkedHashMap<Object, Object>();

	/**
	 * Throws when the key is already present; set_Item replaces instead.
	 */
	public void Add(Object key, Object value)
	{
		// A null key is taken here and in set_Item, where .NET throws ArgumentNullException.
		if (m_map.containsKey(key))
			throw new ArgumentException("An item with the same key has already been added.", "key");
		m_map.put(key, value);
	}

	public void Clear()
	{
		m_map.clear();
	}

	public boolean Contains(Object key)
	{
		return m_map.containsKey(key);
	}

	public void Remove(Object key)
	{
		m_map.remove(key);
	}

	public int get_Count()
	{
		return m_map.size();
	}

	public Object get_Item(Object key)
	{
		return m_map.get(key);
	}

	public void set_Item(Object key, Object value)
	{
		m_map.put(key, value);
	}

	public ICollection get_Keys()
	{
		return new ArrayList(m_map.keySet().toArray());
	}

	public ICollection get_Values()
	{
		return new ArrayList(m_map.values().toArray());
	}

	public IEnumerator GetEnumerator()
	{
		ArrayList entries = new ArrayList();
		for (Map.Entry<Object, Object> entry : m_map.entrySet())
			entries.Add(new DictionaryEntry(entry.getKey(), entry.getValue()));
		return entries.GetEnumerator();
	}
}
