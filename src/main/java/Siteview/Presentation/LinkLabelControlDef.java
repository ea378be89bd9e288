/*
 * Holds the editable definition of a link label control: its text, a fallback text, text and image
 * alignment, an image, and four link colors. The text and each color are held both as a plain
 * string and as a rule. Deserialize reads these values from a DefSerializer and Serialize writes
 * them back in the same order, so the two methods must be changed together. Value setters rebuild
 * the matching rule from the new string, while rule setters replace only the rule. set_EditMode
 * and RegisterNotifications push state down to the image and to each rule that is present.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.DefSerializer;
import Siteview.ExceptionUtils;
import Siteview.IDefinition;
import Siteview.SerializableDef;
import Siteview.Xml.XmlContentAlignment;

import system.Drawing.Size;
import system.Type;

/**
 * Most overrides here call the ControlWithActionDef version first and then handle this class's own
 * fields.
 */
public class LinkLabelControlDef extends ControlWithActionDef
{
    
    private int m_imageAlignment;
    private ImageDef m_imageDef;
    /**
     * The rule fields start null and pair with the same-named string fields; RegisterNotifications
     * and set_EditMode skip a rule that is still null.
     */
    private RuleDef m_ruleActiveLinkColor;
    private RuleDef m_ruleDisabledLinkColor;
    private RuleDef m_ruleLinkColor;
    private RuleDef m_ruleText;
    private RuleDef m_ruleVisitedLinkColor;
    private String m_strActiveLinkColor;
    private String m_strDisabledLinkColor;
    private String m_strLinkColor;
    /**
     * Starting at "" with no rule means Serialize leaves Text out until a text or a text rule is
     * set.
     */
    private String m_strText = "";
    private String m_strTextIfEmpty;
    private String m_strVisitedLinkColor;
    /**
     * Starts at the same alignment code, 32, that the constructor gives m_imageAlignment;
     * Deserialize overwrites both from the stored alignment names.
     */
    private int m_textAlignment = 32;

    
    /**
     * The color strings and the fallback text start empty rather than null, so their getters
     * return "" on a fresh definition until Deserialize or a setter replaces them.
     */
    public LinkLabelControlDef(BllOrchestrator orch, PanelDef parentPanelDef)
    {
        super(orch, parentPanelDef);
        this.m_strTextIfEmpty = "";
        this.m_imageAlignment = 32;
        this.m_strLinkColor = "";
        this.m_strActiveLinkColor = "";
        this.m_strVisitedLinkColor = "";
        this.m_strDisabledLinkColor = "";
    }

    /**
     * Gives a new control a 100 by 20 pixel size and the caption "Link Label Control", then turns
     * TabStop on; going through set_Text also builds an instant-value text rule and marks the
     * definition dirty.
     */
    public void AssignDefaultValues()
    {
        super.AssignDefaultValues();
        Size sz = new Size();
        sz.__Ctor__(100, 20);
        this.set_SizeInPixels(sz);
        this.set_Text("Link Label Control");
        super.set_TabStop(true);
    }

    /**
     * The base class copies its own state first; strings are then shared, which Java's immutable
     * strings allow, while the text rule and the image are cloned against this definition's
     * orchestrator and each color rule goes through CopyRuleAsNeeded.
     */
    protected void CopyContents(SerializableDef def, SerializableDef defOwner)
    {
        super.CopyContents(def, defOwner);
        LinkLabelControlDef o = (LinkLabelControlDef) def;
        // The cast leaves a null def as null, so this check sees it before any field of o is read.
        ExceptionUtils.ThrowIfNullArgument(o, "def", "LinkLabelControlDef.CopyContents");
        this.m_strText = o.m_strText;
        this.m_ruleText = (o.m_ruleText == null ? null : (RuleDef) o.m_ruleText.Clone(super.get_Orchestrator()));
        this.m_strTextIfEmpty = o.m_strTextIfEmpty;
        this.m_textAlignment = o.m_textAlignment;
        this.m_imageDef = (o.m_imageDef == null ? null : (ImageDef) o.m_imageDef.Clone(super.get_Orchestrator()));
        this.m_imageAlignment = o.m_imageAlignment;
        this.m_strLinkColor = o.m_strLinkColor;
        this.m_ruleLinkColor = super.CopyRuleAsNeeded(o.m_ruleLinkColor);
        this.m_strActiveLinkColor = o.m_strActiveLinkColor;
        this.m_ruleActiveLinkColor = super.CopyRuleAsNeeded(o.m_ruleActiveLinkColor);
        this.m_strVisitedLinkColor = o.m_strVisitedLinkColor;
        this.m_ruleVisitedLinkColor = super.CopyRuleAsNeeded(o.m_ruleVisitedLinkColor);
        this.m_strDisabledLinkColor = o.m_strDisabledLinkColor;
        this.m_ruleDisabledLinkColor = super.CopyRuleAsNeeded(o.m_ruleDisabledLinkColor);
    }

    /**
     * Values come back through one-element String arrays that serve as out-parameters.
     */
    public void Deserialize(DefSerializer serial)
    {
        String alignment = null;
        super.Deserialize(serial);
        // TextAlignment is stored as a name and mapped to the numeric alignment; the alignment
        // local is reused below for ImageAlignment.
        String[] textAlignmentHolder = new String[1];
        serial.GetSpecificValueProperty("TextAlignment", textAlignmentHolder);
        alignment = textAlignmentHolder[0];
        this.m_textAlignment = XmlContentAlignment.XmlContentAlignmentToContentAlignment(alignment);
        // The holder is seeded with the current text, and whatever the call leaves in it becomes
        // m_strText while the returned rule replaces m_ruleText; the four color properties below
        // follow the same pattern.
        String[] textHolder = { this.m_strText };
        this.m_ruleText = super.GetSpecificStringRuleOrSingleton(serial, "Text", "Text", textHolder);
        this.m_strText = textHolder[0];
        // This holder starts out null rather than seeded, so m_strTextIfEmpty becomes null if the
        // serializer writes nothing into it.
        String[] textIfEmptyHolder = new String[1];
        serial.GetSpecificProperty("TextIfEmpty", textIfEmptyHolder);
        this.m_strTextIfEmpty = textIfEmptyHolder[0];
        String[] imageAlignmentHolder = new String[1];
        serial.GetSpecificValueProperty("ImageAlignment", imageAlignmentHolder);
        alignment = imageAlignmentHolder[0];
        this.m_imageAlignment = XmlContentAlignment.XmlContentAlignmentToContentAlignment(alignment);
        // The image is read as a child element with this definition passed as its owner.
        this.m_imageDef = (ImageDef) serial.GetSpecificChildProperty("ImageDef", Type.GetType(ImageDef.class.getName()), this);
        String[] linkColorHolder = { this.m_strLinkColor };
        this.m_ruleLinkColor = super.GetSpecificStringRuleOrSingleton(serial, "LinkColor", "LinkColor", linkColorHolder);
        this.m_strLinkColor = linkColorHolder[0];
        String[] activeLinkColorHolder = { this.m_strActiveLinkColor };
        this.m_ruleActiveLinkColor = super.GetSpecificStringRuleOrSingleton(serial, "ActiveLinkColor", "ActiveLinkColor", activeLinkColorHolder);
        this.m_strActiveLinkColor = activeLinkColorHolder[0];
        String[] visitedLinkColorHolder = { this.m_strVisitedLinkColor };
        this.m_ruleVisitedLinkColor = super.GetSpecificStringRuleOrSingleton(serial, "VisitedLinkColor", "VisitedLinkColor", visitedLinkColorHolder);
        this.m_strVisitedLinkColor = visitedLinkColorHolder[0];
        String[] disabledLinkColorHolder = { this.m_strDisabledLinkColor };
        this.m_ruleDisabledLinkColor = super.GetSpecificStringRuleOrSingleton(serial, "DisabledLinkColor", "DisabledLinkColor", disabledLinkColorHolder);
        this.m_strDisabledLinkColor = disabledLinkColorHolder[0];
    }

    /**
     * Text and image use their own event names under this control's id, while all four color rules
     * share ControlChange:OtherColorChanged, so the event name alone does not say which color
     * changed.
     */
    public void RegisterNotifications()
    {
        super.RegisterNotifications();
        if (this.m_ruleText != null)
        {
            this.m_ruleText.RegisterNotifications("ControlChange:LinkText", super.get_Id(), "", null);
        }
        if (this.m_imageDef != null)
        {
            this.m_imageDef.RegisterNotifications("ControlChange:LinkImage", super.get_Id(), "");
        }
        if (this.m_ruleLinkColor != null)
        {
            this.m_ruleLinkColor.RegisterNotifications("ControlChange:OtherColorChanged", super.get_Id(), "", null);
        }
        if (this.m_ruleActiveLinkColor != null)
        {
            this.m_ruleActiveLinkColor.RegisterNotifications("ControlChange:OtherColorChanged", super.get_Id(), "", null);
        }
        if (this.m_ruleVisitedLinkColor != null)
        {
            this.m_ruleVisitedLinkColor.RegisterNotifications("ControlChange:OtherColorChanged", super.get_Id(), "", null);
        }
        if (this.m_ruleDisabledLinkColor != null)
        {
            this.m_ruleDisabledLinkColor.RegisterNotifications("ControlChange:OtherColorChanged", super.get_Id(), "", null);
        }
    }

    /**
     * Writes properties in the order Deserialize reads them: text alignment, text, fallback text,
     * image alignment, image, then the four colors.
     */
    public DefSerializer Serialize(DefSerializer serial)
    {
        serial = super.Serialize(serial);
        serial.SetSpecificValueProperty("TextAlignment", XmlContentAlignment.ContentAlignmentToXmlContentAlignment(this.m_textAlignment));
        // Text is omitted only when it is "" and has no rule, as on a fresh definition; every
        // other property, empty colors included, is written unconditionally.
        if (!"".equals(this.m_strText) || (this.m_ruleText != null))
        {
            super.WriteSpecificStringRuleBasedProperty(serial, "Text", this.m_ruleText, this.m_strText);
        }
        serial.SetSpecificProperty("TextIfEmpty", this.m_strTextIfEmpty);
        serial.SetSpecificValueProperty("ImageAlignment", XmlContentAlignment.ContentAlignmentToXmlContentAlignment(this.m_imageAlignment));
        serial.SetSpecificChildProperty(this.m_imageDef, Type.GetType(ImageDef.class.getName()));
        super.WriteSpecificStringRuleBasedProperty(serial, "LinkColor", this.m_ruleLinkColor, this.m_strLinkColor);
        super.WriteSpecificStringRuleBasedProperty(serial, "ActiveLinkColor", this.m_ruleActiveLinkColor, this.m_strActiveLinkColor);
        super.WriteSpecificStringRuleBasedProperty(serial, "VisitedLinkColor", this.m_ruleVisitedLinkColor, this.m_strVisitedLinkColor);
        super.WriteSpecificStringRuleBasedProperty(serial, "DisabledLinkColor", this.m_ruleDisabledLinkColor, this.m_strDisabledLinkColor);
        return serial;
    }

    /**
     * Runs the base checks and returns true only when the shared message list holds neither errors
     * nor warnings afterwards.
     */
    protected Boolean Validate(IDefinition parentDef)
    {
        super.Validate(parentDef);
        return !super.get_MessageList().get_HasErrorsOrWarnings();
    }

    /**
     * Calls the one-argument overload above, then checks each rule and the image through the base
     * helper; the per-item results are not used, and the answer is read once from the message
     * list, so a warning from any item makes it false.
     */
    public Boolean Validate(IDefinition parentDef, IValidationSources valSource)
    {
        this.Validate(parentDef);
        super.Validate(this.m_ruleActiveLinkColor, parentDef, valSource);
        super.Validate(this.m_ruleDisabledLinkColor, parentDef, valSource);
        super.Validate(this.m_ruleLinkColor, parentDef, valSource);
        super.Validate(this.m_ruleText, parentDef, valSource);
        super.Validate(this.m_ruleVisitedLinkColor, parentDef, valSource);
        super.Validate(this.m_imageDef, parentDef, valSource);
        return !super.get_MessageList().get_HasErrorsOrWarnings();
    }

    public String get_ActiveLinkColor()
    {
        return this.m_strActiveLinkColor;
    }

    /**
     * Replaces both the string and its rule: the rule becomes an instant-value rule for the new
     * string and takes this definition's edit mode. set_LinkColor, set_VisitedLinkColor,
     * set_DisabledLinkColor and set_Text work the same way.
     */
    public void set_ActiveLinkColor(String value)
    {
        this.ConfirmEditMode();
        this.m_strActiveLinkColor = value;
        this.m_ruleActiveLinkColor = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strActiveLinkColor);
        this.m_ruleActiveLinkColor.set_EditMode(this.get_EditMode());
        this.SetDefDirty(Boolean.valueOf(true));
    }

    public RuleDef get_ActiveLinkColorRule()
    {
        return this.m_ruleActiveLinkColor;
    }

    /**
     * Replaces only the rule, leaving m_strActiveLinkColor at its old value; value must not be
     * null, because its edit mode is set before it is stored. The other rule setters follow this
     * pattern.
     */
    public void set_ActiveLinkColorRule(RuleDef value)
    {
        this.ConfirmEditMode();
        value.set_EditMode(this.get_EditMode());
        this.m_ruleActiveLinkColor = value;
        this.UpdateRuleProperty("ActiveLinkColor", this.m_ruleActiveLinkColor);
        this.SetDefDirty(Boolean.valueOf(true));
    }

    public static String get_ClassName()
    {
        return "LinkLabelControlDef";
    }

    public String get_DisabledLinkColor()
    {
        return this.m_strDisabledLinkColor;
    }

    public void set_DisabledLinkColor(String value)
    {
        this.ConfirmEditMode();
        this.m_strDisabledLinkColor = value;
        this.m_ruleDisabledLinkColor = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strDisabledLinkColor);
        this.m_ruleDisabledLinkColor.set_EditMode(this.get_EditMode());
        this.SetDefDirty(Boolean.valueOf(true));
    }

    public RuleDef get_DisabledLinkColorRule()
    {
        return this.m_ruleDisabledLinkColor;
    }

    public void set_DisabledLinkColorRule(RuleDef value)
    {
        this.ConfirmEditMode();
        value.set_EditMode(this.get_EditMode());
        this.m_ruleDisabledLinkColor = value;
        this.UpdateRuleProperty("DisabledLinkColor", this.m_ruleDisabledLinkColor);
        this.SetDefDirty(Boolean.valueOf(true));
    }

    public Boolean get_EditMode()
    {
        return super.get_EditMode();
    }

    /**
     * Keeps the image and every existing rule at the same edit mode as this definition.
     */
    public void set_EditMode(Boolean value)
    {
        super.set_EditMode(value);
        // The field is read rather than get_Image, so changing edit mode creates no image.
        if (this.m_imageDef != null)
        {
            this.m_imageDef.set_EditMode(value);
        }
        if (this.get_TextRule() != null)
        {
            this.get_TextRule().set_EditMode(value);
        }
        if (this.get_LinkColorRule() != null)
        {
            this.get_LinkColorRule().set_EditMode(value);
        }
        if (this.get_ActiveLinkColorRule() != null)
        {
            this.get_ActiveLinkColorRule().set_EditMode(value);
        }
        if (this.get_VisitedLinkColorRule() != null)
        {
            this.get_VisitedLinkColorRule().set_EditMode(value);
        }
        if (this.get_DisabledLinkColorRule() != null)
        {
            this.get_DisabledLinkColorRule().set_EditMode(value);
        }
    }

    /**
     * Creates the image on first use, giving it the current edit mode and the same LinkImage
     * notification that RegisterNotifications attaches, so this getter can change the definition's
     * state.
     */
    public ImageDef get_Image()
    {
        if (this.m_imageDef == null)
        {
            this.m_imageDef = ImageDef.Create(super.get_Orchestrator());
            this.m_imageDef.set_EditMode(this.get_EditMode());
            this.m_imageDef.RegisterNotifications("ControlChange:LinkImage", super.get_Id(), "");
        }
        return this.m_imageDef;
    }

    public int get_ImageAlignment()
    {
        return this.m_imageAlignment;
    }

    /**
     * Alignment has no rule, so only the number is stored before the definition is marked dirty;
     * set_TextAlignment works the same way.
     */
    public void set_ImageAlignment(int value)
    {
        this.ConfirmEditMode();
        this.m_imageAlignment = value;
        this.SetDefDirty(Boolean.valueOf(true));
    }

    public String get_LinkColor()
    {
        return this.m_strLinkColor;
    }

    public void set_LinkColor(String value)
    {
        this.ConfirmEditMode();
        this.m_strLinkColor = value;
        this.m_ruleLinkColor = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strLinkColor);
        this.m_ruleLinkColor.set_EditMode(this.get_EditMode());
        this.SetDefDirty(Boolean.valueOf(true));
    }

    public RuleDef get_LinkColorRule()
    {
        return this.m_ruleLinkColor;
    }

    public void set_LinkColorRule(RuleDef value)
    {
        this.ConfirmEditMode();
        value.set_EditMode(this.get_EditMode());
        this.m_ruleLinkColor = value;
        this.UpdateRuleProperty("LinkColor", this.m_ruleLinkColor);
        this.SetDefDirty(Boolean.valueOf(true));
    }

    /**
     * Matches the LinkLabelDetails name kept in Tags.
     */
    public String get_SerializeSpecificPropertyRoot()
    {
        return "LinkLabelDetails";
    }

    public String get_Text()
    {
        return this.m_strText;
    }

    public void set_Text(String value)
    {
        this.ConfirmEditMode();
        this.m_strText = value;
        this.m_ruleText = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strText);
        this.m_ruleText.set_EditMode(this.get_EditMode());
        this.SetDefDirty(Boolean.valueOf(true));
    }

    public int get_TextAlignment()
    {
        return this.m_textAlignment;
    }

    public void set_TextAlignment(int value)
    {
        this.ConfirmEditMode();
        this.m_textAlignment = value;
        this.SetDefDirty(Boolean.valueOf(true));
    }

    public String get_TextIfEmpty()
    {
        return this.m_strTextIfEmpty;
    }

    /**
     * No rule backs the fallback text, and this setter marks the definition dirty through the base
     * no-argument SetDefDirty.
     */
    public void set_TextIfEmpty(String value)
    {
        this.ConfirmEditMode();
        this.m_strTextIfEmpty = value;
        super.SetDefDirty();
    }

    public RuleDef get_TextRule()
    {
        return this.m_ruleText;
    }

    public void set_TextRule(RuleDef value)
    {
        this.ConfirmEditMode();
        value.set_EditMode(this.get_EditMode());
        this.m_ruleText = value;
        this.UpdateRuleProperty("Text", this.m_ruleText);
        this.SetDefDirty(Boolean.valueOf(true));
    }

    public String get_VisitedLinkColor()
    {
        return this.m_strVisitedLinkColor;
    }

    public void set_VisitedLinkColor(String value)
    {
        this.ConfirmEditMode();
        this.m_strVisitedLinkColor = value;
        this.m_ruleVisitedLinkColor = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strVisitedLinkColor);
        this.m_ruleVisitedLinkColor.set_EditMode(this.get_EditMode());
        this.SetDefDirty(Boolean.valueOf(true));
    }

    public RuleDef get_VisitedLinkColorRule()
    {
        return this.m_ruleVisitedLinkColor;
    }

    public void set_VisitedLinkColorRule(RuleDef value)
    {
        this.ConfirmEditMode();
        value.set_EditMode(this.get_EditMode());
        this.m_ruleVisitedLinkColor = value;
        this.UpdateRuleProperty("VisitedLinkColor", this.m_ruleVisitedLinkColor);
        this.SetDefDirty(Boolean.valueOf(true));
    }

    
    /**
     * String constants naming the rule-backed values; they match the literals passed to the rule
     * helpers in Deserialize and Serialize.
     */
    private class Purposes
    {
        public String ActiveLinkColor = "ActiveLinkColor";
        public String DisabledLinkColor = "DisabledLinkColor";
        public String LinkColor = "LinkColor";
        public String Text = "Text";
        public String VisitedLinkColor = "VisitedLinkColor";

        
        private Purposes()
        {
        }
    }

    
    /**
     * String constants for the serialized names, matching the literals used in Deserialize,
     * Serialize and get_SerializeSpecificPropertyRoot.
     */
    private class Tags
    {
        public String ActiveLinkColor = "ActiveLinkColor";
        public String DisabledLinkColor = "DisabledLinkColor";
        public String ImageAlignment = "ImageAlignment";
        public String ImageDef = "ImageDef";
        public String LinkColor = "LinkColor";
        public String LinkLabelDetails = "LinkLabelDetails";
        public String Text = "Text";
        public String TextAlignment = "TextAlignment";
        public String TextIfEmpty = "TextIfEmpty";
        public String VisitedLinkColor = "VisitedLinkColor";

        
        private Tags()
        {
        }
    }
}
