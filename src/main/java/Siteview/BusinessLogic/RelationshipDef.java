package Siteview.BusinessLogic;

/**
 * A relationship from one business object to the business object it targets.
 */
public class RelationshipDef extends BllDefinitionObject
{
	/**
	 * Empty rather than null until a target is set.
	 */
	private String m_strTargetName = "";

	public RelationshipDef(BllOrchestrator orch)
	{
		super(orch);
	}

	public String get_TargetName()
	{
		return m_strTargetName;
	}

	public void set_TargetName(String value)
	{
		m_strTargetName = value;
	}
}
