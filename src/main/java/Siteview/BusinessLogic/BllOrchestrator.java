package Siteview.BusinessLogic;

import Siteview.IMdr;

/**
 * The business layer's access to the application: the metadata repository it reads definitions
 * from and the notifier that keeps who listens to which change.
 */
public class BllOrchestrator
{
	private final MetaDataRepository m_MetaDataRepository;
	/**
	 * Each orchestrator has one notifier, so all definitions made with it register into the same
	 * list.
	 */
	private final Notifier m_Notifier = new Notifier();

	public BllOrchestrator(IMdr mdr)
	{
		m_MetaDataRepository = new MetaDataRepository(mdr);
	}

	public MetaDataRepository get_MetaDataRepository()
	{
		return m_MetaDataRepository;
	}

	public Notifier get_Notifier()
	{
		return m_Notifier;
	}
}
