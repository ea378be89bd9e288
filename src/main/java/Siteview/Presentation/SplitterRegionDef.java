/*
 * Defines a region split into two child regions, alpha and omega, with an orientation, a default
 * split, a splitter size, a style and a colour held either as a literal string or as a rule.
 * Deserialize reads the core properties, turns the default-split text into flags and an amount
 * through ProcessDefaultSplit, and then loads the two children from a region list. Serialize
 * writes the same values back, rebuilding the split text with get_DefaultSplitAsString and writing
 * the children in the same order. Copying, edit mode, reference correction, notifications and
 * validation are each passed on to whichever child regions are present. Every setter first calls
 * ConfirmEditMode and then marks the definition dirty.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.Categories.Orientation;
import Siteview.DefSerializer;
import Siteview.ErrorSeverity;
import Siteview.IDefinition;
import Siteview.NamedReferenceCorrection;
import Siteview.SerializableDef;

import clr.System.StringStaticWrapper;

import system.Collections.ArrayList;
import system.Convert;
import system.Type;

public class SplitterRegionDef extends RegionDef
{
	/**
	 * First child region, read from index 0 of the region list and written first; Validate reports
	 * it when null.
	 */
	private RegionDef m_alphaRegion;
	/**
	 * ProcessDefaultSplit leaves at most one of these three flags true, but the setters can set
	 * several, and get_DefaultSplitAsString then picks alpha, then omega, then percentage.
	 */
	private Boolean m_bSizeToAlphaParent = false;
	private Boolean m_bSizeToOmegaParent = false;
	private Boolean m_bSplitOnPercentage = false;
	/**
	 * Read as a percentage when m_bSplitOnPercentage is set and as an absolute amount otherwise,
	 * so 50 means either 50% or 50.
	 */
	private Integer m_nSplitAmount;
	/**
	 * Starts at 8 in the constructor; Serialize replaces a 0 here with 4.
	 */
	private Integer m_nSplitterSize;
	private RegionDef m_omegaRegion;
	private Orientation.Category m_orient;
	private RuleDef m_ruleSplitterColor;
	private String m_strSplitterColor;
	private String m_strSplitterStyle = "3D";
	private class Purposes
	{
		public String SplitterColor = "SplitterColor";
	}

	private class Tags
	{
		public String DefaultSplit = "DefaultSplit";
		public String Orientation = "Orientation";
		public String RegionList = "RegionList";
		public String Splitter = "Splitter";
		public String SplitterColor = "Color";
		public String SplitterSize = "SplitterSize";
		public String SplitterStyle = "Style";
	}

	public SplitterRegionDef(BllOrchestrator orch, RegionDef parentRegion)
	{
		super(orch, parentRegion);
		m_strSplitterColor = "";
		m_nSplitAmount = 50;
		m_nSplitterSize = 8;
	}

	@Override
	protected void CopyContents(SerializableDef def, SerializableDef defOwner)
	{
		// The base contents are copied first; the children are then cloned with this object as
		// their parent, so the copy owns separate child regions. When the source has no colour
		// rule, this object's rule is left as it was.
		super.CopyContents(def, defOwner);
		SplitterRegionDef defSource = (SplitterRegionDef)def;
		m_orient = defSource.m_orient;
		m_strSplitterStyle = defSource.m_strSplitterStyle;
		if (defSource.m_ruleSplitterColor != null)
		{
			m_ruleSplitterColor = (RuleDef)defSource.m_ruleSplitterColor.Clone(super.get_Orchestrator());
		}
		m_strSplitterColor = defSource.m_strSplitterColor;
		m_bSplitOnPercentage = defSource.m_bSplitOnPercentage;
		m_bSizeToAlphaParent = defSource.m_bSizeToAlphaParent;
		m_bSizeToOmegaParent = defSource.m_bSizeToOmegaParent;
		m_nSplitAmount = defSource.m_nSplitAmount;
		m_nSplitterSize = defSource.m_nSplitterSize;
		m_alphaRegion = (defSource.m_alphaRegion == null ? null : (RegionDef)defSource.m_alphaRegion.Clone(super.get_Orchestrator(), this));
		m_omegaRegion = (defSource.m_omegaRegion == null ? null : (RegionDef)defSource.m_omegaRegion.Clone(super.get_Orchestrator(), this));
	}

	@Override
	public void CorrectNamedReference(NamedReferenceCorrection correction, Boolean bJustCollect)
	{
		// Only the two child regions are visited, each receiving the same correction and
		// bJustCollect flag.
		if (this.get_AlphaRegion() != null)
		{
			this.get_AlphaRegion().CorrectNamedReference(correction, bJustCollect);
		}
		if (this.get_OmegaRegion() != null)
		{
			this.get_OmegaRegion().CorrectNamedReference(correction, bJustCollect);
		}
	}

	protected IDefinition CreateCloneObject(BllOrchestrator orch)
	{
		// Returns a parentless instance carrying only the constructor defaults.
		return new SplitterRegionDef(orch, null);
	}

	@Override
	public void Deserialize(DefSerializer serial)
	{
		String orientationString = null;
		String defaultSplitString = null;
		super.Deserialize(serial);

		// Each GetSpecificCoreProperty call hands its value back through a one-element array,
		// which is then unpacked into the field.
		String[] orientationValue = new String[1];
		serial.GetSpecificCoreProperty("Orientation", orientationValue);
		orientationString = orientationValue[0];
		m_orient = Siteview.Categories.Orientation.FromString(orientationString);

		String[] defaultSplitValue = new String[1];
		serial.GetSpecificCoreProperty("DefaultSplit", defaultSplitValue);
		defaultSplitString = defaultSplitValue[0];

		ProcessDefaultSplit(defaultSplitString);

		Integer[] splitterSizeValue = new Integer[1];
		serial.GetSpecificCoreProperty("SplitterSize", splitterSizeValue);
		m_nSplitterSize = splitterSizeValue[0];

		String[] styleValue = new String[1];
		serial.GetSpecificCoreProperty("Style", styleValue);
		m_strSplitterStyle = styleValue[0];

		super.DeserializeRuleList(serial);

		// The holder is seeded with the current colour and read back after the call, so one call
		// returns the colour rule and also updates the literal colour string.
		String[] splitterColorHolder = {m_strSplitterColor};
		m_ruleSplitterColor = super.GetSpecificStringRuleOrSingleton(serial, "Color", "SplitterColor", splitterColorHolder);
		m_strSplitterColor = splitterColorHolder[0];

		ArrayList alItems = new ArrayList();
		ArrayList[] regionListHolder = new ArrayList[1];
		serial.GetSpecificListProperty("RegionList", regionListHolder, Type.GetType(RegionDef.class.getName()), this);
		alItems = regionListHolder[0];

		// A list with only one region throws at index 1, and the catch then clears both fields, so
		// even the region that was read at index 0 is dropped.
		try
		{
			m_alphaRegion = (RegionDef)alItems.get_Item(0);
			m_omegaRegion = (RegionDef)alItems.get_Item(1);
		}
		catch (system.Exception e)
		{
			m_alphaRegion = null;
			m_omegaRegion = null;
		}

	}

	/**
	 * Accepts "AlphaSize" or "OmegaSize" in any letter case, a number ending in "%" such as "30%"
	 * (amount 30, percentage on), or a plain number such as "200" (amount 200, percentage off).
	 */
	protected void ProcessDefaultSplit(String strDefaultSplit)
	{
		try
		{
			Integer nSplitAmount = 0;
			// All three flags are reset before a case is chosen, so only the matched case stays
			// set.
			m_bSplitOnPercentage = false;
			m_bSizeToAlphaParent = false;
			m_bSizeToOmegaParent = false;
			if (StringStaticWrapper.Compare(strDefaultSplit, "AlphaSize", true) == 0)
			{
				m_bSizeToAlphaParent = true;
			}
			else if (StringStaticWrapper.Compare(strDefaultSplit, "OmegaSize", true) == 0)
			{
				m_bSizeToOmegaParent = true;
			}
			else if (strDefaultSplit.indexOf("%") != -1)
			{
				nSplitAmount = Convert.ToInt32(strDefaultSplit.substring(0, strDefaultSplit.length() - 1));
				m_bSplitOnPercentage = true;
			}
			else
			{
				nSplitAmount = Convert.ToInt32(strDefaultSplit);
			}
			// In the AlphaSize and OmegaSize cases nSplitAmount is still 0, so the split amount
			// becomes 0 alongside the flag.
			m_nSplitAmount = nSplitAmount;
		}
		catch (system.Exception e)
		{
			// Any parse failure, for example "abc", falls back to a 50 percent split.
			m_bSplitOnPercentage = true;
			m_nSplitAmount = 50;
		}

	}

	@Override
	public void RegisterNotifications()
	{
		// The base registers first, then each child region, and last the colour rule under its
		// change key with this region's id.
		super.RegisterNotifications();
		if (this.get_AlphaRegion() != null)
		{
			this.get_AlphaRegion().RegisterNotifications();
		}
		if (this.get_OmegaRegion() != null)
		{
			this.get_OmegaRegion().RegisterNotifications();
		}
		if (m_ruleSplitterColor != null)
		{
			m_ruleSplitterColor.RegisterNotifications("SplitRegion:ChangeSplitColor", super.get_Id(), "", this);
		}
	}

	@Override
	public DefSerializer Serialize(DefSerializer serial)
	{
		// This exclusion is registered before the base Serialize writes its own properties.
		super.ExcludeSerializeItem(64);
		serial = super.Serialize(serial);
		serial.SetSpecificCoreProperty("Orientation", Orientation.toString(m_orient));
		serial.SetSpecificCoreProperty("DefaultSplit", this.get_DefaultSplitAsString());
		// Writing back the size replacement also stores 4 in the field, so serializing can change
		// the object itself.
		if (m_nSplitterSize == 0)
		{
			m_nSplitterSize = 4;
		}
		serial.SetSpecificCoreProperty("SplitterSize", m_nSplitterSize);
		serial.SetSpecificCoreProperty("Style", m_strSplitterStyle);
		// The colour is written from the rule when one exists, with the literal string passed
		// alongside.
		super.WriteSpecificStringRuleBasedProperty(serial, "Color", m_ruleSplitterColor, m_strSplitterColor);
		super.SerializeRuleList(serial);
		DefSerializer serializer = null;
		// Alpha is written before omega to match the index 0 and 1 order that Deserialize reads.
		// Without a RegionList sub-serializer no children are written, any exception is swallowed,
		// and serial is still returned.
		try
		{
			DefSerializer[] subSerializerHolder = new DefSerializer[1];
			Boolean hasSubSerializer = serial.GetSpecificSubSerializer("RegionList", subSerializerHolder);
			serializer = subSerializerHolder[0];
			if (hasSubSerializer)
			{
				serializer.SetGeneralChildProperty(m_alphaRegion, Type.GetType(RegionDef.class.getName()));
				serializer.SetGeneralChildProperty(m_omegaRegion, Type.GetType(RegionDef.class.getName()));
			}
		}
		catch (system.Exception e)
		{
		}
		return serial;
	}

	@Override
	protected Boolean Validate(IDefinition parentDef)
	{
		// Each missing style, colour or child region adds a Normal-severity message. The result is
		// true only when the message list, including what the base validation added, holds no
		// errors or warnings.
		super.Validate(parentDef);
		String strMsg = "";
		if ("".equals(m_strSplitterStyle))
		{
			strMsg = Res.get_Default().GetString("ValidationErrors.SplitterRegionDef.SplitterStyleNotSet");
			super.AddValidationMessage(Boolean.valueOf(false), this.get_ClassName() + ".Validate", ErrorSeverity.Normal, strMsg, parentDef);
		}
		if ((m_ruleSplitterColor == null) && ("".equals(m_strSplitterColor)))
		{
			strMsg = Res.get_Default().GetString("ValidationErrors.SplitterRegionDef.SplitterColorNotDefined");
			super.AddValidationMessage(Boolean.valueOf(false), this.get_ClassName() + ".Validate", ErrorSeverity.Normal, strMsg, parentDef);
		}
		if (m_alphaRegion == null)
		{
			strMsg = Res.get_Default().GetString("ValidationErrors.SplitterRegionDef.AlphaRegionNotDefined");
			super.AddValidationMessage(Boolean.valueOf(false), this.get_ClassName() + ".Validate", ErrorSeverity.Normal, strMsg, parentDef);
		}
		if (m_omegaRegion == null)
		{
			strMsg = Res.get_Default().GetString("ValidationErrors.SplitterRegionDef.OmegaRegionNotDefined");
			super.AddValidationMessage(Boolean.valueOf(false), this.get_ClassName() + ".Validate", ErrorSeverity.Normal, strMsg, parentDef);
		}
		return !(super.get_MessageList().get_HasErrorsOrWarnings());
	}

	@Override
	public Boolean Validate(IDefinition parentDef, IValidationSources valSource)
	{
		// After its own checks, this validates the colour rule and both children through the base
		// helper, which is called even when they are null, and then registers itself with
		// valSource.
		this.Validate(parentDef);
		super.Validate(m_ruleSplitterColor, parentDef, valSource);
		super.Validate(m_alphaRegion, parentDef, valSource);
		super.Validate(m_omegaRegion, parentDef, valSource);
		valSource.AddValidateObject(this);
		return !(super.get_MessageList().get_HasErrorsOrWarnings());
	}

	public RegionDef get_AlphaRegion()
	{
		return m_alphaRegion;
	}
	public void set_AlphaRegion(RegionDef value)
	{
		// The new child takes the splitter's current edit mode, so the two stay editable together.
		this.ConfirmEditMode();
		m_alphaRegion = value;
		if (m_alphaRegion != null)
		{
			m_alphaRegion.set_EditMode(this.get_EditMode());
		}
		this.SetDefDirty(Boolean.valueOf(true));
	}

	public static String get_ClassName()
	{
		return "SplitterRegionDef";
	}

	public String get_Color()
	{
		return m_strSplitterColor;
	}
	public void set_Color(String value)
	{
		this.ConfirmEditMode();
		m_strSplitterColor = value;
		// Setting a literal colour replaces any existing colour rule with an instant-value rule
		// built from the same string, keeping the two in step.
		m_ruleSplitterColor = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), m_strSplitterColor);
		this.SetDefDirty(Boolean.valueOf(true));
	}

	public RuleDef get_ColorRule()
	{
		return m_ruleSplitterColor;
	}
	public void set_ColorRule(RuleDef value)
	{
		this.ConfirmEditMode();
		// Only the rule is replaced here; m_strSplitterColor keeps its old value.
		m_ruleSplitterColor = value;
		this.UpdateRuleProperty("SplitterColor", m_ruleSplitterColor);
		this.SetDefDirty(Boolean.valueOf(true));
	}

	protected String get_DefaultSplitAsString()
	{
		// Produces the text form that ProcessDefaultSplit reads back, for example 30 with
		// percentage on becomes "30%", and a split sized to the alpha region "AlphaSize".
		if (m_bSizeToAlphaParent)
		{
			return "AlphaSize";
		}
		// Alpha is checked before omega, so if both flags are true this returns "AlphaSize".
		if (m_bSizeToOmegaParent)
		{
			return "OmegaSize";
		}
		if (m_bSplitOnPercentage)
		{
			return (m_nSplitAmount.toString() + "%");
		}
		return m_nSplitAmount.toString();
	}

	@Override
	public Boolean get_EditMode()
	{
		return super.get_EditMode();
	}
	@Override
	public void set_EditMode(Boolean value)
	{
		// The mode is pushed down to each child that exists, matching what the region setters do
		// when a child is assigned.
		super.set_EditMode(value);
		if (m_alphaRegion != null)
		{
			m_alphaRegion.set_EditMode(value);
		}
		if (m_omegaRegion != null)
		{
			m_omegaRegion.set_EditMode(value);
		}
	}

	public RegionDef get_OmegaRegion()
	{
		return m_omegaRegion;
	}
	public void set_OmegaRegion(RegionDef value)
	{
		this.ConfirmEditMode();
		m_omegaRegion = value;
		if (m_omegaRegion != null)
		{
			m_omegaRegion.set_EditMode(this.get_EditMode());
		}
		this.SetDefDirty(Boolean.valueOf(true));
	}

	public Orientation.Category get_Orientation()
	{
		return m_orient;
	}
	public void set_Orientation(Orientation.Category value)
	{
		this.ConfirmEditMode();
		m_orient = value;
		this.SetDefDirty(Boolean.valueOf(true));
	}

	public Boolean get_PercentageSplit()
	{
		return m_bSplitOnPercentage;
	}
	/**
	 * This flag only changes how the stored amount is read; the amount itself is left unchanged.
	 */
	public void set_PercentageSplit(Boolean value)
	{
		this.ConfirmEditMode();
		m_bSplitOnPercentage = value;
		this.SetDefDirty(Boolean.valueOf(true));
	}

	public String get_SerializeSpecificPropertyRoot()
	{
		return "Splitter";
	}

	public Integer get_SplitAmount()
	{
		return m_nSplitAmount;
	}
	public void set_SplitAmount(Integer value)
	{
		this.ConfirmEditMode();
		m_nSplitAmount = value;
		this.SetDefDirty(Boolean.valueOf(true));
	}

	public Boolean get_SplitOnAlpha()
	{
		return m_bSizeToAlphaParent;
	}
	/**
	 * The omega and percentage flags are not cleared here; get_DefaultSplitAsString's order
	 * decides which one is serialized.
	 */
	public void set_SplitOnAlpha(Boolean value)
	{
		this.ConfirmEditMode();
		m_bSizeToAlphaParent = value;
		this.SetDefDirty(Boolean.valueOf(true));
	}

	public Boolean get_SplitOnOmega()
	{
		return m_bSizeToOmegaParent;
	}
	public void set_SplitOnOmega(Boolean value)
	{
		this.ConfirmEditMode();
		m_bSizeToOmegaParent = value;
		this.SetDefDirty(Boolean.valueOf(true));
	}

	public Integer get_SplitterSize()
	{
		return m_nSplitterSize;
	}
	/**
	 * A value of 0 set here is written as 4 on the next Serialize.
	 */
	public void set_SplitterSize(Integer value)
	{
		this.ConfirmEditMode();
		m_nSplitterSize = value;
		this.SetDefDirty(Boolean.valueOf(true));
	}

	public String get_Style()
	{
		return m_strSplitterStyle;
	}
	public void set_Style(String value)
	{
		this.ConfirmEditMode();
		m_strSplitterStyle = value;
		this.SetDefDirty(Boolean.valueOf(true));
	}
}
