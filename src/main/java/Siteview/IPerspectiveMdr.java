package Siteview;

import system.Collections.ICollection;

/**
 * A metadata repository that keeps a version of a definition for each perspective.
 */
public interface IPerspectiveMdr extends IMdr
{
	ICollection GetAllDefObjects(String strType, String strPerspective);

	/**
	 * As the IMdr lookup, but for the version kept under strPerspective.
	 */
	IDefinition GetDefinitionObject(String strType, String strName, String strPerspective);

	/**
	 * By id, which set_Name leaves unchanged.
	 */
	IDefinition GetDefinitionObjectById(String strType, String strId, String strPerspective);

	ICollection GetPlaceHolderList(String strType, String strPerspective);

	String GetRolePerspectiveIfNeeded(String strType);

	Boolean IsPerspectiveUsedForDefinition(String strType);
}
