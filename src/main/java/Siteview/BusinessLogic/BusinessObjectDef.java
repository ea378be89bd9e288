package Siteview.BusinessLogic;

import system.Collections.ArrayList;
import system.Collections.ICollection;
import system.Collections.Specialized.ListDictionary;

/**
 * A business object: its fields in order, and the annotations that mark it.
 */
public class BusinessObjectDef extends BllDefinitionObject
{
	private final ArrayList m_alFieldDefs = new ArrayList();
	private final ListDictionary m_Annotations = new ListDictionary();

	public BusinessObjectDef(BllOrchestrator orch)
	{
		super(orch);
	}

	public void AddAnnotation(String strName, String strValue)
	{
		// Setting a name that is already there replaces its value.
		m_Annotations.set_Item(strName, strValue);
	}

	/**
	 * Adds the field as this business object's.
	 */
	public void AddFieldDef(FieldDef fd)
	{
		// The back-reference gives the field the business object name that its qualified name
		// uses. Fields keep the order they were added, and a repeated name is added again.
		fd.set_BODef(this);
		m_alFieldDefs.Add(fd);
	}

	public Boolean HasAnnotation(String strName)
	{
		return m_Annotations.Contains(strName);
	}

	public ICollection get_FieldDefs()
	{
		// A read-only view; fields are added only through AddFieldDef.
		return ArrayList.ReadOnly(m_alFieldDefs);
	}
}
