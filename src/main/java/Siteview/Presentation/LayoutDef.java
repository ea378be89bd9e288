package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.BusinessObjectDef;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.Categories.Orientation;
import Siteview.Categories.Region;
import Siteview.Categories.TabPosition;
import Siteview.DefSerializer;
import Siteview.DefinitionObject;
import Siteview.ErrorSeverity;
import Siteview.ExceptionUtils;
import Siteview.IDefinition;
import Siteview.NamedReferenceCorrection;
import Siteview.SerializableDef;
import Siteview.StringUtils;

import system.Activator;
import system.Type;
import system.Xml.XmlElement;

public class LayoutDef extends RegionDef {

    private String m_strBaseObject;
    private GridDef m_gridDef;
    private RegionDef m_regionDef;
    public String NamedColor = "NAMED";
    public String SystemColor = "SYSTEM";
    private class Tags {

        public String BaseObject = "BaseObject";
        public String Layout = "Layout";
        public String LayoutDef = "LayoutDef";
        public String RegionDef = "RegionDef";
    }

    /**
     * Initialize a new instance
     *
     */
    public LayoutDef(BllOrchestrator orch) {
        super(orch, null);

        // Starts empty rather than null so get_BaseObject().equals in CorrectNamedReference does
        // not fail on a fresh def.
        m_strBaseObject = "";
    }

    /**
     * Add any cargo objects you need passed down to child objects.
     *
     * @param serial
     */
    protected void AddSerializationCargo(DefSerializer serial) {
        serial.AddCargo("BllOrchestrator", this.get_Orchestrator());
    }

    /**
     * Copy the contents of the provided object into this object. Child objects are cloned as appropriate.
     * Be sure to chain up!
     *
     * @param def
     * @param defOwner
     */
    @Override
    protected void CopyContents(SerializableDef def, SerializableDef defOwner) {
        super.CopyContents(def, defOwner);
        LayoutDef o = (LayoutDef) def;

        // The cast above runs before this check; a def of another type fails with a
        // ClassCastException, and only a null def reaches this check.
        ExceptionUtils.ThrowIfNullArgument(o, "def", "LayoutDef.CopyContents");

        // The region clone is given this layout as its owner, while the grid clone gets no owner.
        m_regionDef = o.m_regionDef == null ? null : (RegionDef) o.m_regionDef.Clone(get_Orchestrator(), this);
        m_gridDef = o.m_gridDef == null ? null : (GridDef) o.m_gridDef.Clone(get_Orchestrator());

        m_strBaseObject = o.get_BaseObject();
    }

    /**
     * If your object has properties that reference named objects then override this method to correct those
     * references. Be sure to chain up!
     *
     * @param correction
     * @param bJustCollect
     */
    @Override
    public void CorrectNamedReference(NamedReferenceCorrection correction, Boolean bJustCollect) {
        // Base properties
        if (correction.get_TypeOfReference() == NamedReferenceCorrection.ReferenceType.BusinessObject) {
            // A rename that matches the layout's own name renames the layout; the base object is
            // compared as well and follows when it matches.
            if (get_Name().equals(correction.get_OldValue())) {
                correction.AddReferencedDefinition(this);

                // Correct the property
                if (!bJustCollect) {
                    String newValue = correction.get_NewValue();
                    set_Name(newValue);
                }
            }
            if (this.get_BaseObject().equals(correction.get_OldValue())) {
                correction.AddReferencedDefinition(this);

                if (!bJustCollect) {
                    String newBaseObject = correction.get_NewValue();
                    set_BaseObject(newBaseObject);
                }
            }
        }

        // Objects
        if (get_RegionDef() != null) {
            get_RegionDef().CorrectNamedReference(correction, bJustCollect);
        }
        if (get_GridDef() != null) {
            get_GridDef().CorrectNamedReference(correction, bJustCollect);
        }
    }

    /**
     * Create an empty object of this type
     *
     */
    public static LayoutDef Create(BllOrchestrator orch) {
        return new LayoutDef(orch);
    }

    /**
     * Create a new instance of the current class type. ID is not populated.
     *
     * @param orch
     */
    protected IDefinition CreateCloneObject(BllOrchestrator orch) {
        // Builds the instance by runtime class name, so a subclass clones as the subclass,
        // provided it has a constructor taking a single orchestrator.
        return (DefinitionObject) Activator.CreateInstance(Type.GetType(this.getClass().getName()), new Object[]{orch});
    }

    /**
     * Populate properties from Xml
     *
     * @param element
     */
    public static LayoutDef CreateFromXml(BllOrchestrator orch, XmlElement element) {
        LayoutDef def = null;
        def = Create(orch);
        if (def != null) {
            def.FromXml(element.get_OuterXml());
        }
        return def;
    }

    /**
     * Deserialize this object
     *
     * @param serial
     */
    @Override
    public void Deserialize(DefSerializer serial) {
        super.Deserialize(serial);

        String[] baseObjectValue = new String[1];
        serial.GetCoreProperty("BaseObject", baseObjectValue);
        // The value read from the serializer is stored as is; if the property is absent it may be
        // null, and Validate treats null and empty alike.
        m_strBaseObject = baseObjectValue[0];

        m_regionDef = (RegionDef) serial.GetGeneralChildProperty("RegionDef", Type.GetType(RegionDef.class.getName()), this);

        // Runs after the region child is restored so RegisterNotifications reaches the
        // deserialized region as well.
        PostSerialize();
    }

    /**
     * Execute code appropriate when this object is created through serialization
     *
     */
    protected void PostSerialize() {
        // Register for property change notifications
        RegisterNotifications();
    }

    /**
     * If you take property change events, then chain down here
     *
     */
    @Override
    public void RegisterNotifications() {
        super.RegisterNotifications();

        if (get_RegionDef() != null) {
            get_RegionDef().RegisterNotifications();
        }
    }

    /**
     * Return the contents of this object serialized as xml. Remember to chain up!
     *
     * @param serial
     */
    @Override
    public DefSerializer Serialize(DefSerializer serial) {
        // Item 8 is excluded before the base serializes, so the exclusion has to be registered
        // first or the base would already have written it.
        super.ExcludeSerializeItem(8);

        serial = super.Serialize(serial);

        serial.SetCoreProperty("BaseObject", m_strBaseObject);
        // Only the region child is written; m_gridDef is neither serialized nor restored in
        // Deserialize, so a grid set on this layout does not survive a serialize/deserialize round
        // trip.
        serial.SetGeneralChildProperty(m_regionDef, Type.GetType(RegionDef.class.getName()));

        return serial;
    }

    /**
     * Create a simple layout: a splitter with a presentation region and a tabbed region
     *
     * @param bo the business object to create the panel layout for
     * @param strType
     */
    public void SimpleCreateLayout(BusinessObjectDef bo, String strType) {
        // Uses the business object's own setter-free field so the layout is built without needing
        // edit mode for the base object; LinkedTo is derived from it on first read.
        m_strBaseObject = bo.get_Name();
        set_Name(bo.get_Name());
        set_Description(bo.get_Description());
        set_AllowedDisplays("Region,SiteviewGrid");
        set_DefaultDisplay("Region");
        // The layout needs an id before children are created with it as owner.
        AssignIdIfRequired();

        // Build the splitter def
        SplitterRegionDef splitterDef = (SplitterRegionDef) RegionDef.Create(get_Orchestrator(), this,
                Region.Category.Splitter);
        splitterDef.set_EditMode(true);
        splitterDef.AssignIdIfRequired();
        splitterDef.set_AllowedDisplays("Region");
        splitterDef.set_DefaultDisplay("Region");
        splitterDef.set_Orientation(Orientation.Category.水平);
        // With PercentageSplit true, 33 means the alpha (presentation) region takes about a third
        // of the splitter.
        splitterDef.set_SplitAmount(33);
        splitterDef.set_PercentageSplit(true);
        splitterDef.set_SplitterSize(4);
        splitterDef.set_Style("3D");
        // An empty color is assigned explicitly, leaving the splitter without a named or system
        // color.
        String color = "";
        splitterDef.set_Color(color);
        m_regionDef = splitterDef;

        // Build the alphaRegion - Presentation
        PresentationRegionDef presentationDef = (PresentationRegionDef) RegionDef.Create(get_Orchestrator(), this,
                Region.Category.Presentation);
        presentationDef.set_EditMode(true);
        presentationDef.AssignIdIfRequired();
        presentationDef.set_AllowedDisplays("Panel");
        presentationDef.set_DefaultDisplay("Panel");
        presentationDef.set_PanelName(bo.get_Name());
        splitterDef.set_AlphaRegion(presentationDef);

        // Build the omegaRegion - Tabbed region
        TabbedRegionDef tabbedDef = (TabbedRegionDef) RegionDef.Create(get_Orchestrator(), this,
                Region.Category.TabGroup);
        tabbedDef.set_EditMode(true);
        tabbedDef.AssignIdIfRequired();
        tabbedDef.set_AllowedDisplays("Region");
        tabbedDef.set_DefaultDisplay("Region");
        tabbedDef.set_TabPosition(TabPosition.Category.Top);
        splitterDef.set_OmegaRegion(tabbedDef);
    }

    /**
     * Ensure the definition is valid and correct. Chain to parent objects. Return true if there are no
     * messages that should be displayed to end users.
     *
     * @param parentDef
     * @param valSource
     */
    @Override
    public Boolean Validate(IDefinition parentDef, IValidationSources valSource) {
        // The single-argument overload runs first, then the children, so child messages follow the
        // layout's own checks.
        Validate(parentDef);

        Validate(m_gridDef, parentDef, valSource);
        Validate(m_regionDef, parentDef, valSource);

        if ((get_BaseObject() == null) || get_BaseObject().isEmpty()) {
            String strMsg = StringUtils.SetToken(Res.get_Default().GetString("ValidationErrors.MustHaveBaseObjectDefined"),
                    "DEFNAME", get_Name());
            AddValidationMessage(false, "LayoutDef.Validate", ErrorSeverity.High, strMsg, parentDef);
        }

        // LinkedTo is read through the override, so a layout with a base object never hits this
        // Critical message; it fires only when both are empty.
        if ((get_LinkedTo() == null) || get_LinkedTo().isEmpty()) {
            String strMsg = StringUtils.SetToken(Res.get_Default().GetString("ValidationErrors.MustHaveLinkedToDefinedForlayout"),
                    "DEFNAME", get_Name());
            AddValidationMessage(false, "LayoutDef.Validate", ErrorSeverity.Critical, strMsg, parentDef);
        }

        valSource.AddValidateObject(this);

        // Returns false on warnings as well as errors, even though all messages are added to the
        // list.
        return !get_MessageList().get_HasErrorsOrWarnings();
    }

    /**
     * The name of the business object this layout is for
     *
     */
    public String get_BaseObject() {
        return m_strBaseObject;
    }

    public void set_BaseObject(String value) {
        ConfirmEditMode();

        m_strBaseObject = value;

        // Setting the base object also rewrites LinkedTo, so the two stay equal after any
        // assignment through this setter.
        set_LinkedTo(value);

        SetDefDirty();
    }

    /**
     * Return the name of the current class
     *
     */
    public static String get_ClassName() {
        return "LayoutDef";
    }

    /**
     * Define if the current def can store perspectives
     *
     */
    protected Boolean get_DefinitionSupportsPerspective() {
        return true;
    }

    /**
     * Edit status of the current object. This property can be overridden as necessary. Be sure to chain up!
     *
     */
    @Override
    public Boolean get_EditMode() {
        return super.get_EditMode();
    }

    @Override
    public void set_EditMode(Boolean value) {
        // Propagates to both children so editing a child is allowed exactly when the layout is
        // editable.
        super.set_EditMode(value);

        // Values in Region child object
        if (m_regionDef != null) {
            m_regionDef.set_EditMode(value);
        }

        // Values in GridDef child object
        if (m_gridDef != null) {
            m_gridDef.set_EditMode(value);
        }
    }

    public GridDef get_GridDef() {
        return m_gridDef;
    }

    public void set_GridDef(GridDef value) {
        ConfirmEditMode();

        m_gridDef = value;

        if (m_gridDef != null) {
            // A newly attached child inherits the layout's current edit mode instead of keeping
            // its own.
            m_gridDef.set_EditMode(get_EditMode());
        }

        // Unlike set_BaseObject, which calls SetDefDirty with no argument, child replacement marks
        // dirty with true.
        SetDefDirty(true);
    }

    /**
     * The definition this definition is linked to
     *
     */
    @Override
    public String get_LinkedTo() {
        // Get the existing value
        String strExistingValue = super.get_LinkedTo();

        // Check for a value
        if (((strExistingValue == null) || strExistingValue.isEmpty())
                && (m_strBaseObject != null) && !m_strBaseObject.isEmpty()) {
            // Auto-set LinkedTo to baseobject if possible
            if (super.get_CanEdit()) {
                super.set_LinkedTo(m_strBaseObject);
            }
            return m_strBaseObject;
        } else {
            // Existing value
            return strExistingValue;
        }
    }

    @Override
    public void set_LinkedTo(String value) {
        super.set_LinkedTo(value);
    }

    public RegionDef get_RegionDef() {
        return m_regionDef;
    }

    public void set_RegionDef(RegionDef value) {
        ConfirmEditMode();

        m_regionDef = value;

        if (m_regionDef != null) {
            m_regionDef.set_EditMode(get_EditMode());
        }

        SetDefDirty(true);
    }

    /**
     * Name to use when serializing the definition
     *
     */
    @Override
    public String get_SerializeClassName() {
        return "Layout";
    }
}
