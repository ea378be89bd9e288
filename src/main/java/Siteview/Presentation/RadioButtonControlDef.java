/*
 * Describes a radio button control with a label and a submitted value. The label is held twice, as
 * plain text in m_strLabelText and as a RuleDef in m_ruleLabelText. Setting the text replaces the
 * rule with an instant-value rule, while setting the rule leaves the text as it was. Serialization
 * writes the value as "RadioValue" and the label as "RadioLabel" in rule or plain form, and
 * Deserialize reads both back; the label rule is also copied, validated and registered for change
 * notifications.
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

public class RadioButtonControlDef extends ControlDef
{
    /**
     * "Text" is the purpose name passed to GetSpecificStringRuleOrSingleton and UpdateRuleProperty
     * for the label.
     */
    private class Purposes
    {
        public String Text = "Text";
    };

    private class Tags
    {
        public String RadioButtonDetails = "RadioButtonDetails";
        public String RadioLabel = "RadioLabel";
        public String RadioValue = "RadioValue";
    };

    public RadioButtonControlDef(BllOrchestrator orch, PanelDef pdParent)
    {
        super(orch, pdParent);
    }

    public void AssignDefaultValues()
    {
        super.AssignDefaultValues();

        Size sz = new Size();
        sz.__Ctor__(100, 20);
        set_SizeInPixels(sz);
        // The defaults go through the setters, so they also build the instant-value label rule and
        // need ConfirmEditMode to pass.
        set_LabelText("Radio Button");
        set_ValueText("");
        super.set_TabStop(true);
    };

    protected void CopyContents(SerializableDef def, SerializableDef defOwner)
    {
        super.CopyContents(def, defOwner);
        RadioButtonControlDef o = (RadioButtonControlDef)def;
        ExceptionUtils.ThrowIfNullArgument(o, "def", "RadioButtonControlDef.CopyContents");

        m_ruleLabelText = (o.m_ruleLabelText == null) ? null : (RuleDef)o.m_ruleLabelText.Clone(super.get_Orchestrator());
        m_strLabelText = o.m_strLabelText;
        m_strValueText = o.m_strValueText;
    };

    public void Deserialize(DefSerializer serial)
    {
        super.Deserialize(serial);
        String[] bValue = new String[1];
        serial.GetSpecificProperty("RadioValue", bValue);
        m_strValueText = bValue[0];
        // The one-element arrays act as out parameters: labelText is seeded with the current text,
        // and whatever the helper leaves in it becomes the new label text, alongside the rule the
        // helper returns.
        String[] labelText = { m_strLabelText };
        m_ruleLabelText = super.GetSpecificStringRuleOrSingleton(serial, "RadioLabel", "Text", labelText);
        m_strLabelText = labelText[0];
    };

    public void RegisterNotifications()
    {
        super.RegisterNotifications();
        if (m_ruleLabelText != null)
        {
            // The rule is registered under this control's id, so changes to the label rule surface
            // as the "ControlChange:LabelText" notification.
            m_ruleLabelText.RegisterNotifications("ControlChange:LabelText", super.get_Id(), "", null);
        }
    };

    public DefSerializer Serialize(DefSerializer serial)
    {
        serial = super.Serialize(serial);

        serial.SetSpecificProperty("RadioValue", m_strValueText);
        super.WriteSpecificStringRuleBasedProperty(serial, "RadioLabel", m_ruleLabelText, m_strLabelText);

        return serial;
    };

    public Boolean Validate(IDefinition parentDef, IValidationSources valSource)
    {
        Validate(parentDef);
        super.Validate(m_ruleLabelText, parentDef, valSource);

        return !(super.get_MessageList().get_HasErrorsOrWarnings());
    };

    public static String get_ClassName()
    {
        return "RadioButtonControlDef";
    }

    public String get_LabelText()
    {
        return m_strLabelText;
    }
    public void set_LabelText(String value)
    {
        ConfirmEditMode();
        m_strLabelText = value;
        // Any rule set earlier is discarded in favour of one that always yields the given text,
        // and the new rule takes on the control's current edit mode.
        m_ruleLabelText = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), m_strLabelText);
        m_ruleLabelText.set_EditMode(get_EditMode());
        super.SetDefDirty();
    }

    public RuleDef get_LabelTextRule()
    {
        return m_ruleLabelText;
    }
    public void set_LabelTextRule(RuleDef value)
    {
        ConfirmEditMode();
        // m_strLabelText is not updated here, so get_LabelText can disagree with the rule until
        // the text is set again.
        m_ruleLabelText = value;
        UpdateRuleProperty("Text", m_ruleLabelText);
        SetDefDirty(true);
    }

    public String get_SerializeSpecificPropertyRoot()
    {
        return "RadioButtonDetails";
    }

    public String get_ValueText()
    {
        return m_strValueText;
    }
    public void set_ValueText(String value)
    {
        ConfirmEditMode();
        m_strValueText = value;
        super.SetDefDirty();
    }

    private RuleDef m_ruleLabelText;
    private String m_strLabelText = "";
    private String m_strValueText = "";
}
