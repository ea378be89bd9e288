package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.DefSerializer;
import Siteview.ExceptionUtils;
import Siteview.SerializableDef;
import Siteview.Xml.XmlHorizontalAlignment;

import clr.System.StringStaticWrapper;

import system.Convert;
import system.Drawing.Color;
import system.Drawing.Size;
import system.FormatException;

/** 
 Number control definition.
 
*/
public class NumberControlDef extends ControlDef
{
	
	public NumberControlDef (BllOrchestrator orch, PanelDef pdParent)
	{
		super(orch, pdParent);
		m_bAllowArrowKeys = true;
		// The step defaults to 1; maximum and minimum default to 0 until set or loaded.
		m_dIncrement = 1;
		m_cInvalidColor = Color.Empty;
	}

	//#region "Variables"

    private int m_alignment;
    private Boolean m_bAllowArrowKeys = false;
    private Boolean m_bAllowEmpty = false;
    private Boolean m_bUseSpinner = false;
    private Color m_cInvalidColor;
    private double m_dIncrement;
    private double m_dMaximum;
    private double m_dMinimum;

	//#endregion
	//#region "Methods"
	/** 
	 Sets default values for the object's properties, including internal globals.
	 
	*/
	@Override
	public void AssignDefaultValues ()
	{
		super.AssignDefaultValues ();
        Size sz = new Size();
        sz.__Ctor__(100, 20);
		set_SizeInPixels(sz);
        super.set_BorderStyle(1);
        super.set_BorderWeight(1);
		super.get_BackgroundDef().set_FirstLiteralColor("[Named]White");
		super.set_TabStop(true);
	}
	
	//'Public Virtual Methods
	@Override
	protected void CopyContents (SerializableDef def, SerializableDef defOwner)
	{
		super.CopyContents (def,defOwner);
		NumberControlDef defS = (NumberControlDef)def;
		
		ExceptionUtils.ThrowIfNullArgument(defS, "def", "NumberControlDef.CopyContents");
		
		m_bAllowArrowKeys = defS.m_bAllowArrowKeys;
		m_bUseSpinner = defS.m_bUseSpinner;
		m_bAllowEmpty = defS.m_bAllowEmpty;
		m_dIncrement = defS.m_dIncrement;
		m_dMaximum = defS.m_dMaximum;
		m_dMinimum = defS.m_dMinimum;
		m_cInvalidColor = defS.m_cInvalidColor;
		m_alignment = defS.m_alignment;
	}
	
	/** 
	 Populate a definition from XML.
	 
	 @param serial
	*/
	@Override
	public void Deserialize (DefSerializer serial)
	{
		super.Deserialize (serial);

		Boolean[] allowArrowKeysHolder = new Boolean[1];
		serial.GetSpecificProperty ("AllowArrowKeys", allowArrowKeysHolder);
        m_bAllowArrowKeys = allowArrowKeysHolder[0];

		Boolean[] useSpinnerHolder = new Boolean[1];
		serial.GetSpecificProperty ("UseSpinner", useSpinnerHolder);
        m_bUseSpinner = useSpinnerHolder[0];

		Boolean[] allowEmptyHolder = new Boolean[1];
		serial.GetSpecificProperty ("AllowEmpty", allowEmptyHolder);
        m_bAllowEmpty = allowEmptyHolder[0];

		String str = null;

		String[] alignmentHolder = new String[1];
		serial.GetSpecificProperty ("Alignment", alignmentHolder);
		str = alignmentHolder[0];
		// The XML alignment string becomes the internal integer alignment; Serialize reverses
		// this.
		m_alignment = XmlHorizontalAlignment.XmlHorizontalAlignmentToHorizontalAlignment(str);
		
		String strValue = "";
		try
		{
			String[] incrementHolder = new String[1];
			serial.GetSpecificCoreProperty ("Increment", incrementHolder);
            strValue = incrementHolder[0];
			// A blank value keeps the current field; a null value throws on trim instead.
			if(StringStaticWrapper.Compare(strValue.trim(), "") != 0)
			{
				// Values parse in order, so a bad increment skips maximum and minimum, and a bad
				// maximum skips minimum.
				m_dIncrement = Convert.ToDouble(strValue.trim());
			}
			
			String[] maximumHolder = new String[1];
			serial.GetSpecificCoreProperty ("Maximum", maximumHolder);
            strValue = maximumHolder[0];
			if(StringStaticWrapper.Compare(strValue.trim(), "") != 0)
			{
				m_dMaximum = Convert.ToDouble(strValue.trim());
			}
			
			String[] minimumHolder = new String[1];
			serial.GetSpecificCoreProperty ("Minimum", minimumHolder);
            strValue = minimumHolder[0];
			if(StringStaticWrapper.Compare(strValue.trim(), "") != 0)
			{
				m_dMinimum = Convert.ToDouble(strValue.trim());
			}
			
			
		}
		catch (FormatException svFEx)
		{
			// Unparsable values leave the remaining defaults in place
		}
	}
	
	/** 
	 Serializes self to document.
	 
	 @param serial
	*/
	@Override
	public DefSerializer Serialize (DefSerializer serial)
	{
		serial = super.Serialize (serial);
		
		serial.SetSpecificProperty("AllowArrowKeys", m_bAllowArrowKeys);
		serial.SetSpecificProperty("UseSpinner", m_bUseSpinner);
		serial.SetSpecificProperty("AllowEmpty", m_bAllowEmpty);
		serial.SetSpecificProperty("Alignment", XmlHorizontalAlignment.HorizontalAlignmentToXmlHorizontalAlignment(m_alignment));
		
		serial.SetSpecificCoreProperty("Increment", String.valueOf(m_dIncrement));
		serial.SetSpecificCoreProperty("Maximum", String.valueOf(m_dMaximum));
		serial.SetSpecificCoreProperty("Minimum", String.valueOf(m_dMinimum));
		
		return serial;
	}
	
	//#endregion
	//#region "Public Instance Properties"
	/** 
	 Gets / Sets the boolean indicating whether to allow arrows.
	 
	 @return 
	*/
	public Boolean get_AllowArrowKeys()
	{ return m_bAllowArrowKeys; }
	public void set_AllowArrowKeys(Boolean value)
	{
		ConfirmEditMode();


		m_bAllowArrowKeys=value;
		// The setters store values without checking range, so minimum may exceed maximum and the
		// increment may be zero or negative.
		SetDefDirty(true);
	}

	/** 
	 Gets / Sets the boolean indicating whether to allow an empty value.
	 
	 @return 
	*/
	public Boolean get_AllowEmpty()
	{ return m_bAllowEmpty; }
	public void set_AllowEmpty(Boolean value)
	{
		ConfirmEditMode();


		m_bAllowEmpty=value;
		SetDefDirty(true);
	}

    public static String get_ClassName()
	{
		return "NumberControlDef";
	}
	
	/** 
	 Gets / Sets the increment value for arrows.
	 
	 @return 
	*/
	public double get_Increment()
	{ return m_dIncrement; }
	public void set_Increment(double value)
	{
		ConfirmEditMode();


		m_dIncrement=value;
		SetDefDirty(true);
	}

	/** 
	 Gets / Sets the maximum value allowed.
	 
	 @return 
	*/
	public double get_Maximum()
	{ return m_dMaximum; }
	public void set_Maximum(double value)
	{
		ConfirmEditMode();


		m_dMaximum=value;
		SetDefDirty(true);
	}

	/** 
	 Gets / Sets the minimum value allowed.
	 
	 @return 
	*/
	public double get_Minimum()
	{ return m_dMinimum; }
	public void set_Minimum(double value)
	{
		ConfirmEditMode();


		m_dMinimum=value;
		SetDefDirty(true);
	}
	
	/** 
	 Gets the serialization root tag override string.
	 
	 @return 
	*/
	public String get_SerializeSpecificPropertyRoot()
	{ return "NumberDetails"; }
	
	/** 
	 Overridden.  Returns false -- this control does not support a transparent background.
	 
	 @return 
	*/
	@Override
	public Boolean get_SupportsTransparentBackground()
	{ return false; }
	
	/** 
	 Gets / Sets the text alignment.
	 
	 @return 
	*/
	public int get_TextAlignment()
	{ return m_alignment; }
	public void set_TextAlignment(int value)
	{
		ConfirmEditMode();


		m_alignment=value;
		SetDefDirty(true);
	}

	/** 
	 Gets / Sets a value indicating whether to use a spinner.
	 
	 @return 
	*/
	public Boolean get_UseSpinner()
	{ return m_bUseSpinner; }
	public void set_UseSpinner(Boolean value)
	{
		ConfirmEditMode();


		m_bUseSpinner=value;
		SetDefDirty(true);
	}

	//#endregion
	//#region "Tags class"
	private class Tags
	{
		//'Number tags
		public String Alignment = "Alignment";
		public String AllowArrowKeys = "AllowArrowKeys";
		public String AllowEmpty = "AllowEmpty";
		public String Increment = "Increment";
		public String Maximum = "Maximum";
		public String Minimum = "Minimum";
		public String NumberDetails = "NumberDetails";
		public String UseSpinner = "UseSpinner";

	}
	//#endregion
}
