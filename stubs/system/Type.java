// Stand-in for .NET System.Type over java.lang.Class: a type found by its full name, whose
// constructors and static methods can be called by reflection.
package system;

import java.lang.reflect.Method;

public class Type
{
	private final Class<?> m_class;

	private Type(Class<?> cls)
	{
		m_class = cls;
	}

	public static Type GetType(String typeName)
	{
		try
		{
			return new Type(Class.forName(typeName));
		}
		catch (ClassNotFoundException e)
		{
			return null;
		}
	}

	public String get_Name()
	{
		return m_class.getSimpleName();
	}

	Class<?> get_Class()
	{
		return m_class;
	}

	/**
	 * Calls the public static method of this type with the given name that takes the arguments.
	 */
	public Object InvokeMember(String name, Object[] args)
	{
		for (Method method : m_class.getMethods())
		{
			if (method.getName().equals(name) && Activator.Accepts(method.getParameterTypes(), args))
			{
				return Activator.Call(() -> method.invoke(null, args));
			}
		}
		// When no method matches, this throws ArgumentException, where .NET throws
		// MissingMethodException.
		throw new ArgumentException("No method " + name + " on " + m_class.getName(), "name");
	}
}
