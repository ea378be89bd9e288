package Siteview;

import system.Collections.ArrayList;

/**
 * A rename to carry through the definitions that refer to the old name. A field is named
 * "BusinessObject.Field". The definitions found referring to it are recorded.
 */
public class NamedReferenceCorrection
{
	public enum ReferenceType
	{
		BusinessObject, Field, Relationship, NamedRule
	}

	private final ReferenceType m_TypeOfReference;
	private final String m_strOldValue;
	private final String m_strNewValue;
	private final ArrayList m_alReferencedDefinitions = new ArrayList();

	/**
	 * For a Field rename both values take the "BusinessObject.Field" form.
	 */
	public NamedReferenceCorrection(ReferenceType typeOfReference, String strOldValue, String strNewValue)
	{
		m_TypeOfReference = typeOfReference;
		m_strOldValue = strOldValue;
		m_strNewValue = strNewValue;
	}

	public void AddReferencedDefinition(IDefinition def)
	{
		// Each definition is recorded once, however many references it holds.
		if (!m_alReferencedDefinitions.Contains(def))
			m_alReferencedDefinitions.Add(def);
	}

	public ArrayList get_ReferencedDefinitions()
	{
		// The list itself is returned; adding to it skips the duplicate check.
		return m_alReferencedDefinitions;
	}

	public String get_NewValue()
	{
		return m_strNewValue;
	}

	public String get_OldValue()
	{
		return m_strOldValue;
	}

	public ReferenceType get_TypeOfReference()
	{
		return m_TypeOfReference;
	}
}
