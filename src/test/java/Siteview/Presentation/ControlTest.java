/*
 * Builds control definitions on a Contact panel from a fresh Fixture and checks them. One control
 * of each category is created, given a setting of its own, stored, read back, and compared by XML
 * and by chosen typed properties. The other tests check the icon of a category, which categories a
 * field's type and annotations offer, and how a control with actions keeps named parameters that
 * are found without regard to case.
 */
package Siteview.Presentation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import Siteview.BusinessLogic.DateTimeFieldDef;
import Siteview.BusinessLogic.FieldDef;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.BusinessLogic.Rules.ValueRule;
import Siteview.Xml.ControlCategory;
import Siteview.Xml.ImagePosition;

import system.Collections.ArrayList;
import system.TimeSpan;

/**
 * The control classes, their defaults and own properties, icons, the kinds of control a field
 * may use, and the parameters of controls with actions.
 */
class ControlTest
{
	/**
	 * JUnit makes a new instance for each test method, so every test starts with its own
	 * repository, orchestrator and Contact object.
	 */
	private final Fixture f = new Fixture();

	/**
	 * cls is never read; it only fixes T. The cast is unchecked, so a setter for the wrong class
	 * fails with ClassCastException only when the consumer runs on the loop's control.
	 */
	@SuppressWarnings("unchecked")
	static <T> Consumer<ControlDef> Set(Class<T> cls, Consumer<T> setter)
	{
		return control -> setter.accept((T) control);
	}

	@Test
	void EveryCategoryMakesItsClassWhoseOwnPropertiesSurviveTheRepository()
	{
		// A LinkedHashMap keeps the order of the puts, so the controls join the panel in this
		// order. Date and Scheduler use setters of ControlDef itself and need no cast.
		Map<ControlCategory, Consumer<ControlDef>> own = new LinkedHashMap<ControlCategory, Consumer<ControlDef>>();
		own.put(ControlCategory.DateTime, Set(DateTimeControlDef.class, c -> c.set_UseSpinner(true)));
		own.put(ControlCategory.Date, c -> c.set_ZOrder(2));
		own.put(ControlCategory.Time, Set(TimeControlDef.class, c -> {
			TimeSpan start = new TimeSpan();
			// Sets 8:15:00; the reread control is expected to give 15 as its minutes.
			start.__Ctor__(8, 15, 0);
			c.set_StartTime(start);
			c.set_IntervalInMinutes(15);
			c.set_MaxVisibleItems(5);
			c.set_EnableDurationHandling(false);
		}));
		own.put(ControlCategory.Groupbox, Set(GroupboxControlDef.class, c -> c.set_TextRule(f.FieldRule("Contact.Name"))));
		own.put(ControlCategory.Label, Set(LabelControlDef.class, c -> c.set_LabelTextRule(f.FieldRule("Contact.Name"))));
		own.put(ControlCategory.Logical, Set(LogicalControlDef.class, c -> c.set_Text("Active?")));
		own.put(ControlCategory.Number, Set(NumberControlDef.class, c -> {
			c.set_Increment(2.5);
			c.set_Maximum(10);
			c.set_TextAlignment(2);
		}));
		own.put(ControlCategory.Picture, Set(PictureControlDef.class, c -> c.get_Image().set_ImagePos(ImagePosition.Stretch)));
		own.put(ControlCategory.Shape, Set(ShapeControlDef.class, c -> {
			c.AddPoint(FormTest.At(5, 7));
			c.set_DashStyle(1);
			c.set_StartCap(2);
		}));
		own.put(ControlCategory.Text, Set(TextControlDef.class, c -> {
			c.set_ComboBoxSortField("Contact.Name");
			c.set_Ascending(false);
		}));
		own.put(ControlCategory.Button, Set(ButtonControlDef.class, c -> {
			c.set_TextRule(f.FieldRule("Contact.Name"));
			c.set_ImageAlignment(64);
			c.set_Action("Open");
			c.set_OpenInNewWindow(true);
			c.AddParameter("Id", f.FieldRule("Contact.Age"));
			c.set_GuardRule(f.FieldRule("Contact.Active"));
		}));
		own.put(ControlCategory.EdgeBanner, Set(EdgeBannerControlDef.class, c -> c.set_DockLocation(2)));
		own.put(ControlCategory.LinkLabel, Set(LinkLabelControlDef.class, c -> {
			c.set_TextIfEmpty("none");
			c.set_LinkColorRule(f.FieldRule("Contact.Name"));
			c.set_AlternateText("Opens the contact");
		}));
		own.put(ControlCategory.LabelMenu, Set(LabelMenuControlDef.class, c -> {
			c.set_Text("Menu");
			c.set_AllowCopy(true);
			c.set_ButtonHoverColor("[Named]Red");
		}));
		own.put(ControlCategory.RadioButton, Set(RadioButtonControlDef.class, c -> c.set_ValueText("Y")));
		own.put(ControlCategory.NameSplitter, Set(NameSplitterControlDef.class, c -> {
			// Inserting at 0, adding at the end and inserting at 2 give "(\w+), (\w+)", "(\w+)
			// (\w+)", "(\w+)". Index 2 therefore holds the last pattern, as the check after the
			// reread expects.
			c.InsertExpression(0, "(\\w+), (\\w+)");
			c.AddExpression("(\\w+) (\\w+)");
			c.InsertExpression(2, "(\\w+)");
			// The item is added as "first" but looked up as "First" after the reread, so item
			// names are expected to match without regard to case.
			c.AddItem("first", "Contact.Name");
			c.set_StopOnFirstMatch(true);
		}));
		own.put(ControlCategory.AssociatedItemSelector, Set(AssociatedItemSelectorDef.class, c -> {
			c.set_SortAscending(false);
			c.set_SortOrder("Name");
			c.set_SearchPanelName("Contact.Brief");
			c.set_TextWhenEmpty("Pick one");
		}));
		own.put(ControlCategory.Scheduler, c -> c.set_TabStop(false));
		own.put(ControlCategory.ScopedItemSelector, Set(ScopedItemSelectorDef.class, c -> c.set_ShowOnlyGlobal(false)));

		PanelDef panel = f.Panel("All Controls");
		for (Map.Entry<ControlCategory, Consumer<ControlDef>> entry : own.entrySet())
		{
			// Each control is named after its category, which lets the checks below find it with
			// GetControl.
			ControlDef control = f.Control(panel, entry.getKey(), entry.getKey().name());
			assertEquals(entry.getKey(), control.get_ControlDefCategory());
			entry.getValue().accept(control);
		}
		// List is left out of the map because Create gives no control for it.
		assertNull(ControlDef.Create(panel, ControlCategory.List));
		// A second shape, an arc, is expected to read back with an arc height of 0.
		ShapeControlDef arc = f.Control(panel, ControlCategory.Shape, "Arc");
		arc.set_IsArc(true);
		// Stored is an instance method of FormTest, so this creates a FormTest with its own
		// Fixture. The panel is stored in that fixture's repository and read back from there.
		PanelDef read = new FormTest().Stored(panel);

		// Equal XML covers every setting made in the loop at once. The checks after it look at
		// typed values through the reread control classes.
		assertEquals(panel.ToXml(), read.ToXml());
		assertEquals(TextControlDef.class, read.GetControl("Text").getClass());
		assertEquals(Siteview.Presentation.DateControlDef.class, read.GetControl("Date").getClass());
		// The test never sets this size, so 740 by 385 comes from creating the control with its
		// default values.
		assertEquals(FormTest.Sized(740, 385), read.GetControl("Scheduler").get_SizeInPixels());
		assertEquals("Contact.Name", ((ValueRule) ((LabelControlDef) read.GetControl("Label")).get_LabelTextRule()).get_ValueSource().get_SerializableValue());
		assertEquals("Contact.Active", ((ValueRule) ((ButtonControlDef) read.GetControl("Button")).get_GuardRule()).get_ValueSource().get_SerializableValue());
		assertEquals(15, ((TimeControlDef) read.GetControl("Time")).get_StartTime().get_Minutes());
		assertFalse(((AssociatedItemSelectorDef) read.GetControl("AssociatedItemSelector")).get_SortAscending());
		assertEquals("Name", ((AssociatedItemSelectorDef) read.GetControl("AssociatedItemSelector")).get_SortOrder());
		assertEquals("Contact.Name", ((NameSplitterControlDef) read.GetControl("NameSplitter")).GetFieldByItem("First"));
		assertEquals("(\\w+)", ((ArrayList) ((NameSplitterControlDef) read.GetControl("NameSplitter")).get_StringExpressions()).get_Item(2));
		assertEquals(0, ((ShapeControlDef) read.GetControl("Arc")).get_ArcHeight());
		panel.set_EditMode(false);
		// Leaving edit mode on the panel is expected to reach the rule made from the hover color
		// string set on the label menu.
		assertFalse(((LabelMenuControlDef) panel.GetControl("LabelMenu")).get_ButtonHoverColorRule().get_EditMode());
	}

	@Test
	void IconsAndTheControlsAFieldMayUse()
	{
		assertEquals("[image]Siteview#Images.Icons.Presentation.Design.AddLabel.ico", ControlDef.GetIcon(ControlCategory.Label));
		// Scheduler has no icon and gives the empty string.
		assertEquals("", ControlDef.GetIcon(ControlCategory.Scheduler));

		DateTimeFieldDef birthday = (DateTimeFieldDef) f.orch.get_MetaDataRepository().GetBusObFieldDef("Contact.Birthday");
		assertEquals(ControlCategory.DateTime, ControlDef.GetPrimaryDefinitionType(birthday));
		// With JustTime set, the same date/time field maps to Time instead of DateTime.
		birthday.set_JustTime(true);
		assertEquals(ControlCategory.Time, ControlDef.GetPrimaryDefinitionType(birthday));
		// The field is looked up as "Contact.name" although Fixture names it "Name", so the lookup
		// is expected to ignore case.
		FieldDef name = f.orch.get_MetaDataRepository().GetBusObFieldDef("Contact.name");
		assertEquals(ControlCategory.Text, ControlDef.GetPrimaryDefinitionType(name));
		assertEquals(8, ControlDef.GetSupportedDefinitionTypes(name).get_Count());
		// The LinkRelationship annotation changes the primary category from Text to LabelMenu and
		// puts AssociatedItemSelector third among the supported categories.
		name.AddAnnotation("LinkRelationship", "ContactCompany");
		assertEquals(ControlCategory.LabelMenu, ControlDef.GetPrimaryDefinitionType(name));
		assertEquals(ControlCategory.AssociatedItemSelector, ((ArrayList) ControlDef.GetSupportedDefinitionTypes(name)).get_Item(2));
		// A null field falls back to Text. A field built with 64 is expected to support no
		// category.
		assertEquals(ControlCategory.Text, ControlDef.GetPrimaryDefinitionType(null));
		assertEquals(0, ControlDef.GetSupportedDefinitionTypes(new FieldDef(f.orch, 64)).get_Count());
	}

	@Test
	void ParametersAreKeptUnderTheirNameInUpperCase()
	{
		PanelDef panel = f.Panel("Form");
		LinkLabelControlDef link = f.Control(panel, ControlCategory.LinkLabel, "Link");
		RuleDef id = f.FieldRule("Contact.Age");
		link.AddParameter("Id", id);
		link.SetParameter("Mode", RuleDef.CreateInstantValueRule(f.orch, "Edit"));
		assertSame(id, link.GetParameter("ID"));
		// Names are kept in upper case, so "Id", "ID", "id" and "MODE" reach the same entries.
		// SetParameter("id") replaces the rule added as "Id", which leaves two parameters until
		// Mode is removed.
		link.SetParameter("id", RuleDef.CreateInstantValueRule(f.orch, "7"));
		assertEquals(2, link.get_ParameterCount());
		link.RemoveParameter("MODE");
		assertNull(link.GetParameter("Mode"));
		assertEquals("7", ((ValueRule) link.GetParameter("id")).get_ValueSource().get_SerializableValue());

		LinkLabelControlDef copy = f.Control(panel, ControlCategory.LinkLabel, "Copy");
		copy.AddParameter("ID", id);
		// The copy already had an ID parameter; after CopyContents it holds the source's rule,
		// whose value is "7".
		copy.CopyContents(link, panel);
		assertEquals("7", ((ValueRule) copy.GetParameter("Id")).get_ValueSource().get_SerializableValue());
	}
}
