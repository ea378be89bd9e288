/*
 * Group definition built on AggregateDef that adds a group id and a category. The group name is
 * kept as the base Name. CreateCloneObject and CopyContents together produce copies that carry all
 * three values. Serialize and Deserialize only delegate to the base class, so the id and category
 * are not written or read here.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.AggregateDef;
import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.DefSerializer;
import Siteview.SerializableDef;

public class GroupDef extends AggregateDef
{
    private String m_strCategory;
    private String m_strGroupId;
    private String m_strGroupName;

    /**
     * Builds a group without an orchestrator. Create and DeserializeCreate use this constructor.
     */
    public GroupDef()
    {
    }

    public GroupDef(BllOrchestrator orch) {
        super(orch);
    }

    /**
     * The name given here is also the base Name, which get_GroupName reads; the new group is not
     * left in edit mode or dirty.
     */
    public GroupDef(String strName, String strID, String strCategory)
    {
        this.m_strGroupName = strName;
        this.set_EditMode(true);
        this.set_Name(strName);
        this.set_EditMode(false);
        this.SetDefDirty(false);
        this.m_strGroupId = strID;
        this.m_strCategory = strCategory;
    }

    public void AssignDefaultValues()
    {
    }

    /**
     * Copies the name, id and category. get_GroupName reads the base Name, which the base copy
     * handles, and does not read m_strGroupName.
     */
    protected void CopyContents(AggregateDef def)
    {
        super.CopyContents(def);
        GroupDef defSource = (GroupDef) def;
        this.m_strGroupName = defSource.m_strGroupName;
        this.m_strGroupId = defSource.m_strGroupId;
        this.m_strCategory = defSource.m_strCategory;
    }

    public static GroupDef Create()
    {
        return new GroupDef();
    }

    protected SerializableDef CreateCloneObject(BllOrchestrator orch)
    {
        return new GroupDef(orch);
    }

    public void Deserialize(DefSerializer serial) {
        super.Deserialize(serial);
    }

    /**
     * defParent is not used. The group is built through Create and then filled from serial.
     */
    public static SerializableDef DeserializeCreate(DefSerializer serial, SerializableDef defParent)
    {
        GroupDef def = Create();
        def.Deserialize(serial);
        return def;
    }

    public DefSerializer Serialize(DefSerializer serial)
    {
        serial = super.Serialize(serial);
        return serial;
    }

    public String get_Category()
    {
        return this.m_strCategory;
    }

    public void set_Category(String value)
    {
        this.ConfirmEditMode();
        this.m_strCategory = value;
        this.SetDefDirty(true);
    }

    public static String get_ClassName()
    {
        return "GroupDef";
    }

    public String get_GroupId()
    {
        return this.m_strGroupId;
    }

    public void set_GroupId(String value)
    {
        this.ConfirmEditMode();
        this.m_strGroupId = value;
        this.SetDefDirty(true);
    }

    public String get_GroupName()
    {
        return this.get_Name();
    }

    /**
     * Writes to the base Name rather than m_strGroupName, so get_GroupName returns the new value.
     */
    public void set_GroupName(String value)
    {
        this.ConfirmEditMode();
        this.set_Name(value);
        this.SetDefDirty(true);
    }

    /**
     * Returns false, so name and id are reported as not required for this class.
     */
    protected Boolean get_RequiresNameAndId()
    {
        return false;
    }

    /**
     * Name "Group" is returned as this class's serialized class name.
     */
    public String get_SerializeClassName()
    {
        return "Group";
    }

    private class Tags
    {
        public String Group = "Group";
    }
}
