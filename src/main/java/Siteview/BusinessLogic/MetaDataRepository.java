package Siteview.BusinessLogic;

import Siteview.IDefinition;
import Siteview.IMdr;

import system.Collections.IEnumerator;

/**
 * The definitions of the application's repository as the business layer reads them, business
 * object fields included.
 */
public class MetaDataRepository
{
	private final IMdr m_mdr;

	/**
	 * Package-private: only code in this package, such as BllOrchestrator, creates one.
	 */
	MetaDataRepository(IMdr mdr)
	{
		m_mdr = mdr;
	}

	public IDefinition GetDefinitionObject(String strType, String strName)
	{
		return m_mdr.GetDefinitionObject(strType, strName);
	}

	/**
	 * The field named "BusinessObject.Field" (the field name matched without case), or null when the
	 * business object or its field is not there.
	 */
	public FieldDef GetBusObFieldDef(String strQualifiedName)
	{
		String[] strBusOb = new String[1];
		String[] strField = new String[1];
		Field.SplitBusObField(strQualifiedName, strBusOb, strField);
		// A name without a dot has no business object and returns null without a lookup. The
		// repository's definition of type BusinessObjectDef is cast to that class.
		BusinessObjectDef bod = "".equals(strBusOb[0]) ? null : (BusinessObjectDef) GetDefinitionObject("BusinessObjectDef", strBusOb[0]);
		if (bod != null)
		{
			for (IEnumerator it = bod.get_FieldDefs().GetEnumerator(); it.MoveNext(); )
			{
				FieldDef fd = (FieldDef) it.get_Current();
				// The first field whose name matches without case wins.
				if (fd.get_Name().equalsIgnoreCase(strField[0]))
					return fd;
			}
		}
		return null;
	}
}
