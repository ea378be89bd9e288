/*
 * Holds the category, parent link and display settings shared by region definitions, and builds
 * the concrete region subclass that matches a category. On load, DeserializeCreate reads the
 * category and calls Create with the parent. Create resolves that parent to a region, takes the
 * orchestrator from it, picks the subclass and stamps the category, and Deserialize then fills in
 * the two display strings. Serialize writes the same two core properties back. Setters need edit
 * mode and mark the definition dirty, and dirtiness climbs the parent chain.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllDefinitionObject;
import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.Categories.Region;
import Siteview.DefSerializer;
import Siteview.IDefinition;
import Siteview.SerializableDef;

/**
 * RegionDef. This class is the common base class for all other region types and
 * implements some common elements.
 */
public class RegionDef extends BllDefinitionObject {
	private class Tags {
		public String AllowedDisplays = "AllowedDisplays";
		public String DefaultDisplay = "DefaultDisplay";
		public String Region = "Region";
		public String RegionDef = "RegionDef";
	}

	/**
	 * Not set by the constructor; only Create, Deserialize and CopyContents assign it, so a region
	 * built directly with new has a null category until one of them runs.
	 */
	private Region.Category m_Category;
	/**
	 * Null for a top-level region; Create passes no parent when it builds a LayoutDef. SetDefDirty
	 * walks up through this link.
	 */
	private RegionDef m_parentRegion;
	/**
	 * Both display strings start empty and stay empty until they are deserialized, copied or set.
	 */
	private String m_strAllowedDisplays = "";
	private String m_strDefaultDisplay = "";

	public RegionDef(BllOrchestrator orch, RegionDef parentRegion) {
		super(orch);
		this.m_parentRegion = parentRegion;
	}

	/**
	 * The source must be a RegionDef or the cast throws. The parent becomes the new owner rather
	 * than the source's parent, so the copy attaches where it is placed.
	 */
	protected void CopyContents(SerializableDef def, SerializableDef defOwner) {
		super.CopyContents(def, defOwner);
		RegionDef defSource = (RegionDef) def;
		this.m_strAllowedDisplays = defSource.m_strAllowedDisplays;
		this.m_strDefaultDisplay = defSource.m_strDefaultDisplay;
		this.m_Category = defSource.m_Category;
		this.m_parentRegion = (RegionDef) defOwner;
	}

	/**
	 * Returns null when there is no parent or the parent has no orchestrator, because the new
	 * region borrows its orchestrator from its parent.
	 */
	public static RegionDef Create(RegionDef parentRegion, Region.Category cat) {
		RegionDef def = null;
		if ((parentRegion != null) && (parentRegion.get_Orchestrator() != null)) {
			def = Create(parentRegion.get_Orchestrator(), parentRegion, cat);
		}
		return def;
	}

	/**
	 * A tab parent is replaced by the tab's own parent region, so a region's parent is always a
	 * region. Any other parent type yields null.
	 */
	public static RegionDef Create(SerializableDef sdParent, Region.Category cat) {

		if (sdParent instanceof RegionDef) {
			RegionDef parentRegion = (RegionDef) sdParent;
			return Create(parentRegion, cat);
		} else if (sdParent instanceof TabDef) {
			TabDef parentTab = (TabDef) sdParent;
			return Create(parentTab.get_ParentRegion(), cat);
		}

		return null;
	}

	/**
	 * Only the six listed categories map to a subclass, and the Layout case ignores parentRegion.
	 */
	public static RegionDef Create(BllOrchestrator orch, RegionDef parentRegion, Region.Category cat) {

		RegionDef def = null;
		if (orch != null) {
			if (cat == Region.Category.Layout) {
				def = new LayoutDef(orch);
			} else if (cat == Region.Category.Splitter) {
				def = new SplitterRegionDef(orch, parentRegion);
			} else if (cat == Region.Category.TabGroup) {
				def = new TabbedRegionDef(orch, parentRegion);
			} else if (cat == Region.Category.Presentation) {
				def = new PresentationRegionDef(orch, parentRegion);
			} else if (cat == Region.Category.MultiPartPresentation) {
				def = new MultiPartPresentationRegionDef(orch, parentRegion);
			} else if (cat == Region.Category.Object) {
				def = new ObjectRegionDef(orch, parentRegion);
			}

			// The category is stamped here because the subclass constructors receive only the
			// orchestrator and parent.
			def.m_Category = cat;
		}
		return def;
	}

	/**
	 * Turning on edit mode lets the ConfirmEditMode checks in the setters pass on the returned
	 * region.
	 */
	public static RegionDef CreateForEdit(RegionDef parentRegion, Region.Category cat) {

		RegionDef def = Create(parentRegion, cat);
		if (def != null) {
			def.set_EditMode(true);
		}
		return def;
	}

	public void Deserialize(DefSerializer serial) {

		// The base state is read first, then the category. Each one-element array is an
		// out-parameter that GetCoreProperty fills.
		super.Deserialize(serial);
		Region.Category cat = Region.FromString(serial.get_Category());
		this.m_Category = cat;

		String[] defaultDisplayHolder = new String[1];
		serial.GetCoreProperty("DefaultDisplay", defaultDisplayHolder);
		this.m_strDefaultDisplay = defaultDisplayHolder[0];

		String[] allowedDisplaysHolder = new String[1];
		serial.GetCoreProperty("AllowedDisplays", allowedDisplaysHolder);
		this.m_strAllowedDisplays = allowedDisplaysHolder[0];
	}

	/**
	 * The category picks the subclass here, so the subclass's overridden Deserialize is the one
	 * that runs next.
	 */
	public static SerializableDef DeserializeCreate(DefSerializer serial, SerializableDef defParent) {
		String strCategory = serial.get_Category();
		Region.Category cat = Region.FromString(strCategory);
		RegionDef def = Create(defParent, cat);
		def.Deserialize(serial);
		return def;
	}

	protected Boolean get_RequiresName() {
		return false;
	}

	public void RegisterNotifications() {
		// Registers under the base Id with empty details. The two-argument overload is empty in
		// this class, so only subclass overrides do work.
		RegisterNotifications(super.get_Id(), "");
	}

	protected void RegisterNotifications(String strId, String strDetails) {
	}

	public DefSerializer Serialize(DefSerializer serial) {

		// The exclusion is registered before super.Serialize so that the base pass already omits
		// that item.
		super.ExcludeSerializeItem(56);

		serial = super.Serialize(serial);

		// These property names are the same ones Deserialize reads, which keeps the display
		// settings round-tripping.
		serial.SetCoreProperty("DefaultDisplay", this.get_DefaultDisplay());
		serial.SetCoreProperty("AllowedDisplays", this.get_AllowedDisplays());

		return serial;

	}

	/**
	 * Marks this definition, then its parent, and so on up to the root. For example, a change in a
	 * grandchild also dirties its parent and that parent's parent.
	 */
	public void SetDefDirty(Boolean bDefDirty) {

		super.SetDefDirty(bDefDirty);
		if (get_ParentRegion() != null) {

			get_ParentRegion().SetDefDirty(bDefDirty);
		}
	}

	/**
	 * The result comes from the message list after base validation and is true only with no errors
	 * and no warnings. The return value of the base call is not used.
	 */
	public Boolean Validate(IDefinition parentDef, IValidationSources valSource) {

		super.Validate(parentDef);

		valSource.AddValidateObject(this);

		return (!super.get_MessageList().get_HasErrorsOrWarnings());
	}

	public String get_AllowedDisplays() {
		return this.m_strAllowedDisplays;
	}

	public void set_AllowedDisplays(String value) {

		// Edit mode is confirmed before anything changes, and the dirty flag is raised after the
		// change, so it also reaches the ancestors.
		ConfirmEditMode();
		this.m_strAllowedDisplays = value;
		SetDefDirty(true);
	}

	public Region.Category get_Category() {
		return m_Category;
	}

	public String get_CategoryAsString() {
		return Region.ToString(m_Category);
	}

	public static String get_ClassName() {
		return "RegionDef";
	}

	public String get_DefaultDisplay() {
		return this.m_strDefaultDisplay;
	}

	public void set_DefaultDisplay(String value) {

		ConfirmEditMode();
		this.m_strDefaultDisplay = value;
		SetDefDirty(true);
	}

	public RegionDef get_ParentRegion() {
		return m_parentRegion;
	}

	public String get_SerializeClassName() {
		return "Region";
	}

}
