package Siteview.Presentation;

import java.util.Objects;

import Siteview.BusinessLogic.BllDefinitionObject;
import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.DefSerializer;
import Siteview.ErrorSeverity;
import Siteview.ExceptionUtils;
import Siteview.IDefinition;
import Siteview.NamedReferenceCorrection;
import Siteview.SerializableDef;
import Siteview.StringUtils;
import Siteview.Xml.FontSource;
import Siteview.Xml.XmlGraphicsUnit;

import clr.System.StringStaticWrapper;

import system.Collections.ArrayList;
import system.Collections.ICollection;
import system.Collections.IEnumerator;
import system.Drawing.Size;
import system.Type;
import system.Xml.XmlElement;

public class GridDef extends BllDefinitionObject
{
	private ArrayList m_columnDefList;
	private ArrayList m_DefaultGroupByList;
	private ArrayList m_DefaultSortingList;
	private String m_strAutoSizeColumnDefID;
	private String m_strBaseObject;
	private String m_strDefaultFontKey;
	private String m_strRelationshipName;
	private FontSource m_DefaultFontSource;
	private RuleDef m_ruleRowColor;
	private RuleDef m_ruleRowBorderColor;
	private RuleDef m_ruleTextColor;
	private RuleDef m_ruleRowImage;
	private Size m_Size;
	private Boolean m_bEditableGrid;
	private int m_Units;
	private String m_strRowColor;
	private String m_strRowBorderColor;
	private String m_strTextColor;
	private String m_strRowImage;

	private class Tags
	{
		public static final String Ascending = "Ascending";
		public static final String AutoSizeColumnDefID = "AutoSizeColumnDefID";
		public static final String BaseObject = "BaseObject";
		public static final String ColumnDefList = "ColumnDefList";
		public static final String DefaultFont = "DefaultFont";
		public static final String DisplaySettings = "DisplaySettings";
		public static final String EditableGrid = "EditableGrid";
		public static final String Font = "Font";
		public static final String GroupByColumn = "GroupByColumn";
		public static final String GroupByList = "DefaultGroupByList";
		public static final String Horizontal = "Horizontal";
		public static final String Id = "ID";
		public static final String OrderNo = "OrderNo";
		public static final String Panel = "Grid";
		public static final String QualifiedName = "QualifiedName";
		public static final String RelationshipName = "RelationshipName";
		public static final String RowBackColor = "BackColor";
		public static final String RowBorderColor = "BorderColor";
		public static final String RowDetails = "RowDetails";
		public static final String RowImage = "Image";
		public static final String RowTextColor = "TextColor";
		public static final String Size = "Size";
		public static final String SortingColumn = "SortColumn";
		public static final String SortingList = "DefaultSortList";
		public static final String Units = "Units";
		public static final String Vertical = "Vertical";
	}

	private class Purposes
	{
		public static final String RowBackColor = "RowBackColor";
		public static final String RowBorderColor = "RowBorderColor";
		public static final String RowImage = "RowImage";
		public static final String RowTextColor = "RowTextColor";
	}

	public static String get_ClassName()
	{
		return "GridDef";
	}

	public String get_SerializeClassName()
	{
		return "Grid";
	}

	protected Boolean get_DefinitionSupportsPerspective()
	{
		return true;
	}

	/**
	 * DefaultFontKey is the key to the default font entry being used by the gird columns
	 * the key value must correspond to an entry in either the solution collection or the
	 * site settings collection as defined by the DefaultFontSource property
	 */
	public String get_DefaultFontKey()
	{
		return m_strDefaultFontKey;
	}

	public void set_DefaultFontKey(String value)
	{
		ConfirmEditMode();

		m_strDefaultFontKey = value; 

		SetDefDirty(true); 
	}


	/**
	 * DefaultFontSource identifies the collection which contains the font information for the
	 * default font
	 */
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


	/**
	 * optional property - grid will not be editable unless set to true
	 */
	public Boolean get_EditableGrid() { return m_bEditableGrid; }

	public void set_EditableGrid(Boolean EditableGrid) 
	{
		ConfirmEditMode();
		m_bEditableGrid = EditableGrid;     
		SetDefDirty(true);
	}


	/**
	 * indicates the row background color
	 */
	public String get_RowBackColor() 
	{
		return m_strRowColor;
	}

	public void set_RowBackColor(String value) 
	{
		ConfirmEditMode();

		m_strRowColor = value;

		//save the rule
		m_ruleRowColor = RuleDef.CreateInstantValueRule(get_Orchestrator(), m_strRowColor);

		if (m_ruleRowColor != null)
		{
			m_ruleRowColor.set_EditMode(get_EditMode());
		}

		SetDefDirty(true); 
	}

	public RuleDef get_RowBackColorRule() 
	{
		return m_ruleRowColor;
	}

	public void set_RowBackColorRule(RuleDef rule) 
	{
		ConfirmEditMode();

		m_ruleRowColor = rule;

		// The rule setter, in turn, reports the change through UpdateRuleProperty under the
		// purpose name and leaves the plain string field unchanged.
		UpdateRuleProperty("RowBackColor", m_ruleRowColor);

		if (m_ruleRowColor != null)
		{
			m_ruleRowColor.set_EditMode(get_EditMode());
		}

		SetDefDirty(true); 
	}


	/**
	 * indicates the row border color
	 */
	public String get_RowBorderColor() 
	{
		return m_strRowBorderColor;
	}

	public void set_RowBorderColor(String value) 
	{
		ConfirmEditMode();

		m_strRowBorderColor = value;

		//save the rule
		m_ruleRowBorderColor = RuleDef.CreateInstantValueRule(get_Orchestrator(), m_strRowBorderColor);

		if (m_ruleRowBorderColor != null)
		{
			m_ruleRowBorderColor.set_EditMode(get_EditMode());
		}

		SetDefDirty(true); 
	}

	public RuleDef get_RowBorderColorRule() 
	{
		return m_ruleRowBorderColor;
	}

	public void set_RowBorderColorRule(RuleDef rule) 
	{
		ConfirmEditMode();

		m_ruleRowBorderColor = rule;

		UpdateRuleProperty("RowBorderColor", m_ruleRowBorderColor);

		if (m_ruleRowBorderColor != null)
		{
			// This rule is always put in edit mode, whereas the sibling setters copy the grid's
			// current edit mode.
			m_ruleRowBorderColor.set_EditMode(true);
		}

		SetDefDirty(true); 
	}

	/**
	 * indicates the images that displayed in the side of the grid
	 */
	public String get_RowImage() 
	{
		return m_strRowImage;
	}

	public void set_RowImage(String image) 
	{
		ConfirmEditMode();

		m_strRowImage = image;

		//save the rule
		m_ruleRowImage = RuleDef.CreateInstantValueRule(get_Orchestrator(), m_strRowImage);

		if (m_ruleRowImage != null)
		{
			m_ruleRowImage.set_EditMode(get_EditMode());
		}

		SetDefDirty(true); 
	}

	public RuleDef get_RowImageRule() 
	{
		return m_ruleRowImage;
	}

	public void set_RowImageRule(RuleDef rule) 
	{
		ConfirmEditMode();

		m_ruleRowImage = rule;

		UpdateRuleProperty("RowImage", m_ruleRowImage);

		if (m_ruleRowImage != null)
		{
			m_ruleRowImage.set_EditMode(get_EditMode());
		}


		SetDefDirty(true); 
	}

	/**
	 * indicates the row text color
	 */
	public String get_RowTextColor() 
	{
		return m_strTextColor;
	}

	public void set_RowTextColor(String value) 
	{
		ConfirmEditMode();

		m_strTextColor = value;

		//save the rule
		m_ruleTextColor = RuleDef.CreateInstantValueRule(get_Orchestrator(), m_strTextColor);

		if (m_ruleTextColor != null)
		{
			m_ruleTextColor.set_EditMode(get_EditMode());
		}

		SetDefDirty(true); 
	}

	public RuleDef get_RowTextColorRule() 
	{
		return m_ruleTextColor;
	}

	public void set_RowTextColorRule(RuleDef rule) 
	{
		ConfirmEditMode();

		m_ruleTextColor = rule;

		UpdateRuleProperty("RowTextColor", m_ruleTextColor);

		if (m_ruleTextColor != null)
		{
			m_ruleTextColor.set_EditMode(get_EditMode());
		}

		SetDefDirty(true); 
	}

	/**
	 * A read-only collection of ColumnDef objects defining the columns within the grid
	 */
	public ICollection  get_ColumnDefs()
	{
		return ArrayList.ReadOnly(m_columnDefList);
	}

	/**
	 * Returns a new list of qualified names in column order. Changing it does not affect the grid.
	 */
	public ICollection get_ColumnNames()
	{
		ArrayList colNames = new ArrayList();

		IEnumerator colEnum = m_columnDefList.GetEnumerator();
		while (colEnum.MoveNext())
		{
			ColumnDef col = (ColumnDef)colEnum.get_Current();
			colNames.Add(col.get_QualifiedName());
		}

		return colNames;
	}

	/**
	 * optional field that allows one of the columns within the panel to extend to the
	 *  remaining end of the ListPanel
	 */
	public String get_AutoSizeColumnDefID() 
	{
		return m_strAutoSizeColumnDefID;
	}

	public void set_AutoSizeColumnDefID(String AutoSizeColumnDefID) 
	{
		ConfirmEditMode();

		m_strAutoSizeColumnDefID = AutoSizeColumnDefID;
		SetDefDirty(true);
	}
	public Integer get_AutoSizeColumnIndex()
	{
		return GetAutoSizeColumnIndex();
	}

	/**
	 * the business object this page is anchored to
	 */
	public String get_BaseObject()
	{
		return m_strBaseObject;
	}

	public void set_BaseObject(String value)
	{
		ConfirmEditMode();

		m_strBaseObject = value; 

		//LinkedTo for the page definition will match the 
		//BaseObject for the list definition
		//
		//when we embed a list defintion within a page definition
		//we will have two pieces of key backloop data - they
		//will not be out of synch as they are really the same
		//single bit of information stored in two different
		//ways
		set_LinkedTo(value);

		SetDefDirty(true); 
	}

	/**
	 * this is the identified datafield from the basetable that will be used to identify the
	 * value to be stored in the saved record
	 */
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


	/// <value>
	/// specified whether the Id of the object should be specified upon creation of the object
	protected Boolean get_RequiresNameAndId()
	{
		return false;
	}


	/**
	 * the size of the grid
	 */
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

	public void set_DefaultSort(ArrayList value)
	{
		ConfirmEditMode();

		m_DefaultSortingList = value;

		SetDefDirty(true);
	}

	public ArrayList get_DefaultSort()
	{
		return m_DefaultSortingList;
	} 

	public void set_DefaultGroupBy(ArrayList value)
	{
		ConfirmEditMode();

		m_DefaultGroupByList = value;

		SetDefDirty(true);
	}

	public ArrayList get_DefaultGroupBy()
	{
		return m_DefaultGroupByList;
	}  


	public void AssignDefaultValues()
	{
		Size defaultSize = new Size();
		defaultSize.__Ctor__(400, 400);

		set_SizeInPixels(defaultSize);
		set_EditableGrid(true);
	}

	public Boolean get_EditMode()
	{
		return super.get_EditMode();
	}

	/**
	 * Propagates edit mode to every column and to all four row rules, so that children accept
	 * changes only while the grid does.
	 */
	public void set_EditMode(Boolean value)
	{
		super.set_EditMode(value);

		IEnumerator colEnum = get_ColumnDefs().GetEnumerator();
		while (colEnum.MoveNext())
		{
			ColumnDef columnDef = (ColumnDef)colEnum.get_Current();
			columnDef.set_EditMode(value);
		}

		if (m_ruleTextColor != null)
		{
			m_ruleTextColor.set_EditMode(value);
		}

		if (m_ruleRowColor != null)
		{
			m_ruleRowColor.set_EditMode(value);
		}

		if (m_ruleRowBorderColor != null)
		{
			m_ruleRowBorderColor.set_EditMode(value);
		}

		if (m_ruleRowImage != null)
		{
			m_ruleRowImage.set_EditMode(value);
		}
	}

	/**
	 * Returns the base LinkedTo, falling back to BaseObject while LinkedTo is empty. The fallback
	 * is copied into the base only when the definition can be edited, so reads on uneditable
	 * objects leave the stored value untouched.
	 */
	public String get_LinkedTo()
	{
		//once the linked to is populated - it must correspond to the basetable
		//property of the list definition

		if ((super.get_LinkedTo() == null || "".equals(super.get_LinkedTo()))
				&& (m_strBaseObject != null && !"".equals(m_strBaseObject)))
		{
			//protect us from irritating, not really useful correction messages that
			//occur for newly created, unsaved objects
			if (super.get_CanEdit())
			{
				super.set_LinkedTo(m_strBaseObject);
			}

			return m_strBaseObject;
		}
		else
		{
			return super.get_LinkedTo();
		}
	}

	public void set_LinkedTo(String value)
	{
		super.set_LinkedTo(value);
	}

	/**
	 * Copies the contents of another grid definition into this one
	 */
	protected void CopyContents(SerializableDef def, SerializableDef defOwner)
	{
		super.CopyContents(def, defOwner);
		// The cast happens before the null check, so passing a def that is not a GridDef throws a
		// ClassCastException rather than the argument error.
		GridDef src = (GridDef)def;

		ExceptionUtils.ThrowIfNullArgument(src, "def", "GridDef.CopyContents");

		//member variables
		m_strBaseObject = src.m_strBaseObject;
		m_strRelationshipName = src.m_strRelationshipName;
		m_Size = new Size();
		m_Size.__Ctor__(src.m_Size.get_Width(), src.m_Size.get_Height());
		m_Units = src.m_Units;
		m_DefaultFontSource = src.m_DefaultFontSource;
		m_strDefaultFontKey = src.m_strDefaultFontKey;
		m_strAutoSizeColumnDefID = src.m_strAutoSizeColumnDefID;

		m_ruleTextColor = (src.m_ruleTextColor == null) ? null : (RuleDef)src.m_ruleTextColor.Clone(get_Orchestrator());
		m_ruleRowColor = (src.m_ruleRowColor == null) ? null : (RuleDef)src.m_ruleRowColor.Clone(get_Orchestrator());
		m_ruleRowImage = (src.m_ruleRowImage == null) ? null : (RuleDef)src.m_ruleRowImage.Clone(get_Orchestrator());
		m_ruleRowBorderColor = (src.m_ruleRowBorderColor == null) ? null : (RuleDef)src.m_ruleRowBorderColor.Clone(get_Orchestrator());

		m_strTextColor = src.m_strTextColor;
		m_strRowColor = src.m_strRowColor;
		m_strRowBorderColor = src.m_strRowBorderColor;
		m_strRowImage = src.m_strRowImage;

		m_bEditableGrid = src.m_bEditableGrid;

		// Create columns
		ColumnDef colDefNew = null;
		IEnumerator colEnum = src.m_columnDefList.GetEnumerator();
		while (colEnum.MoveNext())
		{
			ColumnDef colDef = (ColumnDef)colEnum.get_Current();
			colDefNew = (ColumnDef)colDef.Clone(get_Orchestrator(), this);
			// Columns are appended, not replacing anything, so this copy assumes the target lists
			// start empty, as they do after the constructor.
			m_columnDefList.Add(colDefNew);
		}

		ColumnSortInfo colSortInfo = null;

		IEnumerator groupEnum = src.m_DefaultGroupByList.GetEnumerator();
		while (groupEnum.MoveNext())
		{
			ColumnSortInfo srcSortInfo = (ColumnSortInfo)groupEnum.get_Current();
			colSortInfo = new ColumnSortInfo(srcSortInfo.QualifiedName,
					srcSortInfo.IsAscending, srcSortInfo.OrderNo);
			m_DefaultGroupByList.Add(colSortInfo);
		}

		IEnumerator sortEnum = src.m_DefaultSortingList.GetEnumerator();
		while (sortEnum.MoveNext())
		{
			ColumnSortInfo srcSortInfo = (ColumnSortInfo)sortEnum.get_Current();

			colSortInfo = new ColumnSortInfo(srcSortInfo.QualifiedName,
					srcSortInfo.IsAscending, srcSortInfo.OrderNo);

			m_DefaultSortingList.Add(colSortInfo);
		}
	}

	protected IDefinition CreateCloneObject(BllOrchestrator orch)
	{
		return new GridDef(orch);
	}

	/**
	 * Everything starts non-null: strings are empty, lists are empty, and the size is 0 x 0.
	 * Editing is off until AssignDefaultValues turns it on and sets the size to 400 x 400.
	 */
	public GridDef(BllOrchestrator orch)
	{
		super(orch);

		m_bEditableGrid = false;
		m_DefaultFontSource = FontSource.Default;
		m_strBaseObject = "";
		m_strRelationshipName = "";
		m_Size = new Size();
		m_Size.__Ctor__(0, 0);
		m_Units = 2;
		m_strDefaultFontKey = "";
		m_strAutoSizeColumnDefID = "";
		m_columnDefList = new ArrayList();
		m_strRowColor = "";
		m_strRowBorderColor = "";
		m_strRowImage = "";
		m_strTextColor = "";
		m_DefaultGroupByList = new ArrayList();
		m_DefaultSortingList = new ArrayList();
	}

	protected void AddSerializationCargo(DefSerializer serial)
	{
		serial.AddCargo("BllOrchestrator", get_Orchestrator());
	}

	/**
	 * returns the position of the auto size column, or -1 if there is none
	 */
	private Integer GetAutoSizeColumnIndex()
	{
		for (int iPos = 0; iPos <= m_columnDefList.get_Count() - 1; iPos++)
		{
			ColumnDef colDef = (ColumnDef)m_columnDefList.get_Item(iPos);

			if (Objects.equals(colDef.get_Id(), this.get_AutoSizeColumnDefID()))
			{
				return iPos;
			}
		}

		return -1;
	}

	/**
	 * retrieves a column based on the ID property of the column definition object
	 * this property is unique
	 */
	public ColumnDef GetColumnDef(String ID)
	{
		IEnumerator colEnum = m_columnDefList.GetEnumerator();
		while (colEnum.MoveNext())
		{
			ColumnDef columnDef = (ColumnDef)colEnum.get_Current();

			// The ID match ignores case. For example, "col1" finds a column with ID "COL1", and
			// the first match in list order wins.
			if (StringStaticWrapper.Compare(ID, columnDef.get_Id(), true) == 0)
			{
				return columnDef;
			}
		}

		return null;
	}

	/**
	 * retrieves the column at the indicated position
	 */
	public ColumnDef GetColumnDefAt(Integer indexValue)
	{
		return (ColumnDef)m_columnDefList.get_Item(indexValue);
	}

	public ColumnDef GetColumnDefByField(String qualifiedName)
	{
		IEnumerator colEnum = m_columnDefList.GetEnumerator();
		while (colEnum.MoveNext())
		{
			ColumnDef columnDef = (ColumnDef)colEnum.get_Current();

			if (StringStaticWrapper.Compare(qualifiedName, columnDef.get_QualifiedName(), true) == 0)
			{
				return columnDef;
			}
		}

		return null;
	}

	/**
	 * returns the column with the qualified name string of the column
	 */
	public ColumnDef GetColumnDefByQualifiedName(String qualifiedColumnName)
	{
		IEnumerator colEnum = m_columnDefList.GetEnumerator();
		while (colEnum.MoveNext())
		{
			ColumnDef columnDef = (ColumnDef)colEnum.get_Current();

			if (StringStaticWrapper.Compare(qualifiedColumnName, columnDef.get_QualifiedName(), true) == 0)
			{
				return columnDef;
			}
		}

		return null;
	}

	/**
	 * moves a column to another position in the collection 
	 */
	public void MoveColumnDef(ColumnDef cDef, Integer iNewPos)
	{
		ConfirmEditMode();

		m_columnDefList.Remove(cDef);
		m_columnDefList.Insert(iNewPos, cDef);

		SetDefDirty(true);
	}

	protected void RegisterNotifications()
	{
		String strConstraints = "";
		String strDefinitionID;

		strDefinitionID = super.get_Id();

		if (m_ruleRowColor != null)
		{
			m_ruleRowColor.RegisterNotifications("GridRowChangeBackgroundColor", 
					strDefinitionID, strConstraints, this);
		}

		if (m_ruleRowBorderColor != null)
		{
			m_ruleRowBorderColor.RegisterNotifications("GridRowChangeBorderColor", 
					strDefinitionID, strConstraints, this);
		}

		if (m_ruleRowImage != null)
		{
			m_ruleRowImage.RegisterNotifications("GridRowChangeImage", 
					strDefinitionID, strConstraints, this);
		}

		if (m_ruleTextColor != null)
		{
			m_ruleTextColor.RegisterNotifications("GridRowChangeTextColor", 
					strDefinitionID, strConstraints, this);
		}


		//columns
		{
			//these are instanciated after deserialization is complete
			//this is done so that all the lookup tables will be available
			//in the correct order to reconsolidate all ruledef items that
			//may be requesting data from other definitions within the solution
			IEnumerator colEnum = get_ColumnDefs().GetEnumerator();
			while (colEnum.MoveNext())
			{
				ColumnDef columnDef = (ColumnDef)colEnum.get_Current();
				strConstraints = "";

				columnDef.RegisterNotifications("", strDefinitionID, strConstraints);
			}
		}
	}

	/**
	 * removes all column definitions from the collection
	 */
	public void RemoveAllColumnDefs()
	{
		ConfirmEditMode();
		m_columnDefList.Clear();

		// Refresh the auto size column id.  This is critical in order to prevent a non-existing column
		// element from being written into the definition which would cause a corruption.
		set_AutoSizeColumnDefID("");

		SetDefDirty(true);
	}

	/**
	 * removes the requested column from the collection
	 */
	public void RemoveColumnDef(ColumnDef columnDef)
	{
		ConfirmEditMode();

		if (columnDef != null)
		{
			m_columnDefList.Remove(columnDef);

			//automatically set autosizecolumnid to blank if we blow away the column
			if (Objects.equals(get_AutoSizeColumnDefID(), columnDef.get_Id()))
			{
				set_AutoSizeColumnDefID("");
			}

			SetDefDirty(true);
		}
	}

	/**
	 * An out-of-range index is silently ignored. Like RemoveColumnDef, this method clears a
	 * matching auto-size ID.
	 */
	public void RemoveColumnDefAt(Integer index)
	{
		ConfirmEditMode();

		if (index >= 0 && index < m_columnDefList.get_Count())
		{
			RemoveColumnDef((ColumnDef)m_columnDefList.get_Item(index));
		}
	}

	protected void PostSerialize()
	{
		RegisterNotifications();
	}

	/**
	 * Writes the grid in the same section order that Deserialize reads, except that the rule list
	 * comes after the column list here. Each section is written only when its sub-serializer is
	 * found.
	 */
	public DefSerializer Serialize(DefSerializer serial)
	{
		// These items are excluded from the base serialization before the base call, so the base
		// never writes them.
		ExcludeSerializeItem(8);
		ExcludeSerializeItem(16);
		ExcludeSerializeItem(32);

		//base call fills out the core elements / attributes 
		super.Serialize(serial);

		serial.SetCoreProperty(Tags.BaseObject, m_strBaseObject);
		serial.SetCoreProperty(Tags.RelationshipName, m_strRelationshipName);

		serial.SetSpecificCoreProperty(Tags.EditableGrid, m_bEditableGrid);

		DefSerializer subSerial = null;
		Boolean bFound;

		//size section
		{
			DefSerializer[] subSerialHolder = new DefSerializer[1];
			bFound = serial.GetSpecificSubSerializer(Tags.Size, subSerialHolder);
			subSerial = subSerialHolder[0];

			if (bFound)
			{
				// Width and height are written as raw numbers, and the unit is written separately
				// through XmlGraphicsUnit. A reader needs all three to interpret the size.
				subSerial.SetCoreProperty(Tags.Horizontal, m_Size.get_Width());
				subSerial.SetCoreProperty(Tags.Vertical, m_Size.get_Height());
				subSerial.SetCoreProperty(Tags.Units, XmlGraphicsUnit.GraphicsUnitToXmlGraphicsUnit(m_Units));
			}
		}

		//default font section
		{
			DefSerializer[] subSerialHolder = new DefSerializer[1];
			Boolean bFoundFont = serial.GetSpecificSubSerializer(Tags.DefaultFont, subSerialHolder);
			subSerial = subSerialHolder[0];

			DefSerializer[] fontSerialHolder = new DefSerializer[1];
			// The font sub-serializer is requested from whatever the DefaultFont lookup returned,
			// so this line depends on that lookup yielding a non-null serializer.
			bFound = subSerial.GetGeneralSubSerializer(Tags.Font, fontSerialHolder);
			subSerial = fontSerialHolder[0];

			// The font is written only when both the DefaultFont section and its Font child were
			// obtained.
			if (bFoundFont && bFound)
			{
				FontDef.FontInfoToSerial(subSerial, m_DefaultFontSource, m_strDefaultFontKey);
			}

		}

		//write out the AutoSizeColumnDefID
		{
			DefSerializer[] subSerialHolder = new DefSerializer[1];
			bFound = serial.GetSpecificSubSerializer(Tags.AutoSizeColumnDefID, subSerialHolder);
			subSerial = subSerialHolder[0];

			if (bFound)
			{
				subSerial.SetCoreProperty(Tags.Id, m_strAutoSizeColumnDefID);
			}

		}

		//display section should start with DisplaySettings
		{
			// The result of this lookup is not used by the following blocks, which are addressed
			// directly on the top-level serializer.
			DefSerializer[] subSerialHolder = new DefSerializer[1];
			bFound = serial.GetSpecificSubSerializer(Tags.DisplaySettings, subSerialHolder);
			subSerial = subSerialHolder[0];
		}

		{
			DefSerializer[] subSerialHolder = new DefSerializer[1];
			bFound = serial.GetGeneralSubSerializer(Tags.RowDetails, subSerialHolder);
			subSerial = subSerialHolder[0];

			if (subSerial != null)
			{
				super.WriteGeneralStringRuleBasedProperty(subSerial, Tags.RowBackColor, 
						m_ruleRowColor, m_strRowColor);

				super.WriteGeneralStringRuleBasedProperty(subSerial, Tags.RowBorderColor, 
						m_ruleRowBorderColor, m_strRowBorderColor);

				super.WriteGeneralStringRuleBasedProperty(subSerial, Tags.RowTextColor, 
						m_ruleTextColor, m_strTextColor);

				super.WriteGeneralStringRuleBasedProperty(subSerial, Tags.RowImage, 
						m_ruleRowImage, m_strRowImage);
			}

		}

		//all column definitions
		{
			serial.SetGeneralListProperty(Tags.ColumnDefList, m_columnDefList, Type.GetType(ColumnDef.class.getName()));
		}

		{
			SerializeRuleList(serial);
		}

		//DefaultGroupByList section								
		{
			DefSerializer[] subSerialHolder = new DefSerializer[1];
			bFound = serial.GetGeneralListSubSerializer(Tags.GroupByList, subSerialHolder);
			subSerial = subSerialHolder[0];

			if (bFound)
			{
				IEnumerator groupEnum = m_DefaultGroupByList.GetEnumerator();
				while (groupEnum.MoveNext())
				{
					ColumnSortInfo colSortInfo = (ColumnSortInfo)groupEnum.get_Current();

					// Each CreateNewChild makes a fresh child element, and the three properties
					// that follow land on that child. This gives one GroupByColumn element per
					// entry.
					subSerial.CreateNewChild(Tags.GroupByColumn);
					subSerial.SetCoreProperty(Tags.QualifiedName, colSortInfo.QualifiedName);
					subSerial.SetCoreProperty(Tags.Ascending, colSortInfo.IsAscending);
					subSerial.SetCoreProperty(Tags.OrderNo, colSortInfo.OrderNo);
				}
			}
		}

		//DefaultSortList section								
		{
			DefSerializer[] subSerialHolder = new DefSerializer[1];
			bFound = serial.GetGeneralListSubSerializer(Tags.SortingList, subSerialHolder);
			subSerial = subSerialHolder[0];

			if (bFound)
			{
				IEnumerator sortEnum = m_DefaultSortingList.GetEnumerator();
				while (sortEnum.MoveNext())
				{
					ColumnSortInfo colSortInfo = (ColumnSortInfo)sortEnum.get_Current();

					subSerial.CreateNewChild(Tags.SortingColumn);
					subSerial.SetCoreProperty(Tags.QualifiedName, colSortInfo.QualifiedName);
					subSerial.SetCoreProperty(Tags.Ascending, colSortInfo.IsAscending);
					subSerial.SetCoreProperty(Tags.OrderNo, colSortInfo.OrderNo);
				}
			}
		}

		return serial;
	}

	/**
	 * Performs internal validation logic against the core panel information
	 */
	protected Boolean Validate(IDefinition parentDef)
	{
		super.Validate(parentDef);
		String strMsg;

		Integer iColumnCount = m_columnDefList.get_Count();

		// Goes through get_LinkedTo, so a grid with only a BaseObject still passes this check.
		if (get_LinkedTo() == null || "".equals(get_LinkedTo()))
		{
			strMsg = StringUtils.SetToken(Res.get_Default().GetString("ValidationErrors.MustHaveLinkedToDefinedForGrid"), 
					"DEFNAME", get_Name());
			AddValidationMessage(false, "GridDef.Validate", ErrorSeverity.Critical, strMsg, parentDef);
		}

		// Returns false on warnings as well as errors, and counts messages already added by the
		// base validation.
		return !(super.get_MessageList().get_HasErrorsOrWarnings());
	}

	/**
	 * iterates through all of the rules involed with the object and
	 * validates their corresponding rulreobjects to ensure that it 
	 * exists
	 */
	public Boolean Validate(IDefinition parentDef, IValidationSources valSource)
	{
		//call base class
		Validate(parentDef);

		//validate rule object Defs
		super.Validate(m_ruleRowColor, parentDef, valSource);
		super.Validate(m_ruleRowBorderColor, parentDef, valSource);
		super.Validate(m_ruleRowImage, parentDef, valSource);
		super.Validate(m_ruleTextColor, parentDef, valSource);

		//do the columns
		IEnumerator colEnum = m_columnDefList.GetEnumerator();
		while (colEnum.MoveNext())
		{
			ColumnDef colDefNew = (ColumnDef)colEnum.get_Current();
			// Only a failing column's messages are merged. Every column is still visited, so all
			// failures are collected.
			if (!colDefNew.Validate(this, valSource))
			{
				super.get_MessageList().Add(colDefNew.get_MessageList());
			}
		}

		return(!(super.get_MessageList().get_HasErrorsOrWarnings()));
	}

	/**
	 * Reads the grid back from its serialized form and finishes by registering rule notifications.
	 * Column, group-by and sort entries are appended to the existing lists, so calling this on an
	 * instance that already holds entries duplicates them.
	 */
	public void Deserialize(DefSerializer serial)
	{
		//base takes care of the core items
		super.Deserialize(serial);

		DefSerializer subSerial = null;
		Boolean bFound;

		{
			String[] baseObjectHolder = new String[1];
			serial.GetCoreProperty(Tags.BaseObject, baseObjectHolder);
			m_strBaseObject = baseObjectHolder[0];
		}

		{
			String[] relationshipNameHolder = new String[1];
			serial.GetCoreProperty(Tags.RelationshipName, relationshipNameHolder);
			m_strRelationshipName = relationshipNameHolder[0];
		}

		{
			Boolean[] editableGridHolder = new Boolean[1];
			serial.GetSpecificCoreProperty(Tags.EditableGrid, editableGridHolder);
			m_bEditableGrid = editableGridHolder[0];
		}

		//size section
		{
			// Width, height and units are only overwritten when a Size section exists. Otherwise
			// the values from the constructor stay, which are 0 x 0 with units 2.
			DefSerializer[] subSerialHolder = new DefSerializer[1];
			bFound = serial.GetSpecificSubSerializer(Tags.Size, subSerialHolder);
			subSerial = subSerialHolder[0];

			if (bFound)
			{
				Integer iValue = null;
				String strValue = null;
				iValue = null;

				{
					Integer[] widthHolder = new Integer[1];
					subSerial.GetCoreProperty(Tags.Horizontal, widthHolder);
					iValue = widthHolder[0];
				}

				m_Size.set_Width(iValue);

				iValue = null;

				{
					Integer[] heightHolder = new Integer[1];
					subSerial.GetCoreProperty(Tags.Vertical, heightHolder);
					iValue = heightHolder[0];
				}

				m_Size.set_Height(iValue);

				{
					String[] unitsHolder = new String[1];
					subSerial.GetCoreProperty(Tags.Units, unitsHolder);
					strValue = unitsHolder[0];
				}

				// Without a Size section, m_Units keeps the constructor value of 2.
				m_Units = XmlGraphicsUnit.XmlGraphicsUnitToGraphicsUnit(strValue);
			}

		}

		//default font section
		{
			DefSerializer[] subSerialHolder = new DefSerializer[1];
			Boolean bFoundFont = serial.GetSpecificSubSerializer(Tags.DefaultFont, subSerialHolder);
			subSerial = subSerialHolder[0];

			DefSerializer fontSerial = null;
			DefSerializer[] fontSerialHolder = new DefSerializer[1];
			// The same null dependency on the DefaultFont lookup applies here as in Serialize.
			bFound = subSerial.GetGeneralSubSerializer(Tags.Font, fontSerialHolder);
			fontSerial = fontSerialHolder[0];

			if (bFoundFont && bFound)
			{
				FontSource[] fontSourceHolder = new FontSource[1];
				String[] fontKeyHolder = new String[1];
				FontDef.FontInfoFromSerial(fontSerial, fontSourceHolder, fontKeyHolder);
				m_DefaultFontSource = fontSourceHolder[0];
				m_strDefaultFontKey = fontKeyHolder[0];
			}

		}

		//Read in the m_strAutoSizeColumnDefID property
		{
			DefSerializer[] subSerialHolder = new DefSerializer[1];
			bFound = serial.GetSpecificSubSerializer(Tags.AutoSizeColumnDefID, subSerialHolder);
			subSerial = subSerialHolder[0];

			// When the element is absent, the auto-size column ID stays as it was, which is an
			// empty string for a new grid.
			if (bFound)
			{
				String strValue = "";

				{
					String[] idHolder = new String[1];
					subSerial.GetCoreProperty(Tags.Id, idHolder);
					strValue = idHolder[0];
				}

				m_strAutoSizeColumnDefID = strValue;
			}

		}

		//list property settings
		{
			// The rule list is read before the row details, so the rule-based row properties below
			// can be resolved against rules that are already loaded.
			super.DeserializeRuleList(serial);
		}

		//row details section
		{
			DefSerializer[] subSerialHolder = new DefSerializer[1];
			serial.GetGeneralSubSerializer(Tags.RowDetails, subSerialHolder);
			subSerial = subSerialHolder[0];

			if (subSerial != null)
			{
				{
					// The current string goes in as the fallback. If the element is absent, the
					// field keeps that value and is set again from what the helper returns.
					String[] rowColorHolder = {m_strRowColor};
					m_ruleRowColor = super.GetGeneralStringRuleOrSingleton(subSerial, Tags.RowBackColor, Purposes.RowBackColor, rowColorHolder);
					m_strRowColor = rowColorHolder[0];
				}

				{
					String[] rowBorderColorHolder = {m_strRowBorderColor};
					m_ruleRowBorderColor = super.GetGeneralStringRuleOrSingleton(subSerial, Tags.RowBorderColor, Purposes.RowBorderColor, rowBorderColorHolder);
					m_strRowBorderColor = rowBorderColorHolder[0];
				}

				{
					String[] textColorHolder = {m_strTextColor};
					m_ruleTextColor = super.GetGeneralStringRuleOrSingleton(subSerial, 
							Tags.RowTextColor, Purposes.RowTextColor, textColorHolder);
					m_strTextColor = textColorHolder[0];
				}

				{
					String[] rowImageHolder = {m_strRowImage};
					m_ruleRowImage = super.GetGeneralStringRuleOrSingleton(subSerial, 
							Tags.RowImage, Purposes.RowImage, rowImageHolder);
					m_strRowImage = rowImageHolder[0];
				}
			}

		}

		//get all the column definitions for the panel
		{
			// This replaces the column list wholesale. Any columns added before deserializing are
			// dropped, and the grid is passed as owner of each new column.
			ArrayList[] columnDefListHolder = new ArrayList[1];

			serial.GetGeneralListProperty(Tags.ColumnDefList, columnDefListHolder,Type.GetType(ColumnDef.class.getName()), this);
			m_columnDefList = columnDefListHolder[0];
		}

		//Get columns of the DefaultGroupByList 
		{
			DefSerializer[] subSerialHolder = new DefSerializer[1];
			bFound = serial.GetGeneralListSubSerializer(Tags.GroupByList, subSerialHolder);
			subSerial = subSerialHolder[0];

			if (bFound)
			{
				// Each child becomes one ColumnSortInfo. Entries are kept in file order; OrderNo
				// is stored as read and is not used to reorder them.
				while (subSerial.NextChild())
				{
					ColumnSortInfo colSortInfo = new ColumnSortInfo();

					{
						String[] qualifiedNameHolder = new String[1];
						subSerial.GetCoreProperty(Tags.QualifiedName, qualifiedNameHolder);
						colSortInfo.QualifiedName = qualifiedNameHolder[0];
					}

					{
						Boolean[] ascendingHolder = new Boolean[1];
						subSerial.GetCoreProperty(Tags.Ascending, ascendingHolder);
						colSortInfo.IsAscending = ascendingHolder[0];
					}

					{
						Integer[] orderNoHolder = new Integer[1];
						subSerial.GetCoreProperty(Tags.OrderNo, orderNoHolder);
						colSortInfo.OrderNo = orderNoHolder[0];
					}

					m_DefaultGroupByList.Add(colSortInfo);
				}

			}

		}

		//Get columns of the DefaultSortList
		{
			DefSerializer[] subSerialHolder = new DefSerializer[1];
			bFound = serial.GetGeneralListSubSerializer(Tags.SortingList, subSerialHolder);
			subSerial = subSerialHolder[0];

			if (bFound)
			{
				while (subSerial.NextChild())
				{
					ColumnSortInfo colSortInfo = new ColumnSortInfo();

					{
						String[] qualifiedNameHolder = new String[1];
						subSerial.GetCoreProperty(Tags.QualifiedName, qualifiedNameHolder);
						colSortInfo.QualifiedName = qualifiedNameHolder[0];
					}

					{
						Boolean[] ascendingHolder = new Boolean[1];
						subSerial.GetCoreProperty(Tags.Ascending, ascendingHolder);
						colSortInfo.IsAscending = ascendingHolder[0];
					}

					{
						Integer[] orderNoHolder = new Integer[1];
						subSerial.GetCoreProperty(Tags.OrderNo, orderNoHolder);
						colSortInfo.OrderNo = orderNoHolder[0];
					}

					m_DefaultSortingList.Add(colSortInfo);
				}

			}

		}

		//register the rule notifications once everything has been read
		PostSerialize();
	}

	/**
	 * Adds a column at the end of the collection
	 */
	public Integer  AddColumnDef(ColumnDef cdef)
	{
		//we add the columns at the end of the collection
		return AddColumnDefAt(cdef, m_columnDefList.get_Count());
	}

	/**
	 * Creates a new column with default values
	 */
	public ColumnDef CreateColumn()
	{
		ConfirmEditMode();

		ColumnDef cdef = ColumnDef.Create(get_Orchestrator(), this);

		if (cdef != null)
		{
			cdef.set_EditMode(true);
			cdef.AssignDefaultValues();
		}

		return cdef;
	}

	public static GridDef Create(BllOrchestrator orch)
	{
		GridDef gdDef;

		gdDef = new GridDef(orch);

		return gdDef;
	}

	//creates a new column - caller will be responsible for filling in rest
	//of properties
	public ColumnDef CreateColumnDef()
	{
		ConfirmEditMode();

		ColumnDef cdef = ColumnDef.Create(get_Orchestrator(), this);

		cdef.set_EditMode(true);

		cdef.AssignIdIfRequired();

		return cdef;
	}

	/**
	 * Adds a column into the collection at the specified location
	 * returns a negative value if the column could not be added
	 */
	public Integer AddColumnDefAt(ColumnDef cdef, Integer nNdx)
	{
		Integer nReturn = -1;

		if (nNdx >= 0 && nNdx <= m_columnDefList.get_Count() && cdef != null)
		{
			ConfirmEditMode();

			cdef.AssignIdIfRequired();
			m_columnDefList.Insert(nNdx, cdef);

			SetDefDirty(true);

			nReturn = nNdx;
		}

		return nReturn;
	}

	public static GridDef CreateFromXml(BllOrchestrator orch, XmlElement xe)
	{
		GridDef ldDef;

		ldDef = GridDef.Create(orch);

		if (ldDef != null)
		{
			ldDef.FromXml(xe.get_OuterXml());
		}

		return ldDef;
	}

	public void CorrectNamedReference(NamedReferenceCorrection nrcList, Boolean bTestMode)
	{
		//handle the baseobject namedreference
		if (nrcList.get_TypeOfReference() == NamedReferenceCorrection.ReferenceType.BusinessObject && 
				get_BaseObject().toLowerCase().equals(nrcList.get_OldValue().toLowerCase()))
		{
			nrcList.AddReferencedDefinition(this);

			if (bTestMode == false)
			{
				//only the grid named after the business object takes its new name
				if (get_Name().equalsIgnoreCase(nrcList.get_OldValue()))
					set_Name(nrcList.get_NewValue());

				//set the new baseobject name and the linked to
				set_BaseObject(nrcList.get_NewValue());
			}
		}

		IEnumerator colEnum = get_ColumnDefs().GetEnumerator();
		while (colEnum.MoveNext())
		{
			ColumnDef columnDef = (ColumnDef)colEnum.get_Current();

			//fixup rules associated with column
			columnDef.CorrectNamedReference(nrcList, bTestMode);
		}
	}

}
