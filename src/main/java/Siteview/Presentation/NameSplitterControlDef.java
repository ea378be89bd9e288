package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.DefSerializer;
import Siteview.ExceptionUtils;
import Siteview.SerializableDef;

import system.Collections.ArrayList;
import system.Collections.DictionaryEntry;
import system.Collections.ICollection;
import system.Collections.IEnumerator;
import system.Collections.Specialized.ListDictionary;
import system.Drawing.Size;
import system.Text.RegularExpressions.Regex;

/**
 * Splits a name with an ordered list of regular expressions and maps matched name parts,
 * upper-cased, to field names.
 */
public class NameSplitterControlDef extends ControlDef
{
	
	public NameSplitterControlDef (BllOrchestrator orch, PanelDef pdParent)
	{
		super(orch, pdParent);
		m_alExpressions = new ArrayList();
		m_ldItems= new ListDictionary();
		m_bUseToolTip = true;
		m_bAutoToolTip = true;
	}

	//#region "Variables"
	//'The name / field list reference
    private ListDictionary m_ldItems;  //' name / field of name lookup
    private ArrayList m_alExpressions; //' regular exressions to apply
    /**
     * Tooltip flags start true from the constructor; the field initializers here are overwritten.
     */
    private Boolean m_bStopOnFirstMatch = false; 
    private Boolean m_bUseToolTip = false; 
    private Boolean m_bAutoToolTip = false;

	//#endregion
	//#region "Public Instance Methods"
	/** 
	 Adds an expression to the expression list
	 
	 @param strExpression
	 @return 
	*/
	public Integer AddExpression (String strExpression)
	{
		Integer nRet = -1;

		//'Confirm edit mode
		ConfirmEditMode();

		// Null or empty expressions return -1 and leave the list and dirty flag unchanged.
		if (!("").equals(strExpression) && strExpression !=null)
		{
			nRet = AddExpressionRegex(strExpression);
			
			//'Set dirty
			SetDefDirty(Boolean.valueOf(true));
		}
		
		return nRet;
	}
	

	private Integer AddExpressionRegex (String strExpression)
	{
		Integer nRet;

		//'Attempt to add expression as a regex
		Regex regex = new Regex(strExpression);
		// Returns the index of the new entry; an invalid pattern throws from the Regex constructor
		// before anything is added.
		nRet = m_alExpressions.Add(regex);

		return nRet;
	}
	
	/** 
	 Adds a name item to name lookup.
	 
	 @param strItem
	 @param strField
	*/
	public void AddItem (String strItem, String strField)
	{
		//'Confirm edit mode
		ConfirmEditMode();

		// Keys are stored upper-cased, so lookups and removals by item ignore case; a null item
		// throws.
		m_ldItems.set_Item(strItem.toUpperCase(), strField);
		
		//'Set dirty
		SetDefDirty(Boolean.valueOf(true));
	}
	
	/** 
	 Sets default values for the object's properties.
	 
	*/
	@Override
	public void AssignDefaultValues ()
	{
		super.AssignDefaultValues();
        Size sz = new Size();
        sz.__Ctor__(100, 20);
		set_SizeInPixels(sz);
        super.set_BorderStyle(1);
        super.set_BorderWeight(1);
		super.get_BackgroundDef().set_FirstLiteralColor("[Named]White");
	}
	
	
	//'Public Virtual Methods
	@Override
	protected void CopyContents (SerializableDef def, SerializableDef defOwner)
	{
		super.CopyContents (def,defOwner);
		NameSplitterControlDef defS = (NameSplitterControlDef)def;
		
		ExceptionUtils.ThrowIfNullArgument(defS, "def", "NameSplitterControlDef.CopyContents");
		
		m_bStopOnFirstMatch = defS.m_bStopOnFirstMatch;
		m_bUseToolTip = defS.m_bUseToolTip;
		m_bAutoToolTip = defS.m_bAutoToolTip;
		
		//'copy lists
		IEnumerator expEnum = defS.m_alExpressions.GetEnumerator();
		while (expEnum.MoveNext())
		{
			Regex re = (Regex)expEnum.get_Current();
			// Regex instances are shared with the source, not recompiled, and both lists are
			// appended to, not cleared first.
			m_alExpressions.Add( re);
		}
		
		IEnumerator itemEnum = defS.m_ldItems.GetEnumerator();
		while (itemEnum.MoveNext())
		{
			DictionaryEntry de = (DictionaryEntry)itemEnum.get_Current();
			// Add throws on a duplicate key, so copying into a definition that already holds those
			// items fails.
			m_ldItems.Add(de.get_Key(), de.get_Value());
		}
	}

	/** 
	 Populate a definition from XML.
	 
	 @param serial
	*/
	@Override
	public void Deserialize (DefSerializer serial)
	{
		super.Deserialize (serial);

		Boolean[] stopOnFirstMatchHolder = new Boolean[1];
		serial.GetSpecificProperty ("StopOnFirstMatch", stopOnFirstMatchHolder);
        m_bStopOnFirstMatch = stopOnFirstMatchHolder[0];

		Boolean[] useToolTipHolder = new Boolean[1];
		serial.GetSpecificProperty ("UseToolTip", useToolTipHolder);
        m_bUseToolTip = useToolTipHolder[0];

		Boolean[] autoToolTipHolder = new Boolean[1];
		serial.GetSpecificProperty ("AutoToolTip", autoToolTipHolder);
        m_bAutoToolTip = autoToolTipHolder[0];
		
		//'Deserialize names and values and add to reference list
		ArrayList alItems = new ArrayList();
        ArrayList[] expressionsHolder = new ArrayList[1];
		serial.GetSpecificStringList ("ExpressionList", "Expression", expressionsHolder);
        alItems = expressionsHolder[0];
		IEnumerator exprEnum = alItems.GetEnumerator();
		while (exprEnum.MoveNext())
		{
			String strExpression = (String)exprEnum.get_Current();
			// Expressions are loaded straight through the private helper, so loading needs no edit
			// mode and does not mark dirty.
			AddExpressionRegex(strExpression);
		}
		
		//'Deserialize items
		ListDictionary[] itemsHolder = new ListDictionary[1];
		serial.GetSpecificStringPairList("SubstitutionList", "Substitution", "MatchName", "FieldName", itemsHolder, true);
        // The deserialized dictionary replaces the current one instead of merging with it.
        m_ldItems = itemsHolder[0];
		
	}
	
	/** 
	 Looks up the field name based on the passed-in item.
	 
	 @param strItem
	 @return 
	*/
	public String GetFieldByItem (String strItem)
	{
		// Uses the same upper-case key as AddItem; an unknown item returns null.
		Object o = m_ldItems.get_Item(strItem.toUpperCase());
		return(String) o;
	}
	
	/** 
	 Get collection of strings for regular expressions.
	 
	 @return 
	*/
	private ICollection GetStringExpressions ()
	{
		ArrayList alPatterns = new ArrayList();
		
		IEnumerator regEnum = m_alExpressions.GetEnumerator();
		while (regEnum.MoveNext())
		{
			Regex re = (Regex)regEnum.get_Current();
			// Each Regex turns back into its pattern text, which is the form written to XML.
			alPatterns.Add(re.toString());
		}
		
		return alPatterns;
	}
	
	/** 
	 Insert an expression into the expression list.
	 
	 @param nIndex
	 @param strExpression
	*/
	public void InsertExpression (Integer nIndex, String strExpression)
	{
		//'Confirm edit mode
		ConfirmEditMode();
		
		// Any index from 0 to the count is accepted; the count inserts at the end.
		if (nIndex >= 0 && nIndex <= m_alExpressions.get_Count())
		{
			// The list holds Regex objects, so store the expression as one
			m_alExpressions.Insert(nIndex, strExpression == null ? null : new Regex(strExpression));
			//'Set dirty
			SetDefDirty(Boolean.valueOf(true));
		}
	}
	
	/** 
	 Removes all expressions from the collection.
	 
	*/
	public void RemoveAllExpressions ()
	{
		//'Confirm edit mode
		ConfirmEditMode();
		
		m_alExpressions.Clear();
		
		//'Set dirty
		SetDefDirty(Boolean.valueOf(true));
	}
	
	/** 
	 Removes all entries from the substitution list.
	 
	*/
	public void RemoveAllItems ()
	{
		//'Confirm edit mode
		ConfirmEditMode();
		
		m_ldItems.Clear();
		
		//'Set dirty
		SetDefDirty(Boolean.valueOf(true));
	}
	
	/** 
	 Removes an expression from the expression list at the index specified.
	 
	 @param nIndex
	*/
	public void RemoveExpressionAt (Integer nIndex)
	{
		//'Confirm edit mode
		ConfirmEditMode();
		
		if (nIndex >= 0 && nIndex < m_alExpressions.get_Count())
		{
			m_alExpressions.RemoveAt(nIndex);
			
			//'Set dirty
			SetDefDirty(Boolean.valueOf(true));
		}
	}
	
	/** 
	 Remove an item from the substitution list.
	 
	 @param strItem
	*/
	public void RemoveItem (String strItem)
	{
		//'Confirm edit mode
		ConfirmEditMode();
		
		m_ldItems.Remove(strItem.toUpperCase());
		
		//'Set dirty
		SetDefDirty(Boolean.valueOf(true));
	}
	
	/** 
	 Serialize a NameSplitter Panel definition to XML.
	 
	 @param serial
	*/
	@Override
	public DefSerializer Serialize (DefSerializer serial)
	{
		serial = super.Serialize (serial);
		
		serial.SetSpecificProperty("StopOnFirstMatch", m_bStopOnFirstMatch);
		serial.SetSpecificProperty("UseToolTip", m_bUseToolTip);
		serial.SetSpecificProperty("AutoToolTip", m_bAutoToolTip);
		
		//'serialize the regular expressions
		ArrayList alItems = (ArrayList)GetStringExpressions();
		serial.SetSpecificStringList("ExpressionList", "Expression", alItems);
		
		//'Serialize items
		serial.SetSpecificStringPairList("SubstitutionList", "Substitution", "MatchName", "FieldName", m_ldItems);
		
		
		return serial;
	}
	
	//#endregion
	//#region "Public Instance Properties"
	/** 
	 Gets / Sets the boolean indicating whether Auto Tool Tip is set for this control.
	 
	 @return 
	*/
	public Boolean get_AutoToolTip()
	{ return m_bAutoToolTip; }
	public void set_AutoToolTip(Boolean value)
	{
		ConfirmEditMode();


		m_bAutoToolTip=value;
		super.SetDefDirty();
	}

    public static String get_ClassName()
	{
		return "NameSplitterControlDef";
	}
	
	/** 
	 Gets the collection of expressions (Regular expressions)
	 
	 @return 
	*/
	public ICollection get_Expressions()
	{ return(ICollection) ArrayList.ReadOnly(m_alExpressions); }
	/** 
	 Gets the collection of output field names.
	 
	 @return 
	*/
	public ICollection get_Fields()
	{ return(m_ldItems.get_Values()); }
	/** 
	 Gets the collection of name matches.
	 
	 @return 
	*/
	public ICollection get_Items()
	{ return(m_ldItems.get_Keys()); }
	/** 
	 Gets the serialization root tag override string.
	 
	 @return 
	*/
	public String get_SerializeSpecificPropertyRoot()
	{ return "NameSplitterDetails"; }

	/** 
	 Gets / sets the boolean indicating whether the first matched expression will be used.
	 
	 @return 
	*/
	public Boolean get_StopOnFirstMatch()
	{ return m_bStopOnFirstMatch; }
	public void set_StopOnFirstMatch(Boolean value)
	{
		ConfirmEditMode();

		m_bStopOnFirstMatch = value;
	    super.SetDefDirty();
	}
	
	/** 
	 Gets the collection of expressions from the regular expression list.
	 
	 @return 
	*/
	public ICollection get_StringExpressions()
	{
		return GetStringExpressions();
	}
	
	/** 
	 Gets / Sets the boolean indicating whether a ToolTip does exist.
	 
	 @return 
	*/
	public Boolean get_UseToolTip()
	{ return m_bUseToolTip; }
	public void set_UseToolTip(Boolean value)
	{
		ConfirmEditMode();


		m_bUseToolTip=value;
		super.SetDefDirty();
	}

	//#endregion
	//#region "Tags class"
	/** 
	 Local class for tags for serialization of Name Splitter.
	 
	*/
	private class Tags
	{
		//'Name Splitter tags 
		public String AutoToolTip = "AutoToolTip";
		public String Expression = "Expression";
		public String ExpressionList = "ExpressionList";
		public String FieldName = "FieldName";
		public String MatchName = "MatchName";
		public String NameSplitterDetails = "NameSplitterDetails";
		public String StopOnFirstMatch = "StopOnFirstMatch";
		public String Substitution = "Substitution";
		public String SubstitutionList = "SubstitutionList";
		public String UseToolTip = "UseToolTip";

	}
	//#endregion
}
