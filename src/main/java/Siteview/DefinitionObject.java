package Siteview;

import java.util.UUID;

/**
 * Base of every definition: its id, name, alias, description and the definition it is linked to,
 * the edit mode that its setters require, the dirty flag they set, and the messages that Validate
 * collects.
 */
public abstract class DefinitionObject implements IDefinition
{
	/**
	 * Package-private so SerializableDef can copy and read them directly, without the edit-mode
	 * check or setting the dirty flag.
	 */
	String m_strId = "";
	String m_strName = "";
	String m_strAlias = "";
	String m_strDescription = "";
	String m_strLinkedTo = "";
	/**
	 * Off for a new definition, so its setters throw until set_EditMode(true).
	 */
	private Boolean m_bEditMode = false;
	private Boolean m_bDefDirty = false;
	private final MessageList m_MessageList = new MessageList();

	/**
	 * Gives the definition a new unique id when it has none.
	 */
	public void AssignIdIfRequired()
	{
		// An existing id is kept, so repeated calls give the same id.
		if (StringUtils.IsEmpty(m_strId))
			m_strId = UUID.randomUUID().toString();
	}

	/**
	 * Throws SiteviewException unless the definition is in edit mode.
	 */
	public void ConfirmEditMode()
	{
		if (!get_EditMode())
			throw new SiteviewException("The definition '" + m_strName + "' is not in edit mode.", "DefinitionObject.ConfirmEditMode", null);
	}

	/**
	 * Definitions that refer to named objects override this to follow a rename.
	 */
	public void CorrectNamedReference(NamedReferenceCorrection correction, Boolean bJustCollect)
	{
	}

	public void SetDefDirty()
	{
		SetDefDirty(true);
	}

	public void SetDefDirty(Boolean bDefDirty)
	{
		m_bDefDirty = bDefDirty;
	}

	/**
	 * Clears the messages of an earlier validation; subclasses add their checks after this.
	 */
	protected Boolean Validate(IDefinition parentDef)
	{
		// Subclasses call this first; otherwise messages of an earlier run stay in the list.
		m_MessageList.Clear();
		return true;
	}

	protected void AddValidationMessage(Boolean bWarning, String strSource, ErrorSeverity severity, String strMessage, IDefinition parentDef)
	{
		m_MessageList.Add(new ValidationMessage(severity, strMessage));
	}

	protected void AddValidationMessage(Boolean bWarning, String strSource, ErrorSeverity severity, String strMessage, IDefinition parentDef, String strField)
	{
		AddValidationMessage(bWarning, strSource, severity, strMessage, parentDef);
	}

	public String get_Alias()
	{
		return m_strAlias;
	}

	public void set_Alias(String value)
	{
		// Checked before the change, so a refused call leaves the value and dirty flag as they
		// were.
		ConfirmEditMode();
		m_strAlias = value;
		SetDefDirty(true);
	}

	public Boolean get_CanEdit()
	{
		return get_EditMode();
	}

	public Boolean get_DefDirty()
	{
		return m_bDefDirty;
	}

	public String get_Description()
	{
		return m_strDescription;
	}

	public void set_Description(String value)
	{
		ConfirmEditMode();
		m_strDescription = value;
		SetDefDirty(true);
	}

	public Boolean get_EditMode()
	{
		return m_bEditMode;
	}

	public void set_EditMode(Boolean value)
	{
		// Needs no edit mode and leaves the dirty flag alone.
		m_bEditMode = value;
	}

	public String get_Id()
	{
		return m_strId;
	}

	public String get_LinkedTo()
	{
		return m_strLinkedTo;
	}

	public void set_LinkedTo(String value)
	{
		ConfirmEditMode();
		m_strLinkedTo = value;
		SetDefDirty(true);
	}

	public MessageList get_MessageList()
	{
		return m_MessageList;
	}

	public String get_Name()
	{
		return m_strName;
	}

	public void set_Name(String value)
	{
		ConfirmEditMode();
		m_strName = value;
		SetDefDirty(true);
	}
}
