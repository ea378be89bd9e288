/*
 * Holds the definition of a form panel: its base business object, size and units, default font,
 * background, group list and ordered control list. It also converts these to and from the
 * serializer's tagged properties. Most mutators call ConfirmEditMode first and then mark the
 * definition dirty, and the control and group getters return read-only views so that changes go
 * through those mutators. Deserialize fills the members and ends with PostSerialize, which
 * registers notifications for the background and every control, so the controls must already be
 * loaded. SimpleCreateForm and the field-based builder methods generate a starter layout from a
 * business object definition. CorrectNamedReference walks the background, groups and controls;
 * Validate walks the background and controls.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllDefinitionObject;
import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.BusinessObjectDef;
import Siteview.BusinessLogic.FieldDef;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.BusinessLogic.LogicalFieldDef;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.BusinessLogic.Rules.ValueRule;
import Siteview.BusinessLogic.TextFieldDef;
import Siteview.DefSerializer;
import Siteview.ErrorSeverity;
import Siteview.ExceptionUtils;
import Siteview.IDefinition;
import Siteview.NamedReferenceCorrection;
import Siteview.NotificationCategories;
import Siteview.SerializableDef;
import Siteview.StringUtils;
import Siteview.Xml.ControlCategory;
import Siteview.Xml.FontSource;
import Siteview.Xml.ValueFrom;
import Siteview.Xml.XmlGraphicsUnit;

import clr.System.StringStaticWrapper;

import system.Collections.ArrayList;
import system.Collections.ICollection;
import system.Collections.IEnumerator;
import system.Collections.Specialized.ListDictionary;
import system.Drawing.Font;
import system.Drawing.Point;
import system.Drawing.Size;
import system.EventArgs;
import system.Type;
import system.Xml.XmlElement;
import system.Xml.XmlNodeList;

/**
 * Extends BllDefinitionObject, which supplies the name, alias, id, LinkedTo value, edit mode,
 * dirty flag and validation message list used throughout.
 */
public class PanelDef extends BllDefinitionObject
{
	// members
	private String m_strBaseObject;
	/**
	 * Ordered list of ControlDef entries. MoveControlDefTo changes the order and Serialize writes
	 * the list in that order.
	 */
	private ArrayList m_aControls;
	/**
	 * GroupDef entries. They are cloned by CopyContents and corrected on business object renames,
	 * but Validate does not visit them.
	 */
	private ArrayList m_aGroups;
	/**
	 * Starts null and is created on first access by get_BackgroundDef, or set by Deserialize,
	 * CopyContents or SimpleCreateForm.
	 */
	private BackgroundDef m_BackgroundDef;
	/**
	 * Vertical boundary in pixels, where 0 means none is set. When it is non-zero,
	 * CalculateOptimiumSize ignores controls whose top lies below it.
	 */
	private Integer m_nExtendedStartPoint;
	private Boolean m_bLoadFormInExpandedViewMode;
	/**
	 * Serialized Brief flag, set by SimpleCreateForm. get_IsBrief does not read it and tests the
	 * name suffix instead.
	 */
	private Boolean m_bIsBrief;
	/**
	 * Written together with the font key under DefaultFont/Font through FontDef, and read back
	 * only when both sub-serializers exist.
	 */
	private FontSource m_DefaultFontSource;
	private String m_strDefaultFontKey;
	/**
	 * Business object names whose form notifications RegisterNotificationBasedOnField has already
	 * registered, each mapped to its definition, so each object is registered once. It is neither
	 * serialized nor copied.
	 */
	private ListDictionary m_dictKnownBOs;
	private String m_strRelationshipName;
	/**
	 * Panel size, with width and height in the unit held by m_Units. CalculateOptimiumSize
	 * overwrites it in place.
	 */
	private Size m_Size;
	/**
	 * Graphics unit code, converted to and from its XML text form by XmlGraphicsUnit during
	 * serialization.
	 */
	private int m_Units;
	
	/**
	 * Every list and string starts empty rather than null, so lookups, adds and the name checks
	 * work on a brand-new panel. The background is left null for lazy creation.
	 */
	public PanelDef(BllOrchestrator orch)
	{
		super(orch);
		m_strBaseObject = "";
		m_aGroups = new ArrayList();
		m_nExtendedStartPoint = 0;
		m_bLoadFormInExpandedViewMode = false;
		m_bIsBrief = false;
		m_strRelationshipName = "";
		m_DefaultFontSource = FontSource.Default;
		
		// defaults
		m_Size = new Size();
		m_Size.__Ctor__( 0, 0);
		m_Units = 2; // pixels
		m_aControls = new ArrayList();
		m_dictKnownBOs = new ListDictionary();
		m_strDefaultFontKey = "";
	}
	
	// public
	public Integer AddControlDef(ControlDef cdef)
	{
		Integer nRtn = -1;
		
		ConfirmEditMode();
		if ( GetControl(cdef.get_Name()) == null && (cdef.get_Id().equals("") || GetControlById(cdef.get_Id())==null))
		// don't allow multiple controls with same name
		{
			cdef.AssignIdIfRequired();
			// fix the parent link
			if ( cdef.get_Parent() != this)
				cdef.set_Parent( this );
			nRtn = m_aControls.Add(cdef);
			SetDefDirty(true);
		}
		
		return nRtn;
	}
	
	/**
	 * Appends the group and returns its index. A null group is ignored and gives -1. No duplicate
	 * check is made.
	 */
	public Integer AddGroupDef(GroupDef groupDef)
	{
		Integer nRtn = -1;
		
		ConfirmEditMode();
		if ( groupDef != null )
		{
			nRtn = m_aGroups.Add(groupDef);
			SetDefDirty(true);
		}
		
		return nRtn;
	}

	/**
	 *  Always put any non standard members/cargo in the serializer
	 */
	protected void AddSerializationCargo( DefSerializer serial )
	{
		serial.AddCargo("BllOrchestrator", get_Orchestrator());
	}
	
	public void AssignDefaultValues()
	{
		
	}
	
	/**
	 * Event handler that only marks the panel dirty; the sender and arguments are ignored.
	 */
	private void BackGroundDefChanged(Object sender, EventArgs e)
	{
		SetDefDirty(true);
	}
	
	/**
	 * Size that encloses all the controls, plus a margin. Docked banners and controls
	 * below the extended start point are not taken into account.
	 */
	public Size CalculateOptimiumSize()
	{
		// The 40 by 40 floor means an empty panel still measures 50 by 50 after the margin is
		// added.
		Integer nWidth = 40;
		Integer nHeight = 40;
		
		IEnumerator enumI = get_ControlDefs().GetEnumerator();
		ControlDef cdef;
		while ( enumI.MoveNext() )
		{
			cdef = (ControlDef) enumI.get_Current();
			// && binds tighter than ||. A control is skipped if it is an edge banner with a
			// non-zero dock location, or if an extended start point is set and the control's top
			// is below it. An edge banner with dock location 0 is measured like any other control.
			if ( cdef instanceof EdgeBannerControlDef && ((EdgeBannerControlDef)cdef).get_DockLocation() != 0
					|| get_ExtendedStartPoint().intValue() != 0
					&& cdef.get_LocationInPixels().get_Y() > get_ExtendedStartPoint().intValue() )
				continue;
			// The extent grows to each control's right and bottom edges. For example, a control at
			// (100,50) sized 200 by 20 gives 300 by 70, so the result is 310 by 80.
			nWidth = system.Math.Max(nWidth.intValue(), cdef.get_LocationInPixels().get_X()+cdef.get_SizeInPixels().get_Width());
			nHeight = system.Math.Max(nHeight.intValue(), cdef.get_LocationInPixels().get_Y()+cdef.get_SizeInPixels().get_Height());
		}
		// The result is written straight into m_Size, bypassing set_SizeInPixels, and a separate
		// Size with the same values is returned.
		m_Size.set_Width(nWidth.intValue()+10);
		m_Size.set_Height(nHeight.intValue()+10);
		Size sz = new Size();
		sz.__Ctor__(nWidth.intValue()+10, nHeight.intValue()+10);
		return sz;
	}
	
	/**
	 * Deep-copies def after the base class has copied its part. The size gets a new Size, and the
	 * background, groups and controls are cloned with this panel's orchestrator. Clones are
	 * appended to the existing lists, which are empty on a panel fresh from CreateCloneObject.
	 */
	protected void CopyContents(SerializableDef def, SerializableDef defOwner)
	{
		super.CopyContents(def, defOwner);
		PanelDef panel = (PanelDef) def;
		ExceptionUtils.ThrowIfNullArgument(panel, "def", "PanelDef.CopyContents");
		
		m_strBaseObject = panel.m_strBaseObject;
		m_Size = new Size();
		m_Size.__Ctor__(panel.m_Size.get_Width(), panel.m_Size.get_Height());
		m_Units = panel.m_Units;
		m_bIsBrief = panel.m_bIsBrief;
		m_nExtendedStartPoint = panel.m_nExtendedStartPoint;
		m_bLoadFormInExpandedViewMode = panel.get_LoadFormInExpandedViewMode();
		// The background clone gets this panel as its owner. A null source background stays null
		// rather than being created.
		m_BackgroundDef = panel.m_BackgroundDef == null ? null
				: (BackgroundDef) panel.m_BackgroundDef.Clone(get_Orchestrator(), this);
		
		GroupDef gdefCopy = null;
		IEnumerator enumG = panel.m_aGroups.GetEnumerator();
		GroupDef gdef;
		while ( enumG.MoveNext() )
		{
			gdef = (GroupDef) enumG.get_Current();
			gdefCopy = (GroupDef) gdef.Clone(get_Orchestrator());
			m_aGroups.Add(gdefCopy);
		}
		
		m_DefaultFontSource = panel.m_DefaultFontSource;
		m_strDefaultFontKey = panel.m_strDefaultFontKey;
		
		ControlDef cdefCopy = null;
		IEnumerator enumC = panel.m_aControls.GetEnumerator();
		ControlDef cdef;
		while ( enumC.MoveNext() )
		{
			cdef = (ControlDef) enumC.get_Current();
			cdefCopy = (ControlDef) cdef.Clone(get_Orchestrator());
			// Cloned controls are re-parented to this panel. The group clones above receive no
			// parent here.
			cdefCopy.set_Parent(this);
			m_aControls.Add(cdefCopy);
		}
	}
	
	/**
	 * Only business-object renames touch the panel's own name, base object, background and groups.
	 * Control references are corrected for every reference type. With bJustCollect true, the panel
	 * is recorded as referencing the old value but nothing is renamed.
	 */
	public void CorrectNamedReference(NamedReferenceCorrection correction, Boolean bJustCollect)
	{
		if ( correction.get_TypeOfReference() == NamedReferenceCorrection.ReferenceType.BusinessObject )
		{
			// a brief panel is named after its business object with ".Brief" appended
			String strName = get_Name().toLowerCase();
			if ( get_IsBrief() )
				strName = strName.replace(".Brief".toLowerCase(), "");
			Boolean bName = strName.equals(correction.get_OldValue().toLowerCase());
			Boolean bBaseObject = correction.get_OldValue().equalsIgnoreCase(m_strBaseObject);
			// The name and the base object are matched independently, so either one or both may be
			// renamed.
			if ( bName || bBaseObject )
			{
				correction.AddReferencedDefinition(this);
				if ( !bJustCollect )
				{
					String strNewName = correction.get_NewValue();
					if ( get_IsBrief() )
						strNewName = correction.get_NewValue() + ".Brief";
					if ( bName )
						set_Name(strNewName);
					if ( bBaseObject )
						set_BaseObject(correction.get_NewValue());
				}
			}
			if ( m_BackgroundDef != null )
				m_BackgroundDef.CorrectNamedReference(correction, bJustCollect);
			
			IEnumerator enumI = m_aGroups.GetEnumerator();
			GroupDef gdef;
			while ( enumI.MoveNext() )
			{
				gdef = (GroupDef) enumI.get_Current();
				gdef.CorrectNamedReference(correction, bJustCollect);
			}
		}
		CorrectNamedReferencesInControls(correction, bJustCollect);
	}
	
	/**
	 * Forwards the correction to every control in list order, whatever the reference type.
	 */
	protected void CorrectNamedReferencesInControls(NamedReferenceCorrection correction, Boolean bJustCollect)
	{
		IEnumerator enumI = m_aControls.GetEnumerator();
		ControlDef cdef;
		while ( enumI.MoveNext() )
		{
			cdef = (ControlDef) enumI.get_Current();
			cdef.CorrectNamedReference(correction, bJustCollect);
		}
	}
	
	/**
	 * Plain factory that only constructs. Both overloads below and CreateCloneObject build panels
	 * through it.
	 */
	public static PanelDef Create( BllOrchestrator orch )
	{
		PanelDef panel = new PanelDef(orch);
		
		return panel;
	}
	
	/**
	 * Builds an empty panel and then loads it from the XML text through FromXml.
	 */
	public static PanelDef Create( BllOrchestrator orch, String strXml )
	{
		PanelDef panel = PanelDef.Create(orch);
		
		if ( panel != null )
			panel.FromXml(strXml);
		return panel;
	}	
	
	/**
	 * Supplies a new, empty PanelDef as the target that clone contents are copied into.
	 */
	protected IDefinition CreateCloneObject(BllOrchestrator orch)
	{
		return Create(orch);
	}
	
	/**
	 * Builds the value label used by the brief branches of the builders. Its text comes from a
	 * ValueRule that reads the field by qualified name, so the label shows the field's value
	 * rather than fixed text. It has a transparent background, black text and no border; the
	 * caller sets its size and position.
	 */
	protected ControlDef CreateFieldAssociatedLabel( FieldDef fd)
	{
		LabelControlDef cdef; 	
		ValueRule vLabel;
		
		cdef = (LabelControlDef)ControlDef.Create( this, ControlCategory.Label);
		cdef.set_EditMode( true );
		cdef.AssignIdIfRequired();
		// label that is calculated
		vLabel = new ValueRule( get_Orchestrator(), false, ValueFrom.Field ,fd.get_QualifiedName());
		cdef.set_LabelTextRule( vLabel );
		
		cdef.set_FontSource(FontSource.Specified);
		cdef.set_FontKey("Tahoma#8");
		cdef.get_BackgroundDef().set_EditMode(true);
		cdef.get_BackgroundDef().set_IsSolidColor(true);
		cdef.get_BackgroundDef().set_FirstLiteralColor("[Named]Transparent");
		cdef.set_Foreground("[Named]Black");
		cdef.set_BorderStyle(0);
		cdef.set_BorderColor("[Named]SteelBlue");

		return cdef;
	}
	
	/**
	 * Copies identity from the business object without building any controls. set_BaseObject
	 * already sets LinkedTo, and the last line sets it again to the same name.
	 */
	public void CreateFromBusObDef(BusinessObjectDef bod)
	{
		set_BaseObject( bod.get_Name());
		set_Name(bod.get_Name());
		set_Alias(bod.get_Alias());
		set_Description(bod.get_Description());		
		set_LinkedTo(bod.get_Name());
	}

	/**
	 * Reparses the element from its outer XML text rather than reading its nodes directly.
	 */
	public static PanelDef CreateFromXml(BllOrchestrator orch, XmlElement element )
	{
		PanelDef def = Create(orch);			
		if ( def != null )
			def.FromXml(element.get_OuterXml());
		return def;
	}
	

	/**
	 * Each Get call writes its result into element 0 of a one-element array, which is then copied
	 * to the member. The group and control lists from the serializer replace the current lists
	 * instead of being merged into them.
	 */
	public void Deserialize(DefSerializer serial)
	{
		Tags t = new Tags();
		DefSerializer serializer = null;
		DefSerializer serialFont = null;
		
		// deserialize properties defined in base type
		super.Deserialize(serial);
		
		// Copy properties defined at this level to member variables. The values are represented
		// in the serialized object with a name that may be different than the
		// variable name
		//
		String []strBaseObject = new String[1];
		serial.GetCoreProperty(t.BaseObject, strBaseObject);
		m_strBaseObject = strBaseObject[0];
		
		ArrayList []alGroups = new ArrayList[1];
		serial.GetGeneralListProperty(t.GroupList, alGroups, Type.GetType(GroupDef.class.getName()), this);
		m_aGroups = alGroups[0];
		
		Integer []nExtendedStartPoint = new Integer[1];
		serial.GetSpecificProperty(t.ExtendedStartPoint, t.Vertical, nExtendedStartPoint);
		m_nExtendedStartPoint = nExtendedStartPoint[0];
		
		Boolean []bLoadExpanded = new Boolean[1];
		serial.GetSpecificProperty(t.LoadFormInExpandedViewMode, bLoadExpanded);
		m_bLoadFormInExpandedViewMode = bLoadExpanded[0];
		
		Boolean []bBrief = new Boolean[1];
		serial.GetSpecificProperty(t.Brief, bBrief);
		m_bIsBrief = bBrief[0];

		
		// serialized properties with a single sub serializer
		
		DefSerializer [] sersSize = new DefSerializer[1];
		// Size is optional. Without a Size sub-serializer the current size and units are kept,
		// which on a new panel are 0 by 0 in the default unit.
		Boolean bHasSize = serial.GetSpecificSubSerializer( t.Size, sersSize);
		serializer= sersSize[0];
		if ( bHasSize )
		{
			Integer horz = null;
			Integer vert = null;			
			String strxmlGraphicsUnit = null;
			
			// horizontal
			//
			Integer[] nHorz = new Integer[1];
			serializer.GetCoreProperty(t.Horizontal, nHorz);
			horz = nHorz[0];
			m_Size.set_Width(horz);
			
			// vertical
			//
			Integer[] nVert = new Integer[1];
			serializer.GetCoreProperty(t.Vertical, nVert);
			vert = nVert[0];
			m_Size.set_Height(vert);
			
			// units
			//
			String[] strUnits = new String[1];
			serializer.GetCoreProperty(t.Units, strUnits);
			strxmlGraphicsUnit = strUnits[0];
			m_Units = XmlGraphicsUnit.XmlGraphicsUnitToGraphicsUnit(strxmlGraphicsUnit);
		}	

	
		DefSerializer [] sersDefaultFont = new DefSerializer[1];
		Boolean bHasDefaultFont = serial.GetSpecificSubSerializer( t.DefaultFont, sersDefaultFont);
		serializer= sersDefaultFont[0];
		
		DefSerializer [] sersFont = new DefSerializer[1];
		// && short-circuits, so the Font sub-serializer is requested only when DefaultFont exists.
		// Otherwise the default font source and key keep their current values.
		Boolean bHasFont = bHasDefaultFont && serializer.GetGeneralSubSerializer( t.Font, sersFont);
		serialFont = sersFont[0];
		
		if ( bHasDefaultFont && bHasFont)
		{
			FontSource fSource[] = new FontSource[1];
			String sKey[] = new String[1];
			FontDef.FontInfoFromSerial(serialFont, fSource, sKey );
			m_DefaultFontSource = fSource[0];
			m_strDefaultFontKey = sKey[0];
		}
		
		// serialized properties with children

		m_BackgroundDef = (BackgroundDef)serial.GetGeneralChildProperty( t.Background, Type.GetType(BackgroundDef.class.getName()), this);
		
		ArrayList[] alControls = new ArrayList[1];
		serial.GetGeneralListProperty(t.ControlDefList, alControls, Type.GetType(ControlDef.class.getName()), this);
		m_aControls = alControls[0];
		
		// Must stay last, because it registers notifications for the background and for the
		// controls loaded just above.
		PostSerialize();
	}	
	
	/**
	 * Linear search by exact, case-sensitive name that returns the first match. It returns null
	 * for an empty name or when nothing matches, and the loop condition stops at the first hit.
	 */
	public ControlDef GetControl(String strName)
	{
		ControlDef cdefFound = null;
		
		if ( !strName.equals("") )
		{
			IEnumerator enumI = m_aControls.GetEnumerator();
			ControlDef cdef;
			while( enumI.MoveNext() && cdefFound == null)
			{
				cdef = (ControlDef) enumI.get_Current();
				if ( cdef.get_Name().compareTo(strName) == 0 )
					cdefFound = cdef;
			}
		}
		return cdefFound;
	}
	
	/**
	 * Same search as GetControl but by exact id. An empty id returns null without searching.
	 */
	public ControlDef GetControlById(String strID)
	{
		ControlDef cdefFound = null;
		if ( !strID.equals(""))
		{
			IEnumerator enumI = m_aControls.GetEnumerator();
			ControlDef cdef;
			while( enumI.MoveNext() && cdefFound == null)
			{
				cdef = (ControlDef) enumI.get_Current();
				if ( cdef.get_Id().compareTo(strID) == 0 )
					cdefFound = cdef;
			}
		}
		return cdefFound;
	}
	
	public void MoveControlDefTo(ControlDef cDef, Integer iNdx)
	{
		ConfirmEditMode();
		
		// An index past the end is clamped to the end, so the control lands last. Because the element
		// is removed before the insert, a later target is shifted down by one. For example, in a list
		// of 5, moving index 1 to index 4 inserts at 3.
		if ( iNdx >= m_aControls.get_Count())
			iNdx = m_aControls.get_Count();
		
		// A control that is not in the list is ignored without marking the panel dirty. Moving a
		// control to its current index changes nothing but still marks the panel dirty.
		if ( m_aControls.Contains(cDef))
		{
			Integer iPrevNdx = m_aControls.IndexOf(cDef);
			if ( iPrevNdx.intValue() != iNdx.intValue())
			{
				m_aControls.Remove(cDef);
				if ( iNdx < iPrevNdx)
					m_aControls.Insert( iNdx, cDef);
				else
					m_aControls.Insert( iNdx-1, cDef);
			}
			SetDefDirty(true);
		}
	}
	
	/**
	 * Hook run at the end of Deserialize; here it only registers notifications.
	 */
	protected void PostSerialize()
	{
		RegisterNotifications();
	}
		
	/**
	 * GetElementsByTagName returns every descendant named Control, nested ones included, in
	 * document order. Each one is built by ControlDef.CreateFromXml and appended directly,
	 * skipping AddControlDef's duplicate check and dirty marking.
	 */
	protected void ReadControlXml( XmlElement element)
	{
		if ( element != null )
		{
			ControlDef cdef;
			XmlNodeList nodeList = element.GetElementsByTagName("Control");

			if ( nodeList != null )
			{
				cdef= null;
				
				IEnumerator enumI = nodeList.GetEnumerator();
				XmlElement el;
				
				while ( enumI.MoveNext())
				{
					el = (XmlElement) enumI.get_Current();
					cdef = ControlDef.CreateFromXml( this, el);
					if ( cdef != null )
						m_aControls.Add(cdef);
				}
			}
		}
	}		
		
	/**
	 * Registers the form notifications for the business object of the field,
	 * once per business object
	 * @param fd
	 */
	public void RegisterNotificationBasedOnField( FieldDef fd)
	{
		// Keyed by business object name, so a second field of the same object registers nothing.
		// The first call for a name registers three Form notifications: display flags, before-save
		// and after-save, each with a source built from the object name.
		if ( !m_dictKnownBOs.Contains(fd.get_BODef().get_Name()))
		{
			get_Orchestrator().get_Notifier().RegisterNotification("DisplayFlags", "Form", NotificationCategories.BuildSource("BusOb:", fd.get_BODef().get_Name()),"");
			get_Orchestrator().get_Notifier().RegisterNotification("AboutToSave", "Form", NotificationCategories.BuildSource( "BusOb#BeforeSave:", fd.get_BODef().get_Name()),"");
			get_Orchestrator().get_Notifier().RegisterNotification("AfterSave", "Form", NotificationCategories.BuildSource( "BusOb#AfterSave:", fd.get_BODef().get_Name()),"");
			m_dictKnownBOs.Add(fd.get_BODef().get_Name(), fd.get_BODef());
		}
	}
	
	/**
	 * Register any notifications based on the background and controls in the panel
	 */
	protected void RegisterNotifications()
	{
		// for a panel, background is part of the panel and cannot be shared
		// so panel Id is same as background id
		
		if ( this.get_BackgroundDef() != null )
			this.get_BackgroundDef().RegisterPanelNotifications(super.get_Id(), "");
			
		// Goes through the read-only view; each control registers its own notifications.
		IEnumerator enumI = this.get_ControlDefs().GetEnumerator();
		ControlDef cdef;
		
		while ( enumI.MoveNext())
		{
			cdef = (ControlDef) enumI.get_Current();
			cdef.RegisterNotifications();
		}
	}
	
	public void RemoveAllControlDefs()
	{
		ConfirmEditMode();
		m_aControls.Clear();
		SetDefDirty(true);
	}
	
	public void RemoveAllGroupDefs()
	{
		ConfirmEditMode();
		m_aGroups.Clear();
		SetDefDirty(true);
	}
	
	/**
	 * The panel is marked dirty even when the control was not in the list.
	 */
	public void RemoveControlDef( ControlDef cdef )
	{
		ConfirmEditMode();
		if ( cdef != null )
		{
			m_aControls.Remove(cdef);
			SetDefDirty(true);
		}
	}
	/**
	 * Indexes outside 0 to Count-1, including negative ones, are ignored without marking the panel
	 * dirty.
	 */
	public void RemoveControlDefAt(Integer nIndex)
	{
		ConfirmEditMode();
		if ( nIndex >= 0 && nIndex < m_aControls.get_Count() )
		{
			m_aControls.RemoveAt(nIndex);
			SetDefDirty(true);
		}
	}
	
	public void RemoveGroupDef( GroupDef groupDef )
	{
		ConfirmEditMode();
		if ( groupDef != null )
		{
			m_aGroups.Remove(groupDef);
			SetDefDirty(true);
		}
	}
	public void RemoveGroupDefAt(Integer nIndex)
	{
		ConfirmEditMode();
		if ( nIndex >= 0 && nIndex < m_aGroups.get_Count() )
		{
			m_aGroups.RemoveAt(nIndex);
			SetDefDirty(true);
		}
	}
	
	/**
	 * Writes the members that Deserialize reads, under the same Tags names, so a tag changed on
	 * one side must be changed on the other. Base items 8, 16 and 32 are excluded before the base
	 * class writes its properties. Returns the serializer it was given.
	 */
	public DefSerializer Serialize(DefSerializer serial)
	{
		Tags t = new Tags();
		
		DefSerializer serializer = null;
		
		super.ExcludeSerializeItem( 8 );		
		super.ExcludeSerializeItem( 16 );		
		super.ExcludeSerializeItem( 32 );		
		
		
		super.Serialize( serial );
		
		
		// Copy member variables defined at this level into the serialized object. The values
		// are represented in the serialized object with a name that may be different than the
		// variable name
		//
		serial.SetCoreProperty( t.BaseObject, m_strBaseObject );
		serial.SetGeneralListProperty( t.GroupList, m_aGroups, Type.GetType(GroupDef.class.getName() ));
		serial.SetSpecificProperty( t.ExtendedStartPoint, t.Vertical, m_nExtendedStartPoint );
		serial.SetSpecificProperty( t.LoadFormInExpandedViewMode, m_bLoadFormInExpandedViewMode );
		serial.SetSpecificProperty( t.Brief, m_bIsBrief );
		
		// serialized properties with a single sub serializer
		
		// size
		DefSerializer ser[] = new DefSerializer[1];
		// Width, height and units are written only when a Size sub-serializer is available.
		Boolean bln = serial.GetSpecificSubSerializer( t.Size, ser);
		serializer = ser[0];
		if ( bln )
		{
			serializer.SetCoreProperty( t.Horizontal, m_Size.get_Width());
			serializer.SetCoreProperty( t.Vertical, m_Size.get_Height());
			// m_Units is written in its XML text form, and Deserialize converts it back to the
			// code.
			serializer.SetCoreProperty( t.Units, XmlGraphicsUnit.GraphicsUnitToXmlGraphicsUnit(m_Units));
		}
		
		// default font
		DefSerializer sersSpecific[] = new DefSerializer[1];
		DefSerializer sersFont[] = new DefSerializer[1];
		DefSerializer serializerFont = null;
		
		bln = serial.GetSpecificSubSerializer( t.DefaultFont, sersSpecific );
		serializer = sersSpecific[0];
		Boolean blnFont = serializer.GetGeneralSubSerializer( t.Font, sersFont);
		serializerFont = sersFont[0];
		// The default font is written only when both the DefaultFont and Font sub-serializers are
		// available.
		if ( bln && blnFont)
		{
			FontDef.FontInfoToSerial( serializerFont,m_DefaultFontSource, m_strDefaultFontKey );
		}
		
		// serialized properties with (any) children
		serial.SetGeneralChildProperty( m_BackgroundDef, Type.GetType(BackgroundDef.class.getName()));
		serial.SetGeneralListProperty( t.ControlDefList, m_aControls, Type.GetType(ControlDef.class.getName()));
		
		return serial;
	}	
	
	/**
	 * Build a simple form with controls based on the fields in the BO definition.
	 * @param bod
	 */
	public void SimpleCreateForm( BusinessObjectDef bod, Boolean bCreateBrief)
	{
		// Layout cursor: nY is the top of the next field row, nLabelX is the label column and nX
		// is the control column.
		Integer nY = 0;
		Integer nX = 0;
		Integer nLabelX = 0;
		LabelControlDef ldef = null;
		ControlDef cdef = null;
		
		set_BaseObject( bod.get_Name() );
		set_Name( bod.get_Name() );
		set_Alias(bod.get_Alias());
		set_Description(bod.get_Description());
		
		// A brief form gets ".Brief" on its name, which is what get_IsBrief tests, and " Brief" on
		// its alias. Its field builders produce value labels instead of editable controls.
		if (bCreateBrief)
		{
			set_Name( bod.get_Name() + ".Brief");
			set_Alias( bod.get_Alias() + " Brief");
			m_bIsBrief = true;
		}
		
		// background
		m_BackgroundDef = new BackgroundDef(get_Orchestrator()) ;
		m_BackgroundDef.set_EditMode(true);
		m_BackgroundDef.set_IsSolidColor(true);
		m_BackgroundDef.set_FirstLiteralColor("[Named]Ivory");
		
		// default size
		m_Size.set_Height(768);
		m_Size.set_Width(800);
		
		// The top banner sits at (0,0) with dock location 1 and is 43 pixels high. The first 0 by
		// 43 size is replaced by 800 by 43, matching the panel width, before the banner is stored.
		// Because its dock location is non-zero, CalculateOptimiumSize leaves it out.
		EdgeBannerControlDef ebcd = (EdgeBannerControlDef)ControlDef.Create(this, ControlCategory.EdgeBanner );
		ebcd.set_EditMode(true);
		ebcd.AssignIdIfRequired();
		Size szBanner = new Size();
		szBanner.__Ctor__(0, 43);
		ebcd.set_SizeInPixels( szBanner );
		ebcd.set_DockLocation( 1 );
		// background
		ebcd.get_BackgroundDef().set_EditMode(true);
		ebcd.get_BackgroundDef().set_IsLeftToRightGradient(true);
		ebcd.get_BackgroundDef().set_FirstLiteralColor("[Named]SteelBlue");
		ebcd.get_BackgroundDef().set_SecondLiteralColor("[Named]DarkGray");
		ebcd.set_BorderStyle(0);
		
		Size szBannerFull = new Size();
		szBannerFull.__Ctor__(800, 43);
		ebcd.set_SizeInPixels(szBannerFull);
		Point ptBanner = new Point();
		ptBanner.__Ctor__(0, 0);
		ebcd.set_LocationInPixels( ptBanner );
		m_aControls.Add(ebcd);
		
		ldef = (LabelControlDef)ControlDef.Create( this, ControlCategory.Label);
		ldef.set_EditMode(true);
		ldef.AssignIdIfRequired();
		// The title uses the alias set above, so a brief form's title ends in " Brief".
		ldef.set_LabelText(super.get_Alias());
		ldef.set_FontSource(FontSource.Specified);
		ldef.set_FontKey("Verdana#16#");
		ldef.get_BackgroundDef().set_EditMode(true);
		ldef.get_BackgroundDef().set_IsSolidColor(true);
		ldef.get_BackgroundDef().set_FirstLiteralColor("[Named]Transparent");			
		ldef.set_Foreground("[Named]White");
		ldef.set_BorderStyle(0);	
		Point ptTitle = new Point();
		ptTitle.__Ctor__(80, 6);
		ldef.set_LocationInPixels( ptTitle );
		
		Font font = FontDef.FontFromKey(ldef.get_FontKey());
		Size szTitle = new Size();
		// The width is a rough estimate from the text length; the label is one line. For example, a
		// 10 character alias gives 103 by 23.
		szTitle.__Ctor__(ldef.get_LabelText().length()*10+3, 20+3);
		ldef.set_SizeInPixels(szTitle);
		m_aControls.Add(ldef);
	
		
		// Field rows start at y 50, just below the 43-pixel banner.
		nLabelX = 20;
		nX = 105; // will depend on labels
		nY = 50;
		
		// create simple label (alias) / control (linked to the DisplayField) combos for each of the fields
		IEnumerator enumI = bod.get_FieldDefs().GetEnumerator();
		FieldDef fd;
		while ( enumI.MoveNext() )
		{
			fd = (FieldDef) enumI.get_Current();	
			
			// Fields flagged ExcludeFromForm get no label, no control and no row. Non-logical
			// fields get a label in the label column before their control.
			if ( !fd.get_ExcludeFromForm() )
			{
				if ( !fd.get_IsLogical() )
				{
					ldef = (LabelControlDef)ControlDef.Create( this, ControlCategory.Label);
					ldef.set_EditMode(true);
					ldef.AssignIdIfRequired();
					ldef.set_LabelText(fd.get_Alias());
					ldef.set_FontSource(FontSource.Specified);
					ldef.set_FontKey("Tahoma#8");
					ldef.get_BackgroundDef().set_EditMode(true);
					ldef.get_BackgroundDef().set_IsSolidColor(true);
					ldef.get_BackgroundDef().set_FirstLiteralColor("[Named]Transparent");			
					ldef.set_Foreground("[Named]Black");
					ldef.set_BorderStyle(0);	
					// SpecialOneSourceLabelPos returns the given point, so the label lands at (20,
					// nY).
					ldef.set_LocationInPixels( SpecialOneSourceLabelPos(fd.get_Name(), nLabelX, nY )	);
					font = FontDef.FontFromKey(ldef.get_FontKey());
					Size szLabel = new Size();
					// Same rough width rule as the title: ten pixels per character plus 3, by 23
					// high. For example, "Status" gives 63 by 23.
					szLabel.__Ctor__(ldef.get_LabelText().length()*10+3, 20+3);
					ldef.set_SizeInPixels(szLabel);
					
					m_aControls.Add(ldef);
				}
				
				// dynamic value from field
				cdef = null;
				// Category 16 goes to the logical builder, 32 to date-time, 4 to text and 8 to
				// number. Any other category gets a label but no control.
				if ( fd.get_Category() == 16 )
					cdef = BuildLogicalControlFromField(fd, bCreateBrief);
				else if ( fd.get_Category() == 32 )
					cdef= BuildDateTimeControlFromField(fd, bCreateBrief);
				else if ( fd.get_Category() == 4 )
					cdef = BuildTextControlFromField(fd, bCreateBrief);
				else if ( fd.get_Category() == 8 )
					cdef = BuildNumberControlFromField(fd, bCreateBrief);
				if ( cdef != null )
				{
					// logical controls carry their own caption, so they take the label column
					cdef.set_LocationInPixels( SpecialOneSourceControlPos(fd.get_Name(), fd.get_IsLogical()? nLabelX : nX, nY));
					m_aControls.Add(cdef);	
				}
				
				// The next row starts 10 pixels below the larger of the label's and the control's
				// bottom edges, but never above the current row. For example, a single-line text
				// row at y 50 has a label bottom of 73 and a control bottom of 67, so the next row
				// starts at 83.
				Integer nHeight = 0;
				if ( ldef != null )
					nHeight = system.Math.Max(nHeight.intValue(), ldef.get_LocationInPixels().get_Y()+ldef.get_SizeInPixels().get_Height());
				if ( cdef != null )
					nHeight = system.Math.Max(nHeight.intValue(), cdef.get_LocationInPixels().get_Y()+cdef.get_SizeInPixels().get_Height());
				nY = system.Math.Max(nY.intValue(), nHeight.intValue()+10);
			}
		}
	}

	/**
	 * Maps a field name, compared case-insensitively by upper-casing it, to a fixed control
	 * position. An unmatched name keeps (nX, nY). Every match returns a new Point, so the point
	 * built first serves only as the fallback.
	 */
	protected Point SpecialControlPos(String strName, Integer nX, Integer nY)
	{
		Point ptRtn = new Point();
		ptRtn.__Ctor__(nX, nY);
		strName = strName.toUpperCase();
		if ( strName.equals("WORKPHONE"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(316,83);
			return ptRtn;
		}
		else if ( strName.equals("HOMEPHONE"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(316,106);
			return ptRtn;
		}
		else if ( strName.equals("CELLPHONE"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(316,129);
			return ptRtn;
		}
		else if ( strName.equals("FAXNUMBER"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(316,152);
			return ptRtn;
		}
		else if ( strName.equals("WORKPHONEEXT"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(411,83);
			return ptRtn;
		}
		else if ( strName.equals("PRIVATE"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(324,2);
			return ptRtn;
		}
		else if ( strName.equals("LIMITTOGROUP"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(324,19);
			return ptRtn;
		}
		else if ( strName.equals("ADDRESS1"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(480,83);
			return ptRtn;
		}
		else if ( strName.equals("ADDRESS2"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(480,106);
			return ptRtn;
		}
		else if ( strName.equals("CITY"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(506,129);
			return ptRtn;
		}
		else if ( strName.equals("STATE"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(659,129);
			return ptRtn;
		}
		else if ( strName.equals("ZIP"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(716,129);
			return ptRtn;
		}
		else if ( strName.equals("TITLE"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(105,106);
			return ptRtn;
		}
		else if ( strName.equals("ACCOUNTNAME"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(105,129);
			return ptRtn;
		}
		else if ( strName.equals("LASTNAME"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(105,83);
			return ptRtn;
		}
		else if ( strName.equals("EMAIL"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(105,152);
			return ptRtn;
		}
		return ptRtn;
	}
	
	/**
	 * Label counterpart of SpecialControlPos with its own table. It has a DISPLAYNAME entry but no
	 * WORKPHONEEXT, PRIVATE, LIMITTOGROUP, ADDRESS1 or ADDRESS2 entries, so those names fall back
	 * to (nX, nY).
	 */
	protected Point SpecialLabelPos(String strName, Integer nX, Integer nY)
	{
		Point ptRtn = new Point();
		ptRtn.__Ctor__(nX, nY);
		strName = strName.toUpperCase();
		if ( strName.equals("WORKPHONE"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(278,83);
			return ptRtn;
		}
		else if ( strName.equals("HOMEPHONE"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(278,106);
			return ptRtn;
		}
		else if ( strName.equals("CELLPHONE"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(278,129);
			return ptRtn;
		}
		else if ( strName.equals("FAXNUMBER"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(278,152);
			return ptRtn;
		}
		else if ( strName.equals("DISPLAYNAME"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(39,6);
			return ptRtn;
		}
		else if ( strName.equals("CITY"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(480,129);
			return ptRtn;
		}
		else if ( strName.equals("STATE"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(637,129);
			return ptRtn;
		}
		else if ( strName.equals("ZIP"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(690,129);
			return ptRtn;
		}
		else if ( strName.equals("TITLE"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(20,106);
			return ptRtn;
		}
		else if ( strName.equals("ACCOUNTNAME"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(20,129);
			return ptRtn;
		}
		else if ( strName.equals("LASTNAME"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(20,83);
			return ptRtn;
		}
		else if ( strName.equals("EMAIL"))
		{
			ptRtn = new Point();
			ptRtn.__Ctor__(20,152);
			return ptRtn;
		}
		return ptRtn;
	}	
	
	/**
	 * Returns a new point at (nX, nY) for any name.
	 */
	protected Point SpecialOneSourceControlPos(String strName, Integer nX, Integer nY)
	{
		Point ptRtn = new Point();
		ptRtn.__Ctor__(nX, nY);
		strName = strName.toUpperCase();
		
		return ptRtn;
	}	
	
	/**
	 * Returns a new point at (nX, nY) for any name.
	 */
	protected Point SpecialOneSourceLabelPos(String strName, Integer nX, Integer nY)
	{
		Point ptRtn = new Point();
		ptRtn.__Ctor__(nX, nY);
		strName = strName.toUpperCase();
		return ptRtn;
	}	
	
	/**
	 * Static type name, which differs from get_SerializeClassName's "Panel".
	 */
	public static String get_ClassName()
	{
		
		return "PanelDef";
	}
	
	/**
	 *  Validates the panel, its background and its controls, and checks that
	 *  the panel is linked to a definition
	 */
	public Boolean Validate( IDefinition parentDef, IValidationSources valSource )
	{
		Validate(parentDef);
	
		super.Validate( m_BackgroundDef, parentDef, valSource );
		
		ControlDef def;
		IEnumerator enumI = m_aControls.GetEnumerator();
		while ( enumI.MoveNext() )
		{
			def = (ControlDef ) enumI.get_Current();
			// parent -- when has a name we give it the form as a parent (so it can do that)
			if ( def.Validate(get_Name().equals("") ? parentDef : this, valSource) == false )
				super.get_MessageList().Add(def.get_MessageList());
		}	
		
		// get_LinkedTo falls back to the base object, so a panel with a base object passes this
		// check.
		if ( get_LinkedTo() == null || get_LinkedTo().equals(""))
		{
			String strMsg = Res.get_Default().GetString("ValidationErrors.MustHaveLinkedToDefinedForPanel");
			strMsg = StringUtils.SetToken( strMsg, "DEFNAME", this.get_Name() );
			super.AddValidationMessage(false, "PanelDef.Validate", ErrorSeverity.Critical, strMsg, parentDef);
		}
		
		return  !get_MessageList().get_HasErrorsOrWarnings();
	}
	
	//
	// properties
	
	public BackgroundDef get_BackgroundDef()
	{
		// Creates the background on first access and registers its panel notifications under this
		// panel's id, so even a read can change the panel.
		if ( m_BackgroundDef == null )
		{
			m_BackgroundDef = BackgroundDef.Create(get_Orchestrator());
			m_BackgroundDef.RegisterPanelNotifications(super.get_Id(), "");
		}
		return m_BackgroundDef;
	}
	
	public String get_BaseObject()
	{
		return m_strBaseObject;
	}
	/**
	 * Also sets LinkedTo to the same value, so changing the base object relinks the panel.
	 */
	public void set_BaseObject( String value)
	{
		ConfirmEditMode();
		m_strBaseObject = value;
		set_LinkedTo( m_strBaseObject);
		SetDefDirty(true);
	}
	
	/**
	 * Read-only wrapper over the live list. It reflects later changes, but adds and removes must
	 * go through the panel's methods so edit checks and dirty marking apply.
	 */
	public ICollection get_ControlDefs()
	{
		return ArrayList.ReadOnly(m_aControls);
	}
	
	public String get_DefaultFontKey() 
	{
		return m_strDefaultFontKey;
	}
	public void set_DefaultFontKey( String value) 
	{
		ConfirmEditMode();
		m_strDefaultFontKey = value;
		SetDefDirty(true);
	}
	public FontSource get_DefaultFontSource()
	{
		return m_DefaultFontSource;
	}
	public void set_DefaultFontSource(FontSource value) 
	{
		ConfirmEditMode();
		m_DefaultFontSource = value;
		SetDefDirty(true);
	}
	protected Boolean get_DefinitionSupportsPerspective()
	{
		return true;
	}
	
	// overrides
	public Boolean get_EditMode()
	{
		return super.get_EditMode();
	}
	/**
	 * Propagates the mode to every control and to the background, creating the background if there
	 * is none. No ConfirmEditMode call is made here, since this is where the mode changes.
	 */
	public void set_EditMode( Boolean value )
	{
		super.set_EditMode(value);
		ControlDef cdef;
		
		IEnumerator enumI = get_ControlDefs().GetEnumerator();
		while ( enumI.MoveNext() )
		{
			cdef = (ControlDef) enumI.get_Current();
			cdef.set_EditMode( value );	
		}
		
		get_BackgroundDef().set_EditMode(value);
	}
	
	public Integer get_ExtendedStartPoint()
	{
		return m_nExtendedStartPoint;
	}
	public void set_ExtendedStartPoint( Integer value)
	{
		ConfirmEditMode();
		m_nExtendedStartPoint = value;
		SetDefDirty(true);
	}
	
	
	public ICollection get_GroupDefs()
	{
		return ArrayList.ReadOnly(m_aGroups);
	}
	
	/**
	 * Brief simply by naming convention
	 * @return
	 */
	public Boolean get_IsBrief()
	{
		return get_Name().toLowerCase().endsWith(".Brief".toLowerCase()) ;
	}
	
	/**
	 * Falls back to the base object when nothing is linked
	 */
	public String get_LinkedTo()
	{
		if ( super.get_LinkedTo() == null || super.get_LinkedTo().equals(""))
		{
			if ( m_strBaseObject != null && !m_strBaseObject.equals(""))
			{
				if ( super.get_CanEdit() )
					super.set_LinkedTo(m_strBaseObject);
				return m_strBaseObject;	
			}
		}
		return super.get_LinkedTo();
	}

	public void set_LinkedTo(String value)
	{
		super.set_LinkedTo(value);
	}

	
	public Boolean get_LoadFormInExpandedViewMode() 
	{
		return m_bLoadFormInExpandedViewMode;
	}
	public void set_LoadFormInExpandedViewMode(Boolean value) 
	{
		ConfirmEditMode();
		m_bLoadFormInExpandedViewMode = value;
		SetDefDirty(true);
	}
	
	public String get_RelationshipName()
	{
		return m_strRelationshipName;
	}
	public void set_RelationshipName(String value)
	{
		ConfirmEditMode();
		m_strRelationshipName = value;
		SetDefDirty(true);
	}
	
	protected Boolean get_RequiresStorageTag()
	{
		return false;
	}
	
	public String get_SerializeClassName()
	{
		return "Panel";
	}
	
	public Size get_SizeInPixels() 
	{
		return m_Size;
	}
	public void set_SizeInPixels(Size value) 
	{
		ConfirmEditMode();
		m_Size = value;
		SetDefDirty(true);
	}
	
	//---------------------- Inner Class Definitions -----------------
	private class Tags {
		public String Panel = "Panel";
		public String BaseObject = "BaseObject";
		public String Size = "Size";
		public String Horizontal = "Horizontal";
		public String Vertical = "Vertical";
		public String Units = "Units";
		public String ControlDefList = "ControlDefList";
		public String GroupList = "GroupDefList";
		public String Background = "Background";
		public String DefaultFont = "DefaultFont";
		public String Font = "Font";
		public String ExtendedStartPoint = "ExtendedStartPoint";
		public String LoadFormInExpandedViewMode = "LoadFormInExpandedViewMode";
		public String Brief = "Brief";
	}
	
	   /**
	    * Casts fd to TextFieldDef, so only text fields may be passed. The editable form is a
	    * bordered white text box, 200 by 100 when the field allows end-of-line characters and 150
	    * by 17 otherwise. The brief form is a value label, 200 by 100 or 200 by 17. The caller
	    * sets the position.
	    */
	   public ControlDef BuildTextControlFromField( FieldDef fd, Boolean bCreateBrief)
	   {
		    TextControlDef cdef;
		    LabelControlDef ldef;
			TextFieldDef tfd = (TextFieldDef) fd;

			if ( ! bCreateBrief )
			{
				cdef = (TextControlDef)ControlDef.Create( this, ControlCategory.Text);
				cdef.set_EditMode( true );
				cdef.AssignIdIfRequired();
				cdef.set_AssociatedFieldId(fd.get_Id());
				cdef.set_AssociatedFieldName( fd.get_QualifiedName());
		
				cdef.set_FontSource(FontSource.Specified);
				cdef.set_FontKey("Tahoma#8");
				cdef.get_BackgroundDef().set_EditMode(true);
				cdef.get_BackgroundDef().set_IsSolidColor(true);
				cdef.get_BackgroundDef().set_FirstLiteralColor("[Named]White");
				cdef.set_Foreground("[Named]Black");
				cdef.set_BorderStyle(1); // single
				cdef.set_BorderColor("[Named]SteelBlue");
				
				if ( tfd.get_AllowEndOfLineChars() )
				{
					Size szMulti = new Size();
					szMulti.__Ctor__( 200, 100);
					cdef.set_SizeInPixels(szMulti);
					return cdef;	
				}
				else
				{
					FontDef.FontFromKey(cdef.get_FontKey());
					Size sz = new Size();
					sz.__Ctor__( 150,15);
					Size szCtl = new Size();
					// The height is the 15-pixel base plus 2, giving 17; the brief and other
					// builders use the same rule.
					szCtl.__Ctor__( sz.get_Width(), sz.get_Height()+2);
					cdef.set_SizeInPixels(szCtl);
					return cdef;
				}	
			}
			else
			{
				ldef = (LabelControlDef)CreateFieldAssociatedLabel(fd);
				if ( tfd.get_AllowEndOfLineChars() )
				{
					Size szMulti = new Size();
					szMulti.__Ctor__( 200, 100);
					ldef.set_SizeInPixels(szMulti);
					return ldef;	
				}	
				else
				{
					FontDef.FontFromKey( ldef.get_FontKey());
					Size sz2 = new Size();
					sz2.__Ctor__(200, 15);
					Size szLabel = new Size();
					szLabel.__Ctor__( sz2.get_Width(), sz2.get_Height()+2);
					ldef.set_SizeInPixels(szLabel);
					return ldef;
				}
			}
	   }
	   
	   /**
	    * The editable form is a bordered date-time control 200 by 17, and the brief form is a
	    * value label 100 by 17. No cast is made on fd here.
	    */
	   public ControlDef BuildDateTimeControlFromField( FieldDef fd, Boolean bCreateBrief)
	   {
		   DateTimeControlDef cdef;		
		   LabelControlDef ldef;
		   if ( ! bCreateBrief)
		   {
			   cdef = (DateTimeControlDef)ControlDef.Create( this, ControlCategory.DateTime);
			   cdef.set_EditMode( true );
			   cdef.AssignIdIfRequired();
			   cdef.set_AssociatedFieldId(fd.get_Id());
			   cdef.set_AssociatedFieldName( fd.get_QualifiedName());

			   cdef.set_FontSource(FontSource.Specified);
			   cdef.set_FontKey("Tahoma#8");
			   cdef.get_BackgroundDef().set_EditMode(true);
			   cdef.get_BackgroundDef().set_IsSolidColor(true);
			   cdef.get_BackgroundDef().set_FirstLiteralColor("[Named]White");
			   cdef.set_Foreground("[Named]Black");
			   cdef.set_BorderStyle(1); // single
			   cdef.set_BorderColor("[Named]SteelBlue");
			
			   StringStaticWrapper.StringCtor( 'n', 40 );
				FontDef.FontFromKey(cdef.get_FontKey());
				Size sz = new Size();
				sz.__Ctor__( 200, 15);
				Size szCtl = new Size();
				szCtl.__Ctor__( sz.get_Width(), sz.get_Height()+2);
				cdef.set_SizeInPixels(szCtl);
			 	return cdef;
		   }
		   else
		   {
			   ldef = (LabelControlDef)CreateFieldAssociatedLabel(fd);
			   StringStaticWrapper.StringCtor( 'n', 20 );
			   FontDef.FontFromKey( ldef.get_FontKey());
			   Size sz = new Size();
			   sz.__Ctor__( 100, 15);
			   Size szLabel = new Size();
			   szLabel.__Ctor__( sz.get_Width(), sz.get_Height()+2);
			   ldef.set_SizeInPixels(szLabel);
			   return ldef;
		   }
	   }
	 	   
	   /**
	    * Both forms are 100 by 17: a bordered number control when editable, or a value label in
	    * brief form.
	    */
	   public ControlDef BuildNumberControlFromField( FieldDef fd, Boolean bCreateBrief)
	   {
		   NumberControlDef cdef;		
		   LabelControlDef ldef;
			
			if ( ! bCreateBrief)
			{
				cdef = (NumberControlDef)ControlDef.Create( this, ControlCategory.Number);
				cdef.set_EditMode( true );
				cdef.AssignIdIfRequired();
				cdef.set_AssociatedFieldId(fd.get_Id());
				cdef.set_AssociatedFieldName( fd.get_QualifiedName());

				
				cdef.set_FontSource(FontSource.Specified);
				cdef.set_FontKey("Tahoma#8");
				cdef.get_BackgroundDef().set_EditMode(true);
				cdef.get_BackgroundDef().set_IsSolidColor(true);
				cdef.get_BackgroundDef().set_FirstLiteralColor("[Named]White");
				cdef.set_Foreground("[Named]Black");
				cdef.set_BorderStyle(1); // single
				cdef.set_BorderColor("[Named]SteelBlue");
			
				StringStaticWrapper.StringCtor( 'n', 10 );
				FontDef.FontFromKey(cdef.get_FontKey());
					Size sz = new Size();
					sz.__Ctor__( 100, 15);
					Size szCtl = new Size();
					szCtl.__Ctor__(sz.get_Width(), sz.get_Height()+2);
					cdef.set_SizeInPixels(szCtl);
					return cdef;
			}
			else
			{
				   ldef = (LabelControlDef)CreateFieldAssociatedLabel(fd);
				   StringStaticWrapper.StringCtor( 'n', 10 );
				   FontDef.FontFromKey( ldef.get_FontKey());
				   Size sz = new Size();
				   sz.__Ctor__( 100, 15);
				   Size szLabel = new Size();
				   szLabel.__Ctor__( sz.get_Width(), sz.get_Height()+2);
				   ldef.set_SizeInPixels(szLabel);
				   return ldef;
			}
	   }	   
	   	   
	   /**
	    * Casts fd to LogicalFieldDef. It always builds a logical control, brief or not, sized 125
	    * by 12 and showing the field's alias as its own text in white on a transparent background.
	    */
	   public ControlDef BuildLogicalControlFromField( FieldDef fd, Boolean bCreateBrief)
	   {
	   	   LogicalFieldDef lfd = (LogicalFieldDef)fd;
	   	   LogicalControlDef cdef;		

	   	   	cdef = (LogicalControlDef)ControlDef.Create( this, ControlCategory.Logical);
	   	   	cdef.set_EditMode( true );
	   	   	cdef.AssignIdIfRequired();
			cdef.set_AssociatedFieldId(fd.get_Id());
			cdef.set_AssociatedFieldName( fd.get_QualifiedName());
	   	   	cdef.set_FontSource(FontSource.Specified);
	   	   	cdef.set_FontKey("Tahoma#8");
	   	   	cdef.get_BackgroundDef().set_EditMode(true);
	   	   	cdef.get_BackgroundDef().set_IsSolidColor(true);
	   	   	cdef.get_BackgroundDef().set_FirstLiteralColor("[Named]Transparent");
	   	   	cdef.set_Foreground("[Named]White");
	   	   	cdef.set_BorderStyle(0);
	   	   	cdef.set_BorderColor("[Named]SteelBlue");
	   	   	cdef.set_Text(lfd.get_Alias());

			FontDef.FontFromKey(cdef.get_FontKey());
				Size sz = new Size();
				sz.__Ctor__( 100, 15);
				Size szCtl = new Size();
				szCtl.__Ctor__(sz.get_Width()+25, 12);
				cdef.set_SizeInPixels(szCtl);

			// For a brief form the field itself is made read-only by setting its ReadOnlyRule to
			// always true. This changes the business object's field definition, not only the
			// panel.
			if ( bCreateBrief )
				((LogicalFieldDef)fd).set_ReadOnlyRule(RuleDef.get_AlwaysTrue());
			return cdef;
	   }	   
	
	   
}
