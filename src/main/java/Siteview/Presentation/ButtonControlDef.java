/*
 * Defines a button control: its text, kept as a literal plus a rule, an optional image with an int
 * alignment, and a text-alignment string. Deserialize reads these with the specific-property calls
 * after the base content, and Serialize writes them back the same way; the specific root is
 * "ButtonDetails". CopyContents clones the text rule and the image against the copy's own
 * orchestrator, so the copy and the source share neither. Each setter calls ConfirmEditMode before
 * changing state and SetDefDirty(true) after it. The two-argument Validate runs the base checks
 * first, then checks the text rule and the image against the given sources.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.DefSerializer;
import Siteview.ExceptionUtils;
import Siteview.IDefinition;
import Siteview.NamedReferenceCorrection;
import Siteview.SerializableDef;
import Siteview.Xml.XmlContentAlignment;

import system.Collections.ArrayList;
import system.Drawing.Size;
import system.Type;

public class ButtonControlDef extends ControlWithActionDef
{
    // Fields
    private ArrayList m_alParameters;
    private int m_imageAlignment;
    private ImageDef m_imageDef;
    private RuleDef m_ruleText;
    private String m_strAction;
    private String m_strText = "";
    /**
     * Read and written as raw text; get_TextAlignment and set_TextAlignment use the base class
     * content alignment, not this string.
     */
    private String m_strTextAlignment = "";

    // Methods
    public ButtonControlDef(BllOrchestrator orch, PanelDef parentPanelDef)
    {
        super(orch, parentPanelDef);
        m_imageAlignment = 32;
        m_strAction = "";
        m_alParameters = new ArrayList();
    }//ButtonControlDef()

    @Override
    public void AssignDefaultValues()
    {
        super.AssignDefaultValues();

        Size sz = new Size();
        sz.__Ctor__(68, 28);
        set_SizeInPixels(sz);
        // set_Text also builds an instant-value rule, so a button given defaults starts with a
        // non-null text rule.
        set_Text("Button Control");
        // Let's give the button a default background color.
        super.get_BackgroundDef().set_FirstLiteralColor("NAMED:Control");
    }//AssignDefaultValues()

    @Override
    protected void CopyContents(SerializableDef def, SerializableDef defOwner)
    {
        super.CopyContents(def, defOwner);
        ButtonControlDef CloneSource = (ButtonControlDef)def;
        // A null def gets through the cast, so this check is what reports a null source.
        ExceptionUtils.ThrowIfNullArgument(CloneSource, "def", "ButtonControlDef.CopyContents");
        m_strText = CloneSource.m_strText;
        // Rule and image are cloned rather than shared, so edits to the copy do not reach the
        // source.
        m_ruleText = CloneSource.m_ruleText == null ? null : (RuleDef)CloneSource.m_ruleText.Clone(super.get_Orchestrator());
        m_imageDef = CloneSource.m_imageDef == null ? null :
            (ImageDef)CloneSource.m_imageDef.Clone(super.get_Orchestrator());
        m_imageAlignment = CloneSource.m_imageAlignment;
        m_strTextAlignment = CloneSource.m_strTextAlignment;
    }//CopyContents()

    @Override
    public void CorrectNamedReference(NamedReferenceCorrection correction, Boolean bJustCollect)
    {
        super.CorrectNamedReference(correction, bJustCollect);
        if (correction.get_TypeOfReference() ==
            NamedReferenceCorrection.ReferenceType.NamedRule)
        {
            // The text rule is null until text is set or deserialized.
            if (m_ruleText != null)
            {
                m_ruleText.CorrectNamedReference(correction, bJustCollect);
            }
        }//fi named reference update needed
    }//CorrectNamedReference()

    @Override
    public void Deserialize(DefSerializer serial)
    {
        String str = null;

        super.Deserialize(serial);

        String[] alignmentOut = new String[1];
        serial.GetSpecificValueProperty("TextAlignment", alignmentOut);
        m_strTextAlignment = alignmentOut[0];
        String[] textRef = {m_strText};
        // Reads Text either as a rule or as a literal; the literal comes back through the
        // one-element array, which starts out holding the current text.
        m_ruleText = super.GetSpecificStringRuleOrSingleton(serial, "Text",
            "Text", textRef);
        m_strText = textRef[0];
        String[] imageAlignmentOut = new String[1];
        serial.GetSpecificValueProperty("ImageAlignment", imageAlignmentOut);
        str = imageAlignmentOut[0];
        // The stored alignment text is turned into the int form used by get_ImageAlignment and
        // set_ImageAlignment.
        m_imageAlignment = XmlContentAlignment.XmlContentAlignmentToContentAlignment(str);
        m_imageDef = (ImageDef)serial.GetSpecificChildProperty("ImageDef",
            Type.GetType(ImageDef.class.getName()), this);
    }//Deserialize()

    @Override
    public void RegisterNotifications()
    {
        super.RegisterNotifications();
        // Text and image notifications are registered under this control's Id, and only for the
        // parts that exist.
        if (m_ruleText != null)
            m_ruleText.RegisterNotifications("ControlChange:ButtonText", super.get_Id(), "", null);
        if (m_imageDef != null)
            m_imageDef.RegisterNotifications("ControlChange:ButtonImage", super.get_Id(), "");
    }//RegisterNotifications()

    @Override
    public DefSerializer Serialize(DefSerializer serial)
    {
        serial = super.Serialize(serial);
        // A button with empty text and no text rule writes no Text property, while the other three
        // properties are always written.
        if (!"".equals(m_strText) || (m_ruleText != null))
            super.WriteSpecificStringRuleBasedProperty(serial, "Text", m_ruleText, m_strText);
        serial.SetSpecificValueProperty("TextAlignment", m_strTextAlignment);
        serial.SetSpecificChildProperty(m_imageDef, Type.GetType(ImageDef.class.getName()));
        serial.SetSpecificValueProperty("ImageAlignment",
            XmlContentAlignment.ContentAlignmentToXmlContentAlignment(m_imageAlignment));
        return serial;
    }//Serialize()

    @Override
    protected Boolean Validate(IDefinition parentDef)
    {
        super.Validate(parentDef);
        return (!super.get_MessageList().get_HasErrorsOrWarnings());
    }//Validate()

    @Override
    public Boolean Validate(IDefinition parentDef, IValidationSources valSource)
    {
        // The structural checks run first, so the result reflects messages from both passes.
        Validate(parentDef);
        super.Validate(m_ruleText, parentDef, valSource);
        super.Validate(m_imageDef, parentDef, valSource);
        return (!super.get_MessageList().get_HasErrorsOrWarnings());
    }//Validate()

    // Properties
    public static String get_ClassName()
    {
        return "ButtonControlDef";
    }//get_ClassName()

    @Override
    public Boolean get_EditMode()
    {
        return super.get_EditMode();
    }
    @Override
    public void set_EditMode(Boolean value)
    {
        super.set_EditMode(value);
        // get_Image creates the image if it is missing, so after this call the image always exists
        // and gets the new edit mode.
        if (this.get_Image() != null)
            this.get_Image().set_EditMode(value);
    }//set_EditMode()

    public ImageDef get_Image()
    {
        // Created on first access, so callers never get null; the new image's edit mode is not set
        // here. A later Serialize then writes an image child even if none was read.
        if (m_imageDef == null)
            m_imageDef = ImageDef.Create(super.get_Orchestrator());
        return m_imageDef;
    }//get_Image()

    public int get_ImageAlignment()
    {
        return m_imageAlignment;
    }//get_ImageAlignment()
    public void set_ImageAlignment(int value)
    {
        ConfirmEditMode();
        m_imageAlignment = value;
        SetDefDirty(true);
    }//set_ImageAlignment()

    @Override
    public String get_SerializeSpecificPropertyRoot()
    {
        return "ButtonDetails";
    }//get_SerializeSpecificPropertyRoot()

    public String get_Text()
    {
        return m_strText;
    }//get_Text()
    public void set_Text(String value)
    {
        ConfirmEditMode();
        m_strText = value;
        // Each literal assignment replaces any existing text rule with a new instant-value rule
        // that holds the same text.
        m_ruleText = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), value);
        m_ruleText.set_EditMode(get_EditMode());
        SetDefDirty(true);
    }//set_Text()

    public int get_TextAlignment()
    {
        return super.get_ContentAlignment();
    }//get_TextAlignment()
    public void set_TextAlignment(int value)
    {
        ConfirmEditMode();
        super.set_ContentAlignment(value);
        SetDefDirty(true);
    }//set_TextAlignment()

    public RuleDef get_TextRule()
    {
        return m_ruleText;
    }//get_TextRule()
    public void set_TextRule(RuleDef value)
    {
        ConfirmEditMode();
        m_ruleText = value;
        // "Text" is the same purpose name that Deserialize uses when it reads the text rule.
        UpdateRuleProperty("Text", m_ruleText);
        SetDefDirty(true);
    }//set_TextRule()

    // Nested Types
    private class Purposes
    {
        public String Text;
        public Purposes()
        {
            this.Text = "Text";
        }//Purposes()
    }//class Purposes

    private class Tags
    {
        public String ButtonDetails;
        public String ImageAlignment;
        public String ImageDef;
        public String Text;
        public String TextAlignment;
        public Tags()
        {
            this.ButtonDetails = "ButtonDetails";
            this.ImageAlignment = "ImageAlignment";
            this.ImageDef = "ImageDef";
            this.Text = "Text";
            this.TextAlignment = "TextAlignment";
        }//Tags()
    }//class Tags

}//class ButtonControlDef
