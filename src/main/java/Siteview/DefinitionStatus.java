package Siteview;

/**
 * The status of a definition as the validation sources see it, with the definition when it was
 * found and the status of the definition that holds it (a field's business object).
 */
public class DefinitionStatus
{
	/**
	 * All fields are final, so a status never changes once made.
	 */
	private final DefStatus m_Status;
	private final IDefinition m_Definition;
	private final DefinitionStatus m_ParentStatus;

	public DefinitionStatus(DefStatus status, IDefinition definition, DefinitionStatus parentStatus)
	{
		// No argument is checked; any of them may be null.
		m_Status = status;
		m_Definition = definition;
		m_ParentStatus = parentStatus;
	}

	public DefStatus get_Status()
	{
		return m_Status;
	}

	public IDefinition get_Definition()
	{
		return m_Definition;
	}

	public DefinitionStatus get_ParentStatus()
	{
		return m_ParentStatus;
	}
}
