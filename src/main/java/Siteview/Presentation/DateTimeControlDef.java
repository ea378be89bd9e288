/*
 * Date-time control definition with the same defaults as the date control: a 100 by 20 pixel size,
 * border style and weight 1, a named white background and a tab stop. On top of the base control
 * it adds one spinner flag. CopyContents copies that flag, Serialize always writes it as
 * "UseSpinner" and Deserialize reads it back, and it can only be changed in edit mode. It reports
 * that a transparent background is not supported.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.DefSerializer;
import Siteview.SerializableDef;

import system.Drawing.Size;

public class DateTimeControlDef extends ControlDef
{
    /**
     * Starts as false, and AssignDefaultValues does not change it.
     */
    private Boolean m_bUseSpinner = false;

    public DateTimeControlDef(BllOrchestrator orch, PanelDef pdParent) {
        super(orch, pdParent);
    }

    public void AssignDefaultValues()
    {
        super.AssignDefaultValues();
        Size sz = new Size();
        sz.__Ctor__(100, 20);
        this.set_SizeInPixels(sz);
        super.set_BorderStyle(1);
        super.set_BorderWeight(1);
        super.get_BackgroundDef().set_FirstLiteralColor("[Named]White");
        super.set_TabStop(true);
    }

    protected void CopyContents(SerializableDef def, SerializableDef defOwner)
    {
        super.CopyContents(def, defOwner);
        DateTimeControlDef defSource = (DateTimeControlDef) def;
        this.m_bUseSpinner = defSource.m_bUseSpinner;
    }

    public void Deserialize(DefSerializer serial)
    {
        super.Deserialize(serial);
        Boolean[] useSpinner = new Boolean[1];
        serial.GetSpecificProperty("UseSpinner", useSpinner);
        this.m_bUseSpinner = useSpinner[0];
    }

    /**
     * The flag is written whether it is true or false, so Deserialize always finds a stored value.
     */
    public DefSerializer Serialize(DefSerializer serial)
    {
        serial = super.Serialize(serial);
        serial.SetSpecificProperty("UseSpinner", this.m_bUseSpinner);
        return serial;
    }

    public static String get_ClassName()
    {
        return "DateTimeControlDef";
    }

    /**
     * Root name returned for this control's specific properties: "DateTimeDetails".
     */
    public String get_SerializeSpecificPropertyRoot()
    {
        return "DateTimeDetails";
    }

    public Boolean get_SupportsTransparentBackground()
    {
        return false;
    }

    public Boolean get_UseSpinner()
    {
        return this.m_bUseSpinner;
    }

    public void set_UseSpinner(Boolean value)
    {
        this.ConfirmEditMode();
        this.m_bUseSpinner = value;
        this.SetDefDirty(true);
    }

    private class Tags
    {
        public String DateTimeDetails = "DateTimeDetails";
        public String UseSpinner = "UseSpinner";
    }
}
