/*
 * Holds the design-time definition of a label-menu control: its text, text alignment, link field,
 * copy and move flags, and six color settings. Text and each color are kept twice, as a plain
 * string and as a RuleDef that can compute the value. Deserialize reads these under the
 * specific-property root, Serialize writes them back under the same names, and CopyContents
 * duplicates them from another definition. Property setters other than set_EditMode call
 * ConfirmEditMode first and then mark the definition dirty. A string setter replaces the paired
 * rule with an instant-value rule, while a rule setter goes through UpdateRuleProperty.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.DefSerializer;
import Siteview.IDefinition;
import Siteview.SerializableDef;
import Siteview.Xml.XmlContentAlignment;

import system.Drawing.Size;

public class LabelMenuControlDef extends ControlWithActionDef
{
    /**
     * Boxed flags that start false and are overwritten by Deserialize, CopyContents or the
     * setters.
     */
    private Boolean m_bAllowCopy = false;
    private Boolean m_bAllowMove = false;

    /**
     * Rules paired one-to-one with the string fields below. Each stays null until a setter,
     * Deserialize or CopyContents assigns it, which is why RegisterNotifications and set_EditMode
     * check for null before use.
     */
    private RuleDef m_ruleActiveLinkColor;
    private RuleDef m_ruleButtonColor;
    private RuleDef m_ruleButtonHoverColor;
    private RuleDef m_ruleDisabledLinkColor;
    private RuleDef m_ruleLinkColor;
    private RuleDef m_ruleText;
    private RuleDef m_ruleVisitedLinkColor;

    /**
     * Plain string values. The constructor starts each of them at "" and the purpose at "General".
     */
    private String m_strActiveLinkColor;
    private String m_strButtonColor;
    private String m_strButtonHoverColor;
    private String m_strDisabledLinkColor;
    private String m_strLinkColor;
    private String m_strLinkField;
    private String m_strPurpose;
    /**
     * Initialised at declaration, so the constructor does not set it again.
     */
    private String m_strText = "";
    private String m_strVisitedLinkColor;

    /**
     * Default alignment code, kept as an int and converted to and from its XML form by
     * XmlContentAlignment during serialization.
     */
    private int m_textAlignment = 32;

    public LabelMenuControlDef(BllOrchestrator orch, PanelDef parentPanelDef)
    {
        super(orch, parentPanelDef);

        m_strLinkColor = "";
        m_strActiveLinkColor = "";
        m_strVisitedLinkColor = "";
        m_strDisabledLinkColor = "";
        m_strButtonColor = "";
        m_strButtonHoverColor = "";
        m_strLinkField = "";
        // The purpose has no setter or serialized property in this class, so CopyContents is the
        // only other place that changes it.
        m_strPurpose = "General";
    }

    @Override
    public void AssignDefaultValues()
    {
        // The base defaults are applied first so that the size and tab stop set below override
        // them.
        super.AssignDefaultValues();

        Size sz = new Size();
        // Size is built in two steps: an empty instance, then __Ctor__ with width 100 and height
        // 20.
        sz.__Ctor__(100, 20);
        set_SizeInPixels(sz);

        super.set_TabStop ( true );
    }

    @Override
    protected void CopyContents(
            SerializableDef def,
            SerializableDef defOwner)
    {
        super.CopyContents(def, defOwner);

        // The cast assumes the source is the same type and throws ClassCastException for any other
        // SerializableDef.
        LabelMenuControlDef defSource = (LabelMenuControlDef)def;

        // Strings and booleans are assigned directly. Each rule is passed through
        // CopyRuleAsNeeded, so the copy does not simply take the source's rule field.
        m_strText = defSource.m_strText;
        m_ruleText = CopyRuleAsNeeded(defSource.m_ruleText);
        m_textAlignment = defSource.m_textAlignment;

        m_strPurpose = defSource.m_strPurpose;
        m_strLinkField = defSource.m_strLinkField;
        m_bAllowCopy = defSource.m_bAllowCopy;
        m_bAllowMove = defSource.m_bAllowMove;
        m_strLinkColor = defSource.m_strLinkColor;
        m_ruleLinkColor = CopyRuleAsNeeded(defSource.m_ruleLinkColor);
        m_strActiveLinkColor = defSource.m_strActiveLinkColor;
        m_ruleActiveLinkColor = CopyRuleAsNeeded(defSource.m_ruleActiveLinkColor);
        m_strVisitedLinkColor = defSource.m_strVisitedLinkColor;
        m_ruleVisitedLinkColor = CopyRuleAsNeeded(defSource.m_ruleVisitedLinkColor);
        m_strDisabledLinkColor = defSource.m_strDisabledLinkColor;
        m_ruleDisabledLinkColor = CopyRuleAsNeeded(defSource.m_ruleDisabledLinkColor);
        m_strButtonColor = defSource.m_strButtonColor;
        m_ruleButtonColor = CopyRuleAsNeeded(defSource.m_ruleButtonColor);
        m_strButtonHoverColor = defSource.m_strButtonHoverColor;
        m_ruleButtonHoverColor = CopyRuleAsNeeded(defSource.m_ruleButtonHoverColor);

    }

    @Override
    public  void  Deserialize(DefSerializer serial)
    {
        String strAlignment = null;

        // The base class reads its own properties before the label-menu specific ones.
        super.Deserialize(serial);

        String[] alignmentHolder = new String[1];
        // One-element arrays act as out parameters. The serializer fills slot 0, and the value is
        // read back from it right after the call.
        serial.GetSpecificValueProperty ( "TextAlignment", alignmentHolder); strAlignment = alignmentHolder[0];

        // Convert to ContentAlignment...
        m_textAlignment = XmlContentAlignment.XmlContentAlignmentToContentAlignment(strAlignment);

        // The holder is pre-filled with the current text. The call returns the rule for "Text" and
        // leaves the plain string in the holder, which is then copied back into m_strText.
        String[] textHolder = { m_strText }; m_ruleText = GetSpecificStringRuleOrSingleton
                ( serial , "Text", "Text", textHolder); m_strText = textHolder[0];

        String[] linkFieldHolder = new String[1];
        serial.GetSpecificProperty ( "LinkField", linkFieldHolder); m_strLinkField = linkFieldHolder[0];

        // Boolean holders start with a null element, unlike the string holders used for
        // rule-backed properties.
        Boolean[] allowCopyHolder = new Boolean[1];
        serial.GetSpecificProperty ( "AllowCopy", allowCopyHolder); m_bAllowCopy = allowCopyHolder[0];

        Boolean[] allowMoveHolder = new Boolean[1];
        serial.GetSpecificProperty ( "AllowMove", allowMoveHolder); m_bAllowMove = allowMoveHolder[0];

        // The six color properties follow the same rule-or-singleton pattern as Text, each read
        // under its own property name.
        String[] linkColorHolder = { m_strLinkColor }; m_ruleLinkColor = GetSpecificStringRuleOrSingleton
                ( serial , "LinkColor", "LinkColor", linkColorHolder); m_strLinkColor = linkColorHolder[0];

        String[] activeLinkColorHolder = { m_strActiveLinkColor }; m_ruleActiveLinkColor = GetSpecificStringRuleOrSingleton
                ( serial , "ActiveLinkColor", "ActiveLinkColor", activeLinkColorHolder); m_strActiveLinkColor = activeLinkColorHolder[0];

        String[] visitedLinkColorHolder = { m_strVisitedLinkColor }; m_ruleVisitedLinkColor = GetSpecificStringRuleOrSingleton
                ( serial , "VisitedLinkColor", "VisitedLinkColor", visitedLinkColorHolder); m_strVisitedLinkColor = visitedLinkColorHolder[0];

        String[] disabledLinkColorHolder = { m_strDisabledLinkColor }; m_ruleDisabledLinkColor = GetSpecificStringRuleOrSingleton
                ( serial , "DisabledLinkColor", "DisabledLinkColor", disabledLinkColorHolder); m_strDisabledLinkColor = disabledLinkColorHolder[0];

        String[] buttonColorHolder = { m_strButtonColor }; m_ruleButtonColor = GetSpecificStringRuleOrSingleton
                ( serial , "ButtonColor", "ButtonColor", buttonColorHolder); m_strButtonColor = buttonColorHolder[0];

        String[] buttonHoverColorHolder = { m_strButtonHoverColor }; m_ruleButtonHoverColor = GetSpecificStringRuleOrSingleton
                ( serial , "ButtonHoverColor", "ButtonHoverColor", buttonHoverColorHolder); m_strButtonHoverColor = buttonHoverColorHolder[0];
    }

    @Override
    public void RegisterNotifications()
    {
        // Base notifications are registered before those of this control's rules.
        super.RegisterNotifications();

        if ((m_ruleText != null))
        {
            // The text rule reports changes as "ControlChange:LinkText", keyed by this control's
            // Id.
            m_ruleText.RegisterNotifications("ControlChange:LinkText", super.get_Id(), "", null);
        }

        if ((m_ruleLinkColor != null))
        {
            // All six color rules share the single "ControlChange:OtherColorChanged" event. A
            // listener therefore cannot tell which color changed from the event name alone.
            m_ruleLinkColor.RegisterNotifications("ControlChange:OtherColorChanged", super.get_Id(), "", null);
        }

        if ((m_ruleActiveLinkColor != null))
        {
            m_ruleActiveLinkColor.RegisterNotifications("ControlChange:OtherColorChanged", super.get_Id(), "", null);
        }

        if ((m_ruleVisitedLinkColor != null))
        {
            m_ruleVisitedLinkColor.RegisterNotifications("ControlChange:OtherColorChanged", super.get_Id(), "", null);
        }

        if ((m_ruleDisabledLinkColor != null))
        {
            m_ruleDisabledLinkColor.RegisterNotifications("ControlChange:OtherColorChanged", super.get_Id(), "", null);
        }

        if ((m_ruleButtonColor != null))
        {
            m_ruleButtonColor.RegisterNotifications("ControlChange:OtherColorChanged", super.get_Id(), "", null);
        }

        if ((m_ruleButtonHoverColor != null))
        {
            m_ruleButtonHoverColor.RegisterNotifications("ControlChange:OtherColorChanged", super.get_Id(), "", null);
        }
    }

    @Override
    public DefSerializer Serialize(DefSerializer serial)
    {
        // The serializer returned by the base call is the one written to and returned here.
        serial = super.Serialize(serial);

        // set the specific fields, the base class has been taken care of..
        serial.SetSpecificValueProperty
                ( "TextAlignment", XmlContentAlignment.ContentAlignmentToXmlContentAlignment(m_textAlignment));

        // Writes the string or the rule for each rule-backed property, both of which are passed
        // in.
        WriteSpecificStringRuleBasedProperty(serial, "Text", m_ruleText, m_strText);
        serial.SetSpecificProperty( "LinkField", m_strLinkField);
        serial.SetSpecificProperty( "AllowCopy", m_bAllowCopy);
        serial.SetSpecificProperty( "AllowMove", m_bAllowMove);

        WriteSpecificStringRuleBasedProperty(serial, "LinkColor", m_ruleLinkColor, m_strLinkColor);
        WriteSpecificStringRuleBasedProperty(serial, "ActiveLinkColor", m_ruleActiveLinkColor, m_strActiveLinkColor);
        WriteSpecificStringRuleBasedProperty(serial, "VisitedLinkColor", m_ruleVisitedLinkColor, m_strVisitedLinkColor);
        WriteSpecificStringRuleBasedProperty(serial, "DisabledLinkColor", m_ruleDisabledLinkColor, m_strDisabledLinkColor);
        WriteSpecificStringRuleBasedProperty(serial, "ButtonColor", m_ruleButtonColor, m_strButtonColor);
        WriteSpecificStringRuleBasedProperty(serial, "ButtonHoverColor", m_ruleButtonHoverColor, m_strButtonHoverColor);

        return serial;
    }

    @Override
    protected Boolean Validate(IDefinition parentDef)
    {
        // The base method's return value is ignored. The result comes only from the message list,
        // so a warning alone also yields false.
        super.Validate(parentDef);
        return !(super.get_MessageList().get_HasErrorsOrWarnings());
    }


    @Override
    public Boolean Validate(IDefinition parentDef , IValidationSources valSource)
    {
        // The basic checks run first, then each rule is checked in turn. All of them add to the
        // same message list, which decides the single result at the end.
        Validate(parentDef);

        Validate(m_ruleText, parentDef, valSource);
        Validate(m_ruleButtonColor, parentDef, valSource);
        Validate(m_ruleButtonHoverColor, parentDef, valSource);
        Validate(m_ruleLinkColor, parentDef, valSource);
        Validate(m_ruleActiveLinkColor, parentDef, valSource);
        Validate(m_ruleDisabledLinkColor, parentDef, valSource);
        Validate(m_ruleVisitedLinkColor, parentDef, valSource);
        return !(super.get_MessageList().get_HasErrorsOrWarnings());
    }

    @Override
    protected Boolean get_ActionRequired()
    {
        // Always reports that this control needs no action, overriding the base class.
        return false;
    }

    public String get_ActiveLinkColor()
    {
        return m_strActiveLinkColor;
    }
    /**
     * Throws away any existing rule and builds a new instant-value rule from the string. The new
     * rule takes this definition's current edit mode, because set_EditMode only reaches rules that
     * already exist.
     */
    public  void set_ActiveLinkColor ( String value)
    {
        ConfirmEditMode();
        m_strActiveLinkColor = value;
        m_ruleActiveLinkColor = RuleDef.CreateInstantValueRule
                ( super.get_Orchestrator(), m_strActiveLinkColor);
        m_ruleActiveLinkColor.set_EditMode(get_EditMode());
        SetDefDirty(true);
    }

    public RuleDef get_ActiveLinkColorRule()
    {
        return m_ruleActiveLinkColor;
    }
    /**
     * Stores the rule and lets UpdateRuleProperty handle the "ActiveLinkColor" property.
     * m_strActiveLinkColor is not touched here, so the string may no longer match the rule.
     */
    public  void set_ActiveLinkColorRule ( RuleDef value)
    {
        ConfirmEditMode();
        m_ruleActiveLinkColor = value;
        UpdateRuleProperty("ActiveLinkColor", m_ruleActiveLinkColor);
        SetDefDirty(true);
    }

    public Boolean get_AllowCopy()
    {
        return m_bAllowCopy;
    }
    /**
     * Uses the no-argument SetDefDirty overload, like set_AllowMove and set_LinkField, whereas the
     * rule-backed setters call SetDefDirty(true).
     */
    public  void set_AllowCopy ( Boolean value)
    {
        ConfirmEditMode();
        m_bAllowCopy = value;
        super.SetDefDirty();
    }

    public Boolean get_AllowMove()
    {
        return m_bAllowMove;
    }
    public  void set_AllowMove ( Boolean value)
    {
        ConfirmEditMode();
        m_bAllowMove = value;
        super.SetDefDirty();
    }

    public String get_ButtonColor()
    {
        return m_strButtonColor;
    }
    /**
     * Same string-to-instant-rule pattern as set_ActiveLinkColor, here for the button color.
     */
    public  void set_ButtonColor ( String value)
    {
        ConfirmEditMode();
        m_strButtonColor = value;
        m_ruleButtonColor = RuleDef.CreateInstantValueRule
                ( super.get_Orchestrator(), m_strButtonColor);
        m_ruleButtonColor.set_EditMode(get_EditMode());
        SetDefDirty(true);
    }

    public RuleDef get_ButtonColorRule()
    {
        return m_ruleButtonColor;
    }
    /**
     * Same as set_ActiveLinkColorRule, under the "ButtonColor" property name.
     */
    public  void set_ButtonColorRule ( RuleDef value)
    {
        ConfirmEditMode();
        m_ruleButtonColor = value;
        UpdateRuleProperty("ButtonColor", m_ruleButtonColor);
        SetDefDirty(true);
    }

    public String get_ButtonHoverColor()
    {
        return m_strButtonHoverColor;
    }
    /**
     * Replaces the hover rule with an instant-value rule and copies this definition's edit mode
     * onto it.
     */
    public  void set_ButtonHoverColor ( String value)
    {
        ConfirmEditMode();
        m_strButtonHoverColor = value;
        m_ruleButtonHoverColor = RuleDef.CreateInstantValueRule
                ( super.get_Orchestrator(), m_strButtonHoverColor);
        m_ruleButtonHoverColor.set_EditMode(get_EditMode());
        SetDefDirty(true);
    }

    public RuleDef get_ButtonHoverColorRule()
    {
        return m_ruleButtonHoverColor;
    }
    public  void set_ButtonHoverColorRule ( RuleDef value)
    {
        ConfirmEditMode();
        m_ruleButtonHoverColor = value;
        UpdateRuleProperty("ButtonHoverColor", m_ruleButtonHoverColor);
        SetDefDirty(true);
    }

    /**
     * Static, so the type name can be had without an instance.
     */
    public static String get_ClassName()
    {
        return "LabelMenuControlDef";
    }

    public String get_DisabledLinkColor()
    {
        return m_strDisabledLinkColor;
    }
    /**
     * Same string-to-instant-rule pattern, for the disabled link color.
     */
    public  void set_DisabledLinkColor ( String value)
    {
        ConfirmEditMode();
        m_strDisabledLinkColor = value;
        m_ruleDisabledLinkColor = RuleDef.CreateInstantValueRule
                ( super.get_Orchestrator(), m_strDisabledLinkColor);
        m_ruleDisabledLinkColor.set_EditMode(get_EditMode());
        SetDefDirty(true);
    }

    public RuleDef get_DisabledLinkColorRule()
    {
        return m_ruleDisabledLinkColor;
    }
    public  void set_DisabledLinkColorRule ( RuleDef value)
    {
        ConfirmEditMode();
        m_ruleDisabledLinkColor = value;
        UpdateRuleProperty("DisabledLinkColor", m_ruleDisabledLinkColor);
        SetDefDirty(true);
    }

    @Override
    public Boolean get_EditMode()
    {
        return super.get_EditMode();
    }
    @Override
    public  void set_EditMode ( Boolean value)
    {
        // The base edit mode is set first. The value is then passed to every non-null rule so that
        // the rules stay in step with this definition.
        super.set_EditMode(value);


        if (get_TextRule() != null)
            get_TextRule().set_EditMode(value);

        if (get_LinkColorRule() != null)
            get_LinkColorRule().set_EditMode(value);

        if (get_ActiveLinkColorRule() != null)
            get_ActiveLinkColorRule().set_EditMode(value);

        if (get_VisitedLinkColorRule() != null)
            get_VisitedLinkColorRule().set_EditMode(value);

        if (get_DisabledLinkColorRule() != null)
            get_DisabledLinkColorRule().set_EditMode(value);

        if (get_ButtonColorRule() != null)
            get_ButtonColorRule().set_EditMode(value);

        if (get_ButtonHoverColorRule() != null)
            get_ButtonHoverColorRule().set_EditMode(value);


    }

    public String get_LinkColor()
    {
        return m_strLinkColor;
    }
    /**
     * Same string-to-instant-rule pattern, for the normal link color.
     */
    public  void set_LinkColor ( String value)
    {
        ConfirmEditMode();
        m_strLinkColor = value;
        m_ruleLinkColor = RuleDef.CreateInstantValueRule
                ( super.get_Orchestrator(), m_strLinkColor);
        m_ruleLinkColor.set_EditMode(get_EditMode());
        SetDefDirty(true);
    }

    public RuleDef get_LinkColorRule()
    {
        return m_ruleLinkColor;
    }
    public  void set_LinkColorRule ( RuleDef value)
    {
        ConfirmEditMode();
        m_ruleLinkColor = value;
        UpdateRuleProperty("LinkColor", m_ruleLinkColor);
        SetDefDirty(true);
    }

    public String get_LinkField()
    {
        return m_strLinkField;
    }
    /**
     * The link field is a plain string with no paired rule.
     */
    public  void set_LinkField ( String value)
    {
        ConfirmEditMode();
        m_strLinkField = value;
        super.SetDefDirty();
    }

    /**
     * Answers the name of the specific property that will serve as the placeholder
     * for any specific fields defined in the subclass.
     */
    @Override
    public String get_SerializeSpecificPropertyRoot()
    {
        // Must match the root the serializer uses for this class's specific properties. The same
        // string also appears in Tags.LabelMenuDetails.
        return "LabelMenuDetails";
    }


    public String get_Text()
    {
        return m_strText;
    }
    /**
     * Setting literal text replaces any text rule with an instant-value rule, so the rule and the
     * string agree right after the call.
     */
    public  void set_Text ( String value)
    {
        ConfirmEditMode();
        m_strText = value;
        m_ruleText = RuleDef.CreateInstantValueRule
                ( super.get_Orchestrator(), m_strText);
        m_ruleText.set_EditMode(get_EditMode());
        SetDefDirty(true);
    }

    public int get_TextAlignment()
    {
        return m_textAlignment;
    }
    /**
     * Any int is accepted here. Serialize converts it with XmlContentAlignment.
     */
    public  void set_TextAlignment ( int value)
    {
        ConfirmEditMode();
        m_textAlignment = value;
        SetDefDirty(true);
    }

    public RuleDef get_TextRule()
    {
        return m_ruleText;
    }
    /**
     * Stores the rule through UpdateRuleProperty under "Text". m_strText keeps its previous value.
     */
    public  void set_TextRule ( RuleDef value)
    {
        ConfirmEditMode();
        m_ruleText = value;
        UpdateRuleProperty("Text", m_ruleText);
        SetDefDirty(true);
    }

    public String get_VisitedLinkColor()
    {
        return m_strVisitedLinkColor;
    }
    /**
     * Same string-to-instant-rule pattern, for the visited link color.
     */
    public  void set_VisitedLinkColor ( String value)
    {
        ConfirmEditMode();
        m_strVisitedLinkColor = value;
        m_ruleVisitedLinkColor = RuleDef.CreateInstantValueRule
                ( super.get_Orchestrator(), m_strVisitedLinkColor);
        m_ruleVisitedLinkColor.set_EditMode(get_EditMode());
        SetDefDirty(true);
    }

    public RuleDef get_VisitedLinkColorRule()
    {
        return m_ruleVisitedLinkColor;
    }
    /**
     * Same as the other rule setters, under "VisitedLinkColor".
     */
    public  void set_VisitedLinkColorRule(RuleDef value)
    {
        ConfirmEditMode();
        m_ruleVisitedLinkColor = value;
        UpdateRuleProperty("VisitedLinkColor", m_ruleVisitedLinkColor);
        SetDefDirty(true);
    }

    /**
     * These are instance fields of an inner class, so reading them needs an instance of Tags.
     * Their values repeat the literal property names used in Serialize and Deserialize.
     */
    private class Tags
    {
        public String Text = "Text";
        public String LabelMenuDetails = "LabelMenuDetails";
        public String TextAlignment = "TextAlignment";
        public String LinkLabelDetails = "LinkLabelDetails";
        public String AllowCopy = "AllowCopy";
        public String AllowMove = "AllowMove";
        public String LinkField = "LinkField";
        public String LinkColor = "LinkColor";
        public String ActiveLinkColor = "ActiveLinkColor";
        public String VisitedLinkColor = "VisitedLinkColor";
        public String DisabledLinkColor = "DisabledLinkColor";
        public String ButtonColor = "ButtonColor";
        public String ButtonHoverColor = "ButtonHoverColor";
    } // end class Tags

    /**
     * Names of the rule-backed properties. They equal the purpose argument passed to
     * GetSpecificStringRuleOrSingleton for each property.
     */
    private class Purposes
    {
        public String Text = "Text";
        public String LinkColor = "LinkColor";
        public String ActiveLinkColor = "ActiveLinkColor";
        public String VisitedLinkColor = "VisitedLinkColor";
        public String DisabledLinkColor = "DisabledLinkColor";
        public String ButtonColor = "ButtonColor";
        public String ButtonHoverColor = "ButtonHoverColor";

    } // end class Purposes
} // end LabelMenuControlDef
