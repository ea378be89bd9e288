package Siteview;

/**
 * A definition that DefSerializer writes to XML and reads back. Serialize writes the category and
 * the base items as core properties: ID (1), Name (2), Alias (4), LinkedTo (8) and Description
 * (64); a subclass leaves items out by calling ExcludeSerializeItem before it chains up.
 */
public abstract class SerializableDef extends DefinitionObject
{
	/**
	 * Bit mask of the items to leave out; Serialize clears it once written.
	 */
	private int m_nExcludedItems;

	/**
	 * Puts in the serializer the objects that the definitions read below this one need.
	 */
	protected void AddSerializationCargo(DefSerializer serial)
	{
	}

	/**
	 * Copies the base items of another definition; subclasses chain up and copy their own.
	 */
	protected void CopyContents(SerializableDef def, SerializableDef defOwner)
	{
		// Fields are set directly: no edit mode is needed, the dirty flag is untouched, and edit
		// mode itself is not copied.
		m_strId = def.m_strId;
		m_strName = def.m_strName;
		m_strAlias = def.m_strAlias;
		m_strDescription = def.m_strDescription;
		m_strLinkedTo = def.m_strLinkedTo;
	}

	public void Deserialize(DefSerializer serial)
	{
		// Must come first: it binds the element and the roots that the reads below use.
		serial.StartDefinition(this);
		// Cargo goes in before any reads, so definitions read below this one find it.
		AddSerializationCargo(serial);
		String[] value = new String[1];
		serial.GetCoreProperty("ID", value);
		m_strId = value[0];
		serial.GetCoreProperty("Name", value);
		m_strName = value[0];
		serial.GetCoreProperty("Alias", value);
		m_strAlias = value[0];
		serial.GetCoreProperty("LinkedTo", value);
		m_strLinkedTo = value[0];
		serial.GetCoreProperty("Description", value);
		m_strDescription = value[0];
	}

	protected void ExcludeSerializeItem(int nItem)
	{
		// For example, ExcludeSerializeItem(1 | 64) leaves out ID and Description.
		m_nExcludedItems |= nItem;
	}

	public void FromXml(String strXml)
	{
		DefSerializer serial = new DefSerializer(false);
		serial.SetAsDeserializer(strXml);
		Deserialize(serial);
	}

	public DefSerializer Serialize(DefSerializer serial)
	{
		serial.StartDefinition(this);
		if (!StringUtils.IsEmpty(get_CategoryAsString()))
			serial.set_Category(get_CategoryAsString());
		SerializeItem(serial, 1, "ID", m_strId);
		SerializeItem(serial, 2, "Name", m_strName);
		SerializeItem(serial, 4, "Alias", m_strAlias);
		SerializeItem(serial, 8, "LinkedTo", m_strLinkedTo);
		SerializeItem(serial, 64, "Description", m_strDescription);
		// Exclusions hold for this one call; a subclass sets them again before each Serialize.
		m_nExcludedItems = 0;
		return serial;
	}

	private void SerializeItem(DefSerializer serial, int nItem, String strTag, String strValue)
	{
		// Empty values are not written and read back as "".
		if ((m_nExcludedItems & nItem) == 0 && !StringUtils.IsEmpty(strValue))
			serial.SetCoreProperty(strTag, strValue);
	}

	/**
	 * The definition written as XML text, which FromXml reads back.
	 */
	public String ToXml()
	{
		DefSerializer serial = new DefSerializer(true);
		Serialize(serial);
		return serial.GetXml();
	}

	public String get_CategoryAsString()
	{
		return "";
	}

	public String get_SerializeClassName()
	{
		return getClass().getSimpleName();
	}

	/**
	 * The element that holds the general properties; the definition's own element by default.
	 */
	public String get_SerializeGeneralPropertyRoot()
	{
		// Equal to the element's tag, so DefSerializer puts general properties straight in that
		// element.
		return get_SerializeClassName();
	}

	/**
	 * The element, inside the definition's own, that holds the specific properties.
	 */
	public String get_SerializeSpecificPropertyRoot()
	{
		// For example, a TextFieldDef keeps them in a TextFieldDefDetails element.
		return get_SerializeClassName() + "Details";
	}
}
