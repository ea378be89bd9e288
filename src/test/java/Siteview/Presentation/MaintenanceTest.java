/*
 * Checks the maintenance of presentation definitions, in four parts. Clone must give copies whose
 * changes leave the originals as they were. Validate, fed by the Sources stub, must pass sound
 * definitions and add messages for faulty ones. CorrectNamedReference must only collect the
 * referencing definitions when its flag is true, and must apply renames when it is false. Reading
 * definitions through the fixture's metadata reader must register the expected notifications.
 * Messages and Notifications turn their lists into one line per entry so whole expected texts can
 * be compared, which also pins their order. Layout and Splitter build the standard layout that
 * several tests reuse.
 */
package Siteview.Presentation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import Siteview.DefStatus;
import Siteview.DefinitionStatus;
import Siteview.IDefinition;
import Siteview.NamedReferenceCorrection;
import Siteview.ValidationMessage;
import Siteview.BusinessLogic.BusinessObjectDef;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.BusinessLogic.Notifier;
import Siteview.BusinessLogic.RelationshipDef;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.Categories.Region;
import Siteview.Xml.ControlCategory;

import system.Collections.ArrayList;

/**
 * Copies, validation, renamed references and change notifications.
 */
class MaintenanceTest
{
	/**
	 * As in GridLayoutTest, each test gets a fresh fixture under JUnit's default lifecycle.
	 */
	private final Fixture f = new Fixture();

	/**
	 * What the calling application gives validation: the definitions it knows by type and name, the
	 * status of fields, and the list of the definitions handed to it.
	 */
	static class Sources implements IValidationSources
	{
		/**
		 * Keys take the form type/name, such as PanelDef/Contact.Brief, and are matched with case.
		 */
		final Set<String> names = new HashSet<String>();
		/**
		 * Keyed by exact qualified name; a field not put here yields null from GetFieldStatus.
		 */
		final Map<String, DefinitionStatus> fields = new HashMap<String, DefinitionStatus>();
		/**
		 * Records definitions in the order validation hands them over; the layout test checks both
		 * the count and the positions.
		 */
		final ArrayList validated = new ArrayList();

		public void AddValidateObject(IDefinition def)
		{
			validated.Add(def);
		}

		/**
		 * Builds the same type/name key that the tests add to names.
		 */
		public Boolean DefinitionObjectExistsForName(String strType, String strName)
		{
			return names.contains(strType + "/" + strName);
		}

		public DefinitionStatus GetFieldStatus(String strQualifiedName)
		{
			return fields.get(strQualifiedName);
		}
	}

	/**
	 * Flattens the message list into one "Severity: text" line per message, in list order, so the
	 * expected strings also fix the order in which validation adds messages. The result also
	 * serves as the failure text of assertTrue.
	 */
	static String Messages(Siteview.DefinitionObject def)
	{
		StringBuilder str = new StringBuilder();
		for (int i = 0; i < def.get_MessageList().get_Count(); i++)
		{
			ValidationMessage message = (ValidationMessage) def.get_MessageList().get_Item(i);
			str.append(message.get_Severity()).append(": ").append(message.get_Message()).append("\n");
		}
		return str.toString();
	}

	/**
	 * Writes each notification as "Category | Target | Source | Details". An empty Details leaves
	 * the line ending in a separator and a space before the newline.
	 */
	static String Notifications(Notifier notifier)
	{
		StringBuilder str = new StringBuilder();
		for (int i = 0; i < notifier.get_Notifications().get_Count(); i++)
		{
			Notifier.Notification n = (Notifier.Notification) notifier.get_Notifications().get_Item(i);
			str.append(n.Category).append(" | ").append(n.Target).append(" | ").append(n.Source).append(" | ").append(n.Details).append("\n");
		}
		return str.toString();
	}

	/**
	 * Builds a splitter whose first region is a presentation region (form Contact.Brief, grid
	 * Contact) and whose second is a tab group holding one General tab, with both tab rules always
	 * true. The splitter is attached to the layout before its children are created with it as
	 * their parent. Validation tests register Contact.Brief and Contact under these names in
	 * Sources.
	 */
	SplitterRegionDef Splitter(LayoutDef layout)
	{
		SplitterRegionDef splitter = (SplitterRegionDef) RegionDef.CreateForEdit(layout, Region.Category.Splitter);
		layout.set_RegionDef(splitter);
		PresentationRegionDef forms = (PresentationRegionDef) RegionDef.CreateForEdit(splitter, Region.Category.Presentation);
		forms.set_PanelName("Contact.Brief");
		forms.set_GridName("Contact");
		splitter.set_AlphaRegion(forms);
		TabbedRegionDef tabs = (TabbedRegionDef) RegionDef.CreateForEdit(splitter, Region.Category.TabGroup);
		TabDef tab = TabDef.CreateForEdit(tabs);
		tab.set_Text("General");
		tab.set_VisibleRule(RuleDef.get_AlwaysTrue());
		tab.set_EnabledRule(RuleDef.get_AlwaysTrue());
		tabs.AddTabDef(tab);
		splitter.set_OmegaRegion(tabs);
		splitter.set_Color("[Named]Gray");
		return splitter;
	}

	/**
	 * Layout ignores the returned splitter; tests reach it through get_RegionDef.
	 */
	LayoutDef Layout(String strName)
	{
		LayoutDef layout = Fixture.Named(LayoutDef.Create(f.orch), strName);
		layout.set_BaseObject("Contact");
		Splitter(layout);
		return layout;
	}

	@Test
	void ClonesOfFormsGridsAndLayoutsAreDeepCopies()
	{
		PanelDef panel = f.Panel("Form");
		TextControlDef text = f.Control(panel, ControlCategory.Text, "Name");
		text.set_ForegroundRule(f.FieldRule("Contact.Name"));
		GroupboxControlDef box = f.Control(panel, ControlCategory.Groupbox, "Box");
		box.set_TextRule(f.FieldRule("Contact.Name"));
		panel.get_BackgroundDef().set_FirstColorRule(f.FieldRule("Contact.Name"));
		panel.get_BackgroundDef().get_BackgroundImage().set_ImageRule(f.FieldRule("Contact.Name"));
		// The button comes from another panel's XML, with its empty text alignment swapped for
		// MIDDLECENTER, and is read into this panel, so the clone also carries a control made by
		// FromXml. If the searched text is absent, replace leaves the XML as it was.
		String strButton = f.Control(f.Panel("Other"), ControlCategory.Button, "Save").ToXml();
		panel.AddControlDef((ControlDef) ControlDef.FromXml(strButton.replace("<TextAlignment Value=\"\"/>", "<TextAlignment Value=\"MIDDLECENTER\"/>"), panel));
		GridDef grid = new GridLayoutTest().Grid("Contacts", "Contact.Name");
		grid.set_RelationshipName("CompanyContacts");
		grid.GetColumnDefAt(0).set_CellBackColorRule(f.FieldRule("Contact.Active"));
		grid.GetColumnDefAt(0).set_CellTextColor("[Named]Red");
		LayoutDef layout = Layout("Contact Layout");
		((TabDef) ((ArrayList) ((TabbedRegionDef) ((SplitterRegionDef) layout.get_RegionDef()).get_OmegaRegion()).get_TabDefs()).get_Item(0))
				.set_TabRegion(RegionDef.CreateForEdit(layout, Region.Category.Object));
		// The snapshots taken before cloning serve twice: each copy must match them now, and each
		// original must still match them after the copies are changed.
		String[] before = { panel.ToXml(), grid.ToXml(), layout.ToXml() };

		// Clearing the flag lets the test see both that the copy starts clean and that changes to
		// the copy leave the original clean.
		panel.SetDefDirty(false);
		PanelDef panelCopy = (PanelDef) panel.Clone(f.orch);
		GridDef gridCopy = (GridDef) grid.Clone(f.orch);
		LayoutDef layoutCopy = (LayoutDef) layout.Clone(f.orch);
		assertEquals(before[0], panelCopy.ToXml());
		assertEquals(before[1], gridCopy.ToXml());
		assertEquals(before[2], layoutCopy.ToXml());

		panelCopy.set_EditMode(true);
		TextControlDef textCopy = (TextControlDef) panelCopy.GetControl("Name");
		assertSame(panelCopy, textCopy.get_Parent());
		// The copy starts clean, and the first change made in edit mode, the z-order, marks it
		// dirty.
		assertFalse(panelCopy.get_DefDirty());
		textCopy.set_ZOrder(3);
		assertTrue(panelCopy.get_DefDirty());
		textCopy.get_LocationInPixels().set_X(99);
		textCopy.get_SizeInPixels().set_Width(1);
		textCopy.set_ForegroundRule(f.FieldRule("Contact.Age"));
		textCopy.get_BackgroundDef().set_FirstLiteralColor("[Named]Red");
		panelCopy.RemoveControlDef(textCopy);
		// Applied with false, the rename changes the copy's rules in place; the checks below read
		// the new field name from the copy's background and image rules.
		NamedReferenceCorrection rename = new NamedReferenceCorrection(NamedReferenceCorrection.ReferenceType.Field, "Contact.Name", "Contact.FullName");
		((GroupboxControlDef) panelCopy.GetControl("Box")).get_TextRule().CorrectNamedReference(rename, false);
		BackgroundDef backgroundCopy = panelCopy.get_BackgroundDef();
		backgroundCopy.CorrectNamedReference(rename, false);
		backgroundCopy.get_BackgroundImage().CorrectNamedReference(rename, false);
		assertEquals("Contact.FullName", GridLayoutTest.Value(backgroundCopy.get_FirstColorRule()));
		assertEquals("Contact.FullName", GridLayoutTest.Value(backgroundCopy.get_BackgroundImage().get_ImageRule()));
		assertEquals("[Named]Red", gridCopy.GetColumnDefAt(0).get_CellTextColor());
		gridCopy.set_EditMode(true);
		gridCopy.GetColumnDefAt(0).set_Width(7);
		gridCopy.GetColumnDefAt(0).set_CellBackColorRule(f.FieldRule("Contact.Age"));
		gridCopy.RemoveAllColumnDefs();
		layoutCopy.set_EditMode(true);
		SplitterRegionDef splitterCopy = (SplitterRegionDef) layoutCopy.get_RegionDef();
		// The copied splitter's parent is the copied layout.
		assertSame(layoutCopy, splitterCopy.get_ParentRegion());
		((PresentationRegionDef) splitterCopy.get_AlphaRegion()).set_PanelName("Other");
		((PresentationRegionDef) splitterCopy.get_AlphaRegion()).get_ExludedGroupMembers().Add("Notes");
		TabDef tabCopy = (TabDef) ((ArrayList) ((TabbedRegionDef) splitterCopy.get_OmegaRegion()).get_TabDefs()).get_Item(0);
		assertTrue(tabCopy.get_TabRegion() instanceof ObjectRegionDef);
		tabCopy.set_Text("Changed");
		splitterCopy.set_SplitAmount(10);

		// None of the edits above show in the originals, while the layout copy's XML has changed.
		assertEquals(before[0], panel.ToXml());
		assertFalse(panel.get_DefDirty());
		assertEquals(before[1], grid.ToXml());
		assertEquals(before[2], layout.ToXml());
		assertNotEquals(before[2], layoutCopy.ToXml());
	}

	@Test
	void SoundDefinitionsPassAndLayoutsHandThemselvesToTheSources()
	{
		Sources sources = new Sources();
		// These names match what the Layout helper's presentation region points to, so the layout
		// finds its form and grid.
		sources.names.add("PanelDef/Contact.Brief");
		sources.names.add("GridDef/Contact");
		// A field's status carries its business object's status as the third argument; here both
		// exist.
		DefinitionStatus contact = new DefinitionStatus(DefStatus.Existing, f.contact, null);
		sources.fields.put("Contact.Name", new DefinitionStatus(DefStatus.Existing, null, contact));
		PanelDef panel = f.Panel("Form");
		panel.get_BackgroundDef().set_FirstLiteralColor("[Named]White");
		TextControlDef text = f.Control(panel, ControlCategory.Text, "Name");
		text.set_AssociatedFieldName("Contact.Name");
		// Adds an unnamed text control made straight from ControlDef.Create.
		panel.AddControlDef(ControlDef.Create(panel, ControlCategory.Text));
		GridDef grid = new GridLayoutTest().Grid("Contacts", "Contact.Name");
		LayoutDef layout = Layout("Contact Layout");

		assertTrue(panel.Validate(null, sources), Messages(panel));
		// validating leaves a control without a background as it was
		assertTrue(panel.Validate(null, sources), Messages(panel));
		// The reread copy must pass too, so the store and read add no fault.
		PanelDef read = f.Reread("PanelDef", panel);
		assertTrue(read.Validate(null, sources), Messages(read));
		assertTrue(grid.Validate(null, sources), Messages(grid));
		assertTrue(layout.Validate(null, sources), Messages(layout));
		// the presentation region, the tab's region, the tab, the tab group, the splitter, the layout
		assertEquals(6, sources.validated.get_Count());
		assertTrue(sources.validated.get_Item(2) instanceof TabDef);
		assertSame(layout.get_RegionDef(), sources.validated.get_Item(4));
		assertSame(layout, sources.validated.get_Item(5));
	}

	@Test
	void FormFaultsAddTheirMessages()
	{
		Sources sources = new Sources();
		// Made with PanelDef.Create rather than f.Panel, which leads to the critical message that
		// the form is not linked to a business object.
		PanelDef panel = Fixture.Named(PanelDef.Create(f.orch), "Form");
		// A gradient with only its first colour set gives the missing end colour message.
		panel.get_BackgroundDef().set_IsLeftToRightGradient(true);
		panel.get_BackgroundDef().set_FirstLiteralColor("[Named]White");
		TextControlDef text = f.Control(panel, ControlCategory.Text, "Name");
		// Transparency is recognised in any letter case, as both spellings here are rejected.
		text.get_BackgroundDef().set_FirstLiteralColor("[NAMED]transparent");
		// With no name, the message names this control by its field instead.
		NumberControlDef number = f.Control(panel, ControlCategory.Number, "");
		number.set_AssociatedFieldName("Contact.Age");
		number.get_BackgroundDef().set_FirstLiteralColor("[Named]Transparent");
		// A button with no action and a picture with no image each add a message; the button's is
		// only of Low severity.
		f.Control(panel, ControlCategory.Button, "Save");
		f.Control(panel, ControlCategory.Picture, "Photo");

		// The expected order is the form's background, then each control in the order added, then
		// the link check.
		assertFalse(panel.Validate(null, sources));
		assertEquals("Normal: The background gradient has no end colour.\n"
				+ "Normal: The control Name cannot have a transparent background.\n"
				+ "Normal: The control of field Contact.Age cannot have a transparent background.\n"
				+ "Low: The control has no action.\n"
				+ "Normal: The picture has no image.\n"
				+ "Critical: The form Form is not linked to a business object.\n", Messages(panel));
	}

	@Test
	void ColumnFaultsFollowTheFieldStatus()
	{
		Sources sources = new Sources();
		// The third argument is the status of the field's business object; the messages below are
		// chosen by it together with the field's own status.
		DefinitionStatus deleted = new DefinitionStatus(DefStatus.Deleted, null, null);
		DefinitionStatus renamed = new DefinitionStatus(DefStatus.Renamed, f.contact, null);
		DefinitionStatus existing = new DefinitionStatus(DefStatus.Modified, f.contact, null);
		// Account.Name, not found with its business object deleted, gives the deleted message.
		// Contact.Name, existing but with its business object renamed, gives the renamed message.
		// Contact.Gone, not found with its business object modified, gives the field-not-found
		// message.
		sources.fields.put("Account.Name", new DefinitionStatus(DefStatus.NotFound, null, deleted));
		sources.fields.put("Contact.Name", new DefinitionStatus(DefStatus.Existing, null, renamed));
		sources.fields.put("Contact.Gone", new DefinitionStatus(DefStatus.NotFound, null, existing));
		// The empty fourth field gives the no-field message, and its width of 0 gives the width
		// message. A column without a set name shows as an empty name, hence the double space.
		GridDef grid = new GridLayoutTest().Grid("Contacts", "Account.Name", "Contact.Name", "Contact.Gone", "");
		grid.GetColumnDefAt(3).set_Width(0);
		grid.GetColumnDefAt(1).set_Name("Col");

		assertFalse(grid.Validate(null, sources));
		assertEquals("Normal: The business object Account of field Account.Name in column  was deleted.\n"
				+ "Normal: The business object Contact of field Contact.Name in column Col was renamed.\n"
				+ "Normal: The field Contact.Gone of column  was not found.\n"
				+ "Normal: The column has no field.\n"
				+ "Normal: The column width must be at least 1.\n", Messages(grid));
		// A grid from GridDef.Create with no base object and no columns gets only the critical
		// link message.
		GridDef unlinked = Fixture.Named(GridDef.Create(f.orch), "Unlinked");
		assertFalse(unlinked.Validate(null, sources));
		assertEquals("Critical: The grid Unlinked is not linked to a business object.\n", Messages(unlinked));
	}

	@Test
	void LayoutAndRegionFaultsAddTheirMessages()
	{
		Sources sources = new Sources();
		LayoutDef layout = Fixture.Named(LayoutDef.Create(f.orch), "Bare");
		// The splitter gets an empty style and no colour or regions, so each of its four checks
		// fires before the layout's own base object and link checks.
		SplitterRegionDef splitter = (SplitterRegionDef) RegionDef.CreateForEdit(layout, Region.Category.Splitter);
		splitter.set_Style("");
		layout.set_RegionDef(splitter);
		assertFalse(layout.Validate(null, sources));
		assertEquals("Normal: The splitter has no style.\n"
				+ "Normal: The splitter has no colour.\n"
				+ "Normal: The splitter has no first region.\n"
				+ "Normal: The splitter has no second region.\n"
				+ "High: The layout Bare has no base object.\n"
				+ "Critical: The layout Bare is not linked to a business object.\n", Messages(layout));

		// Sources is empty, so the form and grid named by the Layout helper are not found; the
		// layout name shows as empty in those messages.
		LayoutDef full = Layout("Full");
		TabbedRegionDef tabs = (TabbedRegionDef) ((SplitterRegionDef) full.get_RegionDef()).get_OmegaRegion();
		// A second tab with no text, whose region is an empty multi-part region, adds the last two
		// messages.
		TabDef tab = TabDef.CreateForEdit(tabs);
		tab.set_VisibleRule(RuleDef.get_AlwaysTrue());
		tab.set_EnabledRule(RuleDef.get_AlwaysTrue());
		tabs.AddTabDef(tab);
		tab.set_TabRegion(RegionDef.CreateForEdit(tabs, Region.Category.MultiPartPresentation));
		assertFalse(full.Validate(null, sources));
		assertEquals("High: The form Contact.Brief shown in layout  was not found.\n"
				+ "High: The grid Contact shown in layout  was not found.\n"
				+ "Normal: The tab has no text.\n"
				+ "Normal: The multi-part region has no regions.\n", Messages(full));
	}

	@Test
	void BusinessObjectRenameIsCollectedThenApplied()
	{
		PanelDef panel = f.Panel("Contact Form");
		TextControlDef text = f.Control(panel, ControlCategory.Text, "Name");
		text.set_AssociatedFieldName("Contact.Name");
		AssociatedItemSelectorDef selector = f.Control(panel, ControlCategory.AssociatedItemSelector, "Company");
		selector.set_LinkField("Contact.Name");
		selector.set_LinkColorRule(f.FieldRule("Contact.Age"));
		selector.set_SearchPanelName("Contact.Brief");
		AssociatedItemSelectorDef lookup = f.Control(panel, ControlCategory.AssociatedItemSelector, "Lookup");
		lookup.set_SearchResultGridName("Contact");
		PanelDef brief = f.Panel("Contact.Brief");
		GridDef grid = new GridLayoutTest().Grid("Contact", "Contact.Name");
		GridDef archive = new GridLayoutTest().Grid("ContactArchive");
		LayoutDef layout = Layout("Contact");
		String[] before = { panel.ToXml(), grid.ToXml(), layout.ToXml() };
		Siteview.DefinitionObject[] all = { panel, brief, grid, archive, layout };

		// With true, the correction only collects: eleven referencing definitions are gathered,
		// including the lookup control, and the XML of each definition stays unchanged.
		NamedReferenceCorrection collect = new NamedReferenceCorrection(NamedReferenceCorrection.ReferenceType.BusinessObject, "Contact", "Person");
		// The same five definitions go through the collecting pass here and the applying pass
		// below.
		for (Siteview.DefinitionObject def : all)
			def.CorrectNamedReference(collect, true);
		assertEquals(11, collect.get_ReferencedDefinitions().get_Count());
		assertTrue(collect.get_ReferencedDefinitions().Contains(lookup));
		assertEquals(before[0], panel.ToXml());
		assertEquals(before[1], grid.ToXml());
		assertEquals(before[2], layout.ToXml());

		// Clearing the dirty flag first shows that applying the rename marks the lookup dirty.
		lookup.SetDefDirty(false);
		NamedReferenceCorrection apply = new NamedReferenceCorrection(NamedReferenceCorrection.ReferenceType.BusinessObject, "Contact", "Person");
		for (Siteview.DefinitionObject def : all)
			def.CorrectNamedReference(apply, false);
		// Names equal to Contact or starting with "Contact." are renamed (Contact.Brief becomes
		// Person.Brief; grid and layout Contact become Person), while Contact Form and
		// ContactArchive keep their names. Base objects, links, field names, rules and the
		// region's form and grid names all follow the rename.
		assertEquals("Contact Form", panel.get_Name());
		assertEquals("Person", panel.get_BaseObject());
		assertEquals("Person", panel.get_LinkedTo());
		assertEquals("Person.Brief", brief.get_Name());
		assertEquals("Person", lookup.get_SearchResultGridName());
		assertTrue(lookup.get_DefDirty());
		assertEquals("ContactArchive", archive.get_Name());
		assertEquals("Person", archive.get_BaseObject());
		assertEquals("Person", layout.get_Name());
		assertEquals("Person", layout.get_BaseObject());
		assertEquals("Person.Name", text.get_AssociatedFieldName());
		assertEquals("Person.Name", selector.get_LinkField());
		assertEquals("Person.Age", GridLayoutTest.Value(selector.get_LinkColorRule()));
		assertEquals("Person.Brief", selector.get_SearchPanelName());
		assertEquals("Person", grid.get_Name());
		assertEquals("Person.Name", grid.GetColumnDefAt(0).get_QualifiedName());
		assertEquals("Person", layout.get_LinkedTo());
		PresentationRegionDef forms = (PresentationRegionDef) ((SplitterRegionDef) layout.get_RegionDef()).get_AlphaRegion();
		assertEquals("Person.Brief", forms.get_PanelName());
		assertEquals("Person", forms.get_GridName());
	}

	@Test
	void FieldRenameReachesControlsColumnsAndRules()
	{
		PanelDef panel = f.Panel("Form");
		TextControlDef text = f.Control(panel, ControlCategory.Text, "Name");
		text.set_AssociatedFieldName("Contact.Name");
		panel.get_BackgroundDef().set_FirstColorRule(f.FieldRule("Contact.Name"));
		ButtonControlDef button = f.Control(panel, ControlCategory.Button, "Save");
		button.set_AssociatedFieldName("Contact.Name");
		panel.AddControlDef(ControlDef.Create(panel, ControlCategory.Button));
		GridDef grid = new GridLayoutTest().Grid("Contacts", "Contact.Name", "Contact.Age");

		// The old name is given in lower case yet matches Contact.Name, while Contact.Age is left
		// alone.
		NamedReferenceCorrection rename = new NamedReferenceCorrection(NamedReferenceCorrection.ReferenceType.Field, "contact.name", "Contact.FullName");
		// The panel background is also corrected by a call of its own; the four recorded
		// definitions come from these three calls together.
		panel.CorrectNamedReference(rename, false);
		panel.get_BackgroundDef().CorrectNamedReference(rename, false);
		grid.CorrectNamedReference(rename, false);

		assertEquals("Contact.FullName", text.get_AssociatedFieldName());
		assertEquals("Contact.FullName", button.get_AssociatedFieldName());
		assertEquals("Contact.FullName", GridLayoutTest.Value(panel.get_BackgroundDef().get_FirstColorRule()));
		assertEquals("Contact.FullName", grid.GetColumnDefAt(0).get_QualifiedName());
		assertEquals("Contact.Age", grid.GetColumnDefAt(1).get_QualifiedName());
		assertEquals(4, rename.get_ReferencedDefinitions().get_Count());

		// a button that was never given text does not stop a named rule's rename
		NamedReferenceCorrection rule = new NamedReferenceCorrection(NamedReferenceCorrection.ReferenceType.NamedRule, "PostingRule", "LedgerRule");
		// Collects on the original, then applies on a reread copy, where the bare button added
		// above has been through storage.
		panel.CorrectNamedReference(rule, true);
		f.Reread("PanelDef", panel).CorrectNamedReference(rule, false);
		assertEquals(0, rule.get_ReferencedDefinitions().get_Count());
	}

	@Test
	void ReadingAFormRegistersWhatItsControlsFollow()
	{
		PanelDef panel = f.Panel("Form");
		panel.AssignIdIfRequired();
		LabelControlDef label = f.Control(panel, ControlCategory.Label, "NameLabel");
		TextControlDef text = f.Control(panel, ControlCategory.Text, "Name");
		text.set_AssociatedFieldName("Contact.Name");
		// The text control is tied to the label by the label's id.
		text.set_AssociatedLabel(label.get_Id());
		text.set_ForegroundRule(f.FieldRule("Contact.Active"));
		// The required rule is set on the field definition in the metadata repository rather than
		// on the control, yet reading the form registers its field Contact.Active for the text
		// control's required icon.
		f.orch.get_MetaDataRepository().GetBusObFieldDef("Contact.Name").set_RequiredRule(f.FieldRule("Contact.Active"));
		// No expected line names Contact.Missing, so this control registers nothing.
		f.Control(panel, ControlCategory.Text, "Unknown").set_AssociatedFieldName("Contact.Missing");
		f.repository.Store("(Role)", "PanelDef", panel);

		f.mdr.GetPanelDef("Form");

		String id = text.get_Id();
		// The expected order is the bound control's display and read-only watches, then the form's
		// watches on its business object and its saves, then the rule-driven required icon and
		// foreground, and last the field's constraint watch.
		assertEquals("UpdateControlDisplay | " + id + " | Field:Contact.Name | \n"
				+ "ControlChange:ReadOnly | " + id + " | FieldProperty#ReadOnly:Contact.Name | \n"
				+ "DisplayFlags | Form | BusOb:Contact | \n"
				+ "AboutToSave | Form | BusOb#BeforeSave:Contact | \n"
				+ "AfterSave | Form | BusOb#AfterSave:Contact | \n"
				+ "ControlEvaluateRequiredIcon | " + id + " | Field:Contact.Active | \n"
				+ "ControlChange:Foreground | " + id + " | Field:Contact.Active | \n"
				+ "ConstraintsChanged | " + id + " | FieldValidation#ConstraintChanged:Contact.Name | \n", Notifications(f.orch.get_Notifier()));
	}

	@Test
	void ReadingGridsAndLayoutsRegistersWhatTheirColumnsAndRegionsFollow()
	{
		// The Contact.Missing column is expected to register nothing.
		GridDef grid = new GridLayoutTest().Grid("Contacts", "Contact.Name", "Contact.Missing");
		grid.AssignIdIfRequired();
		grid.set_RowBackColorRule(f.FieldRule("Contact.Active"));
		ColumnDef name = grid.GetColumnDefAt(0);
		name.set_CellBackColorRule(f.FieldRule("Contact.Age"));
		f.repository.Store("(Role)", "GridDef", grid);
		f.mdr.GetGridDef("Contacts");
		// The column watch carries the field name as its details and the cell colour watch carries
		// the column id, both targeted at the grid id.
		assertEquals("GridRowChangeBackgroundColor | " + grid.get_Id() + " | Field:Contact.Active | \n"
				+ "UpdateControlDisplay | " + grid.get_Id() + " | Field:Contact.Name | Contact.Name\n"
				+ "GridCellChangeBackgroundColor | " + grid.get_Id() + " | Field:Contact.Age | " + name.get_Id() + "\n",
				Notifications(f.orch.get_Notifier()));

		// Company is stored with the auditing annotation, and the relationship ContactCompany
		// targets it, so the region's grid relationship leads to an audited business object.
		BusinessObjectDef company = Fixture.Named(new BusinessObjectDef(f.orch), "Company");
		company.AddAnnotation("AuditingBusinessObject", "");
		f.repository.Store("(Role)", "BusinessObjectDef", company);
		RelationshipDef relationship = Fixture.Named(new RelationshipDef(f.orch), "ContactCompany");
		relationship.set_TargetName("Company");
		f.repository.Store("(Role)", "RelationshipDef", relationship);
		LayoutDef layout = Layout("Contact Layout");
		SplitterRegionDef splitter = (SplitterRegionDef) layout.get_RegionDef();
		splitter.AssignIdIfRequired();
		splitter.set_ColorRule(f.FieldRule("Contact.Active"));
		PresentationRegionDef forms = (PresentationRegionDef) splitter.get_AlphaRegion();
		forms.AssignIdIfRequired();
		forms.set_GridRelationship("ContactCompany");
		f.repository.Store("(Role)", "LayoutDef", layout);
		// Clearing drops the notifications registered so far, so only what reading the layout
		// registers is checked below.
		f.orch.get_Notifier().get_Notifications().Clear();

		f.mdr.GetLayoutDef("Contact Layout");

		String id = forms.get_Id();
		// Relationship watches use the relationship name, while the auditing line names the target
		// business object Company. The splitter's colour rule registers under the splitter's id.
		assertEquals("GridRowAdded | " + id + " | Relationship#Added:ContactCompany | \n"
				+ "GridRowRemoved | " + id + " | Relationship#Removed:ContactCompany | \n"
				+ "GridRowChanged | " + id + " | Relationship#Changed:ContactCompany | \n"
				+ "GridCurrentRowChange | " + id + " | Relationship#Current:ContactCompany | \n"
				+ "GridRowDataSourceRefresh | " + id + " | Relationship#DataSourceRefresh:ContactCompany | \n"
				+ "AfterSave | " + id + " | BusOb#AfterSave:ContactCompany | \n"
				+ "RelationshipAboutToChangeCurrentObject | " + id + " | Relationship#CurrentAboutToChange:ContactCompany | \n"
				+ "RelationshipModifiedCurrentObject | " + id + " | Relationship#CurrentModifiedContactCompany | \n"
				+ "AuditingRecordsCreated | " + id + " | Auditing#CModifiedCompany | \n"
				+ "SplitRegion:ChangeSplitColor | " + splitter.get_Id() + " | Field:Contact.Active | \n",
				Notifications(f.orch.get_Notifier()));
	}
}
