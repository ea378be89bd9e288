package Siteview;

/**
 * The state of a definition in the repository, as validation sources report it.
 */
public enum DefStatus
{
	/**
	 * The states a definition can be in; DefinitionStatus pairs one with the definition.
	 */
	Existing, New, Modified, Renamed, Deleted, NotFound
}
