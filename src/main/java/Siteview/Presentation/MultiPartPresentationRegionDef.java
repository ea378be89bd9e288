package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.DefSerializer;
import Siteview.ErrorSeverity;
import Siteview.IDefinition;
import Siteview.NamedReferenceCorrection;
import Siteview.SerializableDef;

import system.Collections.ArrayList;
import system.Collections.IEnumerator;
import system.Type;

/** 
 A part of a multi-part presentation definition used to present a single logical area of the overall presentation.
 
*/
public class MultiPartPresentationRegionDef extends RegionDef
{
	
	/** 
	 Constructor
	 
	 @param orch
	 @param parentRegion
	*/
	public MultiPartPresentationRegionDef (BllOrchestrator orch, RegionDef parentRegion)
	{
		super (orch, parentRegion);
	}

	//#region "Variables"
	//'The reference to the regions list
    private ArrayList m_alRegions = new ArrayList(); 

	//#endregion
	//#region "Public Instance Methods"
	/** 
	 Add a region definition to the list of regions.
	 
	 @param defRegion
	*/
	public void AddRegionDef (RegionDef defRegion)
	{
		ConfirmEditMode();
		// Null regions and duplicates are ignored, but the definition is still marked dirty
		// afterwards.
		if ((defRegion !=null)	&& (m_alRegions !=null))
		{
			if (!(m_alRegions.Contains(defRegion)))
				m_alRegions.Add(defRegion);
		}
		
		SetDefDirty(Boolean.valueOf(true));
	}
	
	/** 
	 Clears the region list.
	*/
	public void ClearRegionList ()
	{
		if (m_alRegions!=null)
		{
			m_alRegions.Clear();
			// Unlike add and remove, clearing skips the edit mode check and marks dirty only when
			// a list exists.
			super.SetDefDirty();
		}
	}
	
	@Override
	protected void CopyContents (SerializableDef def, SerializableDef defOwner)
	{
		super.CopyContents (def,defOwner);
		// The cast assumes the source is the same type; any other definition type throws a
		// ClassCastException before the list is rebuilt.
		MultiPartPresentationRegionDef defSource = (MultiPartPresentationRegionDef)def;
		
		//'Create a NEW regions list
		m_alRegions = new ArrayList();
		//'Clone all contained definitions
		IEnumerator regEnum = defSource.m_alRegions.GetEnumerator();
		while (regEnum.MoveNext())
		{
			RegionDef regDef = (RegionDef)regEnum.get_Current();
			// Each child is cloned with this instance as its parent, so the copy owns its own
			// child regions and shares none with the source.
			m_alRegions.Add( regDef.Clone(super.get_Orchestrator(), this));
		}
	}
	
	/** 
	 Notifies the object of a field reference name change.
	 
	*/
	@Override
	public void CorrectNamedReference (NamedReferenceCorrection correction, Boolean bJustCollect)
	{
		//'Signal an update of a named reference
		IEnumerator regEnum = get_RegionList().GetEnumerator();
		while (regEnum.MoveNext())
		{
			RegionDef regDef = (RegionDef)regEnum.get_Current();
			// Every child is called even when only collecting, so corrections reach regions at any
			// depth.
			regDef.CorrectNamedReference (correction, bJustCollect);
		}
	}


	/** 
	 Overridden.  Creates a typed clone object.
	 
	 @param orch
	*/
	protected IDefinition CreateCloneObject (BllOrchestrator orch)
	{
		// The clone starts with no parent region; CopyContents fills in the contents afterwards.
		MultiPartPresentationRegionDef cloneFF = new MultiPartPresentationRegionDef(orch, null);
		return (IDefinition) cloneFF;
	}
	
	/** 
	 Populate a definition from XML.
	 
	 @param serial
	*/
	@Override
	public void Deserialize (DefSerializer serial)
	{
		super.Deserialize (serial);

		ArrayList alItems = new ArrayList();
		
		ArrayList[] regionListHolder = new ArrayList[1];
		// The serializer fills the holder array; the list it returns is appended to the regions
		// already present, not swapped in for them.
		serial.GetSpecificListProperty ("RegionList", regionListHolder, Type.GetType(RegionDef.class.getName()), this);
		alItems = regionListHolder[0];
		// Fall back to an empty list if the items can't be added
		try {
			// If adding the deserialized items fails, the list is left empty instead of partly
			// filled.
			m_alRegions.AddRange(alItems);
		} catch (system.Exception e) {
			m_alRegions = new ArrayList();
		}
	}

	@Override
	public void RegisterNotifications ()
	{
		super.RegisterNotifications ();
		//' propagate
		IEnumerator iter = get_RegionList().GetEnumerator();
		while (iter.MoveNext())
		{
			RegionDef def = (RegionDef)iter.get_Current();
			def.RegisterNotifications();
		}
	}
	
	/** 
	 Remove a region definition from the list of regions.
	 
	 @param defRegion
	*/
	public void RemoveRegionDef (RegionDef defRegion)
	{
		ConfirmEditMode();
		if ((defRegion != null) && (m_alRegions != null))
		{
			if (m_alRegions.Contains(defRegion))
				m_alRegions.Remove(defRegion);
		}
		
		SetDefDirty(Boolean.valueOf(true));
	}
	
	/** 
	 Serialize a multi-part presentation region definition to XML.
	 
	 @param serial
	*/
	@Override
	public DefSerializer Serialize (DefSerializer serial)
	{
		// Serialize item 64 is excluded for this region type before the base writes its contents.
		super.ExcludeSerializeItem (64);
		serial = super.Serialize (serial);
		DefSerializer serializer = null;
		
		//'Add the list
		DefSerializer[] subSerializerHolder = new DefSerializer[1];
		// Children are written only when the serializer supplies a RegionList sub-serializer.
		boolean bFound = serial.GetSpecificSubSerializer("RegionList", subSerializerHolder);
		serializer = subSerializerHolder[0];
		if (bFound)
		{
			IEnumerator iter = get_RegionList().GetEnumerator();
			while (iter.MoveNext())
			{
				RegionDef def = (RegionDef)iter.get_Current();
				serializer.SetGeneralChildProperty(def, Type.GetType(RegionDef.class.getName()));
			}
		}
		
		return serial;
	}
	
	/** 
	 Validates the Region Parts.
	 
	*/
	@Override
	protected Boolean Validate (IDefinition parentDef)
	{
		// The base result is discarded; the return value comes from the shared message list, so
		// base errors still count.
		super.Validate (parentDef);
		
		String strMsg = "";
		
		//'Validate list of items
		if (get_RegionList().get_Count() == 0)
		{
			strMsg = Res.get_Default().GetString("ValidationErrors.MultiPartPresentationRegionDef.NoRegionsDefined");
			AddValidationMessage(false, get_ClassName() + ".Validate", ErrorSeverity.Normal, strMsg, parentDef);
		}
		return !super.get_MessageList().get_HasErrorsOrWarnings();
	}
	
	/** 
	 Overridden.  Validates the region and each of its parts.
	 
	 @param parentDef
	 @param valSource
	*/
	@Override
	public Boolean Validate (IDefinition parentDef, IValidationSources valSource)
	{
		// Validates this region first, then each child against the same parent, then registers
		// this object with the validation sources.
		Validate(parentDef);
		IEnumerator iter = get_RegionList().GetEnumerator();
		while (iter.MoveNext())
		{
			RegionDef def = (RegionDef)iter.get_Current();
			super.Validate(def, parentDef, valSource);
		}
		valSource.AddValidateObject(this);
		
		return !super.get_MessageList().get_HasErrorsOrWarnings();
	}

	//#endregion
	//#region "Properties"
	/** 
	 Gets the class name.
	 
	 @return 
	*/
	public static String get_ClassName()
	{
		return "MultiPartPresentationRegionDef";
	}
	
	@Override
	public Boolean get_EditMode()
	{ return super.get_EditMode(); }
	/** 
	 Overridden.  Sets the mode in the region def and cascades change to regions.
	 
	 @param value
	*/
	@Override
	public void set_EditMode (Boolean value)
	{
		// Children take the same edit mode so that later edits on them pass their own edit mode
		// checks.
		super.set_EditMode(value);
		
		//'Propagate change to regions list for assimilation
		IEnumerator iter = get_RegionList().GetEnumerator();
		while (iter.MoveNext())
		{
			RegionDef def = (RegionDef)iter.get_Current();
			def.set_EditMode(value);
		}
	}

	public ArrayList get_RegionList()
	{ return m_alRegions; }
	public void set_RegionList (ArrayList value)
	{
		ConfirmEditMode();
		// The list is stored as given, not copied, so the caller and this definition share it; a
		// null list skips the edit mode propagation.
		m_alRegions = value;
		
		//'Propagate the edit mode to the sub-objects
		if (m_alRegions !=null)
		{
			IEnumerator iter = value.GetEnumerator();
			while (iter.MoveNext())
			{
				RegionDef def = (RegionDef)iter.get_Current();
				def.set_EditMode(get_EditMode());
			}
		}
		
		SetDefDirty(Boolean.valueOf(true));
	}
	//#endregion
	
	//#region "Tags class"
	/** 
	 Local class for tags for serialization of xml attributes and elements.
	 
	*/
	private class Tags
	{
		//'Additional Tags
		public String RegionList = "RegionList";

	}
	//#endregion


}
