/*
 * Describes a scheduler control placed on a panel. Copying, serialization and deserialization are
 * left to ControlDef, while defaults set a 740 by 385 pixel size and a tab stop. Its specific
 * properties are stored under the "LabelDetails" root.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.DefSerializer;
import Siteview.ExceptionUtils;
import Siteview.IDefinition;
import Siteview.SerializableDef;

import system.Drawing.Size;

public class SchedulerControlDef extends ControlDef {
    private class Tags {
        public String LabelDetails = "LabelDetails";
        public String Text = "Text";
    }
    // private constants
    private class Purposes {

        public String Text = "Text";
    }

    // constructors
    public SchedulerControlDef(BllOrchestrator orch, PanelDef pdParent) {

		super(orch, pdParent);
	}

    // public methods
    public void AssignDefaultValues() {

        // Base defaults are applied first so that the size and tab stop set here win over them.
        super.AssignDefaultValues();
        Size sz = new Size();
        sz.__Ctor__(740, 385);

        set_SizeInPixels(sz);

        super.set_TabStop(true);
    }
    protected void CopyContents(SerializableDef def, SerializableDef defOwner) {

        // No fields are added here; a source that is not a SchedulerControlDef fails at the cast.
        super.CopyContents(def, defOwner);
        SchedulerControlDef o = (SchedulerControlDef)def;
        ExceptionUtils.ThrowIfNullArgument(o, "def", "SchedulerControlDef.CopyContents");

    }
    public void Deserialize(DefSerializer serial) {

        super.Deserialize(serial);
    }
    public void RegisterNotifications() {

        super.RegisterNotifications();
    }

    public DefSerializer Serialize(DefSerializer serial) {

        serial = super.Serialize(serial);

        return serial;
    }
    public Boolean Validate(IDefinition parentDef, IValidationSources valSource) {

        // Unlike RegionDef, this does not register itself with valSource. The result is true only
        // when the message list holds no errors or warnings.
        Validate(parentDef);

        return (!super.get_MessageList().get_HasErrorsOrWarnings());
    }

    // public properties
    public Boolean get_EditMode() {

        return super.get_EditMode();
    }
    public void set_EditMode(Boolean value) {

        super.set_EditMode(value);
    }
    public String get_SerializeSpecificPropertyRoot() {

        return "LabelDetails";
    }

}
