/*
 * Describes a selector control with three settings: a list controller, a global-only flag and a
 * linked-change flag. Serialize writes them under the "ScopedItemSelectorDetails" specific root,
 * and Deserialize reads them back by the same names. CopyContents copies all three, and each
 * setter requires edit mode before it marks the definition dirty.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.DefSerializer;
import Siteview.ExceptionUtils;
import Siteview.SerializableDef;
import Siteview.Xml.DefListController;
import Siteview.Xml.XmlDefListControllerCategory;

import system.Drawing.Size;

public class ScopedItemSelectorDef extends ControlDef
{

	private Boolean m_bAllowLinkedToChange;
	private Boolean m_bShowOnlyGlobal;
	private DefListController m_DefListController;

	public ScopedItemSelectorDef(BllOrchestrator orch, PanelDef pdParent)
	{
		super(orch, pdParent);
		this.m_bAllowLinkedToChange = false;
		this.m_bShowOnlyGlobal = false;
		this.m_DefListController = DefListController.None;
		// After construction the defaults are ShowOnlyGlobal true, AllowLinkedToChange false and
		// the controller None.
		this.m_bShowOnlyGlobal = true;
	}

	public void AssignDefaultValues()
	{
		// Base defaults come first, then the 100 by 20 pixel size and the tab stop override them.
		super.AssignDefaultValues();
		Size sz = new Size();
		sz.__Ctor__(100, 20);
		set_SizeInPixels(sz);
		super.set_TabStop(true);
	}

	protected void CopyContents(SerializableDef def, SerializableDef defOwner)
	{
		super.CopyContents(def, defOwner);
		ScopedItemSelectorDef o = (ScopedItemSelectorDef) def;
		ExceptionUtils.ThrowIfNullArgument(o, "def", "ScopedItemSelectorDef.CopyContents");

		this.m_DefListController = o.m_DefListController;
		this.m_bShowOnlyGlobal = o.m_bShowOnlyGlobal;
		this.m_bAllowLinkedToChange = o.m_bAllowLinkedToChange;
	}

	public void Deserialize(DefSerializer serial)
	{
		super.Deserialize(serial);

		String strValue = "";
		String[] propValue = new String[1];
		serial.GetSpecificProperty("DefListController", propValue);
		strValue = propValue[0];
		// An empty stored string maps to None instead of being passed to ToCategory. Any other
		// text is converted by XmlDefListControllerCategory.
		this.m_DefListController = "".equals(strValue) ? DefListController.None : XmlDefListControllerCategory.ToCategory(strValue);

		Boolean[] showOnlyGlobalHolder = new Boolean[1];
		serial.GetSpecificProperty("ShowOnlyGlobal", showOnlyGlobalHolder);
		// The flags are taken exactly as the serializer fills the holders.
		this.m_bShowOnlyGlobal = showOnlyGlobalHolder[0];

		Boolean[] allowLinkedToChangeHolder = new Boolean[1];
		serial.GetSpecificProperty("AllowLinkedToChange", allowLinkedToChangeHolder);
		this.m_bAllowLinkedToChange = allowLinkedToChangeHolder[0];
	}

	public DefSerializer Serialize(DefSerializer serial)
	{
		serial = super.Serialize(serial);
		// Converts with XmlDefListControllerCategory, mirroring the ToCategory conversion in
		// Deserialize, so the controller round-trips.
		serial.SetSpecificProperty("DefListController", XmlDefListControllerCategory.ToString(this.m_DefListController));
		serial.SetSpecificProperty("ShowOnlyGlobal", this.m_bShowOnlyGlobal);
		serial.SetSpecificProperty("AllowLinkedToChange", this.m_bAllowLinkedToChange);
		return serial;
	}

	public Boolean get_AllowLinkedToChange()
	{
		return this.m_bAllowLinkedToChange;
	}

	public void set_AllowLinkedToChange(Boolean value)
	{
		// Edit mode is confirmed first; the base SetDefDirty without arguments then flags the
		// change.
		ConfirmEditMode();
		this.m_bAllowLinkedToChange = value;
		super.SetDefDirty();
	}

	public static String get_ClassName()
	{
		return "ScopedItemSelectorDef";
	}

	public DefListController get_DefListController()
	{
		return this.m_DefListController;
	}

	public void set_DefListController(DefListController value)
	{
		ConfirmEditMode();
		this.m_DefListController = value;
		super.SetDefDirty();
	}

	public String get_SerializeSpecificPropertyRoot()
	{
		return "ScopedItemSelectorDetails";
	}

	public Boolean get_ShowOnlyGlobal()
	{
		return this.m_bShowOnlyGlobal;
	}

	public void set_ShowOnlyGlobal(Boolean value)
	{
		ConfirmEditMode();
		this.m_bShowOnlyGlobal = value;
		super.SetDefDirty();
	}

	public Boolean get_SupportsTransparentBackground()
	{
		// This control always reports that it does not support a transparent background.
		return false;
	}

	private class Tags
	{
		public String AllowLinkedToChange;
		public String DefListController;
		public String ScopedItemSelectorDetails;
		public String ShowOnlyGlobal;

		public Tags()
		{
			super();
			this.AllowLinkedToChange = "AllowLinkedToChange";
			this.DefListController = "DefListController";
			this.ScopedItemSelectorDetails = "ScopedItemSelectorDetails";
			this.ShowOnlyGlobal = "ShowOnlyGlobal";
		}
	}
}
