/*
 * Models one tab of a tabbed region: its look (colours, sizes, images, orientation, fill style),
 * four rules for enabled state, image, text and visibility, and a child region that supplies the
 * tab's content. Instances are made by Create, CreateForEdit or DeserializeCreate, and are copied
 * through CreateCloneObject followed by CopyContents. Setters require edit mode and mark the
 * definition dirty, and the dirty flag also passes up to the parent region. Serialize and
 * Deserialize use the same property keys in a fixed order. Validate reports each required piece
 * that is missing, and RegisterNotifications wires the rules to "TabRegion:Change..." events keyed
 * by this definition's id.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllDefinitionObject;
import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.Categories.Region;
import Siteview.DefSerializer;
import Siteview.ErrorSeverity;
import Siteview.ExceptionUtils;
import Siteview.IDefinition;
import Siteview.NamedReferenceCorrection;
import Siteview.SerializableDef;
import Siteview.Xml.TabFillStyle;
import Siteview.Xml.TabOrientation;
import Siteview.Xml.XmlTabOrientation;

import system.ArgumentException;
import system.Type;

/**
 * A tab definition that belongs to a parent RegionDef and owns a content RegionDef; edit mode,
 * validation and notification registration pass from it to that content region and to any non-null
 * rules.
 */
public class TabDef extends BllDefinitionObject
{
    private Integer m_LeftSideWidth;
    private String m_NormalImage;
    /**
     * The region that holds this tab. It is set by the constructor, replaced by the new owner in
     * CopyContents, and told whenever this tab turns dirty.
     */
    private RegionDef m_parentRegion;
    private Integer m_RightSideWidth;
    /**
     * The four rules below are null until they are deserialized or set. Only the image rule is
     * optional in Validate.
     */
    private RuleDef m_ruleTabEnabled;
    private RuleDef m_ruleTabImage;
    private RuleDef m_ruleTabText;
    private RuleDef m_ruleTabVisible;
    private String m_SelectedImage;
    /**
     * The plain text and image name sit beside their rules; set_Text and set_ImageName rebuild the
     * matching rule from the new value.
     */
    private String m_strImageName = "";
    private String m_strText = "";
    private String m_TabBackColor;
    private TabFillStyle m_TabFillStyle;
    private String m_TabForeColor;
    private Integer m_TabHeight;
    private String m_TabHoverImage;
    private String m_TabNormalImage;
    private TabOrientation m_TabOrientation;
    /**
     * The content region for this tab, written as the general child "RegionDef". Validate requires
     * it.
     */
    private RegionDef m_tabRegionDef;
    private Boolean m_TabThreeDEffect = false;
    private Integer m_TabWidth;

    /**
     * Sets empty colours and images, sizes of 1, LeftTop orientation and no fill. Rules and the
     * content region stay null. parentRegion may be null, as CreateCloneObject passes it.
     */
    public TabDef(BllOrchestrator orch, RegionDef parentRegion)
    {
        super(orch);
        m_TabBackColor = "";
        m_TabForeColor = "";
        m_TabHoverImage = "";
        m_TabNormalImage = "";
        m_TabHeight = 1;
        m_TabWidth = 1;
        m_SelectedImage = "";
        m_NormalImage = "";
        m_RightSideWidth = 1;
        m_LeftSideWidth = 1;
        this.m_TabOrientation = TabOrientation.LeftTop;
        this.m_TabFillStyle = TabFillStyle.None;
        m_parentRegion = parentRegion;
    }

    protected void CopyContents(SerializableDef def, SerializableDef defOwner)
    {
        // The base class copies its part first. In Java a null def passes the cast below as null,
        // so it reaches ThrowIfNullArgument.
        super.CopyContents(def, defOwner);
        TabDef o = (TabDef) def;
        ExceptionUtils.ThrowIfNullArgument(o, "def", "TabDef.CopyContents");

        // Each rule is cloned with this object's orchestrator, so the copy never shares rule
        // instances with the source; null rules stay null.
        m_ruleTabEnabled  = o.m_ruleTabEnabled == null ? null : (RuleDef)o.m_ruleTabEnabled.Clone(super.get_Orchestrator());
        m_ruleTabImage    = o.m_ruleTabImage == null ? null : (RuleDef)o.m_ruleTabImage.Clone(super.get_Orchestrator());
        m_ruleTabText     = o.m_ruleTabText == null ? null : (RuleDef)o.m_ruleTabText.Clone(super.get_Orchestrator());
        m_ruleTabVisible  = o.m_ruleTabVisible == null ? null : (RuleDef)o.m_ruleTabVisible.Clone(super.get_Orchestrator());
        m_strImageName    = o.m_strImageName;
        m_strText         = o.m_strText;
        // The content region is cloned under defOwner, the same owner this tab receives on the
        // next line.
        m_tabRegionDef    = o.m_tabRegionDef == null ? null : (RegionDef)o.m_tabRegionDef.Clone(super.get_Orchestrator(), defOwner);
        // The copy belongs to the new owner, not to the source's parent. So after cloning into
        // another region, SetDefDirty marks that region.
        m_parentRegion    = (RegionDef)defOwner;
        m_TabBackColor    = o.m_TabBackColor;
        m_TabForeColor    = o.m_TabForeColor;
        m_TabHoverImage   = o.m_TabHoverImage;
        m_TabThreeDEffect = o.m_TabThreeDEffect;
        m_TabHeight       = o.m_TabHeight;
        m_TabWidth        = o.m_TabWidth;
        m_TabOrientation  = o.m_TabOrientation;
        m_TabFillStyle    = o.m_TabFillStyle;
        m_LeftSideWidth   = o.m_LeftSideWidth;
        m_RightSideWidth  = o.m_RightSideWidth;
        m_NormalImage     = o.m_NormalImage;
        m_SelectedImage   = o.m_SelectedImage;
    }



    /**
     * Forwards the correction only to the content region, if there is one; the tab's own rules and
     * strings are not visited here.
     */
    public void CorrectNamedReference(NamedReferenceCorrection correction, Boolean bJustCollect)
    {
        if (this.get_TabRegion() != null)
        {
            this.get_TabRegion().CorrectNamedReference(correction, bJustCollect);
        }
    }
    public static TabDef Create(BllOrchestrator orch, SerializableDef parentRegion)
    {
        // parentRegion must be null or a RegionDef; any other SerializableDef fails the cast with
        // ClassCastException.
        return new TabDef(orch, (RegionDef)parentRegion);
    }

    protected IDefinition CreateCloneObject(BllOrchestrator orch)
    {
        // The parent is left null here because CopyContents sets it from defOwner straight after.
        return new TabDef(orch, null);
    }

    /**
     * Returns null when the tabbed region or its orchestrator is missing. Otherwise it returns a
     * tab in edit mode, with an id and with a fresh presentation content region.
     */
    public static TabDef CreateForEdit(TabbedRegionDef tabbedRegionDef)
    {
        TabDef def = null;
        if ((tabbedRegionDef != null) && (tabbedRegionDef.get_Orchestrator() != null))
        {
            def = TabDef.Create(tabbedRegionDef.get_Orchestrator(), tabbedRegionDef);
            if (def != null)
            {
                // Edit mode must come before set_TabRegion, which calls ConfirmEditMode and copies
                // this tab's edit mode onto the new region.
                def.set_EditMode(true);
                def.AssignIdIfRequired();
                // The factory is asked for the Presentation category, and its result is cast to
                // PresentationRegionDef.
                PresentationRegionDef regionDef = (PresentationRegionDef) RegionDef.CreateForEdit(tabbedRegionDef, Region.Category.Presentation);
                regionDef.AssignIdIfRequired();
                def.set_TabRegion(regionDef);
            }
        }
        return def;
    }

    /**
     * Fills the object from the serializer in the reverse of Serialize: base data first, then core
     * properties, the content region, the rule list, the rule-or-singleton values and last the
     * orientation.
     */
    public void Deserialize(DefSerializer serial)
    {
        String strAlignment = null;
        super.Deserialize(serial);

        // Get the non-general properties
        {
                // Each value comes back through a one-slot array that acts as an out parameter;
                // the field takes whatever is left in slot 0.
                String alignmentHolder[] = new String[1];
                serial.GetCoreProperty("Alignment", alignmentHolder);
                // The alignment is read into a local only, so no field receives it.
                strAlignment = alignmentHolder[0];
        }
        {
                String tabBackColorHolder[] = new String[1];
                serial.GetCoreProperty("TabBackColor", tabBackColorHolder);
                m_TabBackColor = tabBackColorHolder[0];
        }
        {
                String foreColorHolder[] = new String[1];
                serial.GetCoreProperty("ForeColor", foreColorHolder);
                m_TabForeColor = foreColorHolder[0];
        }
        {
                Integer tabHeightHolder[] = new Integer[1];
                serial.GetCoreProperty("TabHeight", tabHeightHolder);
                m_TabHeight = tabHeightHolder[0];
        }
        {
                Integer tabWidthHolder[] = new Integer[1];
                serial.GetCoreProperty("TabWidth", tabWidthHolder);
                m_TabWidth = tabWidthHolder[0];
        }
        {
                String hoverImageHolder[] = new String[1];
                serial.GetCoreProperty("HoverImage", hoverImageHolder);
                m_TabHoverImage = hoverImageHolder[0];
        }
        {
                Boolean threeDEffectHolder[] = new Boolean[1];
                serial.GetCoreProperty("ThreeDEffect", threeDEffectHolder);
                m_TabThreeDEffect = threeDEffectHolder[0];
        }

        // Get the general children
        {
                // The content region is built with this tab's parent region as its parent, not
                // with the tab itself.
                m_tabRegionDef =  (RegionDef)serial.GetGeneralChildProperty("RegionDef", Type.GetType(RegionDef.class.getName()), this.get_ParentRegion());
        }

        // Get the rules and/or singleton values
        super.DeserializeRuleList(serial);

        {
                // The slot is seeded with the current text ("" for a new object) before the call,
                // and whatever the call leaves there becomes m_strText.
                String textHolder[] = new String[] {m_strText};
                m_ruleTabText = super.GetGeneralStringRuleOrSingleton(serial, "Text", "Text", textHolder);
                m_strText = textHolder[0];
        }
        {
                String imageNameHolder[] = new String[] {m_strImageName};
                m_ruleTabImage = super.GetGeneralStringRuleOrSingleton(serial, "Image", "Image", imageNameHolder);
                m_strImageName = imageNameHolder[0];
        }
        // Visible and Enabled have no plain-value field, so only the returned rule is kept.
        m_ruleTabVisible = super.GetGeneralRuleOrSingleton(serial, "Visible", "Visible");
        m_ruleTabEnabled = super.GetGeneralRuleOrSingleton(serial, "Enabled", "Enabled");
        // TabOrientation
        {
                String strValue = "";
                {
                        String orientationHolder[] = new String[1];
                        serial.GetGeneralProperty("TabOrientation", orientationHolder);
                        strValue = orientationHolder[0];
                }
                // The stored string is turned into the enum, and then the enum is written back in
                // its XML form, so the serializer ends up holding the normalized value.
                this.m_TabOrientation = XmlTabOrientation.XmlTabOrientationToTabOrientation(strValue);
                serial.SetGeneralProperty("TabOrientation", XmlTabOrientation.TabOrientationToXmlTabOrientation(this.m_TabOrientation));
        }
    }

    /**
     * Builds and fills a tab in one step. The orchestrator must have been placed in the
     * serializer's cargo under "BllOrchestrator".
     */
    public static SerializableDef DeserializeCreate(DefSerializer serial, SerializableDef defParent)
    {
        BllOrchestrator orch = (BllOrchestrator) serial.RetrieveCargo("BllOrchestrator");
        if (orch == null)
        {
            // Without an orchestrator no definition can be built, so this throws before Create is
            // called.
            throw new ArgumentException(Res.get_Default().GetString("SerializationError.OrchestratorNotFound"), "serial");
        }
        TabDef def = TabDef.Create(orch, defParent);
        def.Deserialize(serial);
        return def;
    }

    /**
     * Registers the content region first, then each non-null rule under its own event name, with
     * this tab's id, empty details and this tab as the last argument.
     */
    public void RegisterNotifications()
    {
        if (this.get_TabRegion() != null)
        {
            this.get_TabRegion().RegisterNotifications();
        }
        String strDetails = "";
        if (m_ruleTabEnabled != null)
        {
            m_ruleTabEnabled.RegisterNotifications("TabRegion:ChangeEnabled", super.get_Id(), strDetails, this);
        }
        if (m_ruleTabImage != null)
        {
            m_ruleTabImage.RegisterNotifications("TabRegion:ChangeImage", super.get_Id(), strDetails, this);
        }
        if (m_ruleTabText != null)
        {
            m_ruleTabText.RegisterNotifications("TabRegion:ChangeText", super.get_Id(), strDetails, this);
        }
        if (m_ruleTabVisible != null)
        {
            m_ruleTabVisible.RegisterNotifications("TabRegion:ChangeVisible", super.get_Id(), strDetails, this);
        }
    }

    public DefSerializer Serialize(DefSerializer serial)
    {
        // The exclusion is set before the base Serialize runs, so the base pass takes account of
        // it.
        super.ExcludeSerializeItem(64);
        serial = super.Serialize(serial);

        // Alignment is always written as "LEFT", whatever the serializer held when the tab was
        // loaded.
        serial.SetCoreProperty("Alignment", "LEFT");
        serial.SetCoreProperty("TabBackColor", m_TabBackColor);
        serial.SetCoreProperty("ForeColor", m_TabForeColor);
        serial.SetCoreProperty("TabHeight", m_TabHeight);
        serial.SetCoreProperty("TabWidth", m_TabWidth);
        serial.SetCoreProperty("ThreeDEffect", m_TabThreeDEffect);
        serial.SetCoreProperty("HoverImage", m_TabHoverImage);
        super.WriteGeneralRuleBasedProperty(serial, "Visible", m_ruleTabVisible);
        super.WriteGeneralRuleBasedProperty(serial, "Enabled", m_ruleTabEnabled);
        // Text and image are written with both rule and plain value, matching the
        // rule-or-singleton reads in Deserialize.
        super.WriteGeneralStringRuleBasedProperty(serial, "Text", m_ruleTabText, m_strText);
        super.WriteGeneralStringRuleBasedProperty(serial, "Image", m_ruleTabImage, m_strImageName);
        serial.SetGeneralProperty("TabOrientation", XmlTabOrientation.TabOrientationToXmlTabOrientation(m_TabOrientation));
        // The content region is written as a general child typed as RegionDef, which Deserialize
        // reads back under "RegionDef".
        serial.SetGeneralChildProperty(m_tabRegionDef, Type.GetType(RegionDef.class.getName()));
        DefSerializer serializer = null;
        {
                DefSerializer serializerHolder[] = new DefSerializer[1];
                // When a sub-serializer for "TabOrientation" exists, it gets a core
                // "TabOrientation" property of true. When none is found, nothing more is written.
                Boolean bFound = serial.GetSpecificSubSerializer("TabOrientation", serializerHolder);
                serializer = serializerHolder[0];
                if (bFound)
                {
                    serializer.SetCoreProperty("TabOrientation", true);
                }
        }
        // The rule list is written last, after every property that refers to the rules.
        super.SerializeRuleList(serial);
        // Returns the serializer given back by the base Serialize, which callers should use
        // instead of the argument.
        return serial;
    }

    /**
     * Passes the flag, true or false, to the parent region, so editing a tab also marks or clears
     * the enclosing region.
     */
    public void SetDefDirty(Boolean bDefDirty)
    {
        super.SetDefDirty(bDefDirty);
        if (m_parentRegion != null)
        {
            this.m_parentRegion.SetDefDirty(bDefDirty);
        }
    }

    /**
     * Adds one Normal-severity message for each missing required item: parent region, text,
     * enabled rule, visible rule and content region. The result is true only when the message
     * list, including anything the base Validate added, holds no errors or warnings.
     */
    protected Boolean Validate(IDefinition parentDef)
    {
        super.Validate(parentDef);
        String strMsg = "";

        if (m_parentRegion == null)
        {
            strMsg = Res.get_Default().GetString("ValidationErrors.TabDef.ParentRegionNotDefined");
            AddValidationMessage(false, TabDef.get_ClassName() + ".Validate", ErrorSeverity.Normal, strMsg, parentDef);
        }

        // Tab text counts as defined when either a text rule exists or the plain text is
        // non-empty.
        if ((m_ruleTabText == null) && ("".equals(m_strText)))
        {
            strMsg = Res.get_Default().GetString("ValidationErrors.TabDef.TabTextNotDefined");
            AddValidationMessage(false, TabDef.get_ClassName() + ".Validate", ErrorSeverity.Normal, strMsg, parentDef);
        }

        // Unlike the text, Enabled and Visible have no plain-value fallback; a null rule is always
        // reported.
        if (m_ruleTabEnabled == null)
        {
            strMsg = Res.get_Default().GetString("ValidationErrors.TabDef.TabEnabledNotDefined");
            AddValidationMessage(false, TabDef.get_ClassName() + ".Validate", ErrorSeverity.Normal, strMsg, parentDef);
        }

        if (m_ruleTabVisible == null)
        {
            strMsg = Res.get_Default().GetString("ValidationErrors.TabDef.TabVisibleNotDefined");
            AddValidationMessage(false, TabDef.get_ClassName() + ".Validate", ErrorSeverity.Normal, strMsg, parentDef);
        }

        if (m_tabRegionDef == null)
        {
            strMsg = Res.get_Default().GetString("ValidationErrors.TabDef.TabRegionNotDefined");
            AddValidationMessage(false, TabDef.get_ClassName() + ".Validate", ErrorSeverity.Normal, strMsg, parentDef);
        }

        return !super.get_MessageList().get_HasErrorsOrWarnings();
    }

    /**
     * Runs the local checks and then validates each rule and the content region against valSource.
     * The first call's return value is dropped because the result is worked out again from the
     * whole message list.
     */
    public Boolean Validate(IDefinition parentDef, IValidationSources valSource)
    {
        this.Validate(parentDef);
        super.Validate(this.m_ruleTabEnabled, parentDef, valSource);
        super.Validate(this.m_ruleTabImage, parentDef, valSource);
        super.Validate(this.m_ruleTabText, parentDef, valSource);
        super.Validate(this.m_ruleTabVisible, parentDef, valSource);
        super.Validate(this.m_tabRegionDef, parentDef, valSource);

        // Registers this tab with the validation source after all its own checks and its
        // children's checks have run.
        valSource.AddValidateObject(this);
        return !super.get_MessageList().get_HasErrorsOrWarnings();
    }

    /**
     * Used to build the "TabDef.Validate" source name on validation messages; it differs from the
     * "Tab" element name that get_SerializeClassName gives.
     */
    public static String get_ClassName()
    {
        return "TabDef";
    }

    public Boolean get_EditMode()
    {
        return super.get_EditMode();
    }

    /**
     * Passes the mode to each non-null rule and to the content region, so nested definitions stay
     * in step with the tab.
     */
    public void set_EditMode(Boolean value)
    {
        super.set_EditMode(value);
        if (m_ruleTabText != null)
        {
            m_ruleTabText.set_EditMode(value);
        }
        if (m_ruleTabImage != null)
        {
            m_ruleTabImage.set_EditMode(value);
        }
        if (m_ruleTabVisible != null)
        {
            m_ruleTabVisible.set_EditMode(value);
        }
        if (m_ruleTabEnabled != null)
        {
            m_ruleTabEnabled.set_EditMode(value);
        }
        if (this.m_tabRegionDef != null)
        {
            this.m_tabRegionDef.set_EditMode(value);
        }
    }

    public RuleDef get_EnabledRule()
    {
        return m_ruleTabEnabled;
    }

    /**
     * Each setter follows the same order: check edit mode, assign, then mark dirty (through the
     * parent as well). Rule setters also update the stored rule property under the rule's name.
     */
    public void set_EnabledRule(RuleDef value)
    {
        this.ConfirmEditMode();
        this.m_ruleTabEnabled = value;
        super.UpdateRuleProperty("Enabled", this.m_ruleTabEnabled);
        this.SetDefDirty(true);
    }

    public String get_ImageName()
    {
        return this.m_strImageName;
    }

    /**
     * Replaces any image rule with an instant-value rule built from the name. For example,
     * "home.png" gives a rule holding "home.png", and a rule set before this call is lost.
     */
    public void set_ImageName(String value)
    {
        this.ConfirmEditMode();
        this.m_strImageName = value;
        this.m_ruleTabImage = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strImageName);
        this.SetDefDirty(true);
    }

    public RuleDef get_ImageRule()
    {
        return m_ruleTabImage;
    }

    /**
     * Setting the rule leaves m_strImageName unchanged, so the plain name and the rule can differ
     * until the next set_ImageName.
     */
    public void set_ImageRule(RuleDef value)
    {
        this.ConfirmEditMode();
        this.m_ruleTabImage = value;
        super.UpdateRuleProperty("Image", this.m_ruleTabImage);
        this.SetDefDirty(true);
    }

    public Integer get_LeftSideWidth()
    {
        return m_LeftSideWidth;
    }

    public void set_LeftSideWidth(Integer value)
    {
        this.ConfirmEditMode();
        this.m_LeftSideWidth = value;
        this.SetDefDirty(true);
    }

    public String get_NormalImage()
    {
        return m_NormalImage;
    }

    public void set_NormalImage(String value)
    {
        this.ConfirmEditMode();
        this.m_NormalImage = value;
        this.SetDefDirty(true);
    }

    public RegionDef get_ParentRegion()
    {
        return this.m_parentRegion;
    }

    /**
     * Reports that a tab needs no name of its own.
     */
    protected Boolean get_RequiresName()
    {
        return false;
    }

    public Integer get_RightSideWidth()
    {
        return this.m_RightSideWidth;
    }

    public void set_RightSideWidth(Integer value)
    {
        this.ConfirmEditMode();
        this.m_RightSideWidth = value;
        this.SetDefDirty(true);
    }

    public String get_SelectedImage()
    {
        return this.m_SelectedImage;
    }

    public void set_SelectedImage(String value)
    {
        this.ConfirmEditMode();
        this.m_SelectedImage = value;
        this.SetDefDirty(true);
    }

    /**
     * The element name used when serializing; it differs from get_ClassName's "TabDef".
     */
    public String get_SerializeClassName()
    {
        return "Tab";
    }

    public String get_TabBackColor()
    {
        return this.m_TabBackColor;
    }

    public void set_TabBackColor(String value)
    {
        this.ConfirmEditMode();
        this.m_TabBackColor = value;
        this.SetDefDirty(true);
    }

    public TabFillStyle get_TabFillStyle()
    {
        return this.m_TabFillStyle;
    }

    public void set_TabFillStyle(TabFillStyle value)
    {
        this.ConfirmEditMode();
        this.m_TabFillStyle = value;
        this.SetDefDirty(true);
    }

    public String get_TabForeColor()
    {
        return this.m_TabForeColor;
    }

    public void set_TabForeColor(String value)
    {
        this.ConfirmEditMode();
        this.m_TabForeColor = value;
        this.SetDefDirty(true);
    }

    public Integer get_TabHeight()
    {
        return this.m_TabHeight;
    }

    public void set_TabHeight(Integer value)
    {
        this.ConfirmEditMode();
        this.m_TabHeight = value;
        this.SetDefDirty(true);
    }

    public String get_TabHoverImage()
    {
        return this.m_TabHoverImage;
    }

    public void set_TabHoverImage(String value)
    {
        this.ConfirmEditMode();
        this.m_TabHoverImage = value;
        this.SetDefDirty(true);
    }

    public TabOrientation get_TabOrientation()
    {
        return this.m_TabOrientation;
    }

    public void set_TabOrientation(TabOrientation value)
    {
        this.ConfirmEditMode();
        this.m_TabOrientation = value;
        this.SetDefDirty(true);
    }

    public RegionDef get_TabRegion()
    {
        return this.m_tabRegionDef;
    }

    /**
     * A non-null region takes on the tab's current edit mode. A null region clears the content,
     * which Validate then reports.
     */
    public void set_TabRegion(RegionDef value)
    {
        this.ConfirmEditMode();
        this.m_tabRegionDef = value;
        if (this.m_tabRegionDef != null)
        {
            this.m_tabRegionDef.set_EditMode(this.get_EditMode());
        }
        this.SetDefDirty(true);
    }

    public Boolean get_TabThreeDEffect()
    {
        return this.m_TabThreeDEffect;
    }

    public void set_TabThreeDEffect(Boolean value)
    {
        this.ConfirmEditMode();
        this.m_TabThreeDEffect = value;
        // Calls the base no-argument SetDefDirty instead of this class's override, so the parent
        // region is not marked from this setter.
        super.SetDefDirty();
    }

    public Integer get_TabWidth()
    {
        return this.m_TabWidth;
    }

    public void set_TabWidth(Integer value)
    {
        this.ConfirmEditMode();
        this.m_TabWidth = value;
        this.SetDefDirty(true);
    }

    public String get_Text()
    {
        return this.m_strText;
    }

    /**
     * Like set_ImageName: set_Text("Home") stores "Home" and swaps in an instant-value rule for
     * "Home", so Validate's text check passes.
     */
    public void set_Text(String value)
    {
        this.ConfirmEditMode();
        this.m_strText = value;
        this.m_ruleTabText = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strText);
        this.SetDefDirty(true);
    }

    public RuleDef get_TextRule()
    {
        return m_ruleTabText;
    }

    /**
     * Only the rule changes; m_strText keeps its earlier value.
     */
    public void set_TextRule(RuleDef value)
    {
        this.ConfirmEditMode();
        this.m_ruleTabText = value;
        super.UpdateRuleProperty("Text", this.m_ruleTabText);
        this.SetDefDirty(true);
    }

    public RuleDef get_VisibleRule()
    {
        return m_ruleTabVisible;
    }

    public void set_VisibleRule(RuleDef value)
    {
        this.ConfirmEditMode();
        this.m_ruleTabVisible = value;
        super.UpdateRuleProperty("Visible", this.m_ruleTabVisible);
        this.SetDefDirty(true);
    }

    /**
     * String names for the four rule purposes, each the same as the matching key used in Serialize
     * and Deserialize.
     */
    private class Purposes
    {
        // Fields
        public String Enabled;
        public String Image;
        public String Text;
        public String Visible;

        Purposes()
        {
            this.Enabled = "Enabled";
            this.Image = "Image";
            this.Text = "Text";
            this.Visible = "Visible";
        }
    }

    /**
     * String keys for the serialized properties. Most match their field names, but TabForeColor
     * maps to "ForeColor" and BorderStyle to "TabBorderStyle".
     */
    private class Tags
    {
        public String Alignment;
        public String BorderStyle;
        public String Enabled;
        public String HoverImage;
        public String Image;
        public String RegionDef;
        public String Tab;
        public String TabBackColor;
        public String TabForeColor;
        public String TabHeight;
        public String TabOrientation;
        public String TabWidth;
        public String Text;
        public String ThreeDEffect;
        public String Visible;

        public Tags()
        {
            this.Alignment = "Alignment";
            this.BorderStyle = "TabBorderStyle";
            this.Enabled = "Enabled";
            this.HoverImage = "HoverImage";
            this.Image = "Image";
            this.RegionDef = "RegionDef";
            this.Tab = "Tab";
            this.TabBackColor = "TabBackColor";
            this.TabForeColor = "ForeColor";
            this.TabHeight = "TabHeight";
            this.TabOrientation = "TabOrientation";
            this.TabWidth = "TabWidth";
            this.Text = "Text";
            this.ThreeDEffect = "ThreeDEffect";
            this.Visible = "Visible";
        }
    }
}
