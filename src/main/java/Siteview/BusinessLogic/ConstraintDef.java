package Siteview.BusinessLogic;

/**
 * A condition that limits the business objects a presentation lists; its rules follow renames.
 */
public class ConstraintDef extends BllDefinitionObject
{
	/**
	 * CreateCloneObject finds this orchestrator constructor by reflection when cloning.
	 */
	public ConstraintDef(BllOrchestrator orch)
	{
		super(orch);
	}
}
