/*
 * Describes a picture control on a panel whose only extra state is one ImageDef kept in
 * m_ImageDef. Each override calls the base ControlDef first and then handles the image: it is
 * cloned on copy, written and read back as the "ImageDef" child property, and checked during
 * validation. get_Image creates an empty image on first use, and the setters and validation either
 * go through it or read the field directly.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.DefSerializer;
import Siteview.ErrorSeverity;
import Siteview.ExceptionUtils;
import Siteview.IDefinition;
import Siteview.SerializableDef;

import system.Drawing.Size;
import system.Type;

public class PictureControlDef extends ControlDef
{
    /**
     * These are the element names this def uses; ImageDef matches the key read in Deserialize, and
     * PictureDetails matches get_SerializeSpecificPropertyRoot.
     */
    private class Tags
    {
        public String Image = "Image";
        public String ImageDef = "ImageDef";
        public String PictureDetails = "PictureDetails";
    };

    public PictureControlDef(BllOrchestrator orch, PanelDef pdParent)
    {
        super(orch, pdParent);
    }

    public void AssignDefaultValues()
    {
        super.AssignDefaultValues();

        // New pictures start at 200 by 200 pixels and outside the tab order.
        Size sz = new Size();
        sz.__Ctor__(200, 200);
        set_SizeInPixels(sz);
        super.set_TabStop(false);
    };

    protected void CopyContents(SerializableDef def, SerializableDef defOwner)
    {
        super.CopyContents(def, defOwner);
        // The cast runs before the null check, so a source of another type fails with
        // ClassCastException, while a null source passes the cast and is rejected by
        // ThrowIfNullArgument.
        PictureControlDef o = (PictureControlDef)def;
        ExceptionUtils.ThrowIfNullArgument(o, "def", "PictureControlDef.CopyContents");

        // A null source image leaves this one null; otherwise this def takes the result of Clone,
        // called with its own orchestrator.
        m_ImageDef = (o.m_ImageDef == null) ? null : (ImageDef)o.m_ImageDef.Clone(super.get_Orchestrator());
    };

    public void Deserialize(DefSerializer serial)
    {
        super.Deserialize(serial);
        m_ImageDef = (ImageDef)serial.GetSpecificChildProperty("ImageDef", Type.GetType(ImageDef.class.getName()), null);
    };

    public DefSerializer Serialize(DefSerializer serial)
    {
        serial = super.Serialize(serial);
        serial.SetSpecificChildProperty(m_ImageDef, Type.GetType(ImageDef.class.getName()));
        return serial;
    };

    /**
     * A missing image, or an image with neither a name nor a rule, is reported as a message rather than thrown; the result is false whenever
     * the message list holds errors or warnings, including any added by the base validation.
     */
    protected Boolean Validate(IDefinition parentDef)
    {
        super.Validate(parentDef);

        // This reads the field rather than get_Image, so validating never creates an image; an
        // image whose image rule is null is reported the same way as no image.
        if (m_ImageDef == null || m_ImageDef.get_ImageRule() == null)
        {
            String strMsg = Res.get_Default().GetString("ValidationErrors.PictureControlDef.ImageNotDefined");
            AddValidationMessage(false, "PictureControlDef.Validate", ErrorSeverity.Normal, strMsg, parentDef);
        }

        return !(super.get_MessageList().get_HasErrorsOrWarnings());
    };

    public Boolean Validate(IDefinition parentDef, IValidationSources valSource)
    {
        // Runs the one-argument check first, then the base validation of the image against
        // valSource; both add to the message list read on return.
        Validate(parentDef);
        super.Validate(m_ImageDef, parentDef, valSource);
        return !(super.get_MessageList().get_HasErrorsOrWarnings());
    };

    public static String get_ClassName()
    {
        return "PictureControlDef";
    }

    public Boolean get_EditMode()
    {
        return super.get_EditMode();
    }
    public void set_EditMode(Boolean value)
    {
        super.set_EditMode(value);

        // get_Image never returns null, so this branch always runs and creates an empty image when
        // none was set.
        if (get_Image() != null)
        {
            get_Image().set_EditMode(value);
        }
    }

    /**
     * Lazily creates an empty image, so callers never receive null.
     */
    public ImageDef get_Image()
    {
        if (m_ImageDef == null)
        {
            m_ImageDef = ImageDef.Create(super.get_Orchestrator());
        }

        return m_ImageDef;
    }

    public String get_SerializeSpecificPropertyRoot()
    {
        return "PictureDetails";
    }

    private ImageDef m_ImageDef;
}
