package Siteview.BusinessLogic;

import Siteview.BusinessLogic.Rules.RuleDef;

import system.Collections.Specialized.ListDictionary;

/**
 * A field of a business object. Its category tells its kind: 4 text, 8 number, 16 logical,
 * 32 date/time, 64 binary. A field whose LinkRelationship annotation names a relationship links to
 * another business object.
 */
public class FieldDef extends BllDefinitionObject
{
	/**
	 * Fixed when the field is constructed; each subclass passes its own category.
	 */
	private final int m_nCategory;
	private final ListDictionary m_Annotations = new ListDictionary();
	/**
	 * Set only by BusinessObjectDef.AddFieldDef. It is null until then, and get_QualifiedName must
	 * not be called before that.
	 */
	private BusinessObjectDef m_BODef;
	private Boolean m_bExcludeFromForm = false;
	private RuleDef m_ruleRequired;

	public FieldDef(BllOrchestrator orch, int nCategory)
	{
		super(orch);
		m_nCategory = nCategory;
	}

	public void AddAnnotation(String strName, String strValue)
	{
		m_Annotations.set_Item(strName, strValue);
	}

	/**
	 * The value of the named annotation, or null when the field has none.
	 */
	public String GetAnnotationValue(String strName)
	{
		return (String) m_Annotations.get_Item(strName);
	}

	public BusinessObjectDef get_BODef()
	{
		return m_BODef;
	}

	void set_BODef(BusinessObjectDef value)
	{
		m_BODef = value;
	}

	public int get_Category()
	{
		return m_nCategory;
	}

	public Boolean get_ExcludeFromForm()
	{
		return m_bExcludeFromForm;
	}

	public void set_ExcludeFromForm(Boolean value)
	{
		m_bExcludeFromForm = value;
	}

	public Boolean get_IsBinary()
	{
		return m_nCategory == 64;
	}

	public Boolean get_IsDateTime()
	{
		return m_nCategory == 32;
	}

	public Boolean get_IsLinkField()
	{
		// Any value, even an empty string, makes this a link field.
		return GetAnnotationValue("LinkRelationship") != null;
	}

	public Boolean get_IsLogical()
	{
		return m_nCategory == 16;
	}

	public Boolean get_IsNumber()
	{
		return m_nCategory == 8;
	}

	public Boolean get_IsText()
	{
		return m_nCategory == 4;
	}

	/**
	 * "BusinessObject.Field".
	 */
	public String get_QualifiedName()
	{
		// For a field Name of the business object Contact, this gives "Contact.Name".
		return m_BODef.get_Name() + "." + get_Name();
	}

	public RuleDef get_RequiredRule()
	{
		return m_ruleRequired;
	}

	public void set_RequiredRule(RuleDef value)
	{
		m_ruleRequired = value;
	}
}
