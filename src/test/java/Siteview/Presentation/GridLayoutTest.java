/*
 * Exercises grid and layout definitions by building them in memory, storing them with the
 * fixture's repository, reading them back through its metadata reader, and comparing both the
 * whole XML and single properties. Grid builds a Contact grid with one column per field. Value
 * unwraps the field name held by a value rule, so the tests can check rules after a round trip.
 * Region creation is checked for every category. Backgrounds are checked on a panel and its
 * controls after a store through FormTest.
 */
package Siteview.Presentation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import Siteview.Categories.Region;
import Siteview.Categories.TabPosition;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.BusinessLogic.Rules.ValueRule;
import Siteview.Xml.ControlCategory;
import Siteview.Xml.FontSource;
import Siteview.Xml.ImagePosition;

import system.Collections.ArrayList;
import system.Collections.Specialized.StringDictionary;

/**
 * Grids, layouts and their regions, backgrounds and images.
 */
class GridLayoutTest
{
	/**
	 * Under JUnit's default per-method lifecycle each test gets a fresh Fixture, so stored
	 * definitions and notifications do not carry from one test to the next.
	 */
	private final Fixture f = new Fixture();

	/**
	 * Casts to ValueRule, so a rule of any other kind throws ClassCastException. For rules made by
	 * f.FieldRule, the tests expect the field name back.
	 */
	static String Value(RuleDef rule)
	{
		return ((ValueRule) rule).get_ValueSource().get_SerializableValue();
	}

	/**
	 * Columns are added in argument order, so GetColumnDefAt(i) matches the i-th field, and with
	 * no fields the grid has none. Other test classes call this on a new GridLayoutTest, which
	 * builds the grid against that instance's own Fixture.
	 */
	GridDef Grid(String strName, String... astrFields)
	{
		GridDef grid = Fixture.Named(GridDef.Create(f.orch), strName);
		grid.AssignDefaultValues();
		grid.set_BaseObject("Contact");
		for (String strField : astrFields)
		{
			ColumnDef column = grid.CreateColumnDef();
			column.set_QualifiedName(strField);
			grid.AddColumnDef(column);
		}
		return grid;
	}

	@Test
	void GridWithColumnsSortGroupingAndRowRulesSurvivesTheRepository()
	{
		GridDef grid = Grid("Contacts", "Contact.Name", "Contact.Age");
		grid.set_RelationshipName("CompanyContacts");
		grid.set_DefaultFontSource(FontSource.Specified);
		grid.set_DefaultFontKey("Tahoma#8");
		ColumnDef age = grid.GetColumnDefAt(1);
		age.set_Width(40);
		age.set_Alignment("RIGHT");
		age.set_CellBackColor("[Named]Yellow");
		age.set_CellTextColorRule(f.FieldRule("Contact.Active"));
		// The auto-size column is set by id but read back as an index, expected to be 0 here
		// because Contact.Name is the first column.
		grid.set_AutoSizeColumnDefID(grid.GetColumnDefAt(0).get_Id());
		ArrayList sort = new ArrayList();
		// The second argument is the ascending flag: the group built with false reads back with
		// IsAscending false.
		sort.Add(new ColumnSortInfo("Contact.Name", true, 1));
		grid.set_DefaultSort(sort);
		ArrayList groupBy = new ArrayList();
		groupBy.Add(new ColumnSortInfo("Contact.Age", false, 1));
		grid.set_DefaultGroupBy(groupBy);
		grid.set_RowBackColor("[Named]White");
		grid.set_RowImageRule(f.FieldRule("Contact.Active"));

		f.repository.Store("(Role)", "GridDef", grid);
		GridDef read = f.mdr.GetGridDef("Contacts");

		assertEquals(grid.ToXml(), read.ToXml());
		assertEquals(0, read.get_AutoSizeColumnIndex());
		ColumnSortInfo group = (ColumnSortInfo) read.get_DefaultGroupBy().get_Item(0);
		assertEquals("Contact.Age", group.QualifiedName);
		assertFalse(group.IsAscending);
		assertEquals("Contact.Name", ((ColumnSortInfo) read.get_DefaultSort().get_Item(0)).QualifiedName);
		// The lookup is made in lower case yet finds the column set as Contact.Age, so field
		// matching ignores case.
		ColumnDef readAge = read.GetColumnDefByField("contact.age");
		assertEquals(40, readAge.get_Width());
		assertEquals("[Named]Yellow", readAge.get_CellBackColor());
		assertEquals("Contact.Active", Value(readAge.get_CellTextColorRule()));
		assertEquals("Contact.Active", Value(read.get_RowImageRule()));
		assertEquals("[Named]White", read.get_RowBackColor());
		assertEquals("Tahoma#8", read.get_DefaultFontKey());
		// The row back colour rule was never set, yet the grid hands it out and passes its edit
		// mode on to it.
		grid.set_EditMode(false);
		assertFalse(grid.get_RowBackColorRule().get_EditMode());
	}

	@Test
	void ColumnsAreInsertedMovedFoundAndRemoved()
	{
		GridDef grid = Grid("Contacts", "Contact.Name", "Contact.Age", "Contact.Birthday");
		ColumnDef name = grid.GetColumnDefAt(0);
		ColumnDef birthday = grid.GetColumnDefAt(2);
		ColumnDef active = grid.CreateColumn();
		active.set_QualifiedName("Contact.Active");

		// A column from CreateColumn starts 100 wide.
		assertEquals(100, active.get_Width());
		// With three columns, index 4 is refused with -1 and nothing is added, so the next insert
		// at 0 succeeds and returns 0.
		assertEquals(-1, grid.AddColumnDefAt(active, 4));
		assertEquals(0, grid.AddColumnDefAt(active, 0));
		// The order after the insert is Active, Name, Age, Birthday. Moving Active to 3 gives
		// Name, Age, Birthday, Active, which puts Birthday at index 2.
		grid.MoveColumnDef(active, 3);
		assertSame(active, grid.GetColumnDefAt(3));
		// Ids and qualified names are both matched without regard to case.
		assertSame(name, grid.GetColumnDef(name.get_Id().toUpperCase()));
		assertSame(birthday, grid.GetColumnDefByQualifiedName("CONTACT.BIRTHDAY"));
		grid.set_AutoSizeColumnDefID(birthday.get_Id());
		assertEquals(2, grid.get_AutoSizeColumnIndex());
		// Removing the auto-size column (Birthday, index 2) clears its id to an empty string and
		// its index to -1.
		grid.RemoveColumnDefAt(2);
		assertEquals("", grid.get_AutoSizeColumnDefID());
		assertEquals(-1, grid.get_AutoSizeColumnIndex());
		// An index past the end is ignored without an exception, leaving Name, Age, Active, so
		// Active is the third column name.
		grid.RemoveColumnDefAt(9);
		assertEquals("Contact.Active", ((ArrayList) grid.get_ColumnNames()).get_Item(2));
	}

	@Test
	void RegionCreateMakesTheClassOfEachCategory()
	{
		LayoutDef layout = (LayoutDef) RegionDef.Create(f.orch, null, Region.Category.Layout);
		// The array is indexed by ordinal, so its order must follow the declaration order of
		// Region.Category, with one entry per category.
		Class<?>[] expected = { LayoutDef.class, SplitterRegionDef.class, TabbedRegionDef.class, PresentationRegionDef.class,
				MultiPartPresentationRegionDef.class, ObjectRegionDef.class };
		for (Region.Category cat : Region.Category.values())
		{
			RegionDef region = RegionDef.Create(layout, cat);
			assertEquals(expected[cat.ordinal()], region.getClass());
			assertEquals(cat, region.get_Category());
		}
		// Without a parent region, Create returns null instead of a region.
		assertEquals(null, RegionDef.Create((RegionDef) null, Region.Category.Object));
	}

	@Test
	void LayoutWithSplitterTabsAndPartsSurvivesTheRepository()
	{
		LayoutDef layout = Fixture.Named((LayoutDef) RegionDef.Create(f.orch, null, Region.Category.Layout), "Contact Layout");
		layout.set_BaseObject("Contact");
		SplitterRegionDef splitter = (SplitterRegionDef) RegionDef.CreateForEdit(layout, Region.Category.Splitter);
		splitter.set_Color("[Named]Gray");
		splitter.set_SplitAmount(40);
		layout.set_RegionDef(splitter);

		PresentationRegionDef forms = (PresentationRegionDef) RegionDef.CreateForEdit(splitter, Region.Category.Presentation);
		forms.set_PanelName("Contact");
		forms.set_GridName("Contacts");
		forms.set_GridRelationship("CompanyContacts");
		forms.get_ExludedGroupMembers().Add("Address");
		StringDictionary editable = new StringDictionary();
		editable.Add("Company", "Company.Brief");
		forms.set_EditableBusinessObjectForms(editable);
		forms.set_AllowDelete(false);
		splitter.set_AlphaRegion(forms);

		TabbedRegionDef tabs = (TabbedRegionDef) RegionDef.CreateForEdit(splitter, Region.Category.TabGroup);
		tabs.set_TabPosition(TabPosition.Category.Top);
		TabDef general = TabDef.CreateForEdit(tabs);
		general.set_Text("General");
		general.set_TabHeight(20);
		general.set_VisibleRule(RuleDef.get_AlwaysTrue());
		general.set_EnabledRule(f.FieldRule("Contact.Active"));
		TabDef notes = TabDef.CreateForEdit(tabs);
		notes.set_Text("Notes");
		MultiPartPresentationRegionDef parts = (MultiPartPresentationRegionDef) RegionDef.CreateForEdit(tabs, Region.Category.MultiPartPresentation);
		parts.AddRegionDef(RegionDef.CreateForEdit(parts, Region.Category.Object));
		parts.AddRegionDef(RegionDef.CreateForEdit(parts, Region.Category.Presentation));
		notes.set_TabRegion(parts);
		TabDef spare = TabDef.CreateForEdit(tabs);
		// Trace of the tab list: adding General gives [General]; inserting Notes at 0 gives
		// [Notes, General]; adding spare appends it; swapping 0 and 1 gives [General, Notes,
		// spare]; removing spare leaves General then Notes, which the read-back checks expect.
		tabs.AddTabDef(general);
		tabs.InsertTabDef(0, notes);
		tabs.AddTabDef(spare);
		tabs.SwapTabDef(0, 1);
		tabs.RemoveTabDef(spare);
		splitter.set_OmegaRegion(tabs);

		f.repository.Store("(Role)", "LayoutDef", layout);
		LayoutDef read = f.mdr.GetLayoutDef("Contact Layout");

		assertEquals(layout.ToXml(), read.ToXml());
		SplitterRegionDef readSplitter = (SplitterRegionDef) read.get_RegionDef();
		assertEquals("[Named]Gray", readSplitter.get_Color());
		assertEquals(40, readSplitter.get_SplitAmount());
		PresentationRegionDef readForms = (PresentationRegionDef) readSplitter.get_AlphaRegion();
		assertEquals("Address", readForms.get_ExludedGroupMembers().get_Item(0));
		// The read-back dictionary is queried with the key in lower case and still yields the
		// value stored under Company.
		assertEquals("Company.Brief", readForms.get_EditableBusinessObjectForms().get_Item("company"));
		assertFalse(readForms.get_AllowDelete());
		ArrayList readTabs = (ArrayList) ((TabbedRegionDef) readSplitter.get_OmegaRegion()).get_TabDefs();
		assertEquals(2, readTabs.get_Count());
		TabDef readGeneral = (TabDef) readTabs.get_Item(0);
		assertEquals("General", readGeneral.get_Text());
		assertEquals(20, readGeneral.get_TabHeight());
		// The shared always-true rule reads back as the same instance.
		assertSame(RuleDef.get_AlwaysTrue(), readGeneral.get_VisibleRule());
		MultiPartPresentationRegionDef readParts = (MultiPartPresentationRegionDef) ((TabDef) readTabs.get_Item(1)).get_TabRegion();
		assertTrue(readParts.get_RegionList().get_Item(0) instanceof ObjectRegionDef);
		assertEquals(2, readParts.get_RegionList().get_Count());
	}

	@Test
	void SolidGradientAndImageBackgroundsSurviveInControlsAndPanels()
	{
		PanelDef panel = f.Panel("Colours");
		BackgroundDef form = panel.get_BackgroundDef();
		form.set_IsLeftToRightGradient(true);
		form.set_FirstLiteralColor("[Named]White");
		form.set_SecondLiteralColor("[Named]Blue");
		form.get_BackgroundImage().set_ImageName("paper.png");
		form.get_BackgroundImage().set_ImagePos(ImagePosition.Tile);
		LabelControlDef ruled = f.Control(panel, ControlCategory.Label, "Ruled");
		ruled.get_BackgroundDef().set_FirstColorRule(f.FieldRule("Contact.Name"));
		ruled.get_BackgroundDef().set_IsLeftToRightGradient(true);
		ruled.get_BackgroundDef().set_IsTopToBottomGradient(false);
		ruled.get_BackgroundDef().set_SecondColorRule(f.FieldRule("Contact.Age"));
		// Solid gets only a rule-driven image, while Ruled takes both of its gradient colours from
		// rules.
		TextControlDef solid = f.Control(panel, ControlCategory.Text, "Solid");
		ImageDef image = solid.get_BackgroundDef().get_BackgroundImage();
		image.set_ImageRule(f.FieldRule("Contact.Active"));
		image.set_ImagePos(ImagePosition.Stretch);

		// Stored on a new FormTest gives back the panel after a repository round trip, as the XML
		// check below expects.
		PanelDef read = new FormTest().Stored(panel);

		assertEquals(panel.ToXml(), read.ToXml());
		BackgroundDef readForm = read.get_BackgroundDef();
		assertTrue(readForm.get_IsLeftToRightGradient());
		assertEquals("[Named]Blue", readForm.get_SecondLiteralColor());
		assertEquals("paper.png", readForm.get_BackgroundImage().get_ImageName());
		assertEquals(ImagePosition.Tile, readForm.get_BackgroundImage().get_ImagePos());
		BackgroundDef readRuled = read.GetControl("Ruled").get_BackgroundDef();
		assertTrue(readRuled.get_IsLeftToRightGradient());
		assertEquals("Contact.Name", Value(readRuled.get_FirstColorRule()));
		assertEquals("StartColor", readRuled.get_FirstColorRule().get_Purpose());
		assertEquals("Contact.Age", Value(readRuled.get_SecondColorRule()));
		BackgroundDef readSolid = read.GetControl("Solid").get_BackgroundDef();
		// Solid never had a colour set, yet it reads back as a solid White background whose first
		// and second colour rules are one object.
		assertTrue(readSolid.get_IsSolidColor());
		assertEquals("[Named]White", readSolid.get_FirstLiteralColor());
		assertSame(readSolid.get_FirstColorRule(), readSolid.get_SecondColorRule());
		assertEquals("Contact.Active", Value(readSolid.get_BackgroundImage().get_ImageRule()));
		// A stretched image is expected to report picture box size mode 1.
		assertEquals(1, readSolid.get_BackgroundImage().get_PictureBoxSizeMode());
	}
}
