// Stand-in for .NET System.Math, over java.lang.Math.
package system;

public final class Math
{
	private Math()
	{
	}

	public static int Max(int val1, int val2)
	{
		return java.lang.Math.max(val1, val2);
	}
}
