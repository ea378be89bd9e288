package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.DefSerializer;
import Siteview.IDefinition;
import Siteview.SerializableDef;

/** 
 The region that forms the smallest object that can be dropped onto the canvas of a presentation.
 
*/
public class ObjectRegionDef extends RegionDef
{
	
	public ObjectRegionDef (BllOrchestrator orch, RegionDef parentRegion)
	{
		super(orch, parentRegion);
	}

	//#region "Public Instance Methods"
	/** 
	 Populates members with data from a serializable definition.
	 
	 @param def
	 @param defOwner
	*/
	@Override
	protected void CopyContents (SerializableDef def, SerializableDef defOwner)
	{
		super.CopyContents (def,defOwner);
	}

	/** 
	 Overridden.  Creates the clone object.
	 
	 @param orch
	 @return 
	*/
	protected IDefinition CreateCloneObject (BllOrchestrator orch)
	{
		RegionDef cloneBD = new ObjectRegionDef(orch, null);
		return cloneBD;
	}
	
	/** 
	 Populate a definition from XML.
	 
	 @param serial
	*/
	@Override
	public void Deserialize (DefSerializer serial)
	{
		super.Deserialize (serial);
		
	}
	
	/** 
	 Serialize a ObjectRegion to XML.
	 
	 @param serial
	*/
	@Override
	public DefSerializer Serialize (DefSerializer serial)
	{
		// Serialize item 64 is excluded, the same as in MultiPartPresentationRegionDef.
		super.ExcludeSerializeItem (64);
		serial = super.Serialize (serial);
		
		return serial;
	}
	//#endregion
	//#region "Public Instance Properties"
	/** 
	 Gets the class name.
	 
	 @return 
	*/
	public static String get_ClassName()
	{
		return "ObjectRegionDef";
	}
	
	/** 
	 Gets the serialization root tag override string.
	 
	 @return 
	*/
	public String get_SerializeSpecificPropertyRoot()
	{
		// The XML root uses the SiteviewObject tag instead of the class name.
		return "SiteviewObject";
	}
	
	//#endregion
	//#region "Tags class"
	/** 
	 Local class for tags for serialization of xml attributes and elements.
	 
	*/
	private class Tags
	{
		//'ObjectRegion tags 
		public String SiteviewObject = "SiteviewObject";

	}
	//#endregion
}
