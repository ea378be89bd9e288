/*
 * Defines a control that runs an action, held as a category, an action string and a table of named
 * parameter rules, with alternate text kept as both a literal and a rule, a new-window flag, and
 * guard settings (behavior, minimum parameter count, message text and guard rule). Each setter
 * calls ConfirmEditMode before changing anything and marks the definition dirty afterwards, so
 * edits require edit mode. Deserialize and Serialize read and write the same "Action",
 * "ActionGuard", "ActionGuardText" and "AlternateText" properties, with each parameter written as
 * a "Parameter" child of the "Action" list sub-serializer. Validate reports a missing action when
 * get_ActionRequired is true, and its two-argument overload also validates the alternate-text and
 * guard rules.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.BusinessLogic.Rules.ValueRule;
import Siteview.DefSerializer;
import Siteview.ErrorSeverity;
import Siteview.ExceptionUtils;
import Siteview.IDefinition;
import Siteview.SerializableDef;

import system.Collections.DictionaryEntry;
import system.Collections.Hashtable;
import system.Collections.IEnumerator;

public class ControlWithActionDef extends ControlDef
{
    private Boolean m_bOpenInNewWindow = false;
    /**
     * Maps parameter names to RuleDef values. AddParameter, SetParameter, RemoveParameter and
     * GetParameter upper-case the name first, but Deserialize stores names exactly as read and
     * CopyContents copies keys unchanged, so GetParameter only finds entries whose key is already
     * upper case.
     */
    private Hashtable m_htParameters;
    /**
     * Guard's minimum parameter count, saved under ActionGuard/MinimumParameters. Starts at 0.
     */
    private Integer m_nMinimumParameters = 0;
    private RuleDef m_ruleAlternateText;
    private RuleDef m_ruleGuard;
    private String m_strAction = "";
    /**
     * Starts as "None". Deserialize replaces an empty category read from storage with "Other",
     * never with "None".
     */
    private String m_strActionCategory = "None";
    private String m_strAlternateText = "";
    private String m_strGuardBehavior = "Nothing";
    private String m_strGuardMessageText = "";

    public ControlWithActionDef(BllOrchestrator orch, PanelDef parentPanelDef) {
        super(orch, parentPanelDef);
        // The table is created here so the parameter methods work before any Deserialize call.
        // Deserialize replaces it with a fresh table.
        this.m_htParameters = new Hashtable();
    }

    /**
     * Behaves the same as SetParameter: the name is upper-cased, so "id" and "Id" both become key
     * "ID" and the later call replaces the earlier rule. A null name throws on toUpperCase.
     */
    public void AddParameter(String strParameterName, RuleDef rule) {
        this.ConfirmEditMode();
        this.m_htParameters.set_Item(strParameterName.toUpperCase(), rule);
        super.SetDefDirty();
    }

    public void AssignDefaultValues()
    {
        super.AssignDefaultValues();
    }

    /**
     * Copies every action setting from def. Parameter entries are added to this table as the same
     * RuleDef references, and entries this table already has that are absent from def are kept.
     * The two rules go through CopyRuleAsNeeded, and the action is trimmed as it is copied.
     */
    protected void CopyContents(SerializableDef def, SerializableDef defOwner)
    {
        super.CopyContents(def, defOwner);
        // A null def passes this cast and is then rejected by the null check below. A def of
        // another type fails here instead.
        ControlWithActionDef o = (ControlWithActionDef) def;
        ExceptionUtils.ThrowIfNullArgument(o, "def", "ControlWithActionDef.CopyContents");
        this.m_strActionCategory = o.m_strActionCategory;
        this.m_strAction = o.m_strAction.trim();
        // set_Item is used rather than Add, so a key already present in this table takes the
        // source's rule.
        for (IEnumerator it = o.m_htParameters.GetEnumerator(); it.MoveNext(); ) {
            DictionaryEntry entry = (DictionaryEntry) it.get_Current();
            this.m_htParameters.set_Item(entry.get_Key(), entry.get_Value());
        }
        this.m_bOpenInNewWindow = o.m_bOpenInNewWindow;
        this.m_strAlternateText = o.m_strAlternateText;
        this.m_ruleAlternateText = super.CopyRuleAsNeeded(o.m_ruleAlternateText);
        this.m_nMinimumParameters = o.m_nMinimumParameters;
        this.m_ruleGuard = super.CopyRuleAsNeeded(o.m_ruleGuard);
        this.m_strGuardBehavior = o.m_strGuardBehavior;
        this.m_strGuardMessageText = o.m_strGuardMessageText;
    }

    /**
     * Order matters here: the action and parameters are read first, a blank action falls back to
     * the core "Action" property, and only then is the action trimmed. That way a fallback value
     * is trimmed too.
     */
    public void Deserialize(DefSerializer serial)
    {
        super.Deserialize(serial);
        String[] actionCategory = new String[1];
        String[] action = new String[1];
        Hashtable[] parameters = new Hashtable[1];
        this.DeserializeActionAndParameters(serial, actionCategory, action, parameters);
        this.m_strActionCategory = actionCategory[0];
        this.m_strAction = action[0];
        this.m_htParameters = parameters[0];
        // Example: a stored Value of "   " trims to length 0, so the core "Action" property is
        // read instead.
        if (this.m_strAction.trim().length() == 0)
        {
            String[] fallbackAction = new String[1];
            serial.GetSpecificCoreProperty("Action", fallbackAction);
            this.m_strAction = fallbackAction[0];
        }
        if (this.m_strActionCategory.length() == 0)
        {
            this.m_strActionCategory = "Other";
        }
        Boolean[] newWindow = new Boolean[1];
        serial.GetSpecificProperty("Action", "NewWindow", newWindow);
        this.m_bOpenInNewWindow = newWindow[0];
        this.m_strAction = this.m_strAction.trim();
        // The holder starts out holding the current text, and whatever the call leaves in it
        // becomes the new text.
        String[] alternateText = {this.m_strAlternateText};
        this.m_ruleAlternateText = super.GetSpecificStringRuleOrSingleton(serial, "AlternateText", "AlternateText", alternateText);
        this.m_strAlternateText = alternateText[0];
        String[] guardBehavior = new String[1];
        serial.GetSpecificProperty("ActionGuard", "Behavior", guardBehavior);
        this.m_strGuardBehavior = guardBehavior[0];
        Integer[] minimumParameters = new Integer[1];
        serial.GetSpecificProperty("ActionGuard", "MinimumParameters", minimumParameters);
        this.m_nMinimumParameters = minimumParameters[0];
        String[] guardMessageText = new String[1];
        serial.GetSpecificProperty("ActionGuardText", guardMessageText);
        this.m_strGuardMessageText = guardMessageText[0];
        // The guard rule is looked up by purpose "Guard" instead of being read from a tag. This
        // matches the "Guard" purpose that set_GuardRule passes to UpdateRuleProperty.
        this.m_ruleGuard = super.GetRuleBasedOnPurpose("Guard");
    }

    /**
     * Returns its results through one-element arrays that serve as out parameters. An empty
     * category becomes "Other". The parameter table is always a new table, and it stays empty when
     * the "Action" list sub-serializer is null. If two children share a name, the later child's
     * rule replaces the earlier one.
     */
    protected void DeserializeActionAndParameters(DefSerializer serial, String[] strActionCategory, String[] strAction, Hashtable[] htParameters)
    {
        String[] category = new String[1];
        serial.GetSpecificProperty("Action", "Category", category);
        strActionCategory[0] = category[0];
        String[] actionValue = new String[1];
        serial.GetSpecificProperty("Action", "Value", actionValue);
        strAction[0] = actionValue[0];
        if (strActionCategory[0].length() == 0)
        {
            strActionCategory[0] = "Other";
        }
        htParameters[0] = new Hashtable();
        DefSerializer serializer = null;
        DefSerializer[] serializerHolder = new DefSerializer[1];
        serial.GetSpecificListSubSerializer("Action", serializerHolder);
        serializer = serializerHolder[0];
        if (serializer != null)
        {
            RuleDef def = null;
            while (serializer.NextChild())
            {
                String value = null;
                String name = null;
                String serializableValue = null;
                String[] nameOut = new String[1];
                serializer.GetCoreProperty("Name", nameOut);
                name = nameOut[0];
                String[] valueOut = new String[1];
                serializer.GetCoreProperty("Value", valueOut);
                value = valueOut[0];
                String[] serializableOut = new String[1];
                // This overload, which takes no name, reads the child's unnamed core property.
                // SerializeActionAndParameters writes the serializable value there.
                serializer.GetCoreProperty(serializableOut);
                serializableValue = serializableOut[0];
                // A missing serializable value is passed to RuleDef.Create as "" rather than null.
                if (serializableValue == null)
                {
                    serializableValue = "";
                }
                def = RuleDef.Create(super.get_Orchestrator(), value, serializableValue, true);
                htParameters[0].set_Item(name, def);
            }
        }
    }

    public RuleDef GetParameter(String strParameterName)
    {
        // Upper-cases the name so the lookup matches keys stored by AddParameter and SetParameter.
        return (RuleDef) this.m_htParameters.get_Item(strParameterName.toUpperCase());
    }

    /**
     * When there is no alternate-text rule, only the base registration happens. Otherwise the rule
     * is registered for "ControlChange:Text" under this control's id.
     */
    public void RegisterNotifications()
    {
        super.RegisterNotifications();
        if (this.m_ruleAlternateText != null)
        {
            this.m_ruleAlternateText.RegisterNotifications("ControlChange:Text", super.get_Id(), "", null);
        }
    }

    public void RemoveAllParameters()
    {
        this.ConfirmEditMode();
        this.m_htParameters.Clear();
        super.SetDefDirty();
    }

    public void RemoveParameter(String strParameterName)
    {
        this.ConfirmEditMode();
        this.m_htParameters.Remove(strParameterName.toUpperCase());
        super.SetDefDirty();
    }

    /**
     * NewWindow is written only when true. AlternateText is written when the text is non-empty or
     * a rule exists. The three guard properties are always written.
     */
    public DefSerializer Serialize(DefSerializer serial)
    {
        serial = super.Serialize(serial);
        this.SerializeActionAndParameters(serial, this.m_strActionCategory, this.m_strAction, this.m_htParameters);
        if (this.m_bOpenInNewWindow)
        {
            serial.SetSpecificProperty("Action", "NewWindow", this.m_bOpenInNewWindow);
        }
        if (!"".equals(this.m_strAlternateText) || (this.m_ruleAlternateText != null))
        {
            super.WriteSpecificStringRuleBasedProperty(serial, "AlternateText", this.m_ruleAlternateText, this.m_strAlternateText);
        }
        serial.SetSpecificProperty("ActionGuard", "Behavior", this.m_strGuardBehavior);
        serial.SetSpecificProperty("ActionGuard", "MinimumParameters", this.m_nMinimumParameters);
        serial.SetSpecificProperty("ActionGuardText", this.m_strGuardMessageText);
        return serial;
    }

    /**
     * Writes the category and value, then one "Parameter" child per table entry, in the table's
     * enumeration order. The name and the rule's ValueFrom string are both upper-cased. Example:
     * key "id" whose rule reports "Field" is written as Name "ID" and Value "FIELD".
     */
    protected void SerializeActionAndParameters(DefSerializer serial, String strActionCategory, String strAction, Hashtable htParameters)
    {
        serial.SetSpecificProperty("Action", "Category", strActionCategory);
        serial.SetSpecificProperty("Action", "Value", strAction);
        DefSerializer serializer = null;
        DefSerializer[] listSerializer = new DefSerializer[1];
        serial.GetSpecificListSubSerializer("Action", listSerializer);
        serializer = listSerializer[0];
        for (IEnumerator it = htParameters.GetEnumerator(); it.MoveNext(); )
        {
            DictionaryEntry entry = (DictionaryEntry) it.get_Current();
            RuleDef def = (RuleDef) entry.get_Value();
            serializer.CreateNewChild("Parameter");
            serializer.SetCoreProperty("Name", entry.get_Key().toString().toUpperCase());
            serializer.SetCoreProperty("Value", def.get_ValueFromAsString().toUpperCase());
            // Only a ValueRule with a non-empty serializable value gets the unnamed core property.
            // On read, an absent value comes back as "".
            if (def instanceof ValueRule)
            {
                String serializableValue = ((ValueRule) def).get_ValueSource().get_SerializableValue();
                if (!"".equals(serializableValue))
                {
                    serializer.SetCoreProperty(serializableValue);
                }
            }
        }
    }

    public void SetParameter(String strParameterName, RuleDef rule)
    {
        this.ConfirmEditMode();
        this.m_htParameters.set_Item(strParameterName.toUpperCase(), rule);
        super.SetDefDirty();
    }

    /**
     * An action is missing only when it is exactly "". set_Action trims, so a whitespace-only
     * value counts as missing, while a null action adds no message. The result reflects every
     * message in the list, including messages the base validation added.
     */
    protected Boolean Validate(IDefinition parentDef)
    {
        super.Validate(parentDef);
        if (this.get_ActionRequired() && "".equals(this.m_strAction))
        {
            String strMsg = Res.get_Default().GetString("ValidationErrors.ControlWithActionDef.NoAction");
            this.AddValidationMessage(true, "ControlWithActionDef.Validate", ErrorSeverity.Low, strMsg, parentDef, super.get_AssociatedFieldName());
        }
        return !super.get_MessageList().get_HasErrorsOrWarnings();
    }

    /**
     * Runs the one-argument validation first, then validates the alternate-text and guard rules
     * against valSource. The result reflects all of these messages together.
     */
    public Boolean Validate(IDefinition parentDef, IValidationSources valSource)
    {
        this.Validate(parentDef);
        super.Validate(this.m_ruleAlternateText, parentDef, valSource);
        super.Validate(this.m_ruleGuard, parentDef, valSource);
        return !super.get_MessageList().get_HasErrorsOrWarnings();
    }

    public String get_Action()
    {
        return this.m_strAction;
    }

    /**
     * A non-null value is trimmed before it is stored, so "  Go " is stored as "Go". A null value
     * is stored as null.
     */
    public void set_Action(String value)
    {
        this.ConfirmEditMode();
        if (value != null)
        {
            value = value.trim();
        }
        this.m_strAction = value;
        this.SetDefDirty(true);
    }

    public String get_ActionCategory()
    {
        return this.m_strActionCategory;
    }

    public void set_ActionCategory(String value)
    {
        this.ConfirmEditMode();
        this.m_strActionCategory = value;
        super.SetDefDirty();
    }

    public Hashtable get_ActionParameters()
    {
        return this.m_htParameters;
    }

    /**
     * Always true here. Because the method is protected and not final, a subclass can override it
     * to make the action optional in Validate.
     */
    protected Boolean get_ActionRequired()
    {
        return true;
    }

    public String get_AlternateText()
    {
        return this.m_strAlternateText;
    }

    /**
     * Replaces any existing alternate-text rule with a new instant value rule that holds the text.
     * The new rule's edit mode is kept in step with this control.
     */
    public void set_AlternateText(String value)
    {
        this.ConfirmEditMode();
        this.m_strAlternateText = value;
        this.m_ruleAlternateText = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strAlternateText);
        this.m_ruleAlternateText.set_EditMode(this.get_EditMode());
        super.SetDefDirty();
    }

    public RuleDef get_AlternateTextRule()
    {
        return this.m_ruleAlternateText;
    }

    /**
     * value must be non-null, because it is dereferenced before it is stored, whereas
     * set_GuardRule accepts null. m_strAlternateText is left unchanged.
     */
    public void set_AlternateTextRule(RuleDef value)
    {
        this.ConfirmEditMode();
        value.set_EditMode(this.get_EditMode());
        this.m_ruleAlternateText = value;
        this.UpdateRuleProperty("AlternateText", this.m_ruleAlternateText);
        this.SetDefDirty(true);
    }

    public static String get_ClassName()
    {
        return "ControlWithActionDef";
    }

    public Boolean get_EditMode()
    {
        return super.get_EditMode();
    }

    /**
     * Passes the new edit mode on to both rules, so they can be edited together with the control.
     */
    public void set_EditMode(Boolean value)
    {
        super.set_EditMode(value);
        if (this.get_AlternateTextRule() != null)
        {
            this.get_AlternateTextRule().set_EditMode(value);
        }
        if (this.get_GuardRule() != null)
        {
            this.get_GuardRule().set_EditMode(value);
        }
    }

    public String get_GuardBehavior()
    {
        return this.m_strGuardBehavior;
    }

    public void set_GuardBehavior(String value)
    {
        this.ConfirmEditMode();
        this.m_strGuardBehavior = value;
        super.SetDefDirty();
    }

    public String get_GuardMessageText()
    {
        return this.m_strGuardMessageText;
    }

    public void set_GuardMessageText(String value)
    {
        this.ConfirmEditMode();
        this.m_strGuardMessageText = value;
        super.SetDefDirty();
    }

    public RuleDef get_GuardRule()
    {
        return this.m_ruleGuard;
    }

    public void set_GuardRule(RuleDef value)
    {
        this.ConfirmEditMode();
        if (value != null)
        {
            value.set_EditMode(this.get_EditMode());
        }
        this.m_ruleGuard = value;
        this.UpdateRuleProperty("Guard", this.m_ruleGuard);
        super.SetDefDirty();
    }

    public Integer get_MinimumParameters()
    {
        return this.m_nMinimumParameters;
    }

    public void set_MinimumParameters(Integer value)
    {
        this.ConfirmEditMode();
        this.m_nMinimumParameters = value;
        super.SetDefDirty();
    }

    public Boolean get_OpenInNewWindow()
    {
        return this.m_bOpenInNewWindow;
    }

    public void set_OpenInNewWindow(Boolean value)
    {
        this.ConfirmEditMode();
        this.m_bOpenInNewWindow = value;
        super.SetDefDirty();
    }

    public Integer get_ParameterCount()
    {
        return this.m_htParameters.get_Count();
    }

    public String get_SerializeSpecificPropertyRoot()
    {
        return "ControlActionDetails";
    }

    /**
     * Purpose names for the two rules. The methods above use the same strings as literals.
     */
    private class Purposes
    {
        public String AlternateText = "AlternateText";
        public String Guard = "Guard";
    }

    /**
     * Property and element names for this class. Serialize and Deserialize use the same strings as
     * literals.
     */
    private class Tags
    {
        public String Action = "Action";
        public String ActionGuard = "ActionGuard";
        public String ActionGuardText = "ActionGuardText";
        public String AlternateText = "AlternateText";
        public String Behavior = "Behavior";
        public String Category = "Category";
        public String ControlActionDetails = "ControlActionDetails";
        public String From = "From";
        public String MinimumParameters = "MinimumParameters";
        public String NewWindow = "NewWindow";
        public String Parameter = "Parameter";
        public String ParameterList = "ParameterList";
        public String ParameterName = "Name";
        public String Value = "Value";
    }
}
