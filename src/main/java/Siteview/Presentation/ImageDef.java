/*
 * Holds how an image is chosen and placed: a rule that yields the image, the image name as literal
 * text, and a position. The definition is created either directly or from a DefSerializer that
 * must carry the orchestrator. It is then copied, serialized, validated and registered for
 * notifications under a category its owner supplies. It keeps a rule list of its own, which is
 * read and written through the base class. The position also maps to an integer picture-box size
 * mode.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllDefinitionObject;
import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.DefSerializer;
import Siteview.IDefinition;
import Siteview.SerializableDef;
import Siteview.Xml.ImagePosition;
import Siteview.Xml.XmlImagePosition;

import system.ArgumentException;

public class ImageDef extends BllDefinitionObject
{
    private class Purposes
    {
        public String Image = "Image";
    }

    private class Tags
    {
        public String Image = "Image";
        public String ImageDef = "ImageDef";
        public String Position = "Position";
    }

    //This is the rule that calculates the Image for this instance.
    private RuleDef m_RuleImage;  
    
    //This is the position the image will be set to when placed in a picturebox.
    private ImagePosition m_RuleImagePosition = ImagePosition.Center; 

    /**
     * Literal image name kept beside m_RuleImage. set_ImageName changes both, while set_ImageRule
     * changes only the rule.
     */
    private String m_strImageName = "";

    public ImageDef(BllOrchestrator orch)
    {
        super(orch);
    }

    public void AssignDefaultValues()
    {        
    }

    protected void CopyContents(SerializableDef def, SerializableDef defOwner)
    {
    	super.CopyContents(def, defOwner);

        ImageDef defSource = (ImageDef)def;

        this.m_RuleImagePosition = defSource.m_RuleImagePosition;
        // The rule is the copy's own rule-list twin (or a clone), so both copies can change
        // independently.
        this.m_RuleImage = super.CopyRuleAsNeeded(defSource.m_RuleImage);
        this.m_strImageName = defSource.m_strImageName;
    }

    public static ImageDef Create(BllOrchestrator orch)
    {
        return new ImageDef(orch);
    }

    /**
     * Returns a blank ImageDef bound to the given orchestrator, to serve as the target of a clone.
     */
    protected IDefinition CreateCloneObject(BllOrchestrator orch)
    {
        return new ImageDef(orch);
    }

    public void Deserialize(DefSerializer serial)
    {
        super.Deserialize(serial);

        //Image Position.
        String positionText = null;

        // Slot 0 starts as null, and whatever GetCoreProperty leaves there is converted to an
        // ImagePosition.
        String[] positionHolder = new String[1];
        serial.GetCoreProperty("Position", positionHolder);
        positionText = positionHolder[0];

        this.m_RuleImagePosition = XmlImagePosition.XmlImagePositionToImagePosition(positionText);

        // The rule list is read before the Image property is looked up, although Serialize writes
        // it last.
        super.DeserializeRuleList(serial);

        //Image
        String[] imageNameHolder = new String[1];
        // The current name goes in through slot 0, and whatever the lookup leaves there becomes
        // the new name. The returned rule replaces m_RuleImage.
        imageNameHolder[0] = this.m_strImageName;
        this.m_RuleImage = super.GetGeneralStringRuleOrSingleton(serial, "Image", "Image", imageNameHolder);
        m_strImageName = imageNameHolder[0];
    }

    public static SerializableDef DeserializeCreate(DefSerializer serial, SerializableDef defParent)
    {
        // The orchestrator must have been stored as cargo on the serializer under
        // "BllOrchestrator". Without it, an ArgumentException with a localized message is thrown
        // before any ImageDef is built.
        BllOrchestrator orch = (BllOrchestrator)serial.RetrieveCargo("BllOrchestrator");

        if (orch == null)
        {
            throw new ArgumentException(Res.get_Default().GetString("SerializationError.OrchestratorNotFound"), "serial");
        }

        ImageDef def = new ImageDef(orch);
        def.Deserialize(serial);

        return def;
    }

    /**
     * Registers only the image rule, under the category, id and details given by the caller. When
     * there is no rule, nothing is registered.
     */
    public void RegisterNotifications(String strCategory, String strID, String strDetails)
    {
        if (this.m_RuleImage != null)
        {
            this.m_RuleImage.RegisterNotifications(strCategory, strID, strDetails, null);
        }
    }

    public DefSerializer Serialize(DefSerializer serial)
    {
        super.ExcludeSerializeItem(64);

        serial = super.Serialize(serial);

        //Image Position
        serial.SetCoreProperty("Position", XmlImagePosition.ImagePositionToXmlImagePosition(this.m_RuleImagePosition));

        //Image
        super.WriteGeneralStringRuleBasedProperty(serial, "Image", this.m_RuleImage, this.m_strImageName);

        //Serialize the Rule set at the very end.
        super.SerializeRuleList(serial);

        return serial;
    }


    public Boolean Validate(IDefinition parentDef, IValidationSources valSource)
    {
    	this.Validate(parentDef);
        super.Validate(this.m_RuleImage, parentDef, valSource);

        return !super.get_MessageList().get_HasErrorsOrWarnings();
    }
    
    public static String get_ClassName()
    {
        return "ImageDef";        
    }
    
    public String get_ImageName()
    {
        return this.m_strImageName;
    }

    /**
     * Replaces any rule, including one set through set_ImageRule, with an instant-value rule for
     * the new name, and matches that rule to the definition's edit mode.
     */
    public void set_ImageName(String value)
    {
        this.ConfirmEditMode();

        this.m_strImageName = value;

        this.m_RuleImage = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strImageName);
        this.m_RuleImage.set_EditMode(this.get_EditMode());

        this.SetDefDirty(true);
    }

    public ImagePosition get_ImagePos()
    {       
        return this.m_RuleImagePosition;
    }

    public void set_ImagePos(ImagePosition value)
    {
    	this.ConfirmEditMode();

        this.m_RuleImagePosition = value;

        this.SetDefDirty(true);
    }

    public RuleDef get_ImageRule()
    {
        return m_RuleImage;
    }

    public void set_ImageRule(RuleDef value)
    {
    	this.ConfirmEditMode();

        this.m_RuleImage = value;
        this.UpdateRuleProperty("Image", this.m_RuleImage);

        this.SetDefDirty(true);        
    }


    //return the correct PictureBoxSizeMode for this image position 
    public int get_PictureBoxSizeMode()
    {
    	// Center yields 3 and Stretch yields 1, while Tile and any other position yield 0.
    	int retVal = 0;

        if (this.m_RuleImagePosition == ImagePosition.Center)
        {
        	retVal = 3;
        }
        else if (this.m_RuleImagePosition == ImagePosition.Stretch)
        {
        	retVal = 1;
        }
        else if (this.m_RuleImagePosition == ImagePosition.Tile)
        {
        	retVal = 0;
        }
        else
        {
        	retVal = 0;//default
        }
        return retVal;
    }

    protected Boolean get_RequiresNameAndId()
    {
    	return false;
    }
    
    public String get_SerializeClassName()
    {
        return "ImageDef";
    }

    public String get_SerializeGeneralPropertyRoot()
    {
    	return "ImageDef";
    }
}
