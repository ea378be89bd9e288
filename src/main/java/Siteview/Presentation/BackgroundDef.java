package Siteview.Presentation;

import Siteview.BusinessLogic.BllDefinitionObject;
import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.ColorUse;
import Siteview.DefSerializer;
import Siteview.ErrorSeverity;
import Siteview.IDefinition;
import Siteview.SerializableDef;

import system.ArgumentException;
import system.Type;

/**
 * Definition of a control or panel background: a solid color or a two-color gradient, each color
 * held both as a literal string and as a rule, plus an optional image.
 */
public class BackgroundDef extends BllDefinitionObject
{
    // Fields
    private ImageDef m_BackgroundImage;
    /**
     * Decides the layout on disk: Solid writes one "Color" property, any gradient writes a
     * "Gradient" element holding "StartColor" and "EndColor". A new background is solid.
     */
    private ColorUse m_ColorUse = ColorUse.Solid;
    /**
     * Owner passed in on copy or deserialize; edit-mode and dirty changes are forwarded to it so
     * the whole tree stays consistent.
     */
    private SerializableDef m_defParent;
    private RuleDef m_RuleColor1;
    private RuleDef m_RuleColor2;
    private String m_strColor1 = "";
    private String m_strColor2 = "";

    // Methods
    public BackgroundDef(BllOrchestrator orch)
    {
        super(orch);
    }//BackgroundDef()

    /// <summary>
    /// BackgroundDefs don't have any default values to assign.
    /// </summary>
    public void AssignDefaultValues()
    {
    }

    /**
     * Also confirms edit mode on the owning definition, so editing a background requires its owner
     * to be editable too.
     */
    @Override
    public void ConfirmEditMode()
    {
        super.ConfirmEditMode();
        if (m_defParent != null)
            m_defParent.ConfirmEditMode();
    }

    @Override
    protected void CopyContents(SerializableDef def, SerializableDef defOwner)
    {
        super.CopyContents(def, defOwner);
        BackgroundDef CloneSource = (BackgroundDef)def;

        m_ColorUse = CloneSource.m_ColorUse;
        m_strColor1 = CloneSource.m_strColor1;
        m_strColor2 = CloneSource.m_strColor2;
        // The rules are the copy's own rule-list twins (or clones), and the image is cloned against
        // this object's orchestrator rather than shared, so edits to the copy do not reach the source.
        m_RuleColor1 = super.CopyRuleAsNeeded(CloneSource.m_RuleColor1);
        m_RuleColor2 = super.CopyRuleAsNeeded(CloneSource.m_RuleColor2);
        m_BackgroundImage = CloneSource.m_BackgroundImage == null ? null : (ImageDef)CloneSource.m_BackgroundImage.Clone(super.get_Orchestrator());
        // The copy belongs to the new owner, not to the source's parent.
        m_defParent = defOwner;
    }//CopyContents()

    public static BackgroundDef Create(BllOrchestrator orch)
    {
        return new BackgroundDef(orch);
    }//Create()

    protected IDefinition CreateCloneObject(BllOrchestrator orch)
    {
        return new BackgroundDef(orch);
    }//CreateCloneObject()

    @Override
    public void Deserialize(DefSerializer serial)
    {
        super.Deserialize(serial);
        super.DeserializeRuleList(serial);
        // The presence of a "Gradient" property alone selects gradient mode; otherwise the
        // background is read as a solid color.
        if (serial.HasGeneralProperty("Gradient"))
        {
            String strGradient = null;
            DefSerializer serialGradient = null;

            //Determine whether we have a horizontal or vertical gradient:
            String[] gradientOut = new String[1];
            serial.GetGeneralProperty("Gradient", "Direction", gradientOut);
            strGradient = gradientOut[0];
            // Any direction other than exactly "Left:Right", including a missing one, falls back
            // to top-to-bottom.
            m_ColorUse = ("Left:Right".equals(strGradient)) ? ColorUse.GradientLeftToRight : ColorUse.GradientTopToBottom;

            //Get the Serializer which can read the start/end colors:
            DefSerializer[] serialOut = new DefSerializer[1];
            serial.GetGeneralSubSerializer("Gradient", serialOut);
            serialGradient = serialOut[0];

            //Read both colors:
            String[] color1 = {m_strColor1};
            m_RuleColor1 = super.GetGeneralStringRuleOrSingleton(serialGradient, "StartColor",
                "StartColor", color1);
            m_strColor1 = color1[0];
            String[] color2 = {m_strColor2};
            m_RuleColor2 = super.GetGeneralStringRuleOrSingleton(serialGradient, "EndColor",
                "EndColor", color2);
            m_strColor2 = color2[0];
        }//fi gradient
        else
        {
            //No gradient, just solid color:
            m_ColorUse = ColorUse.Solid;
            String[] color1 = {m_strColor1};
            m_RuleColor1 = super.GetGeneralStringRuleOrSingleton(serial, "Color",
                "Color", color1);
            m_strColor1 = color1[0];
        }//esle solid color
        //Read the image rule, if any:
        m_BackgroundImage = (ImageDef)serial.GetGeneralChildProperty("ImageDef", Type.GetType(ImageDef.class.getName()), this);
    }//Deserialize()

    /**
     * Factory used by the serializer; it needs the orchestrator placed in the serializer cargo
     * under "BllOrchestrator" and throws ArgumentException when it is absent.
     */
    public static SerializableDef DeserializeCreate(DefSerializer serial, SerializableDef defParent)
    {
        //Access the orchestrator stored in the serializer cargo:
        BllOrchestrator orch = (BllOrchestrator)serial.RetrieveCargo("BllOrchestrator");
        if (orch == null)
            throw new ArgumentException(Res.get_Default()
                .GetString("SerializationError.OrchestratorNotFound"), "serial");

        BackgroundDef def = new BackgroundDef(orch);
        def.Deserialize(serial);
        // The parent is set after Deserialize, so dirty or edit-mode forwarding during
        // deserialization does not reach the parent.
        def.m_defParent = defParent;
        return (SerializableDef)def;

    }//DeserializeCreate()

    public void RegisterControlNotifications(String strID, String strDetail)
    {
        if (m_RuleColor1 != null)
            m_RuleColor1.RegisterNotifications("ControlBackgroundChange:FirstColor", strID, strDetail, null);

        // The second color is registered only for gradients, since a solid background never reads
        // it.
        if (get_IsGradientColor() && m_RuleColor2 != null)
            m_RuleColor2.RegisterNotifications("ControlBackgroundChange:SecondColor", strID, strDetail, null);

        // The image getter creates an empty ImageDef when none exists, so this test is always true
        // and an image notification is always registered.
        if (this.get_BackgroundImage() != null)
            this.get_BackgroundImage().RegisterNotifications("ControlBackgroundChange:Image", strID, strDetail);
    }//RegisterControlNotifications()

    public void RegisterPanelNotifications(String strID, String strDetails)
    {
        if (m_RuleColor1 != null)
            m_RuleColor1.RegisterNotifications("BackgroundChange:FirstColor", strID, strDetails, null);

        if (get_IsGradientColor() && m_RuleColor2 != null)
            m_RuleColor2.RegisterNotifications("BackgroundChange:SecondColor", strID, strDetails, null);
        if (get_BackgroundImage() != null)
            get_BackgroundImage().RegisterNotifications("BackgroundChange:Image", strID, strDetails);
    }//RegisterPanelNotifications()

    @Override
    public DefSerializer Serialize(DefSerializer serial)
    {
        // Item 64 is excluded from the base serialization before it runs; the colors and image are
        // written below instead.
        super.ExcludeSerializeItem(64);

        serial = super.Serialize(serial);

        // Any non-solid use is written as a gradient; a direction other than left-to-right is
        // written as "Top:Bottom".
        if (m_ColorUse != ColorUse.Solid)
        {
            DefSerializer serialGradient = null;

            serial.SetGeneralProperty("Gradient", "Direction",
                ((m_ColorUse == ColorUse.GradientLeftToRight) ? "Left:Right" : "Top:Bottom"));
            DefSerializer[] serialOut = new DefSerializer[1];
            serial.GetGeneralSubSerializer("Gradient", serialOut);
            serialGradient = serialOut[0];
            super.WriteGeneralStringRuleBasedProperty(serialGradient, "StartColor", m_RuleColor1, m_strColor1);
            super.WriteGeneralStringRuleBasedProperty(serialGradient, "EndColor", m_RuleColor2, m_strColor2);
        }
        else
            super.WriteGeneralStringRuleBasedProperty(serial, "Color", m_RuleColor1, m_strColor1);
        //Write the image control def (if any):
        serial.SetGeneralChildProperty(m_BackgroundImage, Type.GetType(ImageDef.class.getName()));

        super.SerializeRuleList(serial);
        return serial;
    }//Serialize()

    @Override
    public void SetDefDirty(Boolean bDefDirty)
    {
        super.SetDefDirty(bDefDirty);
        if (m_defParent != null)
            m_defParent.SetDefDirty(bDefDirty);
    }//SetDefDirty()

    @Override
    protected Boolean Validate(IDefinition parentDef)
    {
        String str = null;
        // The base result is ignored; the outcome is read from the shared message list, which also
        // holds the base class messages.
        super.Validate(parentDef);
        if (m_RuleColor1 == null)
        {
            str = Res.get_Default().GetString("ValidationErrors.BackgroundDef.ColorRuleNotDefined");
            AddValidationMessage(false, "BackgroundDef.Validate", ErrorSeverity.Normal, str, parentDef);
        }//fi 1 rule problem
        // A gradient needs both rules; a solid background needs only the first.
        if (m_ColorUse == ColorUse.GradientLeftToRight || m_ColorUse == ColorUse.GradientTopToBottom)
        {
            if (m_RuleColor2 == null)
            {
                str = Res.get_Default().GetString("ValidationErrors.BackgroundDef.GradientColorRuleNotDefined");
                AddValidationMessage(false, "BackgroundDef.Validate", ErrorSeverity.Normal, str, parentDef);
            }//fi 2 rule problem
        }//fi gradient
        return (!super.get_MessageList().get_HasErrorsOrWarnings());
    }//Validate()

    /**
     * Validates this definition first, then each nested rule and the image, all adding to the same
     * message list.
     */
    public Boolean Validate(IDefinition parentDef, IValidationSources valSource)
    {
        Validate(parentDef);
        super.Validate(m_RuleColor1, parentDef, valSource);
        super.Validate(m_RuleColor2, parentDef, valSource);
        super.Validate(m_BackgroundImage, parentDef, valSource);
        return (!super.get_MessageList().get_HasErrorsOrWarnings());
    }//Validate()

    // Properties
    public ImageDef get_BackgroundImage()
    {
        // Automatically create a background image property if none exists:
        if (m_BackgroundImage == null)
        {
            // Lazily created, so callers never get null; creating it here means a later Serialize
            // writes an image child even if none was read. It takes the background's edit mode.
            m_BackgroundImage = ImageDef.Create(super.get_Orchestrator());
            m_BackgroundImage.set_EditMode(get_EditMode());
        }
        return m_BackgroundImage;
    }//get_BackgroundImage()

    public static String get_ClassName()
    {
        return "BackgroundDef";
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
        if (m_RuleColor1 != null)
            m_RuleColor1.set_EditMode(value);
        if (m_RuleColor2 != null)
            m_RuleColor2.set_EditMode(value);
        if (m_BackgroundImage != null)
            m_BackgroundImage.set_EditMode(value);
    }//set_EditMode()

    public RuleDef get_FirstColorRule()
    {
        return m_RuleColor1;
    }//get_FirstColorRule()
    /**
     * The rule's purpose follows the current mode, "StartColor" for gradients and "Color" for
     * solid, and must match what Serialize writes.
     */
    public void set_FirstColorRule(RuleDef value)
    {
        ConfirmEditMode();
        m_RuleColor1 = value;
        String strPurpose = (get_IsGradientColor()) ? "StartColor" : "Color";
        UpdateRuleProperty(strPurpose, m_RuleColor1);
        SetDefDirty(true);
    }//set_FirstColorRule()

    public String get_FirstLiteralColor()
    {
        return m_strColor1;
    }//get_FirstLiteralColor()
    public void set_FirstLiteralColor(String value)
    {
        ConfirmEditMode();
        m_strColor1 = value;
        // A literal color replaces any existing rule with an instant-value rule that takes this
        // object's edit mode.
        m_RuleColor1 = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), m_strColor1);
        m_RuleColor1.set_EditMode(get_EditMode());
        SetDefDirty(true);
    }//set_FirstLiteralColor()

    public Boolean get_IsGradientColor()
    {
        return !get_IsSolidColor();
    }//get_IsGradientColor()

    public Boolean get_IsLeftToRightGradient()
    {
        return (m_ColorUse == ColorUse.GradientLeftToRight);
    }//get_IsLeftToRightGradient()
    public void set_IsLeftToRightGradient(Boolean value)
    {
        // Only true changes the mode; the purpose is updated so the first rule matches the
        // gradient layout.
        if (value)
        {
            ConfirmEditMode();
            m_ColorUse = ColorUse.GradientLeftToRight;
            if (m_RuleColor1 != null)
                m_RuleColor1.set_Purpose("StartColor");
            SetDefDirty(true);
        }//fi it is gradient
        else
        {
            //A setting of false leaves the color usage as it is; the first
            //rule's purpose goes back to a plain color only when not a gradient.
            if (m_RuleColor1 != null && get_IsSolidColor())
                m_RuleColor1.set_Purpose("Color");
        }
    }//set_IsLeftToRightGradient()

    public Boolean get_IsSolidColor()
    {
        return (m_ColorUse == ColorUse.Solid);
    }
    /**
     * False is ignored; leave solid mode by setting one of the gradient directions to true.
     */
    public void set_IsSolidColor(Boolean value)
    {
        if (value)
        {
            ConfirmEditMode();
            m_ColorUse = ColorUse.Solid;
            SetDefDirty(true);
        }//fi it became solid color
    }//set_IsSolidColor()

    public Boolean get_IsTopToBottomGradient()
    {
        return (m_ColorUse == ColorUse.GradientTopToBottom);
    }//get_IsTopToBottomGradient()
    public void set_IsTopToBottomGradient(Boolean value)
    {
        if (value)
        {
            ConfirmEditMode();
            m_ColorUse = ColorUse.GradientTopToBottom;
            if (m_RuleColor1 != null)
                m_RuleColor1.set_Purpose("StartColor");
            SetDefDirty(true);
        }//fi it is gradient
        else
        {
            //A setting of false leaves the color usage as it is; the first
            //rule's purpose goes back to a plain color only when not a gradient.
            if (m_RuleColor1 != null && get_IsSolidColor())
                m_RuleColor1.set_Purpose("Color");
        }
    }//set_IsTopToBottomGradient()

    protected Boolean get_RequiresNameAndId()
    {
        return false;
    }//get_RequiresNameAndId()

    /**
     * In solid mode the single color doubles as the second color, so callers can read both ends
     * without checking the mode.
     */
    public RuleDef get_SecondColorRule()
    {
        if (!get_IsGradientColor())
            return m_RuleColor1;
        else
            return m_RuleColor2;
    }//get_SecondColorRule()
    public void set_SecondColorRule(RuleDef value)
    {
        ConfirmEditMode();
        m_RuleColor2 = value;
        UpdateRuleProperty("EndColor", m_RuleColor2);
        SetDefDirty(true);
    }//set_SecondColorRule()

    public String get_SecondLiteralColor()
    {
        return m_strColor2;
    }//get_SecondLiteralColor()
    public void set_SecondLiteralColor(String value)
    {
        ConfirmEditMode();
        m_strColor2 = value;
        m_RuleColor2 = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), m_strColor2);
        m_RuleColor2.set_EditMode(get_EditMode());
        SetDefDirty(true);
    }//set_SecondLiteralColor()

    public String get_SerializeClassName()
    {
        return "Background";
    }//get_SerializeClassName()

    public String get_SerializeGeneralPropertyRoot()
    {
        return "Background";
    }//get_SerializeGeneralPropertyRoot()

    // Nested Types
    private class Purposes
    {
        public String Color;
        public String EndColor;
        public String StartColor;
        public Purposes()
        {
            this.Color = "Color";
            this.EndColor = "EndColor";
            this.StartColor = "StartColor";
        }//Purposes()
    }//class Purposes

    private class Tags
    {
        public String Background;
        public String Color;
        public String Direction;
        public String EndColor;
        public String Gradient;
        public String Image;
        public String ImageDef;
        public String LeftRight;
        public String StartColor;
        public String TopBottom;
        public Tags()
        {
            this.Background = "Background";
            this.Color = "Color";
            this.Direction = "Direction";
            this.EndColor = "EndColor";
            this.Gradient = "Gradient";
            this.Image = "Image";
            this.ImageDef = "ImageDef";
            this.LeftRight = "Left:Right";
            this.StartColor = "StartColor";
            this.TopBottom = "Top:Bottom";
        }//Tags()
    }//class Tags

}//class BackgroundDef
