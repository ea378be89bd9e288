/*
 * Checks that definitions stored in the fixture's repository under a perspective come back through
 * PresentationMdr by name, by id and by perspective, and that an absent one gives null or a
 * SiteviewException. It also checks that the fixture's factory is registered with the repository,
 * rebuilds its three definition types from their own XML and refuses other types. JUnit builds a
 * new instance for each test, so each test gets a fresh Fixture and nothing stored carries over to
 * the next.
 */
package Siteview.Presentation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import Siteview.SiteviewException;
import Siteview.Categories.Region;

import system.ArgumentException;
import system.Collections.ArrayList;

/**
 * Repository lookups through PresentationMdr, and the factory.
 */
class RepositoryTest
{
	private final Fixture f = new Fixture();

	@Test
	void LooksUpStoredDefinitionsByNameIdAndPerspective()
	{
		PanelDef panel = f.Panel("Contact Form");
		// The id is given before storing so the lookups by id below have one to compare; the Admin
		// copy gets none and is found only by name and perspective.
		panel.AssignIdIfRequired();
		f.repository.Store("(Role)", "PanelDef", panel);
		PanelDef admin = f.Panel("Contact Form");
		admin.set_Description("for administrators");
		f.repository.Store("Admin", "PanelDef", admin);
		GridDef grid = Fixture.Named(GridDef.Create(f.orch), "Contacts");
		grid.AssignIdIfRequired();
		f.repository.Store("(Role)", "GridDef", grid);
		LayoutDef layout = Fixture.Named(LayoutDef.Create(f.orch), "Contact Layout");
		layout.AssignIdIfRequired();
		f.repository.Store("(Role)", "LayoutDef", layout);

		// Two panels share this name; without a perspective the expected one is the copy stored
		// under (Role), not the Admin one.
		assertEquals(panel.get_Id(), f.mdr.GetPanelDef("Contact Form").get_Id());
		assertEquals("for administrators", f.mdr.GetPanelDef("Contact Form", "Admin").get_Description());
		assertEquals("Contact Form", f.mdr.GetPanelDefById(panel.get_Id(), true).get_Name());
		assertEquals(grid.get_Id(), f.mdr.GetGridDef("Contacts", true).get_Id());
		assertEquals("Contacts", f.mdr.GetGridDefById(grid.get_Id()).get_Name());
		assertEquals(layout.get_Id(), f.mdr.GetLayoutDef("Contact Layout").get_Id());
		assertEquals("Contact Layout", f.mdr.GetLayoutDefById(layout.get_Id(), "(Role)").get_Name());
		// The placeholder list for Admin holds the panel's name, not the definition.
		assertEquals("Contact Form", ((ArrayList) f.mdr.GetPanelPlaceHolderList("Admin")).get_Item(0));
		assertEquals(1, f.mdr.GetAllDefObjects("GridDef").get_Count());
		assertEquals("(Role)", f.mdr.GetRolePerspectiveIfNeeded("LayoutDef"));
		assertFalse(f.mdr.IsPerspectiveUsedForDefinition("BusinessObjectDef"));
	}

	@Test
	void AnAbsentDefinitionIsNullOrTheNotFoundMessage()
	{
		assertNull(f.mdr.GetPanelDef("Missing"));
		// The calls with false or with no flag expect null; the two with true expect the not-found
		// message, which quotes the asked name or id.
		assertNull(f.mdr.GetLayoutDefById("Missing", false));
		SiteviewException e = assertThrows(SiteviewException.class, () -> f.mdr.GetGridDef("Missing", true));
		assertEquals("The definition Missing was not found.", e.getMessage());
		e = assertThrows(SiteviewException.class, () -> f.mdr.GetPanelDefById("Nothing", true, "Admin"));
		assertEquals("The definition Nothing was not found.", e.getMessage());
	}

	@Test
	void FactoryRegistrationReachesTheRepository()
	{
		assertTrue(f.repository.IsPerspectiveUsedForDefinition("PanelDef"));
		f.mdr.UnregisterFactory(f.factory);
		// Once the factory is unregistered, PanelDef no longer counts as a perspective type, so
		// that answer comes from the registered factory.
		assertFalse(f.repository.IsPerspectiveUsedForDefinition("PanelDef"));
		f.mdr.RegisterFactory(f.factory);
		assertTrue(f.repository.IsPerspectiveUsedForDefinition("PanelDef"));
	}

	@Test
	void FactoryBuildsEachTypeFromTheXmlItWrites()
	{
		GridDef grid = Fixture.Named(GridDef.Create(f.orch), "Contacts");
		grid.set_BaseObject("Contact");
		LayoutDef layout = Fixture.Named(LayoutDef.Create(f.orch), "Contact Layout");
		PanelDef panel = f.Panel("Contact Form");

		assertEquals(grid.ToXml(), ((GridDef) f.factory.CreateDefinition("GridDef", grid.ToXml())).ToXml());
		// CreateDefinition accepts a type name with a leading space and in lower case, while
		// CanCreateDefinition below refuses the same form.
		assertEquals(layout.ToXml(), ((LayoutDef) f.factory.CreateDefinition(" layoutdef", layout.ToXml())).ToXml());
		assertEquals(panel.ToXml(), ((PanelDef) f.factory.CreateDefinition("PanelDef", panel.ToXml())).ToXml());
		// XML of another type gives null rather than an exception.
		assertNull(f.factory.CreateDefinition("PanelDef", grid.ToXml()));
		assertTrue(f.factory.CanCreateDefinition("GridDef"));
		assertFalse(f.factory.CanCreateDefinition(" paneldef"));
		assertTrue(f.factory.UsesPerspectives("LayoutDef"));
		assertEquals(3, f.factory.GetSupportedDefinitionTypes().get_Count());
	}

	@Test
	void FactoryRefusesOtherTypesAndCollections()
	{
		ArgumentException e = assertThrows(ArgumentException.class, () -> f.factory.CreateDefinition("RuleDef", "<Rule/>"));
		assertEquals("A RuleDef definition cannot be created.", e.getMessage());
		e = assertThrows(ArgumentException.class, () -> f.factory.CreateDefinitions("PanelDef", "<Panel/>"));
		assertEquals("A collection of PanelDef definitions cannot be created.", e.getMessage());
		// For GridDef the expected refusal is the single-definition message, not the collection
		// message that PanelDef gets.
		e = assertThrows(ArgumentException.class, () -> f.factory.CreateDefinitions("GridDef", "<Grid/>"));
		assertEquals("A GridDef definition cannot be created.", e.getMessage());
	}

	@Test
	void NewInstancesFollowTheType()
	{
		assertInstanceOf(PanelDef.class, f.factory.CreateNewInstance("PanelDef", "", null));
		// Only LayoutDef is given the orchestrator here, and the new layout starts in the Layout
		// category.
		LayoutDef layout = (LayoutDef) f.factory.CreateNewInstance("LayoutDef", "", f.orch);
		assertEquals(Region.Category.Layout, layout.get_Category());
		assertInstanceOf(GridDef.class, f.factory.CreateNewInstance("GridDef", "", null));
		// An unknown type is refused with the same message that CreateDefinition uses.
		ArgumentException e = assertThrows(ArgumentException.class, () -> f.factory.CreateNewInstance("Report", "", null));
		assertEquals("A Report definition cannot be created.", e.getMessage());
	}
}
