/*
 * Defines a group box control whose caption is held both as a literal string and as a rule that
 * computes it. Defaults, copying, serialization, validation and notifications all carry the string
 * and the rule together. Setting the caption as text replaces the rule with an instant-value rule.
 * Setting the rule leaves the stored string as it was.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.DefSerializer;
import Siteview.ExceptionUtils;
import Siteview.IDefinition;
import Siteview.SerializableDef;

import system.Drawing.Size;

public class GroupboxControlDef extends ControlDef
{
    private class Purposes
    {
        public String Text = "Text";
    }

    private class Tags
    {
        public String GroupboxDetails = "Groupbox";
        public String Text = "Text";
    }

    private RuleDef m_ruleText;   //the rule that calculates the text to display in the Group Box control
    private String m_strText = "";

    public GroupboxControlDef(BllOrchestrator orch, PanelDef parentPanelDef)
    {
        super(orch, parentPanelDef);
    }

    /**
     * Gives a new group box a 200 by 200 pixel size and the caption "Group Box Control", then
     * turns tab stop off. The caption goes through set_Text, so the edit-mode check, the
     * instant-value rule and the dirty flag all apply here too.
     */
    public void AssignDefaultValues()
    {
        super.AssignDefaultValues();

        Size sz = new Size();
        sz.__Ctor__(200, 200);
        this.set_SizeInPixels(sz);

        this.set_Text("Group Box Control");

        super.set_TabStop(false);
    }

    /**
     * Copies caption text and rule from another group box definition; the rule is cloned rather than
     * shared, so edits to the copy leave the source's rule untouched.
     */
    protected void CopyContents(SerializableDef def, SerializableDef defOwner)
    {
    	super.CopyContents(def, defOwner);

        GroupboxControlDef o = (GroupboxControlDef)def;

        ExceptionUtils.ThrowIfNullArgument(o, "def", "GroupboxControlDef.CopyContents");

        this.m_strText = o.m_strText;
        this.m_ruleText = (o.m_ruleText == null) ? null : (RuleDef)o.m_ruleText.Clone(super.get_Orchestrator());
    }

    public void Deserialize(DefSerializer serial)
    {
        super.Deserialize(serial);

        // Java has no out parameters, so the current text travels in a one-element array. Whatever
        // the lookup leaves in slot 0 becomes the new text, and the returned rule replaces the old
        // one.
        String[] textHolder = new String[1];
        textHolder[0] = m_strText;
        this.m_ruleText = super.GetSpecificStringRuleOrSingleton(serial, "Text", "Text", textHolder);
        m_strText = textHolder[0];
    }

    public void RegisterNotifications()
    {
        super.RegisterNotifications();

        if (this.m_ruleText != null)
        {
            this.m_ruleText.RegisterNotifications("ControlChange:GroupboxText", super.get_Id(), "", null);
        }
    }

    /**
     * The Text property is written only when the text is non-empty or a rule exists. A group box
     * with empty text and no rule adds nothing beyond the base serialization.
     */
    public DefSerializer Serialize(DefSerializer serial)
    {
        serial = super.Serialize(serial);

        //Serialize the text property
        if (!"".equals(this.m_strText) || this.m_ruleText != null)
        {
            super.WriteSpecificStringRuleBasedProperty(serial, "Text", this.m_ruleText, this.m_strText);
        }

        return serial;
    }

    public Boolean Validate(IDefinition parentDef, IValidationSources valSource)
    {
        this.Validate(parentDef);
        
        super.Validate(this.m_ruleText, parentDef, valSource);

        // Returns true only when, after both the base check and the text-rule check, the message
        // list holds neither errors nor warnings.
        return !super.get_MessageList().get_HasErrorsOrWarnings();
    }

    public static String get_ClassName()
    {
        return "GroupboxControlDef";        
    }

    public String get_SerializeSpecificPropertyRoot()
    {
        return "Groupbox";        
    }

    public String get_Text()
    {
        return this.m_strText;
    }

    public void set_Text(String value)
    {
        this.ConfirmEditMode();

        this.m_strText = value;

        this.m_ruleText = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), value);
        this.m_ruleText.set_EditMode(this.get_EditMode());

        this.SetDefDirty(true);
    }

    public RuleDef get_TextRule()
    {
        return this.m_ruleText;
    }

    /**
     * Unlike set_Text, this keeps m_strText as it was, and a null value is stored as is.
     */
    public void set_TextRule(RuleDef value)
    {
        this.ConfirmEditMode();

        this.m_ruleText = value;
        this.UpdateRuleProperty("Text", this.m_ruleText);

        this.SetDefDirty(true);        
    }


}
