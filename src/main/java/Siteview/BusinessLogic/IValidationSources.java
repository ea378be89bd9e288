package Siteview.BusinessLogic;

import Siteview.DefinitionStatus;
import Siteview.IDefinition;

/**
 * What the application gives validation to check definitions against, and where validated
 * definitions are handed.
 */
public interface IValidationSources
{
	void AddValidateObject(IDefinition def);

	Boolean DefinitionObjectExistsForName(String strType, String strName);

	/**
	 * Keyed by the field's qualified name.
	 */
	DefinitionStatus GetFieldStatus(String strQualifiedName);
}
