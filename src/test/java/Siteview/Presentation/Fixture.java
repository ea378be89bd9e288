package Siteview.Presentation;

import Siteview.DefinitionObject;
import Siteview.SerializableDef;
import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.BusinessObjectDef;
import Siteview.BusinessLogic.DateTimeFieldDef;
import Siteview.BusinessLogic.FieldDef;
import Siteview.BusinessLogic.LogicalFieldDef;
import Siteview.BusinessLogic.TextFieldDef;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.Xml.ControlCategory;

import example.PresentationExample.Repository;

/**
 * The example's start: its repository, an orchestrator, PresentationMdr and the registered
 * factory, with a Contact business object whose fields are Name (text), Age (number), Birthday
 * (date/time) and Active (logical).
 */
class Fixture
{
	final Repository repository = new Repository();
	final BllOrchestrator orch = new BllOrchestrator(repository);
	/**
	 * The orchestrator and the MDR share one repository; the factory builds definitions from both.
	 */
	final PresentationMdr mdr = new PresentationMdr(repository);
	final PresentationMdrFactory factory = new PresentationMdrFactory(orch, mdr);
	/**
	 * Field initializers run before the constructor, so contact exists when its fields are added.
	 */
	final BusinessObjectDef contact = Named(new BusinessObjectDef(orch), "Contact");

	Fixture()
	{
		contact.AddFieldDef(Named(new TextFieldDef(orch), "Name"));
		contact.AddFieldDef(Named(new FieldDef(orch, 8), "Age"));
		contact.AddFieldDef(Named(new DateTimeFieldDef(orch), "Birthday"));
		contact.AddFieldDef(Named(new LogicalFieldDef(orch), "Active"));
		// Stored once its four fields are in place; tests find them through the orchestrator as
		// "Contact.Name" and the like.
		repository.Store("(Role)", "BusinessObjectDef", contact);
	}

	/**
	 * The definition in edit mode, named, with its name as alias.
	 */
	static <T extends DefinitionObject> T Named(T def, String strName)
	{
		// Edit mode is set before the name and alias change; a panel out of edit mode refuses new
		// controls.
		def.set_EditMode(true);
		def.set_Name(strName);
		def.set_Alias(strName);
		return def;
	}

	PanelDef Panel(String strName)
	{
		PanelDef panel = Named(PanelDef.Create(orch), strName);
		// The base object is Contact, so the field paths tests use fit the panel.
		panel.set_BaseObject("Contact");
		return panel;
	}

	@SuppressWarnings("unchecked")
	<T extends ControlDef> T Control(PanelDef panel, ControlCategory cc, String strName)
	{
		T control = (T) Named(ControlDef.Create(panel, cc), strName);
		// Defaults are assigned before the control joins the panel. A name already on the panel
		// makes AddControlDef return -1, which is ignored here.
		control.AssignDefaultValues();
		panel.AddControlDef(control);
		return control;
	}

	RuleDef FieldRule(String strField)
	{
		// A FIELD rule whose value is the field path, such as Contact.Name.
		return RuleDef.Create(orch, "FIELD", strField, true);
	}

	/**
	 * The definition written to XML and built again by the factory, as the repository does.
	 */
	@SuppressWarnings("unchecked")
	<T extends SerializableDef> T Reread(String strType, T def)
	{
		// Goes through ToXml and the factory only; the repository is not touched.
		return (T) factory.CreateDefinition(strType, def.ToXml());
	}
}
