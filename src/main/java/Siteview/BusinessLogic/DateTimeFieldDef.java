package Siteview.BusinessLogic;

/**
 * A date/time field, which may hold only the date or only the time.
 */
public class DateTimeFieldDef extends FieldDef
{
	private Boolean m_bJustDate = false;
	private Boolean m_bJustTime = false;

	public DateTimeFieldDef(BllOrchestrator orch)
	{
		// 32 is the date/time category, so get_IsDateTime is true.
		super(orch, 32);
	}

	public Boolean get_JustDate()
	{
		return m_bJustDate;
	}

	public void set_JustDate(Boolean value)
	{
		m_bJustDate = value;
	}

	public Boolean get_JustTime()
	{
		return m_bJustTime;
	}

	public void set_JustTime(Boolean value)
	{
		m_bJustTime = value;
	}
}
