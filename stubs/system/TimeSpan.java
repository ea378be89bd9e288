// Stand-in for .NET System.TimeSpan, a value type set up through __Ctor__: a duration in seconds.
package system;

public class TimeSpan
{
	private long m_nSeconds;

	public void __Ctor__(int hours, int minutes, int seconds)
	{
		// Any int values are taken here, while .NET throws ArgumentOutOfRangeException past its
		// range.
		m_nSeconds = hours * 3600L + minutes * 60L + seconds;
	}

	public int get_Hours()
	{
		return (int) (m_nSeconds / 3600 % 24);
	}

	public int get_Minutes()
	{
		return (int) (m_nSeconds / 60 % 60);
	}
}
