/*
 * Wraps a parent perspective MDR and forwards every lookup, placeholder query and factory
 * registration to it, adding only defaults and typed lookups. Overloads without a perspective pass
 * "(Role)", and overloads without a flag pass false, so a missing definition yields null unless
 * the caller asks for an exception. The typed Grid, Layout and Panel getters resolve through
 * GetDefinitionObject or GetDefinitionObjectById with the type names "GridDef", "LayoutDef" and
 * "PanelDef" and cast the result. When an exception is requested, a missing definition throws a
 * SiteviewException whose text is the "PresentationMdr.DefNotFound" resource with its NAME token
 * replaced by the name or id asked for.
 */
package Siteview.Presentation;

import Siteview.IDefinition;
import Siteview.IMdr;
import Siteview.IMdrFactory;
import Siteview.IPerspectiveMdr;
import Siteview.SiteviewException;
import Siteview.StringUtils;

import system.Collections.ICollection;

public class PresentationMdr implements IPerspectiveMdr, IMdr
{
    /**
     * The parent is stored without a check, and every method dereferences it, so a null parent
     * makes each later call fail with NullPointerException.
     */
    public PresentationMdr(IPerspectiveMdr mdr)
    {
        m_ParentMdr = mdr;
    }

    public ICollection GetAllDefObjects(String strType)
    {
        return GetAllDefObjects(strType, "(Role)");
    }

    public ICollection GetAllDefObjects(String strType, String strPerspective)
    {
        // Results come straight from the parent; nothing is cached or filtered here.
        return get_ParentPerspectiveMdr().GetAllDefObjects(strType, strPerspective);
    }

    public IDefinition GetDefinitionObject(String strType, String strName)
    {
        return GetDefinitionObject(strType, strName, "(Role)");
    }

    public IDefinition GetDefinitionObject(String strType, String strName, String strPerspective)
    {
        return get_ParentPerspectiveMdr().GetDefinitionObject(strType, strName, strPerspective);
    }

    public IDefinition GetDefinitionObjectById(String strType, String strId)
    {
        return GetDefinitionObjectById(strType, strId, "(Role)");
    }

    public IDefinition GetDefinitionObjectById(String strType, String strId, String strPerspective)
    {
        // Ids are forwarded exactly as given, and the parent decides how they are matched.
        return get_ParentPerspectiveMdr().GetDefinitionObjectById(strType, strId, strPerspective);
    }

    public GridDef GetGridDef(String strGridName)
    {
        // Passes through the two-string overload, which in turn supplies false, so a missing grid
        // returns null.
        return GetGridDef(strGridName, "(Role)");
    }

    public GridDef GetGridDef(String strGridName, Boolean bExceptionIfNotFound)
    {
        return GetGridDef(strGridName, bExceptionIfNotFound, "(Role)");
    }

    public GridDef GetGridDef(String strGridName, String strPerspective)
    {
        return GetGridDef(strGridName, false, strPerspective);
    }

    public GridDef GetGridDef(String strGridName, Boolean bExceptionIfNotFound, String strPerspective)
    {

        // If the parent returns, for this type name, an object that is not a GridDef, the cast
        // throws ClassCastException here.
        GridDef def = (GridDef)GetDefinitionObject("GridDef", strGridName, strPerspective);

        // The flag must be non-null whenever the lookup can miss: && unboxes it only when def is
        // null, and a null flag then throws NullPointerException.
        if ((def == null) && bExceptionIfNotFound)
        {
            String sStringFormat = Res.get_Default().GetString("PresentationMdr.DefNotFound");
            String sStringFilled;
            // SetToken fills the NAME placeholder; for example, a missing grid "Orders" gives the
            // resource text with NAME replaced by Orders, and the second SiteviewException
            // argument names the method that failed.
            sStringFilled = StringUtils.SetToken(sStringFormat, "NAME", strGridName);
            throw new SiteviewException(sStringFilled, "PresentationMdr.GetGridDef", null);
        }

        return def;
    }

    public GridDef GetGridDefById(String strId)
    {
        return GetGridDefById(strId, "(Role)");
    }

    public GridDef GetGridDefById(String strId, Boolean bExceptionIfNotFound)
    {
        return GetGridDefById(strId, bExceptionIfNotFound, "(Role)");
    }

    public GridDef GetGridDefById(String strId, String strPerspective)
    {
        return GetGridDefById(strId, false, strPerspective);
    }

    public GridDef GetGridDefById(String strId, Boolean bExceptionIfNotFound, String strPerspective)
    {
        // Id lookups follow the same steps as name lookups, and the id takes the place of the name
        // in the message.
        GridDef def = (GridDef)GetDefinitionObjectById("GridDef", strId, strPerspective);

        if ((def == null) && bExceptionIfNotFound)
        {
            String sStringFormat = Res.get_Default().GetString("PresentationMdr.DefNotFound");
            String sStringFilled;
            sStringFilled = StringUtils.SetToken(sStringFormat, "NAME", strId);
            throw new SiteviewException(sStringFilled, "PresentationMdr.GetGridDefById", null);
        }

        return def;
    }

    public ICollection GetGridPlaceHolderList()
    {
        // Placeholder lists are fetched from the parent by type name, one list per definition
        // type.
        return GetPlaceHolderList("GridDef", "(Role)");
    }

    public ICollection GetGridPlaceHolderList(String strPerspective)
    {
        return GetPlaceHolderList("GridDef", strPerspective);
    }

    public LayoutDef GetLayoutDef(String strLayoutName)
    {
        // Unlike GetGridDef(String), this goes straight to the four-argument overload, with the
        // same outcome: no exception and the "(Role)" perspective.
        return GetLayoutDef(strLayoutName, false, "(Role)");
    }

    public LayoutDef GetLayoutDef(String strLayoutName, Boolean bExceptionIfNotFound)
    {
        return GetLayoutDef(strLayoutName, bExceptionIfNotFound, "(Role)");
    }

    public LayoutDef GetLayoutDef(String strLayoutName, String strPerspective)
    {
        return GetLayoutDef(strLayoutName, false, strPerspective);
    }

    public LayoutDef GetLayoutDef(String strLayoutName, Boolean bExceptionIfNotFound, String strPerspective)
    {

        LayoutDef def = (LayoutDef)GetDefinitionObject("LayoutDef", strLayoutName, strPerspective);

        if ((def == null) && bExceptionIfNotFound)
        {
            String sStringFormat = Res.get_Default().GetString("PresentationMdr.DefNotFound");
            String sStringFilled;
            sStringFilled = StringUtils.SetToken(sStringFormat, "NAME", strLayoutName);
            throw new SiteviewException(sStringFilled, "PresentationMdr.GetLayoutDef", null);
        }

        return def;
    }

    public LayoutDef GetLayoutDefById(String strLayoutId)
    {
        return GetLayoutDefById(strLayoutId, "(Role)");
    }

    public LayoutDef GetLayoutDefById(String strLayoutId, Boolean bExceptionIfNotFound)
    {
        return GetLayoutDefById(strLayoutId, bExceptionIfNotFound, "(Role)");
    }

    public LayoutDef GetLayoutDefById(String strLayoutId, String strPerspective)
    {
        return GetLayoutDefById(strLayoutId, false, strPerspective);
    }

    public LayoutDef GetLayoutDefById(String strLayoutId, Boolean bExceptionIfNotFound, String strPerspective)
    {
        LayoutDef def = (LayoutDef)GetDefinitionObjectById("LayoutDef", strLayoutId, strPerspective);

        if ((def == null) && bExceptionIfNotFound)
        {
            String sStringFormat = Res.get_Default().GetString("PresentationMdr.DefNotFound");
            String sStringFilled;

            sStringFilled = StringUtils.SetToken(sStringFormat, "NAME", strLayoutId);
            throw new SiteviewException(sStringFilled, "PresentationMdr.GetLayoutDefById", null);
        }

        return def;
    }

    public ICollection GetLayoutPlaceHolderList()
    {
        return GetPlaceHolderList("LayoutDef", "(Role)");
    }

    public ICollection GetLayoutPlaceHolderList(String strPerspective)
    {
        return GetPlaceHolderList("LayoutDef", strPerspective);
    }

    public PanelDef GetPanelDef(String strPanelName)
    {
        return GetPanelDef(strPanelName, "(Role)");
    }

    public PanelDef GetPanelDef(String strPanelName, Boolean bExceptionIfNotFound)
    {
        return GetPanelDef(strPanelName, bExceptionIfNotFound, "(Role)");
    }

    public PanelDef GetPanelDef(String strPanelName, String strPerspective)
    {
        return GetPanelDef(strPanelName, false, strPerspective);
    }

    public PanelDef GetPanelDef(String strPanelName, Boolean bExceptionIfNotFound, String strPerspective)
    {

        PanelDef def = (PanelDef)GetDefinitionObject("PanelDef", strPanelName, strPerspective);

        if ((def == null) && bExceptionIfNotFound)
        {
            String sStringFormat = Res.get_Default().GetString("PresentationMdr.DefNotFound");
            String sStringFilled;
            sStringFilled = StringUtils.SetToken(sStringFormat, "NAME", strPanelName);
            throw new SiteviewException(sStringFilled, "PresentationMdr.GetPanelDef", null);
        }

        return def;
    }

    public PanelDef GetPanelDefById(String strId)
    {
        return GetPanelDefById(strId, "(Role)");
    }

    public PanelDef GetPanelDefById(String strId, Boolean bExceptionIfNotFound)
    {
        return GetPanelDefById(strId, bExceptionIfNotFound, "(Role)");
    }

    public PanelDef GetPanelDefById(String strId, String strPerspective)
    {
        return GetPanelDefById(strId, false, strPerspective);
    }

    public PanelDef GetPanelDefById(String strId, Boolean bExceptionIfNotFound, String strPerspective)
    {
        PanelDef def = (PanelDef)GetDefinitionObjectById("PanelDef", strId, strPerspective);

        if ((def == null) && bExceptionIfNotFound)
        {
            String sStringFormat = Res.get_Default().GetString("PresentationMdr.DefNotFound");
            String sStringFilled;

            sStringFilled = StringUtils.SetToken(sStringFormat, "NAME", strId);
            throw new SiteviewException(sStringFilled, "PresentationMdr.GetPanelDefById", null);
        }

        return def;
    }

    public ICollection GetPanelPlaceHolderList()
    {
        return GetPlaceHolderList("PanelDef", "(Role)");
    }

    public ICollection GetPanelPlaceHolderList(String strPerspective)
    {
        return GetPlaceHolderList("PanelDef", strPerspective);
    }

    public ICollection GetPlaceHolderList(String strType)
    {
        return GetPlaceHolderList(strType, "(Role)");
    }

    public ICollection GetPlaceHolderList(String strType, String strPerspective)
    {
        return get_ParentPerspectiveMdr().GetPlaceHolderList(strType, strPerspective);
    }

    public String GetRolePerspectiveIfNeeded(String strType)
    {
        // Forwarded unchanged; the parent decides which perspective string comes back.
        return get_ParentPerspectiveMdr().GetRolePerspectiveIfNeeded(strType);
    }

    public Boolean IsPerspectiveUsedForDefinition(String strType)
    {
        // Forwarded to the parent; this wrapper applies no per-type rule of its own.
        return get_ParentPerspectiveMdr().IsPerspectiveUsedForDefinition(strType);
    }

    public void RegisterFactory(IMdrFactory factory)
    {
        // Factories register on the parent, so a factory built with this wrapper, such as
        // PresentationMdrFactory, ends up registered with the parent MDR.
        get_ParentMdr().RegisterFactory(factory);
    }

    public void UnregisterFactory(IMdrFactory factory)
    {
        get_ParentMdr().UnregisterFactory(factory);
    }

    public IMdr get_ParentMdr()
    {
        // Both getters return the same object; the IMdr view serves factory registration and the
        // perspective view serves every lookup.
        return m_ParentMdr;
    }

    public IPerspectiveMdr get_ParentPerspectiveMdr()
    {
        return m_ParentMdr;
    }

    /**
     * Set only by the constructor; this is the class's only state.
     */
    private IPerspectiveMdr m_ParentMdr;
}
