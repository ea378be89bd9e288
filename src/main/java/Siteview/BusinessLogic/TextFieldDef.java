package Siteview.BusinessLogic;

/**
 * A text field, which may allow line breaks in its value.
 */
public class TextFieldDef extends FieldDef
{
	/**
	 * Off by default, so a new text field keeps its value to one line.
	 */
	private Boolean m_bAllowEndOfLineChars = false;

	public TextFieldDef(BllOrchestrator orch)
	{
		super(orch, 4);
	}

	public Boolean get_AllowEndOfLineChars()
	{
		return m_bAllowEndOfLineChars;
	}

	public void set_AllowEndOfLineChars(Boolean value)
	{
		m_bAllowEndOfLineChars = value;
	}
}
