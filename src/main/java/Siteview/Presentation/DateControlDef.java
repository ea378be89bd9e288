/*
 * Date control definition whose defaults are a 100 by 20 pixel size, border style and weight 1, a
 * named white background and a tab stop; it also reports that a transparent background is not
 * supported.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;

import system.Drawing.Size;

public class DateControlDef extends ControlDef
{
    public DateControlDef(BllOrchestrator orch, PanelDef pdParent) {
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

    public static String get_ClassName()
    {
        return "DateControlDef";
    }

    public Boolean get_SupportsTransparentBackground()
    {
        return false;
    }
}
