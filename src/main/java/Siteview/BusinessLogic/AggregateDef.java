package Siteview.BusinessLogic;

import Siteview.SerializableDef;

/**
 * A definition that groups others under a name; subclasses copy their own members in
 * CopyContents(AggregateDef).
 */
public class AggregateDef extends BllDefinitionObject
{
	public AggregateDef()
	{
	}

	public AggregateDef(BllOrchestrator orch)
	{
		super(orch);
	}

	protected void CopyContents(AggregateDef def)
	{
	}

	protected void CopyContents(SerializableDef def, SerializableDef defOwner)
	{
		super.CopyContents(def, defOwner);
		// The base copy runs first, then the subclass's typed copy. def must be an AggregateDef.
		CopyContents((AggregateDef) def);
	}
}
