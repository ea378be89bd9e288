/*
 * Defines a label control whose displayed text is held both as a literal string and as a rule that
 * computes it. Defaults, copying, serialization, validation and notifications all carry the string
 * and the rule together. The rule's edit mode follows the control's edit mode. Setting the text
 * creates an instant-value rule, while setting the rule keeps the string as it was.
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

public class LabelControlDef extends ControlDef
{
    private class Purposes
    {
        public String Text = "Text";
    }

    private class Tags
    {
        public String LabelDetails = "LabelDetails";
        public String Text = "Text";        
    }

    private RuleDef m_ruleLabelText;   //the rule that calculates the LabelText to display in the Label control
    private String m_strLabelText = "";

    public LabelControlDef(BllOrchestrator orch, PanelDef pdParent)
    {
        super(orch, pdParent);
    }

    /**
     * Sizes a new label to 100 by 20 pixels and gives it the text "Label Control", then turns tab
     * stop off. The text goes through set_LabelText, so a matching rule is created and the
     * definition is marked dirty.
     */
    public void AssignDefaultValues()
    {
        super.AssignDefaultValues();

        Size sz = new Size();
        sz.__Ctor__(100, 20);
        this.set_SizeInPixels(sz);

        this.set_LabelText("Label Control");

        super.set_TabStop(false);        
    }

    protected void CopyContents(SerializableDef def, SerializableDef defOwner)
    {
        super.CopyContents(def, defOwner);

        // Casting a null def gives null, which the argument check below then reports. The text
        // rule is cloned rather than shared with the source.
        LabelControlDef o = (LabelControlDef) def;
        ExceptionUtils.ThrowIfNullArgument(o, "def", "LabelControlDef.CopyContents");

        this.m_ruleLabelText = (o.m_ruleLabelText == null) ? null : (RuleDef)o.m_ruleLabelText.Clone(super.get_Orchestrator());
        this.m_strLabelText = o.m_strLabelText;
    }

    public void Deserialize(DefSerializer serial)
    {
        super.Deserialize(serial);

        //Label Text Rule.
        String[] labelTextHolder = new String[1];
        labelTextHolder[0] = this.m_strLabelText;

        // Whatever the lookup leaves in slot 0 of the holder becomes the new text, and its
        // returned rule replaces the old one. Unlike the group box, this uses the general rather
        // than the specific property lookup.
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

    /**
     * Always writes the Text property, even when the text is empty and there is no rule.
     */
    public DefSerializer Serialize(DefSerializer serial)
    {
        serial = super.Serialize(serial);

        //Serialize the text property
        super.WriteGeneralStringRuleBasedProperty(serial, "Text", this.m_ruleLabelText, this.m_strLabelText);

        return serial;
    }

    public Boolean Validate(IDefinition parentDef, IValidationSources valSource)
    {
    	this.Validate(parentDef);
        super.Validate(this.m_ruleLabelText, parentDef, valSource);

        return !super.get_MessageList().get_HasErrorsOrWarnings();
    }

    public Boolean get_EditMode()
    {
		return super.get_EditMode();
    }

    /**
     * Passes the new edit mode on to the text rule, if there is one, so the rule's mode matches
     * the control's.
     */
    public void set_EditMode(Boolean value)
    {
        super.set_EditMode(value);

        if (this.m_ruleLabelText != null)
        {
        	this.m_ruleLabelText.set_EditMode(value);
        }

        if ((this.get_LabelTextRule() != null))
        {
        	this.get_LabelTextRule().set_EditMode(value);
        }
    }

    public String get_SerializeSpecificPropertyRoot()
    {
        return "LabelDetails";
    }

    public String get_LabelText()
    {
        return this.m_strLabelText;
    }

    public void set_LabelText(String value)
    {
    	this.ConfirmEditMode();

        this.m_strLabelText = value;

        this.m_ruleLabelText = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strLabelText);
        this.m_ruleLabelText.set_EditMode(this.get_EditMode());

        this.SetDefDirty(true);

    }

    public RuleDef get_LabelTextRule()
    {
        return this.m_ruleLabelText;
    }

    /**
     * Leaves m_strLabelText as it was. A null rule is stored without any edit-mode change and is
     * still passed to UpdateRuleProperty.
     */
    public void set_LabelTextRule(RuleDef value)
    {
    	this.ConfirmEditMode();

        this.m_ruleLabelText = value;
        if (this.m_ruleLabelText != null)
        {
            this.m_ruleLabelText.set_EditMode(this.get_EditMode());
        }
        this.UpdateRuleProperty("Text", this.m_ruleLabelText);

        this.SetDefDirty(true);        
    }


}
