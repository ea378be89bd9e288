package Siteview;

/**
 * Builds the definitions of the types it supports from the XML a repository keeps.
 */
public interface IMdrFactory
{
	Boolean CanCreateDefinition(String strType);

	IDefinition CreateDefinition(String strType, String strXml);

	/**
	 * Whether the type is kept once per perspective, as IPerspectiveMdr does.
	 */
	Boolean UsesPerspectives(String strType);
}
