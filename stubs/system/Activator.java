// Stand-in for .NET System.Activator: builds an object through the public constructor of its type
// that takes the given arguments.
package system;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class Activator
{
	private Activator()
	{
	}

	public static Object CreateInstance(Type type, Object[] args)
	{
		for (Constructor<?> ctor : type.get_Class().getConstructors())
		{
			if (Accepts(ctor.getParameterTypes(), args))
			{
				return Call(() -> ctor.newInstance(args));
			}
		}
		// When no constructor matches, this throws ArgumentException, where .NET throws
		// MissingMethodException.
		throw new ArgumentException("No constructor of " + type.get_Name() + " takes these arguments", "args");
	}

	static boolean Accepts(Class<?>[] parameterTypes, Object[] args)
	{
		if (parameterTypes.length != args.length)
			return false;
		for (int i = 0; i < args.length; i++)
		{
			if (args[i] != null && !parameterTypes[i].isInstance(args[i]))
				return false;
		}
		return true;
	}

	interface Reflective
	{
		Object Run() throws ReflectiveOperationException;
	}

	/**
	 * Runs a reflective call; an exception thrown by the called code is passed on as it is.
	 */
	static Object Call(Reflective call)
	{
		try
		{
			return call.Run();
		}
		catch (InvocationTargetException e)
		{
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new IllegalStateException(e.getCause());
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
