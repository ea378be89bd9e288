/*
 * Defines a logical control that carries one label text, held both as a string and as a rule. The
 * text is read and written with the general string-rule helpers rather than the specific ones the
 * link label uses. set_Text keeps the string and the rule in step, while set_TextRule replaces
 * only the rule.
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

public class LogicalControlDef extends ControlDef
{
    
    private RuleDef m_ruleLabelText;
    /**
     * Starts as "" so get_Text returns an empty string, not null, before Deserialize or a setter
     * runs.
     */
    private String m_strLabelText = "";

    
    public LogicalControlDef(BllOrchestrator orch, PanelDef pdParent) 
    {
        super(orch, pdParent);
    }

    /**
     * Sets a 100 by 20 pixel size and the caption "Logical Control" through set_Text, which also
     * creates the instant-value rule, then enables TabStop.
     */
    public void AssignDefaultValues()
    {
        super.AssignDefaultValues();
        Size sz = new Size();
        sz.__Ctor__(100, 20);
        this.set_SizeInPixels(sz);
        this.set_Text("Logical Control");
        super.set_TabStop(true);
    }

    /**
     * After the base copy, clones the text rule against this definition's orchestrator and shares
     * the immutable string; the cast leaves a null def as null, so the check sees it before o is
     * read.
     */
    protected void CopyContents(SerializableDef def, SerializableDef defOwner)
    {
        super.CopyContents(def, defOwner);
        LogicalControlDef o = (LogicalControlDef) def;
        ExceptionUtils.ThrowIfNullArgument(o, "def", "LogicalControlDef.CopyContents");
        this.m_ruleLabelText = (o.m_ruleLabelText == null ? null : (RuleDef) o.m_ruleLabelText.Clone(super.get_Orchestrator()));
        this.m_strLabelText = o.m_strLabelText;
    }

    public void Deserialize(DefSerializer serial)
    {
        super.Deserialize(serial);
        // The holder is seeded with the current text, and the value left in it after the call
        // becomes m_strLabelText, alongside the returned rule.
        String[] labelTextHolder = { this.m_strLabelText };
        this.m_ruleLabelText = super.GetGeneralStringRuleOrSingleton(serial, "Text", "Text", labelTextHolder);
        this.m_strLabelText = labelTextHolder[0];
    }

    public void RegisterNotifications()
    {
        super.RegisterNotifications();
        if (this.m_ruleLabelText != null)
        {
            this.m_ruleLabelText.RegisterNotifications("ControlChange:LabelText", super.get_Id(), "", null);
        }
    }

    public DefSerializer Serialize(DefSerializer serial)
    {
        serial = super.Serialize(serial);
        // Text is written unconditionally, even when empty, through the general variant that
        // matches Deserialize.
        super.WriteGeneralStringRuleBasedProperty(serial, "Text", this.m_ruleLabelText, this.m_strLabelText);
        return serial;
    }

    /**
     * No one-argument Validate is declared here, so this call runs the inherited one; the result
     * is read from the message list after the text rule is checked.
     */
    public Boolean Validate(IDefinition parentDef, IValidationSources valSource)
    {
        this.Validate(parentDef);
        super.Validate(this.m_ruleLabelText, parentDef, valSource);
        return !super.get_MessageList().get_HasErrorsOrWarnings();
    }

    public static String get_ClassName()
    {
        return "LogicalControlDef";
    }

    public String get_SerializeSpecificPropertyRoot()
    {
        return "LogicalDetails";
    }

    public String get_Text()
    {
        return this.m_strLabelText;
    }

    public void set_Text(String value)
    {
        this.ConfirmEditMode();
        this.m_strLabelText = value;
        this.m_ruleLabelText = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strLabelText);
        this.m_ruleLabelText.set_EditMode(this.get_EditMode());
        this.SetDefDirty(Boolean.valueOf(true));
    }

    public RuleDef get_TextRule()
    {
        return this.m_ruleLabelText;
    }

    /**
     * Stores the rule as given and leaves m_strLabelText unchanged, so get_Text keeps returning
     * the previous string.
     */
    public void set_TextRule(RuleDef value)
    {
        this.ConfirmEditMode();
        this.m_ruleLabelText = value;
        this.UpdateRuleProperty("Text", this.m_ruleLabelText);
        this.SetDefDirty(Boolean.valueOf(true));
    }

    
    private class Purposes
    {
        public String Text = "Text";

        
        private Purposes()
        {
        }
    }

    
    private class Tags
    {
        public String LogicalDetails = "LogicalDetails";
        public String Text = "Text";

        
        private Tags()
        {
        }
    }
}
