/*
 * Builds forms (PanelDef) and layouts on a fresh Fixture and checks them. It covers round trips
 * through the repository or the factory; adding, finding, moving and removing controls; tab index
 * arithmetic; the optimum size; and the forms and layout generated from the Contact business
 * object. At and Sized build Point and Size values through their __Ctor__ calls, and the tests
 * compare these values with assertEquals. ControlTest also uses Stored, through a new FormTest.
 */
package Siteview.Presentation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import Siteview.SiteviewException;
import Siteview.Categories.Orientation;
import Siteview.Categories.TabPosition;
import Siteview.BusinessLogic.LogicalFieldDef;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.BusinessLogic.Rules.ValueRule;
import Siteview.Xml.ControlCategory;
import Siteview.Xml.FontSource;

import system.Collections.ArrayList;
import system.Drawing.Point;
import system.Drawing.Size;

/**
 * Forms, and forms and layouts generated from a business object.
 */
class FormTest
{
	/**
	 * A new instance per test, so changes such as the read-only rule set by the brief form do not
	 * reach other tests.
	 */
	private final Fixture f = new Fixture();

	static Point At(int x, int y)
	{
		Point pt = new Point();
		pt.__Ctor__(x, y);
		return pt;
	}

	static Size Sized(int width, int height)
	{
		Size sz = new Size();
		sz.__Ctor__(width, height);
		return sz;
	}

	/**
	 * Stores the form and reads it back from the repository. Reading a form registers its
	 * notifications, which give each background an image; the written form registers them too, so
	 * that both hold the same.
	 */
	PanelDef Stored(PanelDef panel)
	{
		f.repository.Store("(Role)", "PanelDef", panel);
		panel.RegisterNotifications();
		// The form is found by its name, so it must be named before it is stored; Fixture.Panel
		// names it.
		return f.mdr.GetPanelDef(panel.get_Name());
	}

	@Test
	void FormWithControlsGroupsBackgroundAndFontSurvivesTheRepository()
	{
		PanelDef panel = f.Panel("Contact Form");
		panel.set_DefaultFontSource(FontSource.Specified);
		panel.set_DefaultFontKey("Tahoma#8");
		panel.set_SizeInPixels(Sized(640, 480));
		panel.set_ExtendedStartPoint(300);
		panel.set_LoadFormInExpandedViewMode(true);
		panel.get_BackgroundDef().set_IsTopToBottomGradient(true);
		panel.get_BackgroundDef().set_FirstLiteralColor("[Named]White");
		panel.get_BackgroundDef().set_SecondLiteralColor("[Named]Gray");
		panel.AddGroupDef(new GroupDef("Address", "G1", "Contact"));
		LabelControlDef label = f.Control(panel, ControlCategory.Label, "NameLabel");
		TextControlDef text = f.Control(panel, ControlCategory.Text, "Name");
		text.set_AssociatedFieldName("Contact.Name");
		// The text control points at its label by the label's id, not by its name.
		text.set_AssociatedLabel(label.get_Id());
		text.set_LocationInPixels(At(105, 50));
		ButtonControlDef button = f.Control(panel, ControlCategory.Button, "Save");
		button.set_Action("Save");

		PanelDef read = Stored(panel);

		assertEquals(panel.ToXml(), read.ToXml());
		// Three controls: the label, the text and the button. The group is kept apart and read
		// back through get_GroupDefs.
		assertEquals(3, read.get_ControlDefs().get_Count());
		TextControlDef readText = (TextControlDef) read.GetControl("Name");
		assertSame(read, readText.get_Parent());
		assertEquals("Contact.Name", readText.get_AssociatedFieldName());
		assertEquals(At(105, 50), readText.get_LocationInPixels());
		// The text control never sets a font, so "Tahoma#8" is expected to come from the form's
		// specified default font key.
		assertEquals("Tahoma#8", readText.get_FontKey());
		assertEquals(Sized(640, 480), read.get_SizeInPixels());
		assertTrue(read.get_BackgroundDef().get_IsTopToBottomGradient());
		assertEquals("[Named]Gray", read.get_BackgroundDef().get_SecondLiteralColor());
		assertEquals("Address", ((GroupDef) ((ArrayList) read.get_GroupDefs()).get_Item(0)).get_GroupName());
	}

	@Test
	void ControlsAreAddedFoundMovedAndRemoved()
	{
		PanelDef panel = f.Panel("Form");
		LabelControlDef caption = f.Control(panel, ControlCategory.Label, "Caption");
		assertFalse(caption.get_Id().isEmpty());
		// A second control named "Caption" is refused with -1.
		assertEquals(-1, panel.AddControlDef(Fixture.Named(ControlDef.Create(panel, ControlCategory.Text), "Caption")));
		ControlDef sameId = (ControlDef) caption.Clone(f.orch);
		sameId.set_EditMode(true);
		// The clone keeps the id and has its name cleared, so -1 here shows that a duplicate id is
		// refused even without a duplicate name.
		sameId.set_Name("");
		assertEquals(-1, panel.AddControlDef(sameId));

		ControlDef fromOther = ControlDef.Create(f.Panel("Other"), ControlCategory.Text);
		// A control made for another form can be added; it takes index 1 and this form as its
		// parent.
		assertEquals(1, panel.AddControlDef(fromOther));
		assertSame(panel, fromOther.get_Parent());
		assertSame(fromOther, panel.GetControlById(fromOther.get_Id()));
		assertNull(panel.GetControl(""));

		TextControlDef last = f.Control(panel, ControlCategory.Text, "Last");
		// Order before the removals is Last, Caption, then the other form's text. Removing Caption
		// and then index 0 leaves only that text.
		panel.MoveControlDefTo(last, 0);
		assertSame(last, ((ArrayList) panel.get_ControlDefs()).get_Item(0));
		panel.RemoveControlDef(caption);
		panel.RemoveControlDefAt(0);
		assertEquals(1, panel.get_ControlDefs().get_Count());
		// The list from get_ControlDefs cannot be changed directly.
		assertThrows(UnsupportedOperationException.class, () -> ((ArrayList) panel.get_ControlDefs()).Clear());

		panel.set_EditMode(false);
		// Outside edit mode, adding a control throws SiteviewException.
		assertThrows(SiteviewException.class, () -> panel.AddControlDef(ControlDef.Create(panel, ControlCategory.Text)));
	}

	@Test
	void TabIndexCountsTheTabStopsAheadAndMovesTheControl()
	{
		PanelDef panel = f.Panel("Form");
		TextControlDef a = f.Control(panel, ControlCategory.Text, "A");
		LabelControlDef b = f.Control(panel, ControlCategory.Label, "B");
		NumberControlDef c = f.Control(panel, ControlCategory.Number, "C");
		LogicalControlDef d = f.Control(panel, ControlCategory.Logical, "D");

		// With the controls in the order A, B, C, D, the test expects 3 for D and 2 for B.
		assertEquals(3, d.get_TabIndex());
		assertEquals(2, b.get_TabIndex());
		// Giving D index 2 moves it to list place 1, so the order becomes A, D, B, C.
		d.set_TabIndex(2);
		assertEquals(2, d.get_TabIndex());
		assertSame(d, ((ArrayList) panel.get_ControlDefs()).get_Item(1));
		// moving down: the control is taken out before it is put back, so it lands one place
		// before the given index
		panel.MoveControlDefTo(a, 3);
		// Removing A leaves D, B, C; inserting at 3 - 1 = 2 gives D, B, A, C.
		assertSame(a, ((ArrayList) panel.get_ControlDefs()).get_Item(2));
		assertSame(c, ((ArrayList) panel.get_ControlDefs()).get_Item(3));
		// moving forward, the control's own tab stop is not counted; a value past the last tab
		// stop puts the control last
		a.set_TabIndex(3);
		assertEquals(3, a.get_TabIndex());
		// 9 is past the last tab stop, so D moves to the end, list place 3.
		d.set_TabIndex(9);
		assertSame(d, ((ArrayList) panel.get_ControlDefs()).get_Item(3));

		PanelDef large = f.Panel("Large");
		// 130 text controls give a long run of tab stops. T0 is moved to index 128 and is expected
		// to report 128.
		for (int i = 0; i < 130; i++)
			f.Control(large, ControlCategory.Text, "T" + i);
		large.GetControl("T0").set_TabIndex(128);
		assertEquals(128, large.GetControl("T0").get_TabIndex());
	}

	@Test
	void OptimumSizeEnclosesTheUndockedControlsAboveTheExtendedStart()
	{
		PanelDef panel = f.Panel("Form");
		// The banner is 900 wide, yet the optimum width is 310, so the banner does not count
		// toward the size.
		EdgeBannerControlDef banner = f.Control(panel, ControlCategory.EdgeBanner, "Banner");
		banner.set_SizeInPixels(Sized(900, 43));
		TextControlDef text = f.Control(panel, ControlCategory.Text, "Text");
		text.set_SizeInPixels(Sized(0, 0));
		// A control of size 0 at the default location has its bottom right at 0, 0.
		assertEquals(At(0, 0), text.get_BottomRight());
		text.set_LocationInPixels(At(290, 180));
		text.set_SizeInPixels(Sized(10, 20));
		assertEquals(At(300, 200), text.get_BottomRight());

		// The text's bottom right of 300, 200 plus 10 each way gives 310 by 210. The calculation
		// also sets the form's size.
		assertEquals(Sized(310, 210), panel.CalculateOptimiumSize());
		assertEquals(Sized(310, 210), panel.get_SizeInPixels());
		panel.set_ExtendedStartPoint(150);
		// With the extended start at 150, the text, whose top is at 180, is left out, and the
		// result is 50 by 50.
		assertEquals(Sized(50, 50), panel.CalculateOptimiumSize());
		text.set_LocationInPixels(At(10, 10));
		// Moving to 10, 10 keeps the size of 10 by 20, so the bottom right is 20, 30.
		assertEquals(At(20, 30), text.get_BottomRight());
	}

	@Test
	void SimpleFormPlacesABannerATitleAndALabelAndValueControlPerField()
	{
		PanelDef panel = PanelDef.Create(f.orch);
		panel.set_EditMode(true);
		// false asks for the full form, not the brief one.
		panel.SimpleCreateForm(f.contact, false);

		ArrayList controls = (ArrayList) panel.get_ControlDefs();
		assertEquals(9, controls.get_Count());
		EdgeBannerControlDef banner = (EdgeBannerControlDef) controls.get_Item(0);
		assertEquals(1, banner.get_DockLocation());
		assertEquals(Sized(800, 43), banner.get_SizeInPixels());
		LabelControlDef title = (LabelControlDef) controls.get_Item(1);
		assertEquals("Contact", title.get_LabelText());
		assertEquals("Verdana#16#", title.get_FontKey());
		assertEquals(At(80, 6), title.get_LocationInPixels());
		assertEquals(Sized(73, 23), title.get_SizeInPixels());
		// Rows step 33 pixels from y 50, with labels at x 20 and values at x 105. Active, a
		// logical field, gets a single control at x 20 with no label; its text is the field's
		// name.
		String[] expected = { "Label Name 20 50", "Text Contact.Name 105 50", "Label Age 20 83", "Number Contact.Age 105 83",
				"Label Birthday 20 116", "DateTime Contact.Birthday 105 116", "Logical Contact.Active 20 149" };
		for (int i = 0; i < expected.length; i++)
		{
			ControlDef control = (ControlDef) controls.get_Item(i + 2);
			String strShown = control instanceof LabelControlDef ? ((LabelControlDef) control).get_LabelText() : control.get_AssociatedFieldName();
			assertEquals(expected[i], control.get_ControlDefCategory() + " " + strShown + " " + control.get_LocationInPixels().get_X() + " "
					+ control.get_LocationInPixels().get_Y());
		}
		// Item 3 is the Name text control, expected at 150 by 17.
		assertEquals(Sized(150, 17), ((ControlDef) controls.get_Item(3)).get_SizeInPixels());
		assertEquals("Active", ((LogicalControlDef) controls.get_Item(8)).get_Text());
		assertEquals("Contact", panel.get_BaseObject());
		assertEquals("[Named]Ivory", panel.get_BackgroundDef().get_FirstLiteralColor());
		// Row 1 gives y 83, the same as the Age row, and the label stands to the left of the
		// control.
		assertEquals(At(316, 83), panel.SpecialControlPos("WorkPhone", 1, 2));
		assertEquals(At(278, 83), panel.SpecialLabelPos("workphone", 1, 2));
	}

	@Test
	void BriefFormShowsFieldValuesAsLabelsAndMakesLogicalFieldsReadOnly()
	{
		PanelDef panel = PanelDef.Create(f.orch);
		panel.set_EditMode(true);
		panel.SimpleCreateForm(f.contact, true);

		assertEquals("Contact.Brief", panel.get_Name());
		assertTrue(panel.get_IsBrief());
		LabelControlDef value = (LabelControlDef) ((ArrayList) panel.get_ControlDefs()).get_Item(3);
		assertEquals("Contact.Name", ((ValueRule) value.get_LabelTextRule()).get_ValueSource().get_SerializableValue());
		assertEquals(Sized(200, 17), value.get_SizeInPixels());
		LogicalFieldDef active = (LogicalFieldDef) f.orch.get_MetaDataRepository().GetBusObFieldDef("Contact.Active");
		// The brief form sets AlwaysTrue as the read-only rule on the logical field definition
		// itself, so the fixture's Contact object is changed.
		assertSame(RuleDef.get_AlwaysTrue(), active.get_ReadOnlyRule());
	}

	@Test
	void FormFromBusinessObjectTakesItsNamesAndLink()
	{
		PanelDef panel = PanelDef.Create(f.orch);
		panel.set_EditMode(true);
		panel.CreateFromBusObDef(f.contact);
		assertEquals("Contact", panel.get_Name());
		assertEquals("Contact", panel.get_BaseObject());
		assertEquals("Contact", panel.get_LinkedTo());
	}

	@Test
	void SimpleLayoutSplitsAPresentationRegionFromATabGroup()
	{
		LayoutDef layout = LayoutDef.Create(f.orch);
		layout.set_EditMode(true);
		layout.SimpleCreateLayout(f.contact, "");

		SplitterRegionDef splitter = (SplitterRegionDef) layout.get_RegionDef();
		assertEquals("Contact", layout.get_BaseObject());
		assertEquals(Orientation.Category.水平, splitter.get_Orientation());
		// 33 with PercentageSplit true is written as "33%" after the reread.
		assertEquals(33, splitter.get_SplitAmount());
		assertTrue(splitter.get_PercentageSplit());
		assertEquals("Contact", ((PresentationRegionDef) splitter.get_AlphaRegion()).get_PanelName());
		assertEquals(TabPosition.Category.Top, ((TabbedRegionDef) splitter.get_OmegaRegion()).get_TabPosition());
		// The tabbed region's parent region is the layout itself, not the splitter.
		assertSame(layout, splitter.get_OmegaRegion().get_ParentRegion());

		// Reread goes through the factory instead of the repository.
		LayoutDef read = f.Reread("LayoutDef", layout);
		assertEquals(layout.ToXml(), read.ToXml());
		assertEquals("33%", ((SplitterRegionDef) read.get_RegionDef()).get_DefaultSplitAsString());
	}
}
