/*
 * Banner control definition that positions itself against an edge of its parent according to an
 * integer dock location. The location is stored as "DockLocation" by converting it with
 * XmlDockStyle in both directions, and CopyContents copies it. get_LocationInPixels works out the
 * position from the dock value and from the parent's and banner's sizes, and returns the stored
 * base location only when the dock value is 0.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.DefSerializer;
import Siteview.ExceptionUtils;
import Siteview.SerializableDef;
import Siteview.Xml.XmlDockStyle;

import system.Drawing.Point;
import system.Drawing.Size;

public class EdgeBannerControlDef extends ControlDef
{
    /**
     * Starts at 1, and AssignDefaultValues sets 1 again through set_DockLocation, so that call
     * needs edit mode.
     */
    private int m_DockStyle = 1;

    public EdgeBannerControlDef(BllOrchestrator orch, PanelDef pdParent)
    {
        super(orch, pdParent);
    }

    public void AssignDefaultValues()
    {
        super.AssignDefaultValues();
        this.set_DockLocation(1);
        Size sz = new Size();
        // Width 0 and height 50 pixels.
        sz.__Ctor__(0, 50);
        this.set_SizeInPixels(sz);
        super.get_BackgroundDef().set_FirstLiteralColor("[Named]Blue");
        super.set_TabStop(false);
    }

    protected void CopyContents(SerializableDef def, SerializableDef defOwner)
    {
        super.CopyContents(def, defOwner);
        EdgeBannerControlDef o = (EdgeBannerControlDef) def;
        ExceptionUtils.ThrowIfNullArgument(o, "def", "EdgeBannerControlDef.CopyContents");
        this.m_DockStyle = o.m_DockStyle;
    }

    public void Deserialize(DefSerializer serial)
    {
        super.Deserialize(serial);
        String strValue = null;
        String[] dockLocation = new String[1];
        serial.GetSpecificCoreProperty("DockLocation", dockLocation);
        strValue = dockLocation[0];
        this.m_DockStyle = XmlDockStyle.XmlDockStyleToDockStyle(strValue);
    }

    public DefSerializer Serialize(DefSerializer serial)
    {
        serial = super.Serialize(serial);
        serial.SetSpecificCoreProperty("DockLocation", XmlDockStyle.DockStyleToXmlDockStyle(this.m_DockStyle));
        return serial;
    }

    public static String get_ClassName()
    {
        return "EdgeBannerControlDef";
    }

    public int get_DockLocation()
    {
        return this.m_DockStyle;
    }

    public void set_DockLocation(int value)
    {
        this.ConfirmEditMode();
        this.m_DockStyle = value;
        this.SetDefDirty(true);
    }

    /**
     * Dock values 1, 3 and 5 give a freshly constructed Point. For 2, the banner sits at x 0 and y
     * equal to the parent height minus the banner height. Example: parent height 400 and banner
     * height 50 give (0, 350), while a parent height of 40 is not greater than 50, so a fresh
     * Point is used. For 4, the same rule applies to the widths along x. Any other value returns
     * Point.Empty.
     */
    public Point get_LocationInPixels()
    {
        Point empty = Point.Empty;
        if ((this.get_DockLocation() == 1) || (this.get_DockLocation() == 3) || (this.get_DockLocation() == 5))
        {
            empty = new Point();
        }
        else if (this.get_DockLocation() == 2)
        {
            if (super.get_Parent().get_SizeInPixels().get_Height() <= this.get_SizeInPixels().get_Height())
            {
                empty = new Point();
            }
            else
            {
                Point pt = new Point();
                pt.__Ctor__(0, super.get_Parent().get_SizeInPixels().get_Height() - this.get_SizeInPixels().get_Height());
                empty = pt;
            }
        }
        else if (this.get_DockLocation() == 4)
        {
            if (super.get_Parent().get_SizeInPixels().get_Width() <= this.get_SizeInPixels().get_Width())
            {
                empty = new Point();
            }
            else
            {
                Point pt = new Point();
                pt.__Ctor__(super.get_Parent().get_SizeInPixels().get_Width() - this.get_SizeInPixels().get_Width(), 0);
                empty = pt;
            }
        }
        else if (this.get_DockLocation() == 0)
        {
            // Only dock value 0 uses the location stored in the base class.
            return super.get_LocationInPixels();
        }
        return empty;
    }

    /**
     * Stores the value in the base class, but get_LocationInPixels reads it back only when the
     * dock value is 0.
     */
    public void set_LocationInPixels(Point value)
    {
        super.set_LocationInPixels(value);
    }

    public String get_SerializeSpecificPropertyRoot()
    {
        return "EdgeBannerDetails";
    }

    private class Tags
    {
        public String DockLocation = "DockLocation";
        public String EdgeBannerDetails = "EdgeBannerDetails";
    }
}
