package Siteview;

/**
 * The application's metadata repository: it keeps the definitions and builds them through the
 * factories registered with it.
 */
public interface IMdr
{
	IDefinition GetDefinitionObject(String strType, String strName);

	/**
	 * A factory states through CanCreateDefinition which types it can build.
	 */
	void RegisterFactory(IMdrFactory factory);

	void UnregisterFactory(IMdrFactory factory);
}
