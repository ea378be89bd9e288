package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.Categories.TabPosition;
import Siteview.DefSerializer;
import Siteview.ExceptionUtils;
import Siteview.IDefinition;
import Siteview.NamedReferenceCorrection;
import Siteview.SerializableDef;

import system.Collections.ArrayList;
import system.Collections.ICollection;
import system.Collections.IEnumerator;
import system.Type;

/**
 * A region whose content is an ordered list of tabs plus a tab position; it owns the tabs and
 * keeps their edit mode in step with its own.
 */
public class TabbedRegionDef extends RegionDef
{

    public TabbedRegionDef(BllOrchestrator pOrchestrator, RegionDef pRegionParent)
    {
        super(pOrchestrator, pRegionParent);
    }

    public Integer AddTabDef(TabDef tabDef)
    {
        Integer nTabIndex = -1;

        // Block the operation if edit mode is false
        this.ConfirmEditMode();

        if (tabDef != null)
        {
            // The index returned by Add is passed back to the caller; -1 means a null tab was
            // ignored.
            nTabIndex = m_tabDefs.Add(tabDef);
            // A new tab takes the region's edit mode so later edits on it pass or fail its own
            // ConfirmEditMode the same way as the region.
            tabDef.set_EditMode(get_EditMode());

            this.SetDefDirty(true);
        }

        return nTabIndex;
    }

    protected void CopyContents(SerializableDef pDef, SerializableDef pDefOwner)
    {
        // Copy all of the base class properties.
        super.CopyContents(pDef, pDefOwner);

        TabbedRegionDef pTabRegionDef = (TabbedRegionDef)pDef;

        // Checks that the provided definition is not null.
        ExceptionUtils.ThrowIfNullArgument(pTabRegionDef, "def", "TabbedRegionDef.CopyContents");

        // Copy the properties specific to this class.
        m_tabPos = pTabRegionDef.m_tabPos;
        TabDef clonedTabDef = null;

        IEnumerator itr = pTabRegionDef.m_tabDefs.GetEnumerator();
        while (itr.MoveNext())
        {
            // Clone the tab.
            TabDef ThisTabDef = (TabDef)itr.get_Current();
            // Each tab is cloned with this region as its parent rather than shared, so edits to
            // the copy never reach the source region's tabs.
            clonedTabDef = (TabDef)ThisTabDef.Clone(super.get_Orchestrator(), this);

            // Add tab to the collection of tab.
            m_tabDefs.Add(clonedTabDef);
        }
    }

    public void CorrectNamedReference(NamedReferenceCorrection pNamedReferenceCorrection, Boolean bJustCollect)
    {
        // Pass the correction on to every tab.
        IEnumerator itr = m_tabDefs.GetEnumerator();
        while (itr.MoveNext())
        {
            TabDef pTabDef = (TabDef)itr.get_Current();
            pTabDef.CorrectNamedReference(pNamedReferenceCorrection, bJustCollect);
        }
    }

    protected IDefinition CreateCloneObject(BllOrchestrator pOrchestrator)
    {
        return new TabbedRegionDef(pOrchestrator, null);
    }

    public  void Deserialize(DefSerializer pSerializer)
    {
        // call the base method.
        super.Deserialize(pSerializer);

        // Read the tab-specific properties

        ArrayList Out_tabDefs[] = new ArrayList[1];
        String strTabPos = null;

        String Out_strTabPos[] = new String[1];
        pSerializer.GetSpecificCoreProperty("TabPosition", Out_strTabPos);
        strTabPos = Out_strTabPos[0];

        // The position string comes from the core properties, while the tabs come from the general
        // list under "TabGroup"; both names must match what Serialize writes.
        m_tabPos = TabPosition.FromString(strTabPos);

        pSerializer.GetGeneralListProperty("TabGroup", Out_tabDefs, Type.GetType(TabDef.class.getName()), this);
        // This replaces the list built by the field initializer, so the loaded tabs fully take the
        // place of any tabs added before Deserialize.
        m_tabDefs = Out_tabDefs[0];
    }

    public void InsertTabDef(Integer nIndex, TabDef tabDef)
    {
        // Block the operation if edit mode is false
        this.ConfirmEditMode();

        // An index equal to Count is allowed and appends at the end; any other out-of-range index
        // is ignored silently, with no dirty flag set.
        if ((nIndex >= 0) && (nIndex <= m_tabDefs.get_Count()))
        {
            m_tabDefs.Insert(nIndex, tabDef);
            tabDef.set_EditMode(get_EditMode());

            this.SetDefDirty(true);
        }
    }

    public void RegisterNotifications()
    {
        super.RegisterNotifications();

        IEnumerator itr = m_tabDefs.GetEnumerator();
        while (itr.MoveNext())
        {
            TabDef pTabDef= (TabDef)itr.get_Current();
            pTabDef.RegisterNotifications();
        }

    }

    public void RemoveAllTabDefs()
    {
        // Block the operation if edit mode is false
        this.ConfirmEditMode();

        m_tabDefs.Clear();

        this.SetDefDirty(true);
    }

    public void RemoveTabDef(TabDef tabDef)
    {
        // Block the operation if edit mode is false
        this.ConfirmEditMode();

        if (tabDef != null)
        {
            m_tabDefs.Remove(tabDef);

            this.SetDefDirty(true);
        }
    }

    public void RemoveTabDefAt(Integer nIndex)
    {
        // Block the operation if edit mode is false
        this.ConfirmEditMode();

        // Unlike insertion, Count itself is not a valid index here; out-of-range calls are a
        // silent no-op.
        if ((nIndex >= 0) && (nIndex < m_tabDefs.get_Count()))
        {
            m_tabDefs.RemoveAt(nIndex);

            this.SetDefDirty(true);
        }
    }

    public  DefSerializer Serialize( DefSerializer pSerializer )
    {
        // Exclude the base serialize item 64 from the output.
        super.ExcludeSerializeItem(64);

        // call the base method
        pSerializer = super.Serialize(pSerializer);

        // Save the tab-specific properties
        pSerializer.SetSpecificCoreProperty("TabPosition", TabPosition.ToString(m_tabPos));
        pSerializer.SetGeneralListProperty("TabGroup", m_tabDefs, Type.GetType(TabDef.class.getName()));

        // return the serializer
        return pSerializer;
    }

    public void SwapTabDef(Integer nFirstIndex, Integer nSecondIndex)
    {
        // Block the operation if edit mode is false
        this.ConfirmEditMode();

        // Both indexes must be in range or nothing changes; swapping an index with itself still
        // marks the definition dirty.
        if ((nFirstIndex >= 0) && (nFirstIndex < m_tabDefs.get_Count())
                && (nSecondIndex >= 0) && (nSecondIndex < m_tabDefs.get_Count()))
        {
            TabDef FirstItem = (TabDef)m_tabDefs.get_Item(nFirstIndex);
            m_tabDefs.set_Item(nFirstIndex, m_tabDefs.get_Item(nSecondIndex));
            m_tabDefs.set_Item(nSecondIndex, FirstItem);

            this.SetDefDirty(true);
        }
    }

    public Boolean Validate(IDefinition parent, IValidationSources IValSource)
    {
        // The region's own checks run first so its messages come ahead of those of its tabs.
        this.Validate(parent);

        IEnumerator itr = m_tabDefs.GetEnumerator();
        while (itr.MoveNext())
        {
            TabDef pTabDef = (TabDef)itr.get_Current();

            // An unnamed region validates its tabs against its own parent.
            if (!pTabDef.Validate(("".equals(this.get_Name()) ? parent : this), IValSource))
            {
                // Only a failing tab's messages are merged; the result is still judged on the
                // region's whole message list, so warnings also make it return false.
                super.get_MessageList().Add(pTabDef.get_MessageList());
            }
        }

        // Add this object to the validation referenced objects.
        IValSource.AddValidateObject(this);

        return !super.get_MessageList().get_HasErrorsOrWarnings();
    }

    public static String get_ClassName()
    {
        return "TabbedRegionDef";
    }

    public Boolean get_EditMode()
    {
        return super.get_EditMode();
    }

    public void set_EditMode(Boolean bValue)
    {
        super.set_EditMode(bValue);

        IEnumerator itr = m_tabDefs.GetEnumerator();
        while (itr.MoveNext())
        {
            TabDef pTabDef = (TabDef)itr.get_Current();
            // The new mode goes to every tab so the region and its tabs are never left in
            // different edit modes.
            pTabDef.set_EditMode(bValue);
        }
    }

    public String get_SerializeSpecificPropertyRoot()
    {
        return "TabGroup";
    }

    public ICollection get_TabDefs()
    {
        // Callers get a read-only view, so adding, inserting, removing and swapping must go
        // through this class, which checks edit mode and sets the dirty flag.
        return ArrayList.ReadOnly(m_tabDefs);
    }

    public TabPosition.Category get_TabPosition()
    {
        return m_tabPos;
    }

    public void set_TabPosition(TabPosition.Category value)
    {
        // Block the operation if edit mode is false
        this.ConfirmEditMode();

        m_tabPos = value;

        this.SetDefDirty(true);
    }

    // ArrayList of TabDef objects.
    private ArrayList m_tabDefs = new ArrayList();
    private TabPosition.Category m_tabPos;

    /**
     * Tag names kept for reference; the methods above use the same string literals directly.
     */
    private class Tags
    {
        public String TabGroup = "TabGroup";
        public String TabPosition = "TabPosition";
    }
}
