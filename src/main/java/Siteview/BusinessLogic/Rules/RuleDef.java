package Siteview.BusinessLogic.Rules;

import Siteview.DefSerializer;
import Siteview.IDefinition;
import Siteview.SerializableDef;
import Siteview.BusinessLogic.BllDefinitionObject;
import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.Xml.ValueFrom;
import Siteview.Xml.XmlNames;

/**
 * A rule that computes a value for a definition's property. The purpose names the property whose
 * value it computes; the always-true rule is one shared instance.
 */
public abstract class RuleDef extends BllDefinitionObject
{
	private static RuleDef s_ruleAlwaysTrue;
	/**
	 * Empty until UpdateRuleProperty or reading gives the rule a purpose.
	 */
	private String m_strPurpose = "";

	protected RuleDef(BllOrchestrator orch)
	{
		super(orch);
	}

	/**
	 * A value rule taking its value from where strValueFrom names ("LITERAL", "FIELD"; a literal
	 * when unknown).
	 */
	public static RuleDef Create(BllOrchestrator orch, String strValueFrom, String strSerializableValue, Boolean bEditMode)
	{
		return new ValueRule(orch, bEditMode, XmlNames.ToEnum(ValueFrom.values(), strValueFrom, ValueFrom.Literal), strSerializableValue);
	}

	/**
	 * A rule that gives the literal value.
	 */
	public static RuleDef CreateInstantValueRule(BllOrchestrator orch, String strValue)
	{
		return new ValueRule(orch, false, ValueFrom.Literal, strValue);
	}

	/**
	 * Reads a rule of a rule list; the orchestrator comes from the serializer's cargo.
	 */
	public static SerializableDef DeserializeCreate(DefSerializer serial, SerializableDef defParent)
	{
		// Every rule read from a list is a ValueRule. Deserialize then replaces these starting
		// values.
		RuleDef rule = new ValueRule((BllOrchestrator) serial.RetrieveCargo("BllOrchestrator"), false, ValueFrom.Literal, "");
		rule.Deserialize(serial);
		return rule;
	}

	/**
	 * The always-true rule is not copied.
	 */
	public IDefinition Clone(BllOrchestrator orch, SerializableDef defOwner)
	{
		// Callers compare with the always-true rule by identity, so cloning must return the same
		// instance.
		return this == s_ruleAlwaysTrue ? this : super.Clone(orch, defOwner);
	}

	protected void CopyContents(SerializableDef def, SerializableDef defOwner)
	{
		super.CopyContents(def, defOwner);
		// The purpose is copied so CopyRuleAsNeeded can find this copy by purpose.
		m_strPurpose = ((RuleDef) def).m_strPurpose;
	}

	public void Deserialize(DefSerializer serial)
	{
		super.Deserialize(serial);
		String[] value = new String[1];
		serial.GetCoreProperty("Purpose", value);
		m_strPurpose = value[0];
	}

	/**
	 * Registers with the orchestrator's notifier that the target is told, under the category, when
	 * what the rule reads changes.
	 */
	public abstract void RegisterNotifications(String strCategory, String strTargetId, String strDetails, SerializableDef defSource);

	public DefSerializer Serialize(DefSerializer serial)
	{
		serial = super.Serialize(serial);
		serial.SetCoreProperty("Purpose", m_strPurpose);
		return serial;
	}

	public static RuleDef get_AlwaysTrue()
	{
		if (s_ruleAlwaysTrue == null)
			s_ruleAlwaysTrue = new ValueRule(null, false, ValueFrom.Literal, "True");
		return s_ruleAlwaysTrue;
	}

	public String get_Purpose()
	{
		return m_strPurpose;
	}

	public void set_Purpose(String value)
	{
		m_strPurpose = value;
	}

	public String get_SerializeClassName()
	{
		return "Rule";
	}

	public abstract String get_ValueFromAsString();
}
