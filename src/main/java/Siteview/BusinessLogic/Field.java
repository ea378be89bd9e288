package Siteview.BusinessLogic;

public final class Field
{
	private Field()
	{
	}

	/**
	 * Splits "BusinessObject.Field" at its first dot; a name without a dot is a field of no
	 * business object ("").
	 */
	public static void SplitBusObField(String strQualifiedName, String[] strBusOb, String[] strField)
	{
		String str = strQualifiedName == null ? "" : strQualifiedName;
		int nDot = str.indexOf('.');
		strBusOb[0] = nDot < 0 ? "" : str.substring(0, nDot);
		// With no dot, nDot is -1 and the whole name is the field. "Contact.Name" gives "Contact"
		// and "Name"; null is read as "".
		strField[0] = str.substring(nDot + 1);
	}
}
