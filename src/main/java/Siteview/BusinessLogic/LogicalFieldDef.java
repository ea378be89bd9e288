package Siteview.BusinessLogic;

import Siteview.BusinessLogic.Rules.RuleDef;

/**
 * A true/false field, with the rule that tells when it is read-only.
 */
public class LogicalFieldDef extends FieldDef
{
	private RuleDef m_ruleReadOnly;

	public LogicalFieldDef(BllOrchestrator orch)
	{
		// 16 is the logical category, so get_IsLogical is true.
		super(orch, 16);
	}

	public RuleDef get_ReadOnlyRule()
	{
		return m_ruleReadOnly;
	}

	public void set_ReadOnlyRule(RuleDef value)
	{
		m_ruleReadOnly = value;
	}
}
