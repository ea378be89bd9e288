// Stand-in for .NET System.Collections.ArrayList over java.util.List. ReadOnly gives a live view
// that refuses changes; an index out of range throws ArgumentException.
package system.Collections;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import system.ArgumentException;

public class ArrayList implements ICollection
{
	private final List<Object> m_list;

	public ArrayList()
	{
		m_list = new java.util.ArrayList<Object>();
	}

	public ArrayList(Object[] items)
	{
		m_list = new java.util.ArrayList<Object>(Arrays.asList(items));
	}

	private ArrayList(List<Object> list)
	{
		m_list = list;
	}

	public static ArrayList ReadOnly(ArrayList list)
	{
		return new ArrayList(Collections.unmodifiableList(list.m_list));
	}

	public int Add(Object value)
	{
		m_list.add(value);
		return m_list.size() - 1;
	}

	public void AddRange(ICollection c)
	{
		if (c == null)
			throw new ArgumentException("Value cannot be null.", "c");
		for (IEnumerator it = c.GetEnumerator(); it.MoveNext(); )
			m_list.add(it.get_Current());
	}

	public void Clear()
	{
		m_list.clear();
	}

	public boolean Contains(Object item)
	{
		return m_list.contains(item);
	}

	public int IndexOf(Object value)
	{
		return m_list.indexOf(value);
	}

	public void Insert(int index, Object value)
	{
		CheckIndex(index, m_list.size());
		m_list.add(index, value);
	}

	public void Remove(Object obj)
	{
		m_list.remove(obj);
	}

	public void RemoveAt(int index)
	{
		CheckIndex(index, m_list.size() - 1);
		m_list.remove(index);
	}

	public int get_Count()
	{
		return m_list.size();
	}

	public Object get_Item(int index)
	{
		CheckIndex(index, m_list.size() - 1);
		return m_list.get(index);
	}

	public void set_Item(int index, Object value)
	{
		CheckIndex(index, m_list.size() - 1);
		m_list.set(index, value);
	}

	public IEnumerator GetEnumerator()
	{
		Iterator<Object> it = m_list.iterator();
		return new IEnumerator()
		{
			private Object m_current;

			public boolean MoveNext()
			{
				if (!it.hasNext())
					return false;
				m_current = it.next();
				return true;
			}

			// Before the first MoveNext this gives null, and after the end it gives the last item,
			// where .NET throws InvalidOperationException.
			public Object get_Current()
			{
				return m_current;
			}
		};
	}

	private static void CheckIndex(int index, int max)
	{
		// This stub throws plain ArgumentException, where .NET throws ArgumentOutOfRangeException,
		// a subclass of it.
		if (index < 0 || index > max)
			throw new ArgumentException("Index was out of range.", "index");
	}
}
