/*
 * Defines one grid column: the field it shows (by qualified name), its width and alignment, and
 * four cell styling values (back color, border color, text color, image). Each styling value is
 * kept both as a string and as a RuleDef. Setters require edit mode and mark this column and its
 * parent grid dirty. The string setters rebuild the matching rule, while the rule setters leave
 * the string alone. Deserialize and Serialize handle core properties plus a "CellDetails"
 * sub-serializer holding the four styling entries. Validation checks the name, width, referenced
 * field status and each styling rule, and RegisterNotifications wires field and rule changes to
 * grid cell notifications.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllDefinitionObject;
import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.Field;
import Siteview.BusinessLogic.FieldDef;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.DefSerializer;
import Siteview.DefStatus;
import Siteview.DefinitionStatus;
import Siteview.ErrorSeverity;
import Siteview.ExceptionUtils;
import Siteview.IDefinition;
import Siteview.NamedReferenceCorrection;
import Siteview.NotificationCategories;
import Siteview.SerializableDef;
import Siteview.StringUtils;

import system.ArgumentException;

public class ColumnDef extends BllDefinitionObject {
	/**
	 * Owning grid; SetDefDirty forwards to it, and CopyContents replaces it with the copy's owner,
	 * so clones made by CreateCloneObject start with null here.
	 */
	private GridDef m_DefParentGrid;
	/**
	 * Starts at 20 in the constructor; AssignDefaultValues sets 100, and Validate reports any
	 * value below 1.
	 */
	private Integer m_nWidth;
	/**
	 * Each styling rule may be null; when set, it follows the column's edit mode and is cloned,
	 * serialized, validated and registered for notifications together with its string counterpart.
	 */
	private RuleDef m_ruleCellBackColor;
	private RuleDef m_ruleCellBorderColor;
	private RuleDef m_ruleCellImage;
	private RuleDef m_ruleTextColor;
	/**
	 * Defaults to "LEFT"; Deserialize and Serialize turn a blank or whitespace-only value into
	 * "LEFT".
	 */
	private String m_strAlignment;
	private String m_strCellBackColor;
	private String m_strCellBorderColor;
	private String m_strCellImage;
	/**
	 * Read and written as "FieldID"; no setter in this class changes it.
	 */
	private String m_strFieldId;
	/**
	 * Qualified field name; an empty value counts as unset in Validate, and it is the key for
	 * field lookups, notifications and named reference corrections.
	 */
	private String m_strFqName;
	private String m_strTextColor;

	/**
	 * Purpose names matching the third argument given to GetGeneralStringRuleOrSingleton in
	 * Deserialize and the names passed to UpdateRuleProperty by the rule setters.
	 */
	private class Purposes
	{
		public String CellBackColor;
		public String CellBorderColor;
		public String CellImage;
		public String CellTextColor;


		public Purposes()
		{
			this.CellBackColor = "CellBackColor";
			this.CellBorderColor = "CellBorderColor";
			this.CellImage = "CellImage";
			this.CellTextColor = "CellTextColor";
		}
	}

	/**
	 * Tag names; the cell tags drop the "Cell" prefix, for example CellBackColor maps to
	 * "BackColor", matching the keys used under "CellDetails".
	 */
	private class Tags
	{
		public String Alignment;
		public String CellBackColor;
		public String CellBorderColor;
		public String CellDetails;
		public String CellImage;
		public String CellTextColor;
		public String Center;
		public String ColumnDef;
		public String FieldID;
		public String Left;
		public String QualifiedName;
		public String Right;
		public String Width;


		public Tags()
		{
			this.Alignment = "Alignment";
			this.CellBackColor = "BackColor";
			this.CellBorderColor = "BorderColor";
			this.CellDetails = "CellDetails";
			this.CellImage = "Image";
			this.CellTextColor = "TextColor";
			this.Left = "LEFT";
			this.Right = "RIGHT";
			this.Center = "CENTER";
			this.QualifiedName = "QualifiedName";
			this.FieldID = "FieldID";
			this.Width = "Width";
			this.ColumnDef = "ColumnDef";
		}
	}

	/**
	 * Cell color and image strings and rules stay null until set or deserialized, while text color
	 * starts as an empty string.
	 */
	public ColumnDef(BllOrchestrator orch, GridDef defParentGrid)
	{
		super(orch);
		this.m_strFqName = "";
		this.m_strAlignment = "LEFT";
		this.m_strFieldId = "";
		this.m_nWidth = 20;
		this.m_strTextColor = "";
		this.m_DefParentGrid = defParentGrid;
	}

	public void AssignDefaultValues()
	{
		super.AssignIdIfRequired();
		// set_Width goes through ConfirmEditMode and SetDefDirty, so this also marks the column
		// and its parent grid dirty.
		this.set_Width(100);
	}

	/**
	 * Rules are cloned into this orchestrator so the copy never shares a RuleDef with the source;
	 * the cell color and image strings are copied with them.
	 */
	protected void CopyContents(SerializableDef def, SerializableDef defOwner)
	{
		super.CopyContents(def, defOwner);
		// A non-ColumnDef argument fails at this cast; a null one passes the cast and is rejected
		// by the null check below.
		ColumnDef o = (ColumnDef)def;
		ExceptionUtils.ThrowIfNullArgument(o, "def", "ColumnDef.CopyContents");
		this.m_ruleTextColor = (o.m_ruleTextColor == null) ? null : (RuleDef)o.m_ruleTextColor.Clone(super.get_Orchestrator());
		this.m_ruleCellBackColor = (o.m_ruleCellBackColor == null) ? null : (RuleDef)o.m_ruleCellBackColor.Clone(super.get_Orchestrator());
		this.m_ruleCellBorderColor = (o.m_ruleCellBorderColor == null) ? null : (RuleDef)o.m_ruleCellBorderColor.Clone(super.get_Orchestrator());
		this.m_ruleCellImage = (o.m_ruleCellImage == null) ? null : (RuleDef)o.m_ruleCellImage.Clone(super.get_Orchestrator());
		this.m_strCellBackColor = o.m_strCellBackColor;
		this.m_strCellBorderColor = o.m_strCellBorderColor;
		this.m_strCellImage = o.m_strCellImage;
		this.m_strTextColor = o.m_strTextColor;
		this.m_strFqName = o.m_strFqName;
		this.m_strFieldId = o.m_strFieldId;
		this.m_strAlignment = o.m_strAlignment;
		this.m_nWidth = o.m_nWidth;
		// The owner comes from defOwner rather than from the source, so a copy belongs to the grid
		// it was copied under; a null owner means dirtiness stops at the column.
		this.m_DefParentGrid = (GridDef)defOwner;
	}

	@Override
	public void CorrectNamedReference(NamedReferenceCorrection correction, Boolean bJustCollect)
	{
		// Only business object and field renames can affect this column, since its single named
		// reference is the field's qualified name.
		if ((correction.get_TypeOfReference() == NamedReferenceCorrection.ReferenceType.BusinessObject) || (correction.get_TypeOfReference() == NamedReferenceCorrection.ReferenceType.Field))
		{
			String fixedName = "";
			String[] fixedHolder = {fixedName};
			// The holder array serves as an out parameter: the helper writes the corrected name
			// into slot 0 and returns whether a correction applies.
			Boolean bFixed = BllDefinitionObject.CheckFieldRefForNamedReferenceCorrection(this.get_QualifiedName(), fixedHolder, correction, null);
			fixedName = fixedHolder[0];
			if (bFixed)
			{
				// The column is recorded as referencing the renamed item either way; only when
				// bJustCollect is false is the name changed, through the edit-mode-checked setter.
				correction.AddReferencedDefinition(this);
				if (!bJustCollect)
				{
					this.set_QualifiedName(fixedName);
				}
			}
		}
	}

	public static ColumnDef Create(BllOrchestrator orch, GridDef defParentGrid)
	{
		return new ColumnDef(orch, defParentGrid);
	}

	protected IDefinition CreateCloneObject(BllOrchestrator orch)
	{
		// The parent grid is left null here because CopyContents supplies it from the owner.
		return new ColumnDef(orch, null);
	}

	public void Deserialize(DefSerializer serial)
	{
		super.Deserialize(serial);
		String[] alignmentHolder = new String[1];
		serial.GetCoreProperty("Alignment", alignmentHolder);
		this.m_strAlignment = alignmentHolder[0];
		// Trimming first means a value such as "   " also falls back to "LEFT".
		this.m_strAlignment = this.m_strAlignment.trim();

		if (this.m_strAlignment.isEmpty()) {
			this.m_strAlignment = "LEFT";
		}

		Integer[] widthHolder = new Integer[1];
		serial.GetCoreProperty("Width", widthHolder);
		// Width is taken as read; no range check happens here, and Validate is what flags values
		// below 1.
		this.m_nWidth = widthHolder[0];
		String[] qualifiedNameHolder = new String[1];
		serial.GetCoreProperty("QualifiedName", qualifiedNameHolder);
		this.m_strFqName = qualifiedNameHolder[0];
		String[] fieldIdHolder = new String[1];
		serial.GetCoreProperty("FieldID", fieldIdHolder);
		this.m_strFieldId = fieldIdHolder[0];
		super.DeserializeRuleList(serial);
		DefSerializer serializer = null;

		DefSerializer[] subSerializerHolder = new DefSerializer[1];
		serial.GetGeneralSubSerializer("CellDetails", subSerializerHolder);
		serializer = subSerializerHolder[0];
		// CellDetails is optional; without it the four cell strings and rules keep their
		// constructor values (null, with text color "").
		if (serializer!= null)
		{
			// Each holder is seeded with the current string, and the helper returns the rule while
			// passing the resulting string back through slot 0.
			String[] cellBackColorHolder = {this.m_strCellBackColor};
			this.m_ruleCellBackColor = super.GetGeneralStringRuleOrSingleton(serializer, "BackColor", "CellBackColor", cellBackColorHolder);
			this.m_strCellBackColor = cellBackColorHolder[0];
			String[] cellBorderColorHolder = {this.m_strCellBorderColor};
			this.m_ruleCellBorderColor = super.GetGeneralStringRuleOrSingleton(serializer, "BorderColor", "CellBorderColor", cellBorderColorHolder);
			this.m_strCellBorderColor = cellBorderColorHolder[0];
			String[] textColorHolder = {this.m_strTextColor};
			this.m_ruleTextColor = super.GetGeneralStringRuleOrSingleton(serializer, "TextColor", "CellTextColor", textColorHolder);
			this.m_strTextColor = textColorHolder[0];
			String[] cellImageHolder = {this.m_strCellImage};
			this.m_ruleCellImage = super.GetGeneralStringRuleOrSingleton(serializer, "Image", "CellImage", cellImageHolder);
			this.m_strCellImage = cellImageHolder[0];
		}
	}

	public static SerializableDef DeserializeCreate(DefSerializer serial, SerializableDef defParent)
	{
		// The caller must store the orchestrator as serializer cargo under "BllOrchestrator"
		// before deserializing, or an ArgumentException with a localized message is thrown.
		BllOrchestrator orch = (BllOrchestrator)serial.RetrieveCargo("BllOrchestrator");
		if (orch == null)
		{
			throw new ArgumentException(Res.get_Default().GetString("SerializationError.OrchestratorNotFound"), "serial");
		}
		// defParent is cast to GridDef, so a parent of another type fails here.
		ColumnDef def = new ColumnDef(orch, (GridDef)defParent);
		def.Deserialize(serial);
		return def;
	}

	public void RegisterNotifications(String strCategory, String strID, String strDetails)
	{
		// The field notification is registered only when the metadata repository knows the
		// column's qualified name; its source is "Field:" plus the field's qualified name.
		FieldDef busObFieldDef = super.get_Orchestrator().get_MetaDataRepository().GetBusObFieldDef(this.get_QualifiedName());
		if (busObFieldDef != null)
		{
			super.get_Orchestrator().get_Notifier().RegisterNotification("UpdateControlDisplay", strID, NotificationCategories.BuildSource("Field:", busObFieldDef.get_QualifiedName()), this.get_QualifiedName());
		}
		// Each non-null styling rule registers under its own grid-cell notification name, keyed by
		// strID and this column's Id.
		if (this.m_ruleCellBackColor != null)
		{
			this.m_ruleCellBackColor.RegisterNotifications("GridCellChangeBackgroundColor", strID, super.get_Id(), this);
		}
		if (this.m_ruleCellBorderColor != null)
		{
			this.m_ruleCellBorderColor.RegisterNotifications("GridCellChangeBorderColor", strID, super.get_Id(), this);
		}
		if (this.m_ruleTextColor != null)
		{
			this.m_ruleTextColor.RegisterNotifications("GridCellChangeTextColor", strID, super.get_Id(), this);
		}
		if (this.m_ruleCellImage != null)
		{
			this.m_ruleCellImage.RegisterNotifications("GridCellChangeImage", strID, super.get_Id(), this);
		}
	}

	public DefSerializer Serialize(DefSerializer serial)
	{
		// These four flag values must be excluded before super.Serialize runs, because the base
		// class decides what to write at that point.
		super.ExcludeSerializeItem(4);
		super.ExcludeSerializeItem(8);
		super.ExcludeSerializeItem(16);
		super.ExcludeSerializeItem(0x20);
		serial = super.Serialize(serial);
		// The stored field is normalized too, so serializing changes m_strAlignment in memory,
		// matching the fallback Deserialize applies.
		this.m_strAlignment = this.m_strAlignment.trim();
		if (this.m_strAlignment.isEmpty()) {
			this.m_strAlignment = "LEFT";
		}
		serial.SetCoreProperty("Alignment", this.m_strAlignment);
		serial.SetCoreProperty("Width", this.m_nWidth);
		serial.SetCoreProperty("QualifiedName", this.m_strFqName);
		serial.SetCoreProperty("FieldID", this.m_strFieldId);

		DefSerializer serializer = null;
		DefSerializer[] subSerializerHolder = new DefSerializer[1];
		// Uses the same "CellDetails" name that Deserialize reads; if no sub-serializer comes
		// back, no cell styling is written.
		serial.GetGeneralSubSerializer("CellDetails", subSerializerHolder);
		serializer = subSerializerHolder[0];
		if (serializer != null)
		{
			super.WriteGeneralStringRuleBasedProperty(serializer, "BackColor", this.m_ruleCellBackColor, this.m_strCellBackColor);
			super.WriteGeneralStringRuleBasedProperty(serializer, "BorderColor", this.m_ruleCellBorderColor, this.m_strCellBorderColor);
			super.WriteGeneralStringRuleBasedProperty(serializer, "TextColor", this.m_ruleTextColor, this.m_strTextColor);
			super.WriteGeneralStringRuleBasedProperty(serializer, "Image", this.m_ruleCellImage, this.m_strCellImage);
		}
		super.SerializeRuleList(serial);
		return serial;
	}

	public void SetDefDirty(Boolean bDefDirty)
	{
		// Both true and false are forwarded, so clearing this column's flag also clears the parent
		// grid's flag.
		super.SetDefDirty(bDefDirty);
		if (this.m_DefParentGrid != null)
		{
			this.m_DefParentGrid.SetDefDirty(bDefDirty);
		}
	}

	/**
	 * The result reflects every message in the list, including ones added by super.Validate, not
	 * just the two checks below; for example, a deserialized width of 0 adds the invalid-width
	 * message and makes it false.
	 */
	protected Boolean Validate(IDefinition parentDef)
	{
		super.Validate(parentDef);
		String strMsg;
		if (this.m_strFqName.equals("")) {
			strMsg = Res.get_Default().GetString("ValidationErrors.ColumnDef.FieldNameNotSet");
			AddValidationMessage(false, "ColumnDef.Validate", ErrorSeverity.Normal, strMsg, parentDef);
		}

		String strWidthMsg;
		if (this.m_nWidth < 1)
		{
			strWidthMsg = Res.get_Default().GetString("ValidationErrors.ColumnDef.InvalidWidth");
			AddValidationMessage(false, "ColumnDef.Validate", ErrorSeverity.Normal, strWidthMsg, parentDef);
		}
		return (!super.get_MessageList().get_HasErrorsOrWarnings());
	}

	public Boolean Validate(IDefinition parentDef, IValidationSources valSource)
	{
		// Runs the name and width checks first, then checks the referenced field only when a
		// qualified name is set.
		this.Validate(parentDef);
		if (!StringUtils.IsEmpty(this.m_strFqName))
		{
			DefinitionStatus fieldStatus = valSource.GetFieldStatus(this.m_strFqName);
			String strText = "";
			// When the parent business object exists, is modified or is new, only a missing field
			// is reported; otherwise the message depends on the parent status, and any other
			// parent status leaves the text empty.
			if ((fieldStatus.get_ParentStatus().get_Status() == DefStatus.Existing) || (fieldStatus.get_ParentStatus().get_Status() == DefStatus.Modified) || (fieldStatus.get_ParentStatus().get_Status() == DefStatus.New)) {
			    if (fieldStatus.get_Status() == DefStatus.NotFound) {
			        strText = Res.get_Default().GetString("ValidationErrors.ColumnDef.FieldNameNotFound");
			    }
			} else {
	            if (fieldStatus.get_ParentStatus().get_Status() == DefStatus.NotFound) {
                    strText = Res.get_Default().GetString("ValidationErrors.ColumnDef.FieldParentNotFound");
	            } else if (fieldStatus.get_ParentStatus().get_Status() == DefStatus.Renamed) {
                    strText = Res.get_Default().GetString("ValidationErrors.ColumnDef.FieldParentRenamed");
                } else if (fieldStatus.get_ParentStatus().get_Status() == DefStatus.Deleted) {
                    strText = Res.get_Default().GetString("ValidationErrors.ColumnDef.FieldParentDeleted");
                }
                // The parent name comes from the parent definition when available, otherwise from
                // splitting m_strFqName, and fills the FIELDPARENTNAME token.
                String strBusOb = "";
                if (fieldStatus.get_ParentStatus().get_Definition() != null) {
                    strBusOb = fieldStatus.get_ParentStatus().get_Definition().get_Name();
                } else {
                    String strField = "";
                    String[] busObHolder = new String[1];
                    String[] fieldHolder = new String[1];
                    Field.SplitBusObField(this.m_strFqName, busObHolder, fieldHolder);
                    strBusOb = busObHolder[0];
                    strField = fieldHolder[0];
                }
                strText = StringUtils.SetToken(strText, "FIELDPARENTNAME", strBusOb);
			}
			// A message is added only when one was chosen above; its FIELDNAME and NAME tokens get
			// the qualified name and the column name.
			if (!StringUtils.IsEmpty(strText))
			{
				strText = StringUtils.SetToken(strText, "FIELDNAME", this.m_strFqName);
				strText = StringUtils.SetToken(strText, "NAME", this.get_Name());
				this.AddValidationMessage(false, "ColumnDef.Validate", ErrorSeverity.Normal, strText, parentDef);
			}
		}
		// Each styling rule goes through the base rule-validation overload with the same parent
		// and validation source.
		this.Validate(this.m_ruleCellBackColor, parentDef, valSource);
		this.Validate(this.m_ruleCellBorderColor, parentDef, valSource);
		this.Validate(this.m_ruleTextColor, parentDef, valSource);
		this.Validate(this.m_ruleCellImage, parentDef, valSource);
		return (!super.get_MessageList().get_HasErrorsOrWarnings());
	}

	public String get_Alignment()
	{
		return this.m_strAlignment;
	}

	public void set_Alignment(String value)
	{
		super.ConfirmEditMode();
		this.m_strAlignment = value;
		this.SetDefDirty(true);
	}

	public String get_CellBackColor()
	{
		return this.m_strCellBackColor;
	}

	public void set_CellBackColor(String value)
	{
		super.ConfirmEditMode();
		this.m_strCellBackColor = value;
		// The rule is rebuilt from the string, so string and rule stay paired; if
		// CreateInstantValueRule returns null, the rule is cleared.
		this.m_ruleCellBackColor = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strCellBackColor);
		if (this.m_ruleCellBackColor != null)
		{
			this.m_ruleCellBackColor.set_EditMode(super.get_EditMode());
		}
		this.SetDefDirty(true);
	}

	public RuleDef get_CellBackColorRule()
	{
		return this.m_ruleCellBackColor;
	}

	public void set_CellBackColorRule(RuleDef value)
	{
		super.ConfirmEditMode();
		// Only the rule changes here; the string field keeps its previous value, so
		// get_CellBackColor can still return an older string.
		this.m_ruleCellBackColor = value;
		super.UpdateRuleProperty("CellBackColor", this.m_ruleCellBackColor);
		if (this.m_ruleCellBackColor != null)
		{
			this.m_ruleCellBackColor.set_EditMode(super.get_EditMode());
		}
		this.SetDefDirty(true);
	}

	public String get_CellBorderColor()
	{
		return this.m_strCellBorderColor;
	}

	public void set_CellBorderColor(String value)
	{
		super.ConfirmEditMode();
		this.m_strCellBorderColor = value;
		// Same pairing as set_CellBackColor: the border rule is rebuilt from the new string and
		// takes the column's edit mode.
		this.m_ruleCellBorderColor = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strCellBorderColor);
		if (this.m_ruleCellBorderColor != null)
		{
			this.m_ruleCellBorderColor.set_EditMode(super.get_EditMode());
		}
		this.SetDefDirty(true);
	}

	public RuleDef get_CellBorderColorRule()
	{
		return this.m_ruleCellBorderColor;
	}

	public void set_CellBorderColorRule(RuleDef value)
	{
		super.ConfirmEditMode();
		this.m_ruleCellBorderColor = value;
		// Registers the new rule with the base class under its purpose name; the border color
		// string is left unchanged.
		super.UpdateRuleProperty("CellBorderColor", this.m_ruleCellBorderColor);
		if (this.m_ruleCellBorderColor != null)
		{
			this.m_ruleCellBorderColor.set_EditMode(super.get_EditMode());
		}
		this.SetDefDirty(true);
	}

	public String get_CellImage()
	{
		return this.m_strCellImage;
	}

	public void set_CellImage(String value)
	{
		super.ConfirmEditMode();
		this.m_strCellImage = value;
		// Rebuilds the image rule from the string, so a later rule setter is needed to attach a
		// non-instant rule.
		this.m_ruleCellImage = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strCellImage);
		if (this.m_ruleCellImage != null)
		{
			this.m_ruleCellImage.set_EditMode(super.get_EditMode());
		}
		this.SetDefDirty(true);
	}

	public RuleDef get_CellImageRule()
	{
		return this.m_ruleCellImage;
	}

	public void set_CellImageRule(RuleDef value)
	{
		super.ConfirmEditMode();
		this.m_ruleCellImage = value;
		super.UpdateRuleProperty("CellImage", this.m_ruleCellImage);
		if (this.m_ruleCellImage != null)
		{
			this.m_ruleCellImage.set_EditMode(true);
		}
		this.SetDefDirty(true);
	}

	public String get_CellTextColor()
	{
		return this.m_strTextColor;
	}

	public void set_CellTextColor(String value)
	{
		super.ConfirmEditMode();
		this.m_strTextColor = value;
		// The text color string and its rule are replaced together, and the rule inherits the
		// current edit mode.
		this.m_ruleTextColor = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strTextColor);
		if (this.m_ruleTextColor != null)
		{
			this.m_ruleTextColor.set_EditMode(super.get_EditMode());
		}
		this.SetDefDirty(true);
	}

	public RuleDef get_CellTextColorRule()
	{
		return this.m_ruleTextColor;
	}

	public void set_CellTextColorRule(RuleDef value)
	{
		super.ConfirmEditMode();
		this.m_ruleTextColor = value;
		// As with the other rule setters, the text color string is not touched.
		super.UpdateRuleProperty("CellTextColor", this.m_ruleTextColor);
		if (this.m_ruleTextColor != null)
		{
			this.m_ruleTextColor.set_EditMode(super.get_EditMode());
		}
		this.SetDefDirty(true);
	}

	public static String get_ClassName()
	{
		return "ColumnDef";
	}

	public Boolean get_EditMode()
	{
		return super.get_EditMode();
	}

	public void set_EditMode(Boolean value)
	{
		// The new edit mode is pushed to every non-null styling rule, so rule edits follow the
		// column's mode.
		super.set_EditMode(value);
		if (this.m_ruleCellBackColor != null)
		{
			this.m_ruleCellBackColor.set_EditMode(value);
		}
		if (this.m_ruleCellBorderColor != null)
		{
			this.m_ruleCellBorderColor.set_EditMode(value);
		}
		if (this.m_ruleTextColor != null)
		{
			this.m_ruleTextColor.set_EditMode(value);
		}
		if (this.m_ruleCellImage != null)
		{
			this.m_ruleCellImage.set_EditMode(value);
		}
	}

	public String get_QualifiedName()
	{
		return this.m_strFqName;
	}

	public void set_QualifiedName(String value)
	{
		super.ConfirmEditMode();
		this.m_strFqName = value;
		this.SetDefDirty(true);
	}

	protected Boolean get_RequiresNameAndId()
	{
		// Tells the base class that this definition does not require a name and Id.
		return false;
	}

	public String get_SerializeClassName()
	{
		return "ColumnDef";
	}

	public String get_SerializeGeneralPropertyRoot()
	{
		return "ColumnDef";
	}

	public Integer get_Width()
	{
		return this.m_nWidth;
	}

	public void set_Width(Integer value)
	{
		super.ConfirmEditMode();
		this.m_nWidth = value;
		this.SetDefDirty(true);
	}


}
