/*
 * Holds the settings of one presentation region: references to a panel and a grid with their
 * relationships, a module snap-in, an object browser, business-object-to-panel maps for readonly
 * and editable forms, excluded group members, toolbar flags and a constraint container.
 * Deserialize fills these fields from a DefSerializer and Serialize writes them back under the
 * names in Tags, so the two methods must stay in step. Cloning pairs CreateCloneObject, which
 * builds a blank instance, with CopyContents, which fills it from the source.
 * CorrectNamedReference rewrites business object and relationship names, RegisterNotifications
 * subscribes the region to events of its grid relationship, and Validate checks that referenced
 * definitions exist. Property setters other than set_EditMode run ConfirmEditMode before storing
 * and then mark the definition dirty.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.BusinessObjectDef;
import Siteview.BusinessLogic.ConstraintDefContainer;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.BusinessLogic.RelationshipDef;
import Siteview.DefSerializer;
import Siteview.ErrorSeverity;
import Siteview.ExceptionUtils;
import Siteview.IDefinition;
import Siteview.NamedReferenceCorrection;
import Siteview.NotificationCategories;
import Siteview.SerializableDef;
import Siteview.StringUtils;

import clr.System.StringStaticWrapper;

import system.Collections.ArrayList;
import system.Collections.DictionaryEntry;
import system.Collections.IEnumerator;
import system.Collections.Specialized.ListDictionary;
import system.Collections.Specialized.StringCollection;
import system.Collections.Specialized.StringDictionary;
import system.Type;

public class PresentationRegionDef extends RegionDef
{
	/**
	 * Pairs read under the BOName and PanelName tags for editable forms; stays null until
	 * Deserialize finds at least one pair, CopyContents copies a non-null source, or the setter
	 * assigns it.
	 */
	private StringDictionary m_sdEditableBoForms;
	/**
	 * Readonly counterpart of m_sdEditableBoForms, with the same null-until-filled rule and the
	 * same pair tags.
	 */
	private StringDictionary m_sdReadonlyBoForms;
	/**
	 * Compared by exact match against old business object names in CorrectNamedReference, and
	 * looked up as a GridDef name in RegisterNotifications.
	 */
	private String m_strGridName;
	private String m_strGridId;
	/**
	 * An empty value makes RegisterNotifications skip every registration beyond the base class's.
	 */
	private String m_strGridRelationship;
	/**
	 * May carry a ".Brief" suffix, which CorrectNamedReference strips before matching and adds
	 * back to the new name.
	 */
	private String m_strPanelName = "";
	private String m_strPanelId;
	private String m_strPanelRelationship;
	/**
	 * Never null after construction: the setter clears the list instead of storing null, and
	 * Deserialize clears it before refilling.
	 */
	private StringCollection m_collExludedGroupMembers;
	private String m_strModuleSnapInName;
	private String m_strModuleSnapInID;
	private String m_strObjectBrowserName;
	private String m_strObjectBrowserId;
	/**
	 * Owned by this definition (created with this as owner); cloned in CopyContents, written by
	 * Serialize only when it holds at least one constraint.
	 */
	private ConstraintDefContainer m_ConstraintDefs;
	private Boolean m_bHideToolbar;
	private Boolean m_bAllowAdd;
	private Boolean m_bAllowEdit;
	private Boolean m_bAllowDelete;
	private Boolean m_bAllowGoto;
	private Boolean m_bAllowLink;
	private Boolean m_bAllowUnlink;
	private Boolean m_bAllowSearchLink;
	private Boolean m_bAllowPrint;

	public PresentationRegionDef(BllOrchestrator orch, RegionDef parentRegion) 
	{
		super(orch, parentRegion);
		
		// The allow flags are first set false and then overwritten with true below, so a new
		// region ends with every toolbar action allowed and HideToolbar false.
		m_bHideToolbar = false;
		m_bAllowAdd = false;
		m_bAllowEdit = false;
		m_bAllowDelete = false;
		m_bAllowGoto = false;
		m_bAllowLink = false;
		m_bAllowUnlink = false;
		m_bAllowSearchLink = false;
		m_bAllowPrint = false;

		m_strPanelId = "";
		m_strPanelRelationship = "";

		m_strGridName = "";
		m_strGridRelationship = "";
		m_strGridId = "";
		m_strObjectBrowserName = "";
		m_strObjectBrowserId = "";
		m_strModuleSnapInName = "";
		m_strModuleSnapInID = "";
		m_collExludedGroupMembers = new StringCollection();
		
		// True is also the default Deserialize uses when an allow flag is absent, so new and
		// loaded regions behave alike.
		m_bAllowAdd = true;
		m_bAllowEdit = true;
		m_bAllowDelete = true;
		m_bAllowGoto = true;
		m_bAllowLink = true;
		m_bAllowUnlink = true;
		m_bAllowSearchLink = true;
		m_bAllowPrint = true;

		// Passing this as owner ties the container to this definition; set_EditMode later forwards
		// its edit mode to it.
		m_ConstraintDefs = new ConstraintDefContainer(orch, this);
	}

	protected void CopyContents(SerializableDef def, SerializableDef defOwner)
	{
		// The base fields are copied first, then this class's own fields from the same source.
		super.CopyContents(def, defOwner);
		PresentationRegionDef pre = (PresentationRegionDef)def;
		// The cast above lets a null def through, so the null check still rejects it here; a def
		// of another type fails at the cast instead.
		ExceptionUtils.ThrowIfNullArgument(pre, "def", "PresentationRegionDef.CopyContents");
			
		m_strPanelName = pre.m_strPanelName;
		m_strPanelId = pre.m_strPanelId;
		// Each dictionary is rebuilt entry by entry so the copy does not share the source's
		// instance; when the source's dictionary is null, this object's field is left as it was.
		if (pre.m_sdEditableBoForms != null)
		{
			m_sdEditableBoForms = new StringDictionary();
			IEnumerator editableIt = pre.m_sdEditableBoForms.GetEnumerator();
			while (editableIt.MoveNext())
			{
				DictionaryEntry editableEntry = (DictionaryEntry)editableIt.get_Current();
				m_sdEditableBoForms.Add(editableEntry.get_Key().toString(), editableEntry.get_Value().toString());
			}
		}
		if (pre.m_sdReadonlyBoForms != null)
		{
			m_sdReadonlyBoForms = new StringDictionary();
			IEnumerator readonlyIt = pre.m_sdReadonlyBoForms.GetEnumerator();
			while (readonlyIt.MoveNext())
			{
				DictionaryEntry readonlyEntry = (DictionaryEntry)readonlyIt.get_Current();
				m_sdReadonlyBoForms.Add(readonlyEntry.get_Key().toString(),readonlyEntry.get_Value().toString());
			}
		}
		m_strPanelRelationship = pre.m_strPanelRelationship;
		m_strGridName = pre.m_strGridName;
		m_strGridId = pre.m_strGridId;
		m_strGridRelationship = pre.m_strGridRelationship;
		m_collExludedGroupMembers = new StringCollection(); // its own collection with the same members
		m_collExludedGroupMembers.AddRange(pre.m_collExludedGroupMembers);
		m_strModuleSnapInID = pre.m_strModuleSnapInID;
		m_strModuleSnapInName = pre.m_strModuleSnapInName;
		m_strObjectBrowserId = pre.m_strObjectBrowserId;
		m_strObjectBrowserName = pre.m_strObjectBrowserName;
		m_bHideToolbar = pre.m_bHideToolbar;
		m_bAllowAdd = pre.m_bAllowAdd;
		m_bAllowEdit = pre.m_bAllowEdit;    
		m_bAllowDelete = pre.m_bAllowDelete; 
		m_bAllowGoto = pre.m_bAllowGoto;
		m_bAllowLink = pre.m_bAllowLink; 
		m_bAllowUnlink = pre.m_bAllowUnlink; 
		m_bAllowSearchLink = pre.m_bAllowSearchLink; 
		m_bAllowPrint = pre.m_bAllowPrint; 

		// The container is cloned with this object's orchestrator and this as its new owner; if
		// the source has none, the container created in the constructor stays.
		if (pre.m_ConstraintDefs != null)
		{
			m_ConstraintDefs = (ConstraintDefContainer)pre.m_ConstraintDefs.Clone(super.get_Orchestrator(), this);
		}
	}

	/**
	 * With bJustCollect true nothing is changed: the method only reports, through
	 * AddReferencedDefinition, that this definition uses the old name.
	 */
	public void CorrectNamedReference(NamedReferenceCorrection correction, Boolean bJustCollect)
	{
		Boolean bFound = false;
		if (correction.get_TypeOfReference() == NamedReferenceCorrection.ReferenceType.BusinessObject)
		{
			// Grid names match only on exact, case-sensitive equality with the old business object
			// name.
			if ((get_GridName() != null) && get_GridName().equals(correction.get_OldValue()))
			{
				bFound = true;
				if (!bJustCollect)
				{
					set_GridName(correction.get_NewValue());
				}
			}
			if (get_PanelName() != null)
			{
				String strOldName = get_PanelName();
				String strNewName = correction.get_NewValue();
				// Example: panel "Incident.Brief" and a rename from Incident to Problem give
				// strOldName "Incident" and strNewName "Problem.Brief", so the panel becomes
				// "Problem.Brief"; replace removes every ".Brief" occurrence, not only a trailing
				// one.
				if (strOldName.indexOf(".Brief") != -1)
				{
					strOldName = strOldName.replace(".Brief", "");
					strNewName = correction.get_NewValue() + ".Brief";
				}
				if (strOldName.equals(correction.get_OldValue()))
				{   
					bFound = true;
					if (!bJustCollect)
					{
						set_PanelName(strNewName);
					}
				}
			}
			// When renaming, the loop stops after the first matching member, so any later
			// duplicates keep the old name; when only collecting, it scans the whole list.
			if (get_ExludedGroupMembers().get_Count() > 0)
			{
				Integer i = 0;
				while (i.intValue() < get_ExludedGroupMembers().get_Count())
				{
					if (get_ExludedGroupMembers().get_Item(i).equals(correction.get_OldValue()))
					{   
						bFound = true;
						if (!bJustCollect)
						{
							get_ExludedGroupMembers().set_Item(i, correction.get_NewValue());
							break;
						}
					}
					i++;
				}
			}
		}
		else if (correction.get_TypeOfReference() == NamedReferenceCorrection.ReferenceType.Relationship)
		{
			// Uses the .NET static String.Compare, which accepts null operands, and a result of 0
			// means the relationship names are equal.
			if (StringStaticWrapper.Compare(get_GridRelationship(), correction.get_OldValue()) == 0)
			{   
				bFound = true;
				if (!bJustCollect)
				{
					set_GridRelationship(correction.get_NewValue());
				}
			}
		}
		// The definition is added once per call, however many of its references matched.
		if (bFound)
		{
			correction.AddReferencedDefinition(this);
		}
	}

	protected IDefinition CreateCloneObject(BllOrchestrator orch)
	{
		// Built with a null parent region; CopyContents then fills it from the source.
		return new PresentationRegionDef(orch, null);
	}

	public void Deserialize(DefSerializer serial)
	{
		ListDictionary ldPairs = null;
		// Base properties are read first, then this class's properties under the same tag names
		// Serialize writes.
		super.Deserialize(serial);

		// Each single-element array acts as an out parameter for the serializer, and a fresh one
		// is allocated before every read.
		String[] str = new String[1];
		serial.GetSpecificProperty(PresentationRegionDef.Tags.PanelRef, PresentationRegionDef.Tags.Name, str);
		m_strPanelName = str[0];
		str = new String[1];
		serial.GetSpecificProperty(PresentationRegionDef.Tags.PanelRef, PresentationRegionDef.Tags.Id, str);
		m_strPanelId = str[0];
		str = new String[1];
		serial.GetSpecificProperty(PresentationRegionDef.Tags.PanelRef, PresentationRegionDef.Tags.Relationship, str);
		m_strPanelRelationship = str[0];
		str = new String[1];
		serial.GetSpecificProperty(PresentationRegionDef.Tags.GridRef, PresentationRegionDef.Tags.Name, str);
		m_strGridName = str[0];
		str = new String[1];
		serial.GetSpecificProperty(PresentationRegionDef.Tags.GridRef, PresentationRegionDef.Tags.Id, str);
		m_strGridId = str[0];
		str = new String[1];
		serial.GetSpecificProperty(PresentationRegionDef.Tags.GridRef, PresentationRegionDef.Tags.Relationship, str);
		m_strGridRelationship = str[0];
		Boolean[] b = new Boolean[1];
		// HideToolbar is read without a default, unlike the allow flags below, which default to
		// true.
		serial.GetSpecificProperty(PresentationRegionDef.Tags.HideToolbar, b);
		m_bHideToolbar = b[0];
		ArrayList alItems = new ArrayList();
		ArrayList[] al = new ArrayList[1];
		serial.GetGeneralStringList(PresentationRegionDef.Tags.ExcludedGroupMembers, PresentationRegionDef.Tags.Name, al);
		alItems = al[0];
		// Clearing first keeps a repeated Deserialize from adding names to those already held.
		m_collExludedGroupMembers.Clear();
		if (alItems.get_Count() > 0)
		{
			IEnumerator listIt = alItems.GetEnumerator();
			while(listIt.MoveNext())
			{
				String member = (String)listIt.get_Current();
				m_collExludedGroupMembers.Add(member);
			}
		}
		ListDictionary[] pairsHolder = new ListDictionary[1];
		// The pair dictionaries are replaced only when pairs are found; with none, the field keeps
		// its current value, which is null on a fresh instance.
		serial.GetGeneralStringPairList(PresentationRegionDef.Tags.ReadonlyPanelRefs, PresentationRegionDef.Tags.ReadonlyPanelRef, PresentationRegionDef.Tags.BOName, PresentationRegionDef.Tags.PanelName, pairsHolder, false);
		ldPairs = pairsHolder[0];
		if ((ldPairs != null) && (ldPairs.get_Count() > 0))
		{
			m_sdReadonlyBoForms = new StringDictionary();
			IEnumerator readonlyIt = ldPairs.GetEnumerator();
			while (readonlyIt.MoveNext())
			{
				DictionaryEntry readonlyEntry = (DictionaryEntry)readonlyIt.get_Current();
				m_sdReadonlyBoForms.Add(readonlyEntry.get_Key().toString(), readonlyEntry.get_Value().toString());
			}
			ldPairs.Clear();
		}
		pairsHolder = new ListDictionary[1];
		serial.GetGeneralStringPairList(PresentationRegionDef.Tags.EditablePanelRefs, PresentationRegionDef.Tags.EditablePanelRef, PresentationRegionDef.Tags.BOName, PresentationRegionDef.Tags.PanelName, pairsHolder, false);
		ldPairs = pairsHolder[0];
		if ((ldPairs != null) && (ldPairs.get_Count() > 0))
		{
			m_sdEditableBoForms = new StringDictionary();
			IEnumerator editableIt = ldPairs.GetEnumerator();
			while (editableIt.MoveNext())
			{
				DictionaryEntry editableEntry = (DictionaryEntry)editableIt.get_Current();
				m_sdEditableBoForms.Add(editableEntry.get_Key().toString(), editableEntry.get_Value().toString());
			}
		}
		str = new String[1];
		serial.GetSpecificProperty(PresentationRegionDef.Tags.ModuleSnapIn, PresentationRegionDef.Tags.Name, str);
		m_strModuleSnapInName = str[0];
		str = new String[1];
		serial.GetSpecificProperty(PresentationRegionDef.Tags.ModuleSnapIn, PresentationRegionDef.Tags.Id, str);
		m_strModuleSnapInID = str[0];
		str = new String[1];
		serial.GetSpecificProperty(PresentationRegionDef.Tags.ObjectBrowser, PresentationRegionDef.Tags.Name, str);
		m_strObjectBrowserName = str[0];
		str = new String[1];
		serial.GetSpecificProperty(PresentationRegionDef.Tags.ObjectBrowser, PresentationRegionDef.Tags.Id, str);
		m_strObjectBrowserId = str[0];
		b = new Boolean[1];
		// A missing allow flag reads as true, matching the constructor's defaults.
		serial.GetSpecificProperty(PresentationRegionDef.Tags.ToolBarAllowAdd, Boolean.valueOf(true), b);
		m_bAllowAdd = b[0];
		b = new Boolean[1];
		serial.GetSpecificProperty(PresentationRegionDef.Tags.ToolBarAllowEdit, Boolean.valueOf(true), b);
		m_bAllowEdit = b[0];
		b = new Boolean[1];
		serial.GetSpecificProperty(PresentationRegionDef.Tags.ToolBarAllowDelete, Boolean.valueOf(true), b);
		m_bAllowDelete = b[0];
		b = new Boolean[1];
		serial.GetSpecificProperty(PresentationRegionDef.Tags.ToolBarAllowGoto, Boolean.valueOf(true), b);
		m_bAllowGoto = b[0];
		b = new Boolean[1];
		serial.GetSpecificProperty(PresentationRegionDef.Tags.ToolBarAllowLink, Boolean.valueOf(true), b);
		m_bAllowLink = b[0];
		b = new Boolean[1];
		serial.GetSpecificProperty(PresentationRegionDef.Tags.ToolBarAllowSearchLink, Boolean.valueOf(true), b);
		m_bAllowSearchLink = b[0];
		b = new Boolean[1];
		serial.GetSpecificProperty(PresentationRegionDef.Tags.ToolBarAllowUnLink, Boolean.valueOf(true), b);
		m_bAllowUnlink = b[0];
		b = new Boolean[1];
		serial.GetSpecificProperty(PresentationRegionDef.Tags.ToolBarAllowPrint, Boolean.valueOf(true), b);
		m_bAllowPrint = b[0];
		// The container is replaced by whatever the serializer returns for the ConstraintListDef
		// tag, with this as its owner.
		m_ConstraintDefs = (ConstraintDefContainer)serial.GetGeneralChildProperty(PresentationRegionDef.Tags.ConstraintListDef, Type.GetType(ConstraintDefContainer.class.getName()), this);
	}

	public void RegisterNotifications()
	{
		super.RegisterNotifications();
		// An empty grid relationship means this region has nothing of its own to listen for.
		if (!"".equals(get_GridRelationship()))
		{
			String strTarget = "";
			// With "GRID" among the allowed displays, the grid events go to the GridDef named by
			// m_strGridName; if that grid isn't found, strTarget stays empty and the five grid
			// registrations are skipped. Otherwise the region's own id is the target.
			if (super.get_AllowedDisplays().indexOf("GRID") > -1)
			{
				GridDef gdef = (GridDef)super.get_Orchestrator().get_MetaDataRepository().GetDefinitionObject("GridDef", m_strGridName);
				if (gdef != null)
				{
					strTarget = gdef.get_Id();
				}
			}
			else
			{ 
				strTarget = super.get_Id();
			}
			if (!"".equals(strTarget))
			{
				super.get_Orchestrator().get_Notifier().RegisterNotification("GridRowAdded", strTarget,
					NotificationCategories.BuildSource("Relationship#Added:", get_GridRelationship()), "");
				super.get_Orchestrator().get_Notifier().RegisterNotification("GridRowRemoved", strTarget,
					NotificationCategories.BuildSource("Relationship#Removed:", get_GridRelationship()), "");
				super.get_Orchestrator().get_Notifier().RegisterNotification("GridRowChanged", strTarget,
					NotificationCategories.BuildSource("Relationship#Changed:", get_GridRelationship()), "");
				super.get_Orchestrator().get_Notifier().RegisterNotification("GridCurrentRowChange", strTarget,
					NotificationCategories.BuildSource("Relationship#Current:", get_GridRelationship()), "");
				super.get_Orchestrator().get_Notifier().RegisterNotification("GridRowDataSourceRefresh", strTarget,
					NotificationCategories.BuildSource("Relationship#DataSourceRefresh:", get_GridRelationship()), "");
			}
			// These three registrations use the region's own id and happen whenever a grid
			// relationship is set, even if the grid target was not resolved.
			super.get_Orchestrator().get_Notifier().RegisterNotification("AfterSave", super.get_Id(),
				NotificationCategories.BuildSource("BusOb#AfterSave:", get_GridRelationship()), "");
			super.get_Orchestrator().get_Notifier().RegisterNotification("RelationshipAboutToChangeCurrentObject", super.get_Id(),
				NotificationCategories.BuildSource("Relationship#CurrentAboutToChange:", get_GridRelationship()), "");
			super.get_Orchestrator().get_Notifier().RegisterNotification("RelationshipModifiedCurrentObject", super.get_Id(),
				NotificationCategories.BuildSource("Relationship#CurrentModified", get_GridRelationship()), "");
			// Catch audit records for the current related object
			RelationshipDef relDef = (RelationshipDef)super.get_Orchestrator().get_MetaDataRepository().GetDefinitionObject("RelationshipDef", get_GridRelationship());
			// Auditing events are added only when the relationship, its target business object and
			// that object's AuditingBusinessObject annotation all exist.
			if (relDef != null)	
			{
				BusinessObjectDef boDef = (BusinessObjectDef)super.get_Orchestrator().get_MetaDataRepository().GetDefinitionObject("BusinessObjectDef", relDef.get_TargetName());
				if ((boDef != null) && boDef.HasAnnotation("AuditingBusinessObject"))
				{
					super.get_Orchestrator().get_Notifier().RegisterNotification("AuditingRecordsCreated", super.get_Id(), 
						NotificationCategories.BuildSource("Auditing#CModified", boDef.get_Name()), "");
				}
			}    
		}
	}

	public DefSerializer Serialize(DefSerializer serial)
	{
		// Keep the base class from serializing item 64
		super.ExcludeSerializeItem(64);
		// The base properties are written first, and the base call's returned serializer is the
		// one used afterwards.
		serial = super.Serialize(serial);

		serial.SetSpecificProperty(PresentationRegionDef.Tags.PanelRef, PresentationRegionDef.Tags.Name, m_strPanelName);
		serial.SetSpecificProperty(PresentationRegionDef.Tags.PanelRef, PresentationRegionDef.Tags.Id, m_strPanelId);
		serial.SetSpecificProperty(PresentationRegionDef.Tags.PanelRef, PresentationRegionDef.Tags.Relationship, m_strPanelRelationship);
		ListDictionary iDictionary = null;
		// Pair lists are written only when non-empty, so an empty dictionary does not survive a
		// round trip and reads back as null on a fresh instance.
		if ((m_sdReadonlyBoForms != null) && (m_sdReadonlyBoForms.get_Count() > 0))
		{
			iDictionary = new ListDictionary();
			IEnumerator readonlyIt = m_sdReadonlyBoForms.GetEnumerator();
			while (readonlyIt.MoveNext())
			{
				DictionaryEntry readonlyEntry = (DictionaryEntry)readonlyIt.get_Current();
				iDictionary.Add(readonlyEntry.get_Key(), readonlyEntry.get_Value());
			}
		}
		if (iDictionary != null)
		{
			serial.SetGeneralStringPairList(PresentationRegionDef.Tags.ReadonlyPanelRefs, PresentationRegionDef.Tags.ReadonlyPanelRef,
				PresentationRegionDef.Tags.BOName, PresentationRegionDef.Tags.PanelName, iDictionary);
		}
		iDictionary = null;
		if ((m_sdEditableBoForms != null) && (m_sdEditableBoForms.get_Count() > 0))
		{
			iDictionary = new ListDictionary();
			IEnumerator editableIt = m_sdEditableBoForms.GetEnumerator();
			while (editableIt.MoveNext())
			{
				DictionaryEntry editableEntry = (DictionaryEntry)editableIt.get_Current();
				iDictionary.Add(editableEntry.get_Key(), editableEntry.get_Value());
			}
		}
		if (iDictionary != null)
		{
			serial.SetGeneralStringPairList(PresentationRegionDef.Tags.EditablePanelRefs, PresentationRegionDef.Tags.EditablePanelRef,
				PresentationRegionDef.Tags.BOName, PresentationRegionDef.Tags.PanelName, iDictionary);
		}
		serial.SetSpecificProperty(PresentationRegionDef.Tags.GridRef, PresentationRegionDef.Tags.Name, m_strGridName);
		serial.SetSpecificProperty(PresentationRegionDef.Tags.GridRef, PresentationRegionDef.Tags.Id, m_strGridId);
		serial.SetSpecificProperty(PresentationRegionDef.Tags.GridRef, PresentationRegionDef.Tags.Relationship, m_strGridRelationship);
		// The excluded members list is written even when empty.
		serial.SetGeneralStringList(PresentationRegionDef.Tags.ExcludedGroupMembers, PresentationRegionDef.Tags.Name, m_collExludedGroupMembers);
		serial.SetSpecificProperty(PresentationRegionDef.Tags.ModuleSnapIn, PresentationRegionDef.Tags.Name, m_strModuleSnapInName);
		serial.SetSpecificProperty(PresentationRegionDef.Tags.ModuleSnapIn, PresentationRegionDef.Tags.Id, m_strModuleSnapInID);
		serial.SetSpecificProperty(PresentationRegionDef.Tags.ObjectBrowser, PresentationRegionDef.Tags.Name, m_strObjectBrowserName);
		serial.SetSpecificProperty(PresentationRegionDef.Tags.ObjectBrowser, PresentationRegionDef.Tags.Id, m_strObjectBrowserId);
		serial.SetSpecificProperty(PresentationRegionDef.Tags.HideToolbar, m_bHideToolbar);
		serial.SetSpecificProperty(PresentationRegionDef.Tags.ToolBarAllowAdd, m_bAllowAdd);
		serial.SetSpecificProperty(PresentationRegionDef.Tags.ToolBarAllowEdit, m_bAllowEdit);
		serial.SetSpecificProperty(PresentationRegionDef.Tags.ToolBarAllowDelete, m_bAllowDelete);
		serial.SetSpecificProperty(PresentationRegionDef.Tags.ToolBarAllowGoto, m_bAllowGoto);
		serial.SetSpecificProperty(PresentationRegionDef.Tags.ToolBarAllowLink, m_bAllowLink);
		serial.SetSpecificProperty(PresentationRegionDef.Tags.ToolBarAllowSearchLink, m_bAllowSearchLink);
		serial.SetSpecificProperty(PresentationRegionDef.Tags.ToolBarAllowUnLink, m_bAllowUnlink);
		serial.SetSpecificProperty(PresentationRegionDef.Tags.ToolBarAllowPrint, m_bAllowPrint);

		// Constraints are written only when there is at least one, matching Deserialize's read of
		// the same tag.
		if ((m_ConstraintDefs != null) && (m_ConstraintDefs.get_ConstraintCount().intValue() > 0))
		{
			serial.SetGeneralChildProperty(m_ConstraintDefs, Type.GetType(ConstraintDefContainer.class.getName()));
		}
		return serial;
	}

	protected Boolean Validate(IDefinition parentDef)
	{
		super.Validate(parentDef);
		// The result comes from the message list, so errors or warnings the base logged decide it,
		// not the base call's return value.
		return !super.get_MessageList().get_HasErrorsOrWarnings();
	}

	public Boolean Validate(IDefinition parentDef, IValidationSources valSource)
	{
		super.Validate(parentDef, valSource);
		String strMsg = "";
		if ((m_strPanelName != null) && !m_strPanelName.equals(""))
		{
			if (!valSource.DefinitionObjectExistsForName("PanelDef", m_strPanelName))
			{
				// The NAME token becomes the panel name and LAYOUTNAME becomes this region's name.
				strMsg = StringUtils.SetToken(StringUtils.SetToken(Res.get_Default().GetString("ValidationErrors.PresentationRegionDef.PanelDefinitionNotFound"),
					"NAME", m_strPanelName), "LAYOUTNAME", get_Name());
				AddValidationMessage(Boolean.valueOf(false), get_ClassName() + ".Validate", ErrorSeverity.High, strMsg, parentDef);
			}
		}
		if (!m_strPanelRelationship.equals(""))
		{
			if (!valSource.DefinitionObjectExistsForName("RelationshipDef", m_strPanelRelationship))
			{
				strMsg = StringUtils.SetToken((Res.get_Default().GetString("ValidationErrors.PresentationRegionDef.PanelRelationshipDefMissing")), "NAME", m_strPanelRelationship);
				AddValidationMessage(Boolean.valueOf(false), get_ClassName() + ".Validate", ErrorSeverity.High, strMsg, parentDef);
			}
		}
		if ((m_strGridName != null) && !m_strGridName.equals(""))
		{
			if (!valSource.DefinitionObjectExistsForName("GridDef", m_strGridName))
			{
				strMsg = StringUtils.SetToken(StringUtils.SetToken((Res.get_Default().GetString("ValidationErrors.PresentationRegionDef.GridDefinitionNotFound")), "NAME", m_strGridName), "LAYOUTNAME", get_Name());
				AddValidationMessage(Boolean.valueOf(false), get_ClassName() + ".Validate", ErrorSeverity.High, strMsg, parentDef);
			}
		}
		if (!m_strGridRelationship.equals(""))
		{
			if (!valSource.DefinitionObjectExistsForName("RelationshipDef", m_strGridRelationship))
			{
				strMsg = StringUtils.SetToken((Res.get_Default().GetString("ValidationErrors.PresentationRegionDef.GridRelationshipDefMissing")), "NAME", m_strGridRelationship);
				AddValidationMessage(Boolean.valueOf(false), get_ClassName() + ".Validate", ErrorSeverity.High, strMsg, parentDef);
			}
		}
		if (m_ConstraintDefs != null)
		{
			// The constraints are checked with this region as their parent definition.
			m_ConstraintDefs.Validate(this, valSource);
		}
		// True only when the message list has neither errors nor warnings, including any from the
		// base call.
		return !super.get_MessageList().get_HasErrorsOrWarnings();
	}

	// Properties
	public Boolean get_AllowAdd()
	{
		return m_bAllowAdd;
	}

	public void set_AllowAdd(Boolean value)
	{
		// ConfirmEditMode runs before the value is stored, and the definition is marked dirty
		// afterwards; the other setters follow the same order.
		ConfirmEditMode();
		m_bAllowAdd = value;
		super.SetDefDirty();
	}

	public Boolean get_AllowDelete()
	{
		return m_bAllowDelete;
	}

	public void set_AllowDelete(Boolean value)
	{
		ConfirmEditMode();
		this.m_bAllowDelete = value;
		super.SetDefDirty();
	}

	public Boolean get_AllowEdit()
	{
		return m_bAllowEdit;
	}

	public void set_AllowEdit(Boolean value)
	{
		ConfirmEditMode();
		m_bAllowEdit = value;
		super.SetDefDirty();
	}

	public Boolean get_AllowGoto()
	{
		return m_bAllowGoto;
	}

	public void set_AllowGoto(Boolean value)
	{
		ConfirmEditMode();
		m_bAllowGoto = value;
		super.SetDefDirty();
	}

	public Boolean get_AllowLink()
	{
		return m_bAllowLink;
	}

	public void set_AllowLink(Boolean value)
	{
		ConfirmEditMode();
		m_bAllowLink = value;
		super.SetDefDirty();
	}

	public Boolean get_AllowPrint()
	{
		return m_bAllowPrint;
	}

	public void set_AllowPrint(Boolean value)
	{
		ConfirmEditMode();
		m_bAllowPrint = value;
		super.SetDefDirty();
	}

	public Boolean get_AllowSearchLink()
	{
		return m_bAllowSearchLink;
	}

	public void set_AllowSearchLink(Boolean value)
	{
		ConfirmEditMode();
		m_bAllowSearchLink = value;
		super.SetDefDirty();
	}

	public Boolean get_AllowUnLink()
	{
		return m_bAllowUnlink;
	}

	public void set_AllowUnLink(Boolean value)
	{
		ConfirmEditMode();
		m_bAllowUnlink = value;
		super.SetDefDirty();
	}

	public static String get_ClassName()
	{
		// Also used as the prefix of the message source text, such as
		// "PresentationRegionDef.Validate".
		return "PresentationRegionDef";
	}

	public ConstraintDefContainer get_ConstraintDefs()
	{
		return m_ConstraintDefs;
	}

	public StringDictionary get_EditableBusinessObjectForms()
	{
		return m_sdEditableBoForms;
	}

	public void set_EditableBusinessObjectForms(StringDictionary value)
	{
		ConfirmEditMode();
		// The caller's dictionary is stored as given, so later changes the caller makes to it
		// affect this definition.
		m_sdEditableBoForms = value;
		SetDefDirty(Boolean.valueOf(true));
	}

	public Boolean get_EditMode()
	{
		return super.get_EditMode();
	}

	public void set_EditMode(Boolean value)
	{
		// Edit mode is forwarded to the constraint container so its constraints can be edited
		// along with the region.
		super.set_EditMode(value);
		if (m_ConstraintDefs != null)
		{
			m_ConstraintDefs.set_EditMode(value);
		}
	}

	public StringCollection get_ExludedGroupMembers()
	{
		return m_collExludedGroupMembers;
	}

	public void set_ExludedGroupMembers(StringCollection value)
	{
		ConfirmEditMode();
		// A null value clears the current list in place, keeping the field non-null for
		// CorrectNamedReference and Serialize; a non-null value is stored as given.
		if (value == null)
		{
			m_collExludedGroupMembers.Clear();
		}
		else
		{
			m_collExludedGroupMembers = value;
		}
		super.SetDefDirty();
	}

	public String get_GridId()
	{
		return m_strGridId;
	}

	public void set_GridId(String value)
	{
		ConfirmEditMode();
		m_strGridId = value;
		SetDefDirty(Boolean.valueOf(true));
	}

	public String get_GridName()
	{
		return m_strGridName;
	}

	public void set_GridName(String value)
	{
		ConfirmEditMode();
		// CorrectNamedReference calls this setter when renaming, so a rename goes through
		// ConfirmEditMode as well.
		m_strGridName = value;
		SetDefDirty(Boolean.valueOf(true));
	}

	public String get_GridRelationship()
	{
		return m_strGridRelationship;
	}

	public void set_GridRelationship(String value)
	{
		ConfirmEditMode();
		// Changing this value affects RegisterNotifications and Validate, which both key on the
		// relationship name.
		m_strGridRelationship = value;
		SetDefDirty(Boolean.valueOf(true));
	}

	public Boolean get_HideToolbar()
	{
		return m_bHideToolbar;
	}

	public void set_HideToolbar(Boolean value)
	{
		ConfirmEditMode();
		m_bHideToolbar = value;
		super.SetDefDirty();
	}

	public String get_ModuleSnapInID()
	{
		return m_strModuleSnapInID;
	}

	public void set_ModuleSnapInID(String value)
	{
		ConfirmEditMode();
		m_strModuleSnapInID = value;
		super.SetDefDirty();
	}

	public String get_ModuleSnapInName()
	{
		return m_strModuleSnapInName;
	}

	public void set_ModuleSnapInName(String value)
	{
		ConfirmEditMode();
		m_strModuleSnapInName = value;
		super.SetDefDirty();
	}
	
	public String get_ObjectBrowserID()
	{
		return m_strObjectBrowserId;
	}

	public void set_ObjectBrowserID(String value)
	{
		ConfirmEditMode();
		m_strObjectBrowserId = value;
		super.SetDefDirty();
	}

	public String get_ObjectBrowserName()
	{
		return m_strObjectBrowserName;
	}

	public void set_ObjectBrowserName(String value)
	{
		ConfirmEditMode();
		m_strObjectBrowserName = value;
		super.SetDefDirty();
	}

	public String get_PanelId()
	{
		return m_strPanelId;
	}

	public void set_PanelId(String value)
	{
		ConfirmEditMode();
		m_strPanelId = value;
		SetDefDirty(Boolean.valueOf(true));
	}

	public String get_PanelName()
	{
		return m_strPanelName;
	}

	public void set_PanelName(String value)
	{
		ConfirmEditMode();
		// The value may include a ".Brief" suffix, which CorrectNamedReference keeps when it
		// renames the panel.
		m_strPanelName = value;
		SetDefDirty(Boolean.valueOf(true));
	}

	public StringDictionary get_ReadonlyBusinessObjectForms()
	{
		return m_sdReadonlyBoForms;
	}

	public void set_ReadonlyBusinessObjectForms(StringDictionary value)
	{
		ConfirmEditMode();
		// Stored as given, like the editable forms dictionary.
		m_sdReadonlyBoForms = value;
		SetDefDirty(Boolean.valueOf(true));
	}

	protected Boolean get_RequiresNameAndId()
	{
		return false;
	}

	public String get_SerializeSpecificPropertyRoot()
	{
		return PresentationRegionDef.Tags.Presentation;
	}

	//  Tags
	private static class Tags
	{
		/**
		 * These names are the element and attribute names used by both Serialize and Deserialize;
		 * changing one stops stored definitions from reading back.
		 */
		public static final String Presentation = "Presentation";
		public static final String PanelRef = "PanelRef";
		public static final String Name = "Name";
		/**
		 * The stored attribute name is upper case "ID", unlike the field name.
		 */
		public static final String Id = "ID";
		public static final String Relationship = "Relationship";
		public static final String ExcludedGroupMembers = "ExcludedGroupMembers";
		public static final String GridRef = "GridRef";
		public static final String ModuleSnapIn = "ModuleSnapIn";
		public static final String ObjectBrowser = "ObjectBrowser";
		public static final String ToolBarAllowAdd = "ToolBarAllowAdd";
		public static final String ToolBarAllowEdit = "ToolBarAllowEdit";
		public static final String ToolBarAllowDelete = "ToolBarAllowDelete";
		public static final String ToolBarAllowGoto = "ToolBarAllowGoto";
		public static final String ToolBarAllowLink = "ToolBarAllowLink";
		public static final String ToolBarAllowSearchLink = "ToolBarAllowSearchLink";
		public static final String ToolBarAllowUnLink = "ToolBarAllowUnLink";
		public static final String ToolBarAllowPrint = "ToolBarAllowPrint";
		public static final String HideToolbar = "HideToolbar";
		public static final String EditablePanelRefs = "EditablePanelRefs";
		public static final String EditablePanelRef = "EditablePanelRef";
		public static final String BOName = "BOName";
		public static final String PanelName = "PanelName";
		public static final String ReadonlyPanelRefs = "ReadonlyPanelRefs";
		public static final String ReadonlyPanelRef = "ReadonlyPanelRef";
		public static final String ConstraintListDef = "ConstraintListDef";
	}
}
