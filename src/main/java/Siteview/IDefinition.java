package Siteview;

/**
 * What the repository hands out and what validation messages name: a definition with a name.
 */
public interface IDefinition
{
	/**
	 * DefinitionObject answers with its current name, "" until one is set.
	 */
	String get_Name();
}
