package Siteview.BusinessLogic.Rules;

import Siteview.Xml.ValueFrom;

/**
 * Where a value rule takes its value from, and the literal or the field name that it holds as
 * written.
 */
public class ValueSource
{
	/**
	 * Both fields are final, so changing the value needs a new ValueSource, as
	 * CorrectNamedReference does.
	 */
	private final ValueFrom m_ValueFrom;
	private final String m_strSerializableValue;

	public ValueSource(ValueFrom valueFrom, String strSerializableValue)
	{
		m_ValueFrom = valueFrom;
		m_strSerializableValue = strSerializableValue;
	}

	public ValueFrom get_ValueFrom()
	{
		return m_ValueFrom;
	}

	public String get_SerializableValue()
	{
		return m_strSerializableValue;
	}
}
