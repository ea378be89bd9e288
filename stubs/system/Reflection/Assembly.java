// Stand-in for .NET System.Reflection.Assembly: the classes of one Java package, whose resources
// are read from that package's folder on the class path.
package system.Reflection;

import java.io.InputStream;

public class Assembly
{
	private final Class<?> m_class;

	private Assembly(Class<?> cls)
	{
		m_class = cls;
	}

	/**
	 * The assembly of the class that calls this method.
	 */
	public static Assembly GetCallingAssembly()
	{
		return new Assembly(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
	}

	/**
	 * The named resource beside the assembly's classes, or null when there is none.
	 */
	public InputStream GetManifestResourceStream(String name)
	{
		return m_class.getResourceAsStream(name);
	}
}
