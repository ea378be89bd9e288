package Siteview.BusinessLogic.Rules;

import Siteview.DefSerializer;
import Siteview.IDefinition;
import Siteview.NamedReferenceCorrection;
import Siteview.NotificationCategories;
import Siteview.SerializableDef;
import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.FieldDef;
import Siteview.Xml.ValueFrom;
import Siteview.Xml.XmlNames;

/**
 * A rule whose value is a literal or the value of a field ("BusinessObject.Field"). It is written
 * as a Rule element with its source in From and the literal or field name as text.
 */
public class ValueRule extends RuleDef
{
	private ValueSource m_ValueSource;

	public ValueRule(BllOrchestrator orch, Boolean bEditMode, ValueFrom valueFrom, String strValue)
	{
		super(orch);
		set_EditMode(bEditMode);
		m_ValueSource = new ValueSource(valueFrom, strValue);
	}

	protected void CopyContents(SerializableDef def, SerializableDef defOwner)
	{
		super.CopyContents(def, defOwner);
		// ValueSource has only final fields, so the source and the copy can hold the same one.
		m_ValueSource = ((ValueRule) def).m_ValueSource;
	}

	/**
	 * A rule reading a field follows the rename of the field or of its business object.
	 */
	public void CorrectNamedReference(NamedReferenceCorrection correction, Boolean bJustCollect)
	{
		String[] strFixed = new String[1];
		// Only rules that read a field are checked, with no default business object, so a
		// reference without a dot never matches.
		if (m_ValueSource.get_ValueFrom() == ValueFrom.Field
				&& CheckFieldRefForNamedReferenceCorrection(m_ValueSource.get_SerializableValue(), strFixed, correction, null))
		{
			// Recorded even when only collecting; only a call with bJustCollect false rewrites the
			// reference.
			correction.AddReferencedDefinition(this);
			if (!bJustCollect)
				m_ValueSource = new ValueSource(ValueFrom.Field, strFixed[0]);
		}
	}

	protected IDefinition CreateCloneObject(BllOrchestrator orch)
	{
		// Starting values only; CopyContents replaces the value source.
		return new ValueRule(orch, false, ValueFrom.Literal, "");
	}

	public void Deserialize(DefSerializer serial)
	{
		super.Deserialize(serial);
		String[] strValueFrom = new String[1];
		String[] strValue = new String[1];
		serial.GetCoreProperty("From", strValueFrom);
		serial.GetCoreProperty(strValue);
		// A missing or unknown From value reads as a literal.
		m_ValueSource = new ValueSource(XmlNames.ToEnum(ValueFrom.values(), strValueFrom[0], ValueFrom.Literal), strValue[0]);
	}

	/**
	 * A rule reading a field that the metadata repository knows registers for changes of that
	 * field; a literal never changes.
	 */
	public void RegisterNotifications(String strCategory, String strTargetId, String strDetails, SerializableDef defSource)
	{
		if (m_ValueSource.get_ValueFrom() == ValueFrom.Field)
		{
			FieldDef fd = get_Orchestrator().get_MetaDataRepository().GetBusObFieldDef(m_ValueSource.get_SerializableValue());
			if (fd != null)
				get_Orchestrator().get_Notifier().RegisterNotification(strCategory, strTargetId, NotificationCategories.BuildSource("Field:", fd.get_QualifiedName()), strDetails);
		}
	}

	public DefSerializer Serialize(DefSerializer serial)
	{
		serial = super.Serialize(serial);
		serial.SetCoreProperty("From", XmlNames.FromEnum(m_ValueSource.get_ValueFrom()));
		// The literal or field name is written as the element's text.
		serial.SetCoreProperty(m_ValueSource.get_SerializableValue());
		return serial;
	}

	public ValueSource get_ValueSource()
	{
		return m_ValueSource;
	}

	public String get_ValueFromAsString()
	{
		// The enum constant's name, which can differ from the From text that XmlNames.FromEnum
		// writes.
		return m_ValueSource.get_ValueFrom().name();
	}
}
