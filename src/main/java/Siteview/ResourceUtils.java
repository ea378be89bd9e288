package Siteview;

import system.Reflection.Assembly;

public final class ResourceUtils
{
	private ResourceUtils()
	{
	}

	/**
	 * The strings of the named .resx resource that lies beside the assembly's classes.
	 */
	public static ResxReader GetNamedResourceManager(String strName, Assembly assembly)
	{
		// strName leaves out the extension; a null stream makes ResxReader throw.
		return new ResxReader(assembly.GetManifestResourceStream(strName + ".resx"));
	}
}
