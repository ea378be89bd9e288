/*
 * Builds PanelDef, GridDef and LayoutDef definitions for an MDR, either from XML or as new empty
 * instances. The constructor registers the factory on the given PresentationMdr, which passes the
 * registration on to its parent, so creating the factory is enough to hook it in. CreateDefinition
 * and CreateNewInstance trim the type and compare it without regard to case, then hand off to a
 * per-type builder. The XML builders parse the text, look up the element named after the type and
 * return null when it is absent. CreateDefinitions throws for every type.
 */
package Siteview.Presentation;

import Siteview.BaseMdrFactory;
import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.Categories.Region;
import Siteview.IDefinition;
import Siteview.StringUtils;
import Siteview.XmlUtils;

import system.ArgumentException;
import system.Collections.ArrayList;
import system.Collections.ICollection;
import system.Xml.XmlDocument;
import system.Xml.XmlElement;

public class PresentationMdrFactory extends BaseMdrFactory
{
    public PresentationMdrFactory(BllOrchestrator orch, PresentationMdr mdr)
    {
        // Both fields are set before RegisterFactory runs, so any use of the factory during
        // registration already sees its orchestrator and MDR.
        m_orch = orch;
        m_MDR = mdr;

        m_MDR.RegisterFactory(this);
    }

    public Boolean CanCreateDefinition(String strType)
    {
        Boolean bResult = false;

        // The match here is exact and case-sensitive, unlike CreateDefinition: " griddef " is
        // accepted there after trimming but gives false here.
        if ((strType.equals("PanelDef")) || (strType.equals("GridDef")) || (strType.equals("LayoutDef")))
        {
            bResult = true;
        }

        return bResult;
    }

    public IDefinition CreateDefinition(String strType, String strXml)
    {
        strType = strType.trim();
        IDefinition def = null;

        if ("PanelDef".equalsIgnoreCase(strType))
        {
            def = CreatePanelDefFromXml(strXml);
        }
        else if ("LayoutDef".equalsIgnoreCase(strType))
        {
            def = CreateLayoutDefFromXml(strXml);
        }
        else if ("GridDef".equalsIgnoreCase(strType))
        {
            def = CreateGridDefFromXml(strXml);
        }
        else
        {
            String sStringFormat = Res.get_Default().GetString("PresentationMdrFactory.CannotCreateType");
            String sStringFilled = StringUtils.SetToken(sStringFormat, "TYPE", strType);
            throw new ArgumentException(sStringFilled, "strType");
        }

        return def;
    }

    public ICollection CreateDefinitions(String strType, String strXml)
    {
        // Every path throws ArgumentException; PanelDef gets the collection-specific message, and
        // every other type, GridDef and LayoutDef included, gets the plain cannot-create message.
        strType = strType.trim();

        if ("PanelDef".equalsIgnoreCase(strType))
        {
            String sStringFormat = Res.get_Default().GetString("PresentationMdrFactory.CannotCreateCollectionOfType");
            String sStringFilled = StringUtils.SetToken(sStringFormat, "TYPE", strType);
            throw new ArgumentException(sStringFilled, "strType");
        }
        else
        {
            String sStringFormat = Res.get_Default().GetString("PresentationMdrFactory.CannotCreateType");
            String sStringFilled = StringUtils.SetToken(sStringFormat, "TYPE", strType);
            throw new ArgumentException(sStringFilled, "strType");
        }
       
    }

    protected GridDef CreateGridDefFromXml(String strXml)
    {
        XmlDocument node = new XmlDocument();
        // Parse failures from LoadXml reach the caller; a well-formed document without a GridDef
        // element gives null, which CreateDefinition returns as is.
        node.LoadXml(strXml);
        XmlElement elementAsElement = XmlUtils.GetElementAsElement(node, "GridDef");
        GridDef def = null;
        if (elementAsElement != null)
        {
            // Built with the factory's own orchestrator, not with a caller-supplied one as in
            // CreateNewInstance.
            def = GridDef.CreateFromXml(get_Orchestrator(), elementAsElement);
        }
        return def;
    }

    protected LayoutDef CreateLayoutDefFromXml(String strXml)
    {
        XmlDocument node = new XmlDocument();
        node.LoadXml(strXml);
        XmlElement elementAsElement = XmlUtils.GetElementAsElement(node, "LayoutDef");
        LayoutDef def = null;
        if (elementAsElement != null)
        {
            def = LayoutDef.CreateFromXml(get_Orchestrator(), elementAsElement);
        }
        return def;
    }

    public IDefinition CreateNewInstance(String strType, String strCategory, Object oCargo)
    {
        IDefinition def = null;
        // The cargo must be a BllOrchestrator or null; any other object throws ClassCastException,
        // and null falls back to the factory's orchestrator.
        BllOrchestrator orch = (BllOrchestrator)oCargo;
        if (orch == null)
        {
            orch = m_orch;
        }
        strType = strType.trim();

        if ("PanelDef".equalsIgnoreCase(strType))
        {
            def = PanelDef.Create(orch);
        }
        else if ("LayoutDef".equalsIgnoreCase(strType))
        {
            // A LayoutDef request is served by a RegionDef in the Layout category with no parent.
            def = RegionDef.Create(orch, null, Region.Category.Layout);
        }
        else if ("GridDef".equalsIgnoreCase(strType))
        {
            def = GridDef.Create(orch);
        }
        else
        {
            // Any unrecognized type is refused, as CreateDefinition does.
            String sStringFormat = Res.get_Default().GetString("PresentationMdrFactory.CannotCreateType");
            String sStringFilled = StringUtils.SetToken(sStringFormat, "TYPE", strType);
            throw new ArgumentException(sStringFilled, "strType");
        }

        return def;
    }

    protected PanelDef CreatePanelDefFromXml(String strXml)
    {
        XmlDocument node = new XmlDocument();
        node.LoadXml(strXml);
        XmlElement elementAsElement = XmlUtils.GetElementAsElement(node, "PanelDef");
        PanelDef def = null;
        if (elementAsElement != null)
        {
            def = PanelDef.CreateFromXml(get_Orchestrator(), elementAsElement);
        }
        return def;
    }

    public ICollection GetSupportedDefinitionTypes()
    {
        // A new list is built on each call, so a caller that changes it leaves the factory
        // unaffected.
        return new ArrayList(new String[] { "PanelDef", "GridDef", "LayoutDef" });
    }

    public Boolean ShouldLoadAllForType(String strType)
    {
        // No presentation type is loaded in bulk.
        return false;
    }

    public Boolean UsesPerspectives(String strType)
    {
        Boolean bResult = false;

        // Same exact-match test as CanCreateDefinition: every type this factory builds uses
        // perspectives.
        if ((strType.equals("PanelDef")) || (strType.equals("GridDef")) || (strType.equals("LayoutDef")))
        {
            bResult = true;
        }

        return bResult;
    }

    private BllOrchestrator get_Orchestrator()
    {
        return m_orch;
    }

    private PresentationMdr get_PresentationMdr()
    {
        return m_MDR;
    }

    private PresentationMdr m_MDR;
    private BllOrchestrator m_orch;
}
