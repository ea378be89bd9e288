/*
 * Holds the abstract base for form control definitions placed on a panel: position, size, border,
 * colours, font, tab behaviour, an optional bound business-object field and rule-driven visibility
 * and colours. The static Create factory maps a ControlCategory to a concrete subclass and stamps
 * the category on it. CreateFromXml, FromXml and DeserializeCreate first read the category, then
 * call Create, then fill the new instance through Deserialize, the counterpart of Serialize. Most
 * setters call ConfirmEditMode before changing state and SetDefDirty afterwards, which also
 * dirties the parent PanelDef, and set_EditMode pushes the mode down to the background and rule
 * children. Font lookup and tab order depend on the parent panel, and RegisterNotifications wires
 * the control to field and rule change events through the orchestrator's notifier.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllDefinitionObject;
import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.DateTimeFieldDef;
import Siteview.BusinessLogic.FieldDef;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.BusinessLogic.Rules.ValueRule;
import Siteview.DefSerializer;
import Siteview.DefinitionObject;
import Siteview.ErrorSeverity;
import Siteview.ExceptionUtils;
import Siteview.IDefinition;
import Siteview.NamedReferenceCorrection;
import Siteview.NotificationCategories;
import Siteview.SerializableDef;
import Siteview.StringUtils;
import Siteview.Xml.ControlCategory;
import Siteview.Xml.FontSource;
import Siteview.Xml.XmlAnchorStyles;
import Siteview.Xml.XmlBorderStyle;
import Siteview.Xml.XmlContentAlignment;
import Siteview.Xml.XmlControlCategory;
import Siteview.Xml.XmlGraphicsUnit;

import clr.System.StringStaticWrapper;

import system.Activator;
import system.ArgumentException;
import system.Collections.ArrayList;
import system.Collections.ICollection;
import system.Collections.IEnumerator;
import system.Drawing.Point;
import system.Drawing.Size;
import system.EventArgs;
import system.Type;
import system.Xml.XmlElement;

public abstract class ControlDef extends BllDefinitionObject
{
  /**
   * Raw anchor flags, converted to and from XML text only through XmlAnchorStyles in Serialize and
   * Deserialize.
   */
  private int m_AnchorStyles;
  /**
   * Style names kept as strings, written and read as a StyleList of Style/Value entries.
   */
  private ArrayList m_aStyles;
  /**
   * Created lazily by get_BackgroundDef, so code that reads the field directly must allow null.
   */
  private BackgroundDef m_BackgroundDef;
  private int m_BorderStyle;
  /**
   * Cached bottom-right corner; Point.Empty marks it stale, and the location and size setters
   * reset it to that value.
   */
  private Point m_BottomRight;
  private Boolean m_bTabStop = false;
  private Boolean m_bWebPostBack = false;
  private int m_ContentAlignment;
  private ControlCategory m_ControlCategory;
  /**
   * Default means the control inherits font source and key from its parent panel (see
   * get_FontSource and get_FontKey).
   */
  private FontSource m_FontSource = FontSource.Default;
  private Integer m_nBorderWeight = 0;
  private Integer m_nZOrder = 0;
  /**
   * Owning panel; it receives dirty marks, supplies default fonts and holds the list used for tab
   * order.
   */
  private PanelDef m_Parent;
  private Point m_Position;   // in pixels
  private RuleDef m_ruleBorderColor;
  private RuleDef m_ruleForeground;
  private RuleDef m_ruleVisible;
  private Size m_Size;        // in pixels
  /**
   * An empty string means no field is bound, which RegisterNotifications checks before looking the
   * field up.
   */
  private String m_strAssociatedFieldID;
  private String m_strAssociatedFieldName;
  private String m_strAssociatedGroupID = "";
  /**
   * Identifier of the associated label; when it is non-empty and the field has a required rule,
   * the required-icon notification is registered.
   */
  private String m_strAssociatedLabel;
  private String m_strBorderColor;
  private String m_strFontKey;
  private String m_strForeground;
  private int m_Units;


  public ControlDef(BllOrchestrator orch, PanelDef pdParent)
  {
    super(orch);

    // Starts the field, label and font references as empty strings, so equality checks against ""
    // work without null guards.
    m_strAssociatedFieldName = "";
    m_strAssociatedFieldID = "";
    m_strAssociatedLabel = "";
    m_aStyles = new ArrayList();
    m_Position = new Point();
    m_Units = 2;
    m_AnchorStyles = 3;
    m_Size = new Size();
    // Empty forces get_BottomRight to compute the corner from position and size on first use.
    m_BottomRight = Point.Empty;
    m_ContentAlignment = 16;
    m_BorderStyle = 1;
    m_nBorderWeight = 1;
    m_strFontKey = "";
    // A new control is visible unless a rule says otherwise; the foreground and border colour
    // rules start as null.
    m_ruleVisible = RuleDef.get_AlwaysTrue();
    m_strForeground = "";
    m_strBorderColor = "";
    m_Parent = pdParent;
  }


  public void AssignDefaultValues()
  {
    // get_BackgroundDef creates the background if needed, so these calls never hit a null field.
    get_BackgroundDef().set_IsSolidColor(true);
    get_BackgroundDef().set_FirstLiteralColor("NAMED:Transparent");
    get_BackgroundDef().set_SecondLiteralColor("NAMED:Transparent");
    // This goes through ConfirmEditMode like any other setter, so the same edit-mode check applies
    // here.
    set_BorderWeight(0);
  }

  private void BackGroundChanged(Object defObj, EventArgs e)
  {
    // Routed through SetDefDirty, so the parent panel is marked dirty as well.
    SetDefDirty(true);
  }

  protected void CopyContents(SerializableDef def, SerializableDef defOwner)
  {
    // The base class copies its own state first, and the rest of this method only adds the
    // control-specific fields.
    super.CopyContents(def, defOwner);

    ControlDef o = (ControlDef)def;
    ExceptionUtils.ThrowIfNullArgument(o, "def", "ControlDef.CopyContents");

    m_ControlCategory = o.m_ControlCategory;
    m_strAssociatedGroupID = o.m_strAssociatedGroupID;
    m_strAssociatedFieldName = o.m_strAssociatedFieldName;
    m_strAssociatedFieldID = o.m_strAssociatedFieldID;
    m_strAssociatedLabel = o.m_strAssociatedLabel;
    // Position and size are rebuilt as new objects so moving or resizing the copy leaves the
    // source untouched.
    m_Position = new Point();
    m_Position.__Ctor__(o.m_Position.get_X(), o.m_Position.get_Y());
    m_Units = o.m_Units;
    m_nZOrder = o.m_nZOrder;
    m_Size = new Size();
    m_Size.__Ctor__(o.m_Size.get_Width(), o.m_Size.get_Height());
    m_BottomRight = o.m_BottomRight;
    m_ContentAlignment = o.m_ContentAlignment;
    m_BorderStyle = o.m_BorderStyle;
    m_nBorderWeight = o.m_nBorderWeight;
    m_AnchorStyles = o.m_AnchorStyles;
    m_bTabStop = o.get_TabStop();
    m_bWebPostBack = o.get_WebPostBack();
    m_FontSource = o.m_FontSource;
    m_strFontKey = o.m_strFontKey;

    // Styles are added to whatever this list already holds, one string at a time.
    for (IEnumerator it = o.m_aStyles.GetEnumerator(); it.MoveNext() ; )
    {
      String str = (String)it.get_Current();
      m_aStyles.Add(str);
    }
    
    // The background is cloned with this control as its owner, and each rule gets its own clone; a
    // null in the source stays null here.
    m_BackgroundDef = o.m_BackgroundDef == null ? null : (BackgroundDef)o.m_BackgroundDef.Clone(super.get_Orchestrator(), this);
    m_ruleVisible = o.m_ruleVisible == null ? null : (RuleDef)o.m_ruleVisible.Clone(super.get_Orchestrator());
    m_ruleForeground = o.m_ruleForeground == null ? null : (RuleDef)o.m_ruleForeground.Clone(super.get_Orchestrator());
    m_ruleBorderColor = o.m_ruleBorderColor == null ? null : (RuleDef)o.m_ruleBorderColor.Clone(super.get_Orchestrator());
    m_strForeground = o.m_strForeground;
    m_strBorderColor = o.m_strBorderColor;
  }

  public void CorrectNamedReference(NamedReferenceCorrection correction, Boolean bJustCollect)
  {
    // Only business-object and field renames can touch the bound field name; other reference kinds
    // are ignored.
    if (correction.get_TypeOfReference() == NamedReferenceCorrection.ReferenceType.BusinessObject || correction.get_TypeOfReference() == NamedReferenceCorrection.ReferenceType.Field)
    {
      String strFixed = "";
      // One-element array used as an out parameter; the helper writes the corrected name into slot
      // 0.
      String[] fixedHolder = {strFixed};
      BllDefinitionObject.CheckFieldRefForNamedReferenceCorrection(get_AssociatedFieldName(), fixedHolder, correction, null);
      strFixed = fixedHolder[0];
      // An empty result means no correction applies, and an unchanged name needs none; in both
      // cases the control is not recorded.
      if (!strFixed.equals("") && !strFixed.equals(get_AssociatedFieldName()))
      {
        correction.AddReferencedDefinition(this);
        // In collect-only mode the control is just reported as affected, and its field name is
        // left unchanged.
        if (!bJustCollect)
        {
          set_AssociatedFieldName(strFixed);
        }
      }
    }
  }

  /**
   * Maps a category to its concrete subclass. The category is stored after construction, so the
   * subclass constructors do not set it themselves. A category without a class, such as List,
   * gives null.
   */
  public static ControlDef Create(PanelDef pdParent, ControlCategory cc)
  {
    // The orchestrator comes from the parent, so the parent must be non-null.
    BllOrchestrator orch = pdParent.get_Orchestrator();
    ControlDef def = null;
    if (cc == ControlCategory.DateTime)
    {
      def = new DateTimeControlDef(orch, pdParent);
    }
    else if (cc == ControlCategory.Date)
    {
      def = new DateControlDef(orch, pdParent);
    }
    else if (cc == ControlCategory.Time)
    {
      def = new TimeControlDef(orch, pdParent);
    }
    else if (cc == ControlCategory.Groupbox)
    {
      def = new GroupboxControlDef(orch, pdParent);
    }
    else if (cc == ControlCategory.Label)
    {
      def = new LabelControlDef(orch, pdParent);
    }
    else if (cc == ControlCategory.Logical)
    {
      def = new LogicalControlDef(orch, pdParent);
    }
    else if (cc == ControlCategory.Number)
    {
      def = new NumberControlDef(orch, pdParent);
    }
    else if (cc == ControlCategory.Picture)
    {
      def = new PictureControlDef(orch, pdParent);
    }
    else if (cc == ControlCategory.Shape)
    {
      def = new ShapeControlDef(orch, pdParent);
    }
    else if (cc == ControlCategory.Text)
    {
      def = new TextControlDef(orch, pdParent);
    }
    else if (cc == ControlCategory.Button)
    {
      def = new ButtonControlDef(orch, pdParent);
    }
    else if (cc == ControlCategory.EdgeBanner)
    {
      def = new EdgeBannerControlDef(orch, pdParent);
    }
    else if (cc == ControlCategory.LinkLabel)
    {
      def = new LinkLabelControlDef(orch, pdParent);
    }
    else if (cc == ControlCategory.LabelMenu)
    {
      def = new LabelMenuControlDef(orch, pdParent);
    }
    else if (cc == ControlCategory.RadioButton)
    {
      def = new RadioButtonControlDef(orch, pdParent);
    }
    else if (cc == ControlCategory.NameSplitter)
    {
      def = new NameSplitterControlDef(orch, pdParent);
    }
    else if (cc == ControlCategory.AssociatedItemSelector)
    {
      def = new AssociatedItemSelectorDef(orch, pdParent);
    }
    else if (cc == ControlCategory.Scheduler)
    {
      def = new SchedulerControlDef(orch, pdParent);
    }
    else if (cc == ControlCategory.ScopedItemSelector)
    {
      def = new ScopedItemSelectorDef(orch, pdParent);
    }
    // A category with no branch above leaves def null, and null is returned without a category
    // being set.
    if (def != null)
      def.m_ControlCategory = cc;
    return def;
  }

  public static ControlDef Create(SerializableDef sdParent, ControlCategory cc)
  {
    // The cast throws ClassCastException if the parent is not a PanelDef.
    PanelDef pdParent = (PanelDef)sdParent;
    return Create(pdParent, cc);
  }

  protected IDefinition CreateCloneObject(BllOrchestrator orch)
  {
    IDefinition definition;

    Object[] args = new Object[2];
    // The second slot, where constructors take the parent panel, stays null, so the new object
    // starts without a parent.
    args[0] = orch;
    Object newObj = Activator.CreateInstance(Type.GetType(super.getClass().getName()), args);
    definition = (DefinitionObject)newObj;
    return definition;
  }

  public static ControlDef CreateFromXml(PanelDef pdParent, XmlElement element)
  {
    // The tag name check ignores case, so "control" and "CONTROL" are both accepted.
    if (element == null || StringStaticWrapper.Compare(element.get_Name(), ControlDef.Tags.Control, true) != 0)
    {
      // The message comes from the resource string with its TAG token replaced by the expected tag
      // name.
      throw new ArgumentException(StringUtils.SetToken(Res.get_Default().GetString("SerializationError.WrongXmlTag"),"TAG", ControlDef.Tags.Control), "element");
    }
    // The category attribute decides the subclass; categories that Create does not map give a null
    // result and no parsing happens.
    ControlCategory cc = XmlControlCategory.XmlCategoryToCategory(element.GetAttribute(ControlDef.Tags.Category));
    ControlDef def = ControlDef.Create(pdParent, cc);
    if (def != null)
    {
      // Reparses the whole element text through the one-argument instance FromXml, which is not
      // the static two-argument FromXml below.
      def.FromXml(element.get_OuterXml());
    }
    return def;
  }


  public void Deserialize(DefSerializer serial)
  {
    // Each holder array is a one-slot out parameter reused across reads, so every value is copied
    // out right after its call and before the holder is reused.
    String str = null;
    DefSerializer serialBorder = null;
    DefSerializer serialFont = null;
    String [] strHolder = new String[1];
    Integer [] intHolder = new Integer[1];
    Boolean [] bHolder = new Boolean[1];
    ArrayList [] aHolder = new ArrayList[1];
    DefSerializer [] serialHolder = new DefSerializer[1];

    // The base class reads its shared properties first; the control properties follow.
    super.Deserialize(serial);

    serial.GetGeneralProperty(ControlDef.Tags.GroupRef, ControlDef.Tags.IdRef, strHolder);
    m_strAssociatedGroupID = strHolder[0];
    serial.GetGeneralProperty(ControlDef.Tags.FieldRef, ControlDef.Tags.Field, strHolder);
    m_strAssociatedFieldName = strHolder[0];
    serial.GetGeneralProperty(ControlDef.Tags.FieldRef, ControlDef.Tags.IdRef, strHolder);
    m_strAssociatedFieldID = strHolder[0];
    serial.GetGeneralProperty(ControlDef.Tags.TabStop, bHolder);
    m_bTabStop = bHolder[0];
    serial.GetGeneralProperty(ControlDef.Tags.WebPostBack, bHolder);
    m_bWebPostBack = bHolder[0];
    serial.GetGeneralProperty(ControlDef.Tags.LabelRef, ControlDef.Tags.IdRef, strHolder);
    m_strAssociatedLabel = strHolder[0];
    serial.GetGeneralStringList(ControlDef.Tags.StyleList, ControlDef.Tags.Style, ControlDef.Tags.Value, aHolder);
    m_aStyles = aHolder[0];
    serial.GetGeneralProperty(ControlDef.Tags.Position, ControlDef.Tags.Horizontal, intHolder);
    // Position and size are updated in place on the existing Point and Size objects rather than
    // replaced.
    m_Position.set_X(intHolder[0]);
    serial.GetGeneralProperty(ControlDef.Tags.Position, ControlDef.Tags.Vertical, intHolder);
    m_Position.set_Y(intHolder[0]);
    serial.GetGeneralProperty(ControlDef.Tags.Position, ControlDef.Tags.ZOrder, intHolder);
    m_nZOrder = intHolder[0];
    // Units are read only from Position, and the same value applies to the whole control.
    serial.GetGeneralProperty(ControlDef.Tags.Position, ControlDef.Tags.Units, strHolder);
    str = strHolder[0];
    m_Units = XmlGraphicsUnit.XmlGraphicsUnitToGraphicsUnit(str);
    serial.GetGeneralProperty(ControlDef.Tags.Size, ControlDef.Tags.Horizontal, intHolder);
    m_Size.set_Width(intHolder[0]);
    serial.GetGeneralProperty(ControlDef.Tags.Size, ControlDef.Tags.Vertical, intHolder);
    m_Size.set_Height(intHolder[0]);
    serial.GetGeneralProperty(ControlDef.Tags.Alignment, ControlDef.Tags.Value, strHolder);
    str = strHolder[0];
    m_ContentAlignment = XmlContentAlignment.XmlContentAlignmentToContentAlignment(str);
    super.DeserializeRuleList(serial);
    m_ruleVisible = super.GetGeneralRuleOrSingleton(serial, ControlDef.Tags.Visible, ControlDef.Purposes.Visible);
    // The holder is seeded with the current foreground string before the call, and the call writes
    // the resolved string back into it.
    strHolder[0] = m_strForeground;
    m_ruleForeground = super.GetGeneralStringRuleOrSingleton(serial, ControlDef.Tags.Foreground, ControlDef.Purposes.Foreground, strHolder);
    m_strForeground = strHolder[0];
    // The background is built as a child definition with this control as its owner, replacing any
    // background that existed before.
    m_BackgroundDef = (BackgroundDef)serial.GetGeneralChildProperty(ControlDef.Tags.Background, Type.GetType(BackgroundDef.class.getName()), this);
    serial.GetGeneralProperty(ControlDef.Tags.Border, ControlDef.Tags.Style, strHolder);
    str = strHolder[0];
    m_BorderStyle = XmlBorderStyle.XmlBorderStyleToBorderStyle(str);
    serial.GetGeneralProperty(ControlDef.Tags.Border, ControlDef.Tags.Width, intHolder);
    m_nBorderWeight = intHolder[0];
    serial.GetGeneralSubSerializer(ControlDef.Tags.Border, serialHolder);
    serialBorder = serialHolder[0];
    // Without a Border sub-element the border colour keeps its constructor state: an empty string
    // and a null rule.
    if (serialBorder != null)
    {
      // Seeded with the current colour, the same way as the foreground above.
      strHolder[0] = m_strBorderColor;
      m_ruleBorderColor = super.GetGeneralStringRuleOrSingleton(serialBorder, ControlDef.Tags.BorderColor, ControlDef.Purposes.BorderColor, strHolder);
      m_strBorderColor = strHolder[0];
    }
    String strValue = "";
    serial.GetGeneralProperty(ControlDef.Tags.Anchor, strHolder);
    strValue = strHolder[0];
    m_AnchorStyles = XmlAnchorStyles.XmlAnchorStylesToAnchorStyles(strValue);
    // The returned flag says whether a Font sub-element exists; without one m_FontSource stays at
    // its current value, by default inheriting from the parent.
    Boolean bFoundFont = serial.GetGeneralSubSerializer(ControlDef.Tags.Font, serialHolder);
    serialFont = serialHolder[0];
    if (bFoundFont)
    {
      FontSource [] fontSourceHolder = new FontSource[1];
      String [] fontKeyHolder = new String[1];
      FontDef.FontInfoFromSerial(serialFont, fontSourceHolder, fontKeyHolder);
      m_FontSource = fontSourceHolder[0];
      m_strFontKey = fontKeyHolder[0];
    }
  }

  public static SerializableDef DeserializeCreate(DefSerializer serial, SerializableDef defParent)
  {
    // The category stored in the serializer picks the subclass before any property is read.
    ControlCategory cc = XmlControlCategory.XmlCategoryToCategory(serial.get_Category());
    ControlDef def = ControlDef.Create(defParent, cc);
    // A null def, from an unmapped category, is returned as is without any deserializing.
    if (def != null)
      def.Deserialize(serial);
    return def;
  }

  public static SerializableDef FromXml(String strXml, SerializableDef defParent)
  {
    // Creates a serializer in read mode over the XML text, then uses the same category-first path
    // as DeserializeCreate.
    DefSerializer serial = new DefSerializer(false);
    serial.SetAsDeserializer(strXml);
    return ControlDef.DeserializeCreate(serial, defParent);
  }

  public static String GetIcon(ControlCategory cc)
  {
    // Categories with no branch below, and List and Scheduler, return this empty string.
    String str = "";
    if (cc == ControlCategory.DateTime)
    {
      str = "[image]Siteview#Images.Icons.Presentation.Design.TextBox.ico";
    }
    else if (cc == ControlCategory.Date)
    {
      str = "[image]Siteview#Images.Icons.Presentation.Design.TextBox.ico";
    }
    else if (cc == ControlCategory.Time)
    {
      str = "[image]Siteview#Images.Icons.Presentation.Design.TextBox.ico";
    }
    else if (cc == ControlCategory.Groupbox)
    {
      str = "[image]Siteview#Images.Icons.Presentation.Design.GroupBox.ico";
    }
    else if (cc == ControlCategory.Label)
    {
      str = "[image]Siteview#Images.Icons.Presentation.Design.AddLabel.ico";
    }
    else if (cc == ControlCategory.Logical)
    {
      str = "[image]Siteview#Images.Icons.Presentation.Design.CheckBox.ico";
    }
    else if (cc == ControlCategory.Number)
    {
      str = "[image]Siteview#Images.Icons.Presentation.Design.TextBox.ico";
    }
    else if (cc == ControlCategory.Picture)
    {
      str = "[image]Siteview#Images.Icons.Presentation.Design.AddLabel.ico";
    }
    else if (cc == ControlCategory.Shape)
    {
      str = "[image]Siteview#Images.Icons.Presentation.Design.Image.ico";
    }
    else if (cc == ControlCategory.Text)
    {
      str = "[image]Siteview#Images.Icons.Presentation.Design.TextBox.ico";
    }
    else if (cc == ControlCategory.Button)
    {
      str = "[image]Siteview#Images.Icons.Presentation.Design.AddButton.ico";
    }
    else if (cc == ControlCategory.EdgeBanner)
    {
      str = "[image]Siteview#Images.Icons.Presentation.Design.EdgeBanner.ico";
    }
    else if (cc == ControlCategory.LinkLabel)
    {
      str = "[image]Siteview#Images.Icons.Presentation.Design.LinkLabel.ico";
    }
    else if (cc == ControlCategory.LabelMenu)
    {
      str = "[image]Siteview#Images.Icons.Presentation.Design.LabelMenu.ico";
    }
    else if (cc == ControlCategory.RadioButton)
    {
      str = "[image]Siteview#Images.Icons.Presentation.Design.RadioButton.ico";
    }
    else if (cc == ControlCategory.List || cc == ControlCategory.Scheduler)
    {
      // no icon
    }
    else if (cc == ControlCategory.NameSplitter)
    {
      str = "[image]Siteview#Images.Icons.Presentation.Design.NameSplitter.ico";
    }
    else if (cc == ControlCategory.AssociatedItemSelector)
    {
      str = "[image]Siteview#Images.Icons.Presentation.Design.AssociatedItem.ico";
    }
    else if (cc == ControlCategory.ScopedItemSelector)
    {
      str = "[image]Siteview#Images.Icons.Presentation.Design.ScopedItem.ico";
    }
    return str;
  }

  public static ControlCategory GetPrimaryDefinitionType(FieldDef fldDef)
  {
    ControlCategory cc = ControlCategory.Text;
    if (fldDef != null)
    {
      // Link fields are checked before text, so a link field that also reports as text still maps
      // to LabelMenu.
      if (fldDef.get_IsLinkField())
      {
        return ControlCategory.LabelMenu;
      }
      if (fldDef.get_IsText())
        return ControlCategory.Text;
      if (fldDef.get_IsNumber())
        return ControlCategory.Number;
      if (fldDef.get_IsLogical())
        return ControlCategory.Logical;
      if (fldDef.get_IsDateTime())
      {
        cc = ControlCategory.DateTime;
        // DateTime fields are narrowed only when the field is a DateTimeFieldDef; JustDate is
        // tested first, so a field flagged for both date-only and time-only gets Date.
        if ((Object)fldDef instanceof DateTimeFieldDef)
        {
          if (((DateTimeFieldDef)(Object)fldDef).get_JustDate())
            return ControlCategory.Date;

          if (((DateTimeFieldDef)(Object)fldDef).get_JustTime())
            return ControlCategory.Time;
        }
        return cc;
      }
      if (fldDef.get_IsLinkField())
      {
        return ControlCategory.LabelMenu;
      }
      if (fldDef.get_IsBinary())
      {}
    }
    return cc;
  }

  public static ICollection GetSupportedDefinitionTypes(FieldDef fldDef)
  {
    ArrayList list = new ArrayList();
    if (fldDef != null)
    {
      // Only the first matching branch adds entries, so a link field never also gets the text
      // choices.
      if (fldDef.get_IsLinkField())
      {
        list.Add(ControlCategory.Text);
        list.Add(ControlCategory.LinkLabel);
        list.Add(ControlCategory.AssociatedItemSelector);
        return list;
      }
      else if (fldDef.get_IsText())
      {
        list.Add(ControlCategory.Text);
        list.Add(ControlCategory.LinkLabel);
        list.Add(ControlCategory.Button);
        list.Add(ControlCategory.Label);
        list.Add(ControlCategory.RadioButton);
        list.Add(ControlCategory.NameSplitter);
        list.Add(ControlCategory.LabelMenu);
        list.Add(ControlCategory.ScopedItemSelector);
        return list;
      }
      else if (fldDef.get_IsNumber())
      {
        list.Add(ControlCategory.Number);
        list.Add(ControlCategory.Text);
        list.Add(ControlCategory.LinkLabel);
        list.Add(ControlCategory.Label);
        list.Add(ControlCategory.RadioButton);
        return list;
      }
      else if (fldDef.get_IsLogical())
      {
        list.Add(ControlCategory.Logical);
        list.Add(ControlCategory.Text);
        list.Add(ControlCategory.LinkLabel);
        list.Add(ControlCategory.Label);
        return list;
      }
      else if (fldDef.get_IsDateTime())
      {
        list.Add(ControlCategory.DateTime);
        list.Add(ControlCategory.Date);
        list.Add(ControlCategory.Time);
        list.Add(ControlCategory.Text);
        list.Add(ControlCategory.LinkLabel);
        list.Add(ControlCategory.Label);
        return list;
      }
      else if (fldDef.get_IsBinary())
      {
      }
    }
    return list;
  }

  public void RegisterNotifications()
  {
    // Registers under this control's own id with no extra details.
    RegisterNotifications(super.get_Id(), "");
  }

  public void RegisterNotifications(String strId, String strDetails)
  {
    // If the control is associated with a field, then the field display needs to be updated when the field changes
    //  in some way.
    if (!"".equals(get_AssociatedFieldName()))
    {
      FieldDef fldDef;
      // The field is looked up by name in the metadata repository; an unknown name returns null
      // and skips all field notifications.
      fldDef = super.get_Orchestrator().get_MetaDataRepository().GetBusObFieldDef(get_AssociatedFieldName());
      if (fldDef != null)
      {
        // Asks for the displayed value to refresh whenever the qualified field changes.
        super.get_Orchestrator().get_Notifier().RegisterNotification("UpdateControlDisplay", strId, NotificationCategories.BuildSource("Field:", fldDef.get_QualifiedName()), strDetails);

        // Follow changes of the field's read-only state.
        super.get_Orchestrator().get_Notifier().RegisterNotification("ControlChange:ReadOnly", strId, NotificationCategories.BuildSource("FieldProperty#ReadOnly:", fldDef.get_QualifiedName()), strDetails);

        // The parent panel also registers for this field, so get_Parent must be non-null when a
        // field is bound.
        get_Parent().RegisterNotificationBasedOnField(fldDef);

        if (fldDef.get_RequiredRule() != null && !"".equals(m_strAssociatedLabel))
        {
          // The required-icon notification uses this control's own id and empty details, not strId
          // and strDetails.
          fldDef.get_RequiredRule().RegisterNotifications("ControlEvaluateRequiredIcon", super.get_Id(), "", null);
        }
      }
    }
    // Each rule registers its own dependencies under an event name specific to the property it
    // drives; null rules are skipped.
    if (m_ruleVisible != null)
    {
      m_ruleVisible.RegisterNotifications("ControlChange:Visible", strId, strDetails, null);
    }
    if (m_ruleForeground != null)
    {
      m_ruleForeground.RegisterNotifications("ControlChange:Foreground", strId, strDetails, null);
    }
    if (m_ruleBorderColor != null)
    {
      m_ruleBorderColor.RegisterNotifications("ControlChange:BorderColor", strId, strDetails, null);
    }
    if (m_BackgroundDef != null)
    {
      m_BackgroundDef.RegisterControlNotifications(strId, strDetails);
    }
  }

  public DefSerializer Serialize(DefSerializer serial)
  {
    DefSerializer serialBorder = null;
    DefSerializer serialFont = null;

    // One base-class item is excluded by this flag value before super.Serialize runs, so the base
    // output already leaves it out.
    super.ExcludeSerializeItem(64);
    serial = super.Serialize(serial);
    // The category is written first so DeserializeCreate can choose the subclass before reading
    // anything else.
    serial.set_Category(XmlControlCategory.CategoryToXmlCategory(m_ControlCategory));
    serial.SetGeneralProperty(ControlDef.Tags.GroupRef, ControlDef.Tags.IdRef, m_strAssociatedGroupID);
    serial.SetGeneralProperty(ControlDef.Tags.FieldRef, ControlDef.Tags.Field, m_strAssociatedFieldName);
    serial.SetGeneralProperty(ControlDef.Tags.FieldRef, ControlDef.Tags.IdRef, m_strAssociatedFieldID);
    serial.SetGeneralProperty(ControlDef.Tags.TabStop, m_bTabStop);
    serial.SetGeneralProperty(ControlDef.Tags.WebPostBack, m_bWebPostBack);
    serial.SetGeneralProperty(ControlDef.Tags.LabelRef, ControlDef.Tags.IdRef, m_strAssociatedLabel);
    serial.SetGeneralStringList(ControlDef.Tags.StyleList, ControlDef.Tags.Style, ControlDef.Tags.Value, m_aStyles);

    // The unit text is computed once and written under both Position and Size.
    String str = XmlGraphicsUnit.GraphicsUnitToXmlGraphicsUnit(m_Units);
    serial.SetGeneralProperty(ControlDef.Tags.Position, ControlDef.Tags.Horizontal, m_Position.get_X());
    serial.SetGeneralProperty(ControlDef.Tags.Position, ControlDef.Tags.Vertical, m_Position.get_Y());
    serial.SetGeneralProperty(ControlDef.Tags.Position, ControlDef.Tags.ZOrder, m_nZOrder);
    serial.SetGeneralProperty(ControlDef.Tags.Position, ControlDef.Tags.Units, str);
    serial.SetGeneralProperty(ControlDef.Tags.Size, ControlDef.Tags.Horizontal, m_Size.get_Width());
    serial.SetGeneralProperty(ControlDef.Tags.Size, ControlDef.Tags.Vertical, m_Size.get_Height());
    serial.SetGeneralProperty(ControlDef.Tags.Size, ControlDef.Tags.Units, str);
    serial.SetGeneralProperty(ControlDef.Tags.Alignment, ControlDef.Tags.Value, XmlContentAlignment.ContentAlignmentToXmlContentAlignment(m_ContentAlignment));

    super.WriteGeneralRuleBasedProperty(serial, ControlDef.Tags.Visible, m_ruleVisible);
    // The literal string and its rule are written together so a plain colour round-trips even when
    // no rule expression is used.
    super.WriteGeneralStringRuleBasedProperty(serial, ControlDef.Tags.Foreground, m_ruleForeground, m_strForeground);

    serial.SetGeneralChildProperty(m_BackgroundDef, Type.GetType(BackgroundDef.class.getName()));
    serial.SetGeneralProperty(ControlDef.Tags.Border, ControlDef.Tags.Style, XmlBorderStyle.BorderStyleToXmlBorderStyle(m_BorderStyle));
    serial.SetGeneralProperty(ControlDef.Tags.Border, ControlDef.Tags.Width, m_nBorderWeight);
    
    DefSerializer[] serialHolder = new DefSerializer[1];
    
    // The Border sub-serializer is fetched after the Border style and width are written, so the
    // colour goes inside the same Border element.
    serial.GetGeneralSubSerializer(ControlDef.Tags.Border, serialHolder);
    serialBorder = serialHolder[0];
    super.WriteGeneralStringRuleBasedProperty(serialBorder, ControlDef.Tags.BorderColor, m_ruleBorderColor, m_strBorderColor);

    serial.SetGeneralProperty(ControlDef.Tags.Anchor, XmlAnchorStyles.AnchorStylesToXmlAnchorStyles(m_AnchorStyles));
    
    Boolean [] bHolder = new Boolean[1];
    // Font information is written only when this call reports a Font sub-serializer.
    bHolder[0] = serial.GetGeneralSubSerializer(ControlDef.Tags.Font, serialHolder);
    serialFont = serialHolder[0];
    if (bHolder[0])
    {
      FontDef.FontInfoToSerial(serialFont, m_FontSource, m_strFontKey);
    }

    // The rule list is written last, after every property that refers to it.
    super.SerializeRuleList(serial);
    return serial;
  }

  /**
  Also marks the parent panel dirty.
  */
  public void SetDefDirty(Boolean bDefDirty)
  {
    super.SetDefDirty(bDefDirty);
    // A control not yet attached to a panel only marks itself dirty.
    if (m_Parent != null)
    {
      m_Parent.SetDefDirty(bDefDirty);
    }
  }

  public Boolean Validate(IDefinition parentDef, IValidationSources valSource)
  {
    // Runs the base validation before checking the rules and background, and all resulting
    // messages collect in the shared message list.
    Validate(parentDef);

    super.Validate(m_ruleBorderColor, parentDef, valSource);
    super.Validate(m_ruleForeground, parentDef, valSource);
    super.Validate(m_ruleVisible, parentDef, valSource);
    super.Validate(m_BackgroundDef, parentDef, valSource);

    // Only subclasses that override get_SupportsTransparentBackground to return false reach this
    // check.
    if (!get_SupportsTransparentBackground())
    {
      ValueRule firstColorRule = m_BackgroundDef != null ? (ValueRule)m_BackgroundDef.get_FirstColorRule() : null;
      // A missing background or colour rule gives an empty string, which never matches the
      // transparent name.
      String firstColor = firstColorRule != null ? firstColorRule.get_ValueSource().get_SerializableValue() : "";

      // The comparison ignores case, so "[named]transparent" is also rejected.
      if (StringStaticWrapper.Compare(firstColor, "[NAMED]Transparent", true) == 0)
      {
        String strMsg = "";

        // Unnamed controls are identified in the message by their bound field name instead.
        if (StringUtils.IsEmpty(get_Name()))
        {
          strMsg = StringUtils.SetToken(Res.get_Default().GetString("ValidationErrors.ControlDef.TransparentBackgroundNotSupported"),"NAME", get_AssociatedFieldName());
        }
        else
        {
          strMsg = StringUtils.SetToken(Res.get_Default().GetString("ValidationErrors.ControlDef.TransparentBackgroundNotSupportedWithName"),"NAME", get_Name());
        }

        AddValidationMessage(false, "TextControlDef.Validate", ErrorSeverity.Normal, strMsg, parentDef);
      }
    }

    // Returns false when the list holds any error or warning, including messages added by the base
    // validation.
    return !super.get_MessageList().get_HasErrorsOrWarnings();
  }


  public int get_Anchor()
  {
    return m_AnchorStyles;
  }

  public void set_Anchor(int value)
  {
    // Unlike most setters, this one neither checks edit mode nor marks the definition dirty.
    m_AnchorStyles = value;
  }


  public String get_AssociatedFieldId()
  {
    return m_strAssociatedFieldID;
  }

  public void set_AssociatedFieldId(String value)
  {
    ConfirmEditMode();
    m_strAssociatedFieldID = value;
    SetDefDirty(true);
  }


  public String get_AssociatedFieldName()
  {
    return m_strAssociatedFieldName;
  }

  public void set_AssociatedFieldName(String value)
  {
    ConfirmEditMode();
    m_strAssociatedFieldName = value;
    SetDefDirty(true);
  }


  public String get_AssociatedGroupId()
  {
    return m_strAssociatedGroupID;
  }

  public void set_AssociatedGroupId(String value)
  {
    ConfirmEditMode();
    m_strAssociatedGroupID = value;
    SetDefDirty(true);
  }


  public String get_AssociatedLabel()
  {
    return m_strAssociatedLabel;
  }

  public void set_AssociatedLabel(String value)
  {
    ConfirmEditMode();
    m_strAssociatedLabel = value;
    SetDefDirty(true);
  }


  public BackgroundDef get_BackgroundDef()
  {
    // Created on first access, so callers of this getter always get a background object.
    if (m_BackgroundDef == null)
    {
      m_BackgroundDef = BackgroundDef.Create(super.get_Orchestrator());
    }
    // The edit mode is copied on every call, which keeps a lazily created background in step with
    // the control.
    m_BackgroundDef.set_EditMode(get_EditMode());
    return m_BackgroundDef;
  }


  public String get_BorderColor()
  {
    return m_strBorderColor;
  }

  public void set_BorderColor(String value)
  {
    ConfirmEditMode();
    m_strBorderColor = value;
    // A literal colour also replaces the rule with an instant-value rule, so the string and the
    // rule always agree.
    m_ruleBorderColor = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), m_strBorderColor);
    m_ruleBorderColor.set_EditMode(get_EditMode());
    SetDefDirty(true);
  }


  public RuleDef get_BorderColorRule()
  {
    return m_ruleBorderColor;
  }

  public void set_BorderColorRule(RuleDef value)
  {
    ConfirmEditMode();
    m_ruleBorderColor = value;
    // The rule is registered under its purpose key; m_strBorderColor is not updated and can differ
    // from what the rule produces.
    UpdateRuleProperty(ControlDef.Purposes.BorderColor, m_ruleBorderColor);
    if (m_ruleBorderColor != null)
    {
      m_ruleBorderColor.set_EditMode(get_EditMode());
    }
    SetDefDirty(true);
  }


  public int get_BorderStyle()
  {
    return m_BorderStyle;
  }

  public void set_BorderStyle(int value)
  {
    ConfirmEditMode();
    m_BorderStyle = value;
    SetDefDirty(true);
  }


  public Integer get_BorderWeight()
  {
    return m_nBorderWeight;
  }

  public void set_BorderWeight(Integer value)
  {
    ConfirmEditMode();
    m_nBorderWeight = value;
    SetDefDirty(true);
  }

/**
 The bottom right corner of the control
 */
  public Point get_BottomRight()
  {
    // A stale cache is recomputed as position plus size; for example, position (10, 20) with size
    // (100, 30) gives (110, 50).
    if (m_BottomRight.equals(Point.Empty))
    {
      m_BottomRight = new Point();
      m_BottomRight.__Ctor__((m_Position.get_X() + m_Size.get_Width()), (m_Position.get_Y() + m_Size.get_Height()));
    }
    return m_BottomRight;
  }


  public String get_CategoryAsString()
  {
    return XmlControlCategory.CategoryToXmlCategory(m_ControlCategory);
  }


  public static String get_ClassName()
  { 
    return "ControlDef";
  }


  public int get_ContentAlignment()
  {
    return m_ContentAlignment;
  }

  public void set_ContentAlignment(int value)
  {
    ConfirmEditMode();
    m_ContentAlignment = value;
    SetDefDirty(true);
  }


  public ControlCategory get_ControlDefCategory()
  {
    return m_ControlCategory;
  }
  
  public ControlCategory get_ControlHolderCategory()
  {
    // Returns the same category as get_ControlDefCategory.
    return get_ControlDefCategory();
  }

  public Boolean get_EditMode()
  { 
    return super.get_EditMode();
  }

  public void set_EditMode(Boolean value)
  {
    // Pushes the mode to the child definitions that exist; a background created later gets the
    // mode from get_BackgroundDef.
    super.set_EditMode(value);
    if (m_BackgroundDef != null)
    {
      m_BackgroundDef.set_EditMode(value);
    }
    if (m_ruleBorderColor != null)
    {
      m_ruleBorderColor.set_EditMode(value);
    }
    if (m_ruleForeground != null)
    {
      m_ruleForeground.set_EditMode(value);
    }
    if (m_ruleVisible != null)
    {
      m_ruleVisible.set_EditMode(value);
    }
  }


  public String get_FontKey()
  {
    // With the Default source the key comes from the parent panel, so a parent is required in that
    // case.
    if (m_FontSource != FontSource.Default)
    {
      return m_strFontKey;
    }
    return get_Parent().get_DefaultFontKey();
  }

  public void set_FontKey(String value)
  {
    ConfirmEditMode();
    m_strFontKey = value;
    SetDefDirty(true);
  }


  public FontSource get_FontSource()
  {
    if (m_FontSource != FontSource.Default)
    {
      return m_FontSource;
    }
    // Default is never returned while a parent supplies its own default font source.
    return get_Parent().get_DefaultFontSource();
  }

  public void set_FontSource(FontSource value)
  {
    ConfirmEditMode();
    m_FontSource = value;
    SetDefDirty(true);
  }


  public String get_Foreground()
  {
    return m_strForeground;
  }

  public void set_Foreground(String value)
  {
    ConfirmEditMode();
    m_strForeground = value;
    // Like set_BorderColor, the literal becomes an instant-value rule so the string and rule stay
    // paired.
    m_ruleForeground = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), m_strForeground);
    if (m_ruleForeground != null)
    {
      m_ruleForeground.set_EditMode(get_EditMode());
    }
    SetDefDirty(true);
  }


  public RuleDef get_ForegroundRule()
  {
    return m_ruleForeground;
  }

  public void set_ForegroundRule(RuleDef value)
  {
    ConfirmEditMode();
    m_ruleForeground = value;
    UpdateRuleProperty(ControlDef.Purposes.Foreground, m_ruleForeground);
    if (m_ruleForeground != null)
    {
      m_ruleForeground.set_EditMode(get_EditMode());
    }
    SetDefDirty(true);
  }


  public Point get_LocationInPixels()
  {
    // Returns the live Point rather than a copy.
    return m_Position;
  }

  public void set_LocationInPixels(Point value)
  {
    // Setting an equal location skips the edit-mode check and the dirty mark.
    if (!m_Position.equals(value))
    {
      ConfirmEditMode();
      m_Position = value;
      // Marks the cached bottom-right stale so it is recomputed from the new position.
      m_BottomRight = Point.Empty;
      SetDefDirty(true);
    }
  }


  public PanelDef get_Parent()
  {
    return m_Parent;
  }

  public void set_Parent(PanelDef value)
  {
    m_Parent = value;
  }


  protected Boolean get_RequiresNameAndId()
  {
    return false;
  }


  protected Boolean get_RequiresStorageTag()
  {
    return false;
  }


  public String get_SerializeClassName()
  {
    // The same tag that CreateFromXml requires on the element.
    return ControlDef.Tags.Control;
  }


  public Size get_SizeInPixels()
  {
    return m_Size;
  }

  public void set_SizeInPixels(Size value)
  {
    if (!m_Size.equals(value))
    {
      ConfirmEditMode();
      m_Size = value;
      // The cached bottom-right is made stale, the same way as in set_LocationInPixels.
      m_BottomRight = Point.Empty;
      SetDefDirty(true);
    }
  }


  public Boolean get_SupportsTransparentBackground()
  {
    return true;
  }


  public Integer get_TabIndex()
  {
    Integer tabIndex = 1;
    Integer Index = 0;
    ArrayList all = (ArrayList)m_Parent.get_ControlDefs();
    
    // The loop stops at this control; if this control is not in the list, all tab stops are
    // counted.
    for (Integer count = all.get_Count(); Index < count && all.get_Item(Index) != this; Index++)
    {
      if (((ControlDef)all.get_Item(Index)).get_TabStop())
        tabIndex++;
    }
    
    return tabIndex;
  }

  /**
   * Moves this control in the parent's list so that it takes the given tab position. The list is
   * walked, counting the other controls' tab stops from 1, until the count equals the value, and the control goes to
   * that index. If the count never reaches the value, the control goes to the end. Example: value
   * 2 with [A stop, B, ...] stops at index 1, right after A.
   */
  public void set_TabIndex(Integer value)
  {
    get_TabIndex();
    Integer Index = 0;
    ArrayList allControls = (ArrayList)m_Parent.get_ControlDefs();
    Integer count = allControls.get_Count();
    Integer tabIndex = 1;
    
    while (Index < count)
    {
      // The target position is checked before the current control is counted, so the loop stops at
      // the index where the control should go.
      if (tabIndex.equals(value))
        break;
      
      // This control's own slot is not counted, so its current tab stop does not shift the target.
      if (allControls.get_Item(Index) != this && ((ControlDef)allControls.get_Item(Index)).get_TabStop())
        tabIndex++;

      Index++;
    }
    
    // MoveControlDefTo rearranges the parent's list, which is what get_TabIndex reads.
    if (tabIndex.equals(value))
      get_Parent().MoveControlDefTo(this, Index);
    else
      get_Parent().MoveControlDefTo(this, count);
  }


  public Boolean get_TabStop()
  {
    return m_bTabStop;
  }

  public void set_TabStop(Boolean value)
  {
    ConfirmEditMode();
    m_bTabStop = value;
    SetDefDirty(true);
  }


  public RuleDef get_VisibleRule()
  {
    return m_ruleVisible;
  }

  public void set_VisibleRule(RuleDef value)
  {
    ConfirmEditMode();
    m_ruleVisible = value;
    UpdateRuleProperty(ControlDef.Purposes.Visible, m_ruleVisible);
    if (m_ruleVisible != null)
    {
      m_ruleVisible.set_EditMode(get_EditMode());
    }
    SetDefDirty(true);
  }


  public Boolean get_WebPostBack()
  {
    return m_bWebPostBack;
  }

  public void set_WebPostBack(Boolean value)
  {
    ConfirmEditMode();
    m_bWebPostBack = value;
    SetDefDirty(true);
  }


  public Integer get_ZOrder()
  {
    return m_nZOrder;
  }

  public void set_ZOrder(Integer value)
  {
    ConfirmEditMode();
    m_nZOrder = value;
    SetDefDirty(true);
  }



  /**
   * Purpose keys that tie each rule to its property in UpdateRuleProperty and in the rule lookups
   * during Deserialize.
   */
  private class Purposes
  {
    public static final String BorderColor = "BorderColor";
    public static final String Foreground = "Foreground";
    public static final String Visible = "Visible";
  }


  /**
   * XML element and attribute names shared by Serialize and Deserialize; changing one makes stored
   * definitions unreadable under the new name.
   */
  private class Tags
  {
    public static final String Alignment = "Alignment";
    public static final String Anchor = "Anchor";
    public static final String Background = "Background";
    public static final String Border = "Border";
    public static final String BorderColor = "BorderColor";
    public static final String Category = "Category";
    public static final String Control = "Control";
    public static final String Field = "Field";
    public static final String FieldRef = "FieldRef";
    public static final String Font = "Font";
    public static final String Foreground = "Foreground";
    public static final String GroupRef = "GroupRef";
    public static final String Horizontal = "Horizontal";
    public static final String IdRef = "IDRef";
    public static final String LabelRef = "LabelRef";
    public static final String None = "NONE";
    public static final String Position = "Position";
    public static final String Size = "Size";
    public static final String Style = "Style";
    public static final String StyleList = "StyleList";
    public static final String TabStop = "TabStop";
    public static final String Units = "Units";
    public static final String Value = "Value";
    public static final String Vertical = "Vertical";
    public static final String Visible = "Visible";
    public static final String WebPostBack = "WebPostBack";
    public static final String Width = "Width";
    /**
     * The hyphen is part of the stored tag name.
     */
    public static final String ZOrder = "Z-Order";
  }
}
