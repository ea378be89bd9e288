/*
 * Checks the XML rules the definitions rest on: a single control reads back only from its own
 * element, and a column is not read through a serializer with no orchestrator. Panels and layouts
 * read from partial XML take the defaults the assertions list. Document parses text so that a root
 * element can be handed to the readers directly.
 */
package Siteview.Presentation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import Siteview.DefSerializer;
import Siteview.XmlUtils;
import Siteview.Xml.ControlCategory;
import Siteview.Xml.FontSource;

import system.ArgumentException;
import system.Collections.ArrayList;
import system.Xml.XmlDocument;

/**
 * The rules of the XML that the definitions rest on: single controls, missing cargo, older or
 * partial definitions.
 */
class SerializationTest
{
	private final Fixture f = new Fixture();

	static XmlDocument Document(String strXml)
	{
		XmlDocument doc = new XmlDocument();
		doc.LoadXml(strXml);
		return doc;
	}

	@Test
	void AControlIsReadAloneFromItsOwnElementOnly()
	{
		PanelDef panel = f.Panel("Form");
		LabelControlDef label = f.Control(panel, ControlCategory.Label, "Caption");
		label.set_LabelTextRule(f.FieldRule("Contact.Name"));
		String strXml = label.ToXml();

		// Reading from the text and from the parsed ControlDef element must both write back the
		// same XML.
		assertEquals(strXml, ControlDef.FromXml(strXml, panel).ToXml());
		assertEquals(strXml, ControlDef.CreateFromXml(panel, XmlUtils.GetElementAsElement(Document(strXml), "ControlDef")).ToXml());
		// The panel's root element is not a control element, so it is refused.
		ArgumentException e = assertThrows(ArgumentException.class,
				() -> ControlDef.CreateFromXml(panel, Document(panel.ToXml()).get_DocumentElement()));
		assertEquals("The XML element is not a Control element.", e.getMessage());
		assertNull(XmlUtils.GetElementAsElement(Document(strXml), "GridDef"));
	}

	@Test
	void ReadingAColumnWithoutAnOrchestratorIsRefused()
	{
		DefSerializer serial = new DefSerializer(false);
		serial.SetAsDeserializer("<ColumnDef QualifiedName=\"Contact.Name\"/>");
		// The serializer holds no orchestrator and null is passed, so reading is refused with this
		// message.
		ArgumentException e = assertThrows(ArgumentException.class, () -> ColumnDef.DeserializeCreate(serial, null));
		assertEquals("The serializer holds no orchestrator.", e.getMessage());
	}

	@Test
	void PartialFormsReadWithTheDefaultFontAndTheirControls()
	{
		PanelDef panel = (PanelDef) f.factory.CreateDefinition("PanelDef", "<Panel Name=\"F\" BaseObject=\"Contact\"/>");
		assertEquals("Contact", panel.get_BaseObject());
		// The XML names no font, so the default font source is expected.
		assertEquals(FontSource.Default, panel.get_DefaultFontSource());

		PanelDef written = f.Panel("Form");
		f.Control(written, ControlCategory.Label, "Caption");
		f.Control(written, ControlCategory.Text, "Name");
		// The controls come from the other panel's element, one label and one text control, and
		// the text one reads back as TextControlDef.
		panel.ReadControlXml(Document(written.ToXml()).get_DocumentElement());
		assertEquals(2, panel.get_ControlDefs().get_Count());
		assertEquals(TextControlDef.class, panel.GetControl("Name").getClass());
	}

	@Test
	void PartialLayoutsReadWithTheDefaultsTheCodeGives()
	{
		// Categories are written as SPLITTER and Presentation here, and as PRESENTATION below, so
		// they are expected to read without regard to case.
		LayoutDef layout = (LayoutDef) f.factory.CreateDefinition("LayoutDef", "<Definitions><Layout Name=\"Old\"><Region Category=\"SPLITTER\">"
				+ "<Splitter DefaultSplit=\"AlphaSize\"><RegionList><Region Category=\"Presentation\"/></RegionList></Splitter></Region></Layout></Definitions>");
		SplitterRegionDef splitter = (SplitterRegionDef) layout.get_RegionDef();
		// An AlphaSize split sets the alpha flag, with no amount and no alpha region yet.
		assertTrue(splitter.get_SplitOnAlpha());
		assertEquals("AlphaSize", splitter.get_DefaultSplitAsString());
		assertEquals(0, splitter.get_SplitAmount());
		assertNull(splitter.get_AlphaRegion());

		// Worked case: half turns the split into a percentage split of 50.
		splitter.ProcessDefaultSplit("half");
		assertTrue(splitter.get_PercentageSplit());
		assertEquals(50, splitter.get_SplitAmount());

		PresentationRegionDef region = new PresentationRegionDef(f.orch, layout);
		DefSerializer serial = new DefSerializer(false);
		// Only ToolBarAllowAdd is present, so the other settings keep their defaults: print
		// allowed, no editable forms, and an empty, not null, list of excluded members.
		serial.SetAsDeserializer("<Region Category=\"PRESENTATION\"><Presentation><ToolBarAllowAdd>false</ToolBarAllowAdd></Presentation></Region>");
		region.Deserialize(serial);
		assertFalse(region.get_AllowAdd());
		assertTrue(region.get_AllowPrint());
		assertNull(region.get_EditableBusinessObjectForms());
		assertEquals(0, ((ArrayList) region.get_ExludedGroupMembers()).get_Count());
	}
}
