package Siteview.BusinessLogic;

import Siteview.DefSerializer;
import Siteview.IDefinition;
import Siteview.NamedReferenceCorrection;
import Siteview.SerializableDef;
import Siteview.StringUtils;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.BusinessLogic.Rules.ValueRule;
import Siteview.Xml.ValueFrom;

import system.Activator;
import system.Collections.ArrayList;
import system.Collections.IEnumerator;
import system.Type;

/**
 * A definition of the business layer: it has an orchestrator, is cloned through CreateCloneObject
 * and CopyContents, and keeps its rules in a rule list, each under its purpose.
 * A property that a rule computes is written as an element holding a literal value (Value), the
 * purpose of a rule in the rule list (Rule) or the always-true rule (Singleton). A literal reads
 * back as an instant-value rule.
 */
public abstract class BllDefinitionObject extends SerializableDef
{
	private BllOrchestrator m_Orchestrator;
	/**
	 * Holds at most one rule per purpose, because UpdateRuleProperty takes out the old rule before
	 * adding the new one.
	 */
	private ArrayList m_alRules = new ArrayList();

	public BllDefinitionObject()
	{
	}

	public BllDefinitionObject(BllOrchestrator orch)
	{
		m_Orchestrator = orch;
	}

	protected void AddSerializationCargo(DefSerializer serial)
	{
		serial.AddCargo("BllOrchestrator", m_Orchestrator);
	}

	/**
	 * Reports whether a field reference ("BusinessObject.Field", or a field of strBusObDefault) names
	 * the business object or field that the correction renames, and gives the renamed reference.
	 */
	public static Boolean CheckFieldRefForNamedReferenceCorrection(String strFieldRef, String[] strFixed, NamedReferenceCorrection correction, String strBusObDefault)
	{
		String[] strBusOb = new String[1];
		String[] strField = new String[1];
		Field.SplitBusObField(strFieldRef, strBusOb, strField);
		// A reference without a dot takes the default business object. With no default it stays
		// empty and nothing matches.
		if ("".equals(strBusOb[0]) && strBusObDefault != null)
			strBusOb[0] = strBusObDefault;
		if (StringUtils.IsEmpty(strBusOb[0]))
			return false;
		if (correction.get_TypeOfReference() == NamedReferenceCorrection.ReferenceType.BusinessObject
				&& strBusOb[0].equalsIgnoreCase(correction.get_OldValue()))
		{
			// A business object rename keeps the field part and compares without case. With old
			// value "Contact" and new value "Person", "Contact.Name" becomes "Person.Name".
			strFixed[0] = correction.get_NewValue() + "." + strField[0];
			return true;
		}
		if (correction.get_TypeOfReference() == NamedReferenceCorrection.ReferenceType.Field
				&& (strBusOb[0] + "." + strField[0]).equalsIgnoreCase(correction.get_OldValue()))
		{
			// For a field rename, the old value must be the whole "BusinessObject.Field", and the
			// new value replaces the reference entirely.
			strFixed[0] = correction.get_NewValue();
			return true;
		}
		return false;
	}

	public IDefinition Clone()
	{
		return Clone(m_Orchestrator);
	}

	public IDefinition Clone(BllOrchestrator orch)
	{
		return Clone(orch, null);
	}

	/**
	 * A deep copy that belongs to defOwner.
	 */
	public IDefinition Clone(BllOrchestrator orch, SerializableDef defOwner)
	{
		BllDefinitionObject def = (BllDefinitionObject) CreateCloneObject(orch);
		def.CopyContents(this, defOwner);
		return def;
	}

	/**
	 * The rules of the definition follow the rename.
	 */
	public void CorrectNamedReference(NamedReferenceCorrection correction, Boolean bJustCollect)
	{
		for (IEnumerator it = m_alRules.GetEnumerator(); it.MoveNext(); )
			((RuleDef) it.get_Current()).CorrectNamedReference(correction, bJustCollect);
	}

	/**
	 * A new definition of this class, made with its constructor that takes an orchestrator.
	 */
	protected IDefinition CreateCloneObject(BllOrchestrator orch)
	{
		// Needs a public constructor that takes a BllOrchestrator. Classes without one override
		// this method, as ConstraintDefContainer and ValueRule do.
		return (IDefinition) Activator.CreateInstance(Type.GetType(getClass().getName()), new Object[] { orch });
	}

	protected void CopyContents(SerializableDef def, SerializableDef defOwner)
	{
		super.CopyContents(def, defOwner);
		// A new list, so the copy shares no list with the source. Its rules are cloned with this
		// copy's orchestrator, the one passed to CreateCloneObject.
		m_alRules = new ArrayList();
		for (IEnumerator it = ((BllDefinitionObject) def).m_alRules.GetEnumerator(); it.MoveNext(); )
			m_alRules.Add(((RuleDef) it.get_Current()).Clone(m_Orchestrator));
	}

	/**
	 * The copy of a rule for this definition: the copy that CopyContents made of it when it is in
	 * the rule list, otherwise a clone; the always-true rule is shared.
	 */
	protected RuleDef CopyRuleAsNeeded(RuleDef rule)
	{
		if (rule == null || rule == RuleDef.get_AlwaysTrue())
			return rule;
		// Looking the rule up by purpose returns the same object that is in this copy's rule list,
		// so the property and the list stay one rule.
		RuleDef copy = GetRuleBasedOnPurpose(rule.get_Purpose());
		return copy != null ? copy : (RuleDef) rule.Clone(m_Orchestrator);
	}

	protected RuleDef GetRuleBasedOnPurpose(String strPurpose)
	{
		for (IEnumerator it = m_alRules.GetEnumerator(); it.MoveNext(); )
		{
			RuleDef rule = (RuleDef) it.get_Current();
			// The purpose is compared exactly, with case, and the first match wins.
			if (rule.get_Purpose().equals(strPurpose))
				return rule;
		}
		return null;
	}

	/**
	 * Puts the rule in the rule list under the purpose, in place of the rule that had it; null
	 * and the always-true rule just take the old one out.
	 */
	protected void UpdateRuleProperty(String strPurpose, RuleDef rule)
	{
		m_alRules.Remove(GetRuleBasedOnPurpose(strPurpose));
		if (rule != null && rule != RuleDef.get_AlwaysTrue())
		{
			// Giving the rule the purpose lets GetRuleBasedOnPurpose find it and lets the property
			// be written as a Rule reference.
			rule.set_Purpose(strPurpose);
			m_alRules.Add(rule);
		}
	}

	protected void DeserializeRuleList(DefSerializer serial)
	{
		ArrayList[] rules = new ArrayList[1];
		serial.GetGeneralListProperty("RuleList", rules, Type.GetType(RuleDef.class.getName()), this);
		// Replaces the whole list, so rules that were there before reading are dropped.
		m_alRules = rules[0];
	}

	protected void SerializeRuleList(DefSerializer serial)
	{
		// An empty list writes no RuleList element.
		if (m_alRules.get_Count() > 0)
			serial.SetGeneralListProperty("RuleList", m_alRules, Type.GetType(RuleDef.class.getName()));
	}

	protected RuleDef GetGeneralRuleOrSingleton(DefSerializer serial, String strTag, String strPurpose)
	{
		return GetGeneralStringRuleOrSingleton(serial, strTag, strPurpose, new String[1]);
	}

	/**
	 * strValue brings the current string in and takes a literal that was read out; an absent
	 * property gives null and leaves it.
	 */
	protected RuleDef GetGeneralStringRuleOrSingleton(DefSerializer serial, String strTag, String strPurpose, String[] strValue)
	{
		DefSerializer[] property = new DefSerializer[1];
		serial.GetGeneralSubSerializer(strTag, property);
		return ReadRuleBasedProperty(property[0], strPurpose, strValue);
	}

	protected RuleDef GetSpecificStringRuleOrSingleton(DefSerializer serial, String strTag, String strPurpose, String[] strValue)
	{
		DefSerializer[] property = new DefSerializer[1];
		serial.GetSpecificSubSerializer(strTag, property);
		return ReadRuleBasedProperty(property[0], strPurpose, strValue);
	}

	private RuleDef ReadRuleBasedProperty(DefSerializer property, String strPurpose, String[] strValue)
	{
		if (property == null)
			return null;
		String[] value = new String[1];
		// Singleton is checked first, then Rule, then Value. A Rule reference resolves only
		// against the rules already read, so DeserializeRuleList must run before this. A purpose
		// that is not in the list gives null.
		property.GetCoreProperty("Singleton", value);
		if (!"".equals(value[0]))
			return RuleDef.get_AlwaysTrue();
		property.GetCoreProperty("Rule", value);
		if (!"".equals(value[0]))
			return GetRuleBasedOnPurpose(value[0]);
		property.GetCoreProperty("Value", strValue);
		// The Value text is handed back through strValue and also becomes an instant-value rule.
		return RuleDef.CreateInstantValueRule(m_Orchestrator, strValue[0]);
	}

	protected void WriteGeneralRuleBasedProperty(DefSerializer serial, String strTag, RuleDef rule)
	{
		WriteGeneralStringRuleBasedProperty(serial, strTag, rule, null);
	}

	/**
	 * Writes nothing when there is neither a rule nor a string.
	 */
	protected void WriteGeneralStringRuleBasedProperty(DefSerializer serial, String strTag, RuleDef rule, String strValue)
	{
		DefSerializer[] property = new DefSerializer[1];
		// An empty string counts as no value.
		if (rule != null || !StringUtils.IsEmpty(strValue))
		{
			serial.GetGeneralSubSerializer(strTag, property);
			WriteRuleBasedProperty(property[0], rule, strValue);
		}
	}

	protected void WriteSpecificStringRuleBasedProperty(DefSerializer serial, String strTag, RuleDef rule, String strValue)
	{
		DefSerializer[] property = new DefSerializer[1];
		if (rule != null || !StringUtils.IsEmpty(strValue))
		{
			serial.GetSpecificSubSerializer(strTag, property);
			WriteRuleBasedProperty(property[0], rule, strValue);
		}
	}

	private static void WriteRuleBasedProperty(DefSerializer property, RuleDef rule, String strValue)
	{
		// Compared by identity with the one shared instance. A literal ValueRule is written inline
		// as Value, not as a Rule reference.
		if (rule == RuleDef.get_AlwaysTrue())
			property.SetCoreProperty("Singleton", "AlwaysTrue");
		else if (rule == null)
			property.SetCoreProperty("Value", strValue);
		else if (rule instanceof ValueRule && ((ValueRule) rule).get_ValueSource().get_ValueFrom() == ValueFrom.Literal)
			property.SetCoreProperty("Value", ((ValueRule) rule).get_ValueSource().get_SerializableValue());
		else
			property.SetCoreProperty("Rule", rule.get_Purpose());
	}

	/**
	 * Validates a definition that this one holds; its messages join this one's when it fails.
	 */
	protected void Validate(BllDefinitionObject def, IDefinition parentDef, IValidationSources valSource)
	{
		// A null definition is skipped.
		if (def != null && !def.Validate(parentDef, valSource))
			get_MessageList().Add(def.get_MessageList());
	}

	public Boolean Validate(IDefinition parentDef, IValidationSources valSource)
	{
		return Validate(parentDef);
	}

	public BllOrchestrator get_Orchestrator()
	{
		return m_Orchestrator;
	}
}
