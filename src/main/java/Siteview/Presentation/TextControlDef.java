/*
 * Holds the settings of a text control on top of the ControlDef base: combo box, HTML and RTF
 * flags plus a combo box sort field and its direction. CopyContents copies these five fields from
 * another definition, Serialize writes them under named specific properties, and Deserialize reads
 * them back under the same names, so the keys in those two methods must stay in step. Every setter
 * confirms edit mode before assigning and then marks the definition dirty. RegisterNotifications
 * subscribes the control to constraint changes on the field it is bound to.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.FieldDef;
import Siteview.DefSerializer;
import Siteview.ExceptionUtils;
import Siteview.NotificationCategories;
import Siteview.SerializableDef;

import system.Drawing.Size;

public class TextControlDef extends ControlDef
{
    // constructor
    public TextControlDef(BllOrchestrator pOrchestrator, PanelDef pdParent)
    {
        super(pOrchestrator, pdParent);
        // The field initializer sets m_bAscending to false, but this line runs after it, so a new
        // text control starts with ascending set to true until a copy or a deserialized value
        // replaces it.
        m_bAscending = true;
    }

    /**
     * Runs the base defaults first and then sets size, border, background and tab stop, so these
     * values are the ones left in place after the call.
     */
    public void AssignDefaultValues()
    {
        super.AssignDefaultValues();

        // Give ourself a default size
        Size defaultSize = new Size();
        // Default size is 100 pixels wide by 20 high.
        defaultSize.__Ctor__(100, 20);
        this.set_SizeInPixels(defaultSize);

        // Thin border on a white background
        super.set_BorderStyle(1);
        super.set_BorderWeight(1);
        super.get_BackgroundDef().set_FirstLiteralColor("[Named]White");

        // Control default to tab stops
        super.set_TabStop(true);

        return;
    }

    /**
     * Copies the base properties first, then the five text-specific fields. Casting null yields
     * null, so a null pDef still reaches the null check; a definition of another class fails at
     * the cast instead.
     */
    protected void CopyContents(SerializableDef pDef, SerializableDef pDefOwner)
    {
        super.CopyContents(pDef, pDefOwner);

        // Copy the properties specific to this class.
        TextControlDef pTextDef = (TextControlDef)pDef;

        // Checks that the provided definition is not null.
        ExceptionUtils.ThrowIfNullArgument(pTextDef, "def", "TextControlDef.CopyContents");

        m_bUseComboBox = pTextDef.m_bUseComboBox;
        m_bUseHtml = pTextDef.m_bUseHtml;
        m_bUseRtf = pTextDef.m_bUseRtf;
        m_strComboBoxSort = pTextDef.m_strComboBoxSort;
        m_bAscending = pTextDef.m_bAscending;
    }

    public void Deserialize(DefSerializer pSerializer)
    {
        super.Deserialize(pSerializer);

        //  Read our properties
        Boolean Outb_useComboBox[] = new Boolean[1];
        // Each value comes back through a one-element array that GetSpecificProperty fills. If the
        // serializer leaves the slot unset, the field takes null rather than keeping its default.
        pSerializer.GetSpecificProperty("UseComboBox", Outb_useComboBox);
        m_bUseComboBox = Outb_useComboBox[0];

        Boolean Outb_useHtml[] = new Boolean[1];
        pSerializer.GetSpecificProperty("UseHtml", Outb_useHtml);
        m_bUseHtml = Outb_useHtml[0];

        Boolean Outb_useRtf[] = new Boolean[1];
        pSerializer.GetSpecificProperty("UseRtf", Outb_useRtf);
        m_bUseRtf = Outb_useRtf[0];

        String Outb_comboBox[] = new String[1];
        pSerializer.GetSpecificProperty("ComboBoxSortField", Outb_comboBox);
        m_strComboBoxSort = Outb_comboBox[0];

        Boolean Outb_ascending[] = new Boolean[1];
        // The direction is read with the two-name overload, ComboBoxSortField then Ascending. This
        // is the same pair Serialize writes, so it does not clash with the sort field name stored
        // under ComboBoxSortField alone.
        pSerializer.GetSpecificProperty("ComboBoxSortField", "Ascending", Outb_ascending);
        m_bAscending = Outb_ascending[0];
    }


    // Listen for constraint changes on the associated field.
    public void RegisterNotifications()
    {
        super.RegisterNotifications();

        // Looks up the business-object field by the associated field name. When no field is found,
        // nothing is registered, so an unbound control receives no constraint notifications.
        FieldDef pFieldDef = super.get_Orchestrator().get_MetaDataRepository().GetBusObFieldDef(super.get_AssociatedFieldName());
        if (pFieldDef != null)
            super.get_Orchestrator().get_Notifier().RegisterNotification("ConstraintsChanged",
            super.get_Id(), NotificationCategories.BuildSource("FieldValidation#ConstraintChanged:",
            pFieldDef.get_QualifiedName()), "");
    }

    /**
     * Writes the base properties first and then the text-specific ones, under exactly the keys
     * Deserialize reads.
     */
    public  DefSerializer Serialize(DefSerializer pSerializer)
    {
        // call the base method
        pSerializer = super.Serialize(pSerializer);

        // Save our properties
        pSerializer.SetSpecificProperty("UseComboBox", m_bUseComboBox);
        pSerializer.SetSpecificProperty("UseHtml", m_bUseHtml);
        pSerializer.SetSpecificProperty("UseRtf", m_bUseRtf);
        pSerializer.SetSpecificProperty("ComboBoxSortField", m_strComboBoxSort);
        pSerializer.SetSpecificProperty("ComboBoxSortField", "Ascending", m_bAscending);

        // return the serializer
        return pSerializer;
    }

    public static String get_ClassName()
    {
        return "TextControlDef";
    }

    public String get_SerializeSpecificPropertyRoot()
    {
        return "TextDetails";
    }

    public Boolean get_SupportsTransparentBackground()
    {
        // Text does not support transparent background.
        return false;
    }

    public Boolean get_Ascending()
    {
        return m_bAscending;
    }

    /**
     * Confirms edit mode before the field changes, so a blocked call leaves the value untouched.
     * It then flags the definition dirty, as the other setters here also do.
     */
    public void set_Ascending(Boolean value)
    {
        ConfirmEditMode();
        m_bAscending = value;
        super.SetDefDirty();
    }

    public String get_ComboBoxSortField()
    {
        return m_strComboBoxSort;
    }

    public void set_ComboBoxSortField(String value)
    {
        ConfirmEditMode();
        m_strComboBoxSort = value;
        super.SetDefDirty();
    }

    public Boolean get_UseComboBox()
    {
        return m_bUseComboBox;
    }

    public void set_UseComboBox(Boolean value)
    {
        // Make sure we are in edit mode
        this.ConfirmEditMode();
        m_bUseComboBox = value;
        super.SetDefDirty();
    }

    public Boolean get_UseHtml()
    {
        return m_bUseHtml;
    }

    public void set_UseHtml(Boolean value)
    {
        // Make sure we are in edit mode
        this.ConfirmEditMode();
        m_bUseHtml = value;

        super.SetDefDirty();
    }

    public Boolean get_UseRtf()
    {
        return m_bUseRtf;
    }

    public void set_UseRtf(Boolean value)
    {
        // Make sure we are in edit mode
        this.ConfirmEditMode();
        m_bUseRtf = value;

        super.SetDefDirty();
    }

    // Private member variables
    private Boolean m_bUseComboBox = false;
    private Boolean m_bUseHtml = false;
    private Boolean m_bUseRtf = false;
    private String m_strComboBoxSort = "";
    private Boolean m_bAscending = false;


    /**
     * Holds key names that match the string literals used by Serialize and Deserialize.
     */
    private class Tags
    {
        public String TextDetails = "TextDetails";
        public String UseComboBox = "UseComboBox";
        public String UseHtml = "UseHtml";
        public String UseRtf = "UseRtf";
        public String ComboBoxSortField = "ComboBoxSortField";
        public String Ascending = "Ascending";
    }
}
