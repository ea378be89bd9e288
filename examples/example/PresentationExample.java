/*
 * Runs the library end to end over an in-memory repository. main builds a Contact business object
 * with one text field and stores it, then builds a form for it with a Save button, stores that,
 * and prints the form that mdr gives back. The orchestrator and the PresentationMdr are both built
 * over the same Repository that main stores into. The Repository keys each definition twice, by
 * perspective, type and name and by perspective, type and id. The first registered factory that
 * claims a type decides whether a definition is held as XML, rebuilt on every lookup, or as the
 * object itself.
 */
package example;

import java.util.LinkedHashMap;
import java.util.Map;

import Siteview.IDefinition;
import Siteview.IMdrFactory;
import Siteview.IPerspectiveMdr;
import Siteview.SerializableDef;
import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.BusinessObjectDef;
import Siteview.BusinessLogic.FieldDef;
import Siteview.BusinessLogic.TextFieldDef;
import Siteview.Presentation.ButtonControlDef;
import Siteview.Presentation.ControlDef;
import Siteview.Presentation.PanelDef;
import Siteview.Presentation.PresentationMdr;
import Siteview.Presentation.PresentationMdrFactory;
import Siteview.Xml.ControlCategory;

import system.Collections.ArrayList;
import system.Collections.ICollection;

/**
 * Starts the library as a calling application does: its repository, an orchestrator over it, a
 * PresentationMdr and a registered PresentationMdrFactory. It stores a form with a few controls and
 * prints the form read back from the repository.
 */
public class PresentationExample
{
	/**
	 * The calling application's repository: definitions kept by perspective, type and name. A
	 * definition that a registered factory builds is kept as the XML it writes and built again on
	 * each lookup; other definitions are kept as they are.
	 */
	public static class Repository implements IPerspectiveMdr
	{
		/**
		 * Keys look like "(Role)/PanelDef/Contact", and the LinkedHashMap keeps them in store
		 * order, which GetAllDefObjects and GetPlaceHolderList follow; storing the same key again
		 * replaces the entry.
		 */
		private final Map<String, Object> m_byName = new LinkedHashMap<String, Object>();
		/**
		 * Holds the same values as m_byName, keyed with the definition's id in place of its name;
		 * nothing here ever removes an entry.
		 */
		private final Map<String, Object> m_byId = new LinkedHashMap<String, Object>();
		/**
		 * Searched in registration order by Factory.
		 */
		private final ArrayList m_factories = new ArrayList();

		public void Store(String strPerspective, String strType, IDefinition def)
		{
			// XML or object form is chosen from the factories registered at this moment, and def
			// must be a SerializableDef or the cast fails.
			Object stored = Factory(strType) != null ? ((SerializableDef) def).ToXml() : def;
			m_byName.put(strPerspective + "/" + strType + "/" + def.get_Name(), stored);
			m_byId.put(strPerspective + "/" + strType + "/" + ((SerializableDef) def).get_Id(), stored);
		}

		private IMdrFactory Factory(String strType)
		{
			// The first factory that claims the type wins; null when none does.
			for (int i = 0; i < m_factories.get_Count(); i++)
			{
				IMdrFactory factory = (IMdrFactory) m_factories.get_Item(i);
				if (factory.CanCreateDefinition(strType))
					return factory;
			}
			return null;
		}

		private IDefinition Build(String strType, Object stored)
		{
			// A key never stored gives null, since null is not a String and the cast passes it
			// through.
			return stored instanceof String ? Factory(strType).CreateDefinition(strType, (String) stored) : (IDefinition) stored;
		}

		public IDefinition GetDefinitionObject(String strType, String strName)
		{
			// The two-argument lookup always uses the "(Role)" perspective.
			return GetDefinitionObject(strType, strName, "(Role)");
		}

		public IDefinition GetDefinitionObject(String strType, String strName, String strPerspective)
		{
			return Build(strType, m_byName.get(strPerspective + "/" + strType + "/" + strName));
		}

		public IDefinition GetDefinitionObjectById(String strType, String strId, String strPerspective)
		{
			return Build(strType, m_byId.get(strPerspective + "/" + strType + "/" + strId));
		}

		public ICollection GetAllDefObjects(String strType, String strPerspective)
		{
			ArrayList defs = new ArrayList();
			for (Map.Entry<String, Object> entry : m_byName.entrySet())
			{
				// The prefix ends with a slash, so a type "Panel" does not match keys of
				// "PanelDef".
				if (entry.getKey().startsWith(strPerspective + "/" + strType + "/"))
					defs.Add(Build(strType, entry.getValue()));
			}
			return defs;
		}

		/**
		 * The names of the definitions of the type.
		 */
		public ICollection GetPlaceHolderList(String strType, String strPerspective)
		{
			ArrayList names = new ArrayList();
			for (String strKey : m_byName.keySet())
			{
				if (strKey.startsWith(strPerspective + "/" + strType + "/"))
					names.Add(strKey.substring(strPerspective.length() + strType.length() + 2));
			}
			return names;
		}

		public String GetRolePerspectiveIfNeeded(String strType)
		{
			return IsPerspectiveUsedForDefinition(strType) ? "(Role)" : "";
		}

		public Boolean IsPerspectiveUsedForDefinition(String strType)
		{
			IMdrFactory factory = Factory(strType);
			// With no claiming factory, perspectives are unused and GetRolePerspectiveIfNeeded
			// gives "".
			return factory != null && factory.UsesPerspectives(strType);
		}

		public void RegisterFactory(IMdrFactory factory)
		{
			m_factories.Add(factory);
		}

		public void UnregisterFactory(IMdrFactory factory)
		{
			m_factories.Remove(factory);
		}
	}

	public static void main(String[] args)
	{
		Repository repository = new Repository();
		BllOrchestrator orch = new BllOrchestrator(repository);
		PresentationMdr mdr = new PresentationMdr(repository);
		// Made before either Store, because Store picks XML or object form from the factories
		// registered when it is called.
		new PresentationMdrFactory(orch, mdr);

		BusinessObjectDef contact = new BusinessObjectDef(orch);
		contact.set_EditMode(true);
		contact.set_Name("Contact");
		contact.set_Alias("Contact");
		FieldDef name = new TextFieldDef(orch);
		name.set_EditMode(true);
		name.set_Name("Name");
		name.set_Alias("Name");
		// AddFieldDef makes contact the field's business object, which its qualified name
		// "Contact.Name" depends on.
		contact.AddFieldDef(name);
		repository.Store("(Role)", "BusinessObjectDef", contact);

		PanelDef panel = PanelDef.Create(orch);
		panel.set_EditMode(true);
		panel.SimpleCreateForm(contact, false);
		ButtonControlDef button = (ButtonControlDef) ControlDef.Create(panel, ControlCategory.Button);
		button.set_EditMode(true);
		button.AssignDefaultValues();
		button.set_Name("Save");
		button.set_Action("Save");
		panel.AddControlDef(button);
		repository.Store("(Role)", "PanelDef", panel);

		// Prints a form fetched from mdr, not the panel object built above.
		System.out.println(mdr.GetPanelDef("Contact", true).ToXml());
	}
}
