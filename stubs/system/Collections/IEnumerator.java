// Stand-in for .NET System.Collections.IEnumerator: MoveNext before each get_Current.
package system.Collections;

/**
 * There is no Reset here, unlike the .NET interface.
 */
public interface IEnumerator
{
	boolean MoveNext();

	Object get_Current();
}
