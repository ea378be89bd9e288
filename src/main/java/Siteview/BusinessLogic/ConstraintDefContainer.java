package Siteview.BusinessLogic;

import Siteview.DefSerializer;
import Siteview.IDefinition;
import Siteview.SerializableDef;

import system.Collections.ArrayList;
import system.Collections.ICollection;
import system.Collections.IEnumerator;

/**
 * The constraints of a definition that lists business objects. Nothing in this library adds a
 * constraint yet, so a container made here stays empty.
 */
public class ConstraintDefContainer extends BllDefinitionObject
{
	private ArrayList m_alConstraints = new ArrayList();

	public ConstraintDefContainer(BllOrchestrator orch, SerializableDef defOwner)
	{
		super(orch);
	}

	protected void CopyContents(SerializableDef def, SerializableDef defOwner)
	{
		super.CopyContents(def, defOwner);
		// A new list; each constraint is cloned with the copy's orchestrator.
		m_alConstraints = new ArrayList();
		for (IEnumerator it = ((ConstraintDefContainer) def).m_alConstraints.GetEnumerator(); it.MoveNext(); )
			m_alConstraints.Add(((ConstraintDef) it.get_Current()).Clone(get_Orchestrator()));
	}

	protected IDefinition CreateCloneObject(BllOrchestrator orch)
	{
		// Overridden because the reflective clone looks for a one-argument constructor, which this
		// class does not have.
		return new ConstraintDefContainer(orch, null);
	}

	public static SerializableDef DeserializeCreate(DefSerializer serial, SerializableDef defParent)
	{
		// The orchestrator is read from the serializer's cargo under "BllOrchestrator".
		ConstraintDefContainer def = new ConstraintDefContainer((BllOrchestrator) serial.RetrieveCargo("BllOrchestrator"), defParent);
		def.Deserialize(serial);
		return def;
	}

	/**
	 * A constraint reads no field of its own, so there is nothing to register.
	 */
	public void RegisterNotifications(String strCategory, String strId, String strDetails)
	{
	}

	/**
	 * Validates each constraint; the messages of those that fail join the owner's.
	 */
	public void Validate(BllDefinitionObject defOwner, IValidationSources valSource)
	{
		for (IEnumerator it = m_alConstraints.GetEnumerator(); it.MoveNext(); )
		{
			ConstraintDef def = (ConstraintDef) it.get_Current();
			// Only failing constraints add messages to the owner; an empty container adds none.
			if (!def.Validate(defOwner, valSource))
				defOwner.get_MessageList().Add(def.get_MessageList());
		}
	}

	public Integer get_ConstraintCount()
	{
		return m_alConstraints.get_Count();
	}

	public ICollection get_Constraints()
	{
		return ArrayList.ReadOnly(m_alConstraints);
	}

	public void set_EditMode(Boolean value)
	{
		super.set_EditMode(value);
		// Edit mode is passed down so the constraints change together with the container.
		for (IEnumerator it = m_alConstraints.GetEnumerator(); it.MoveNext(); )
			((ConstraintDef) it.get_Current()).set_EditMode(value);
	}

	public String get_SerializeClassName()
	{
		// Written under this element name instead of the class name.
		return "ConstraintListDef";
	}
}
