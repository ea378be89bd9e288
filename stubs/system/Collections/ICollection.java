// Stand-in for .NET System.Collections.ICollection: a counted collection that can be enumerated.
package system.Collections;

/**
 * Only these two members are declared, while .NET's also has CopyTo, IsSynchronized and SyncRoot.
 */
public interface ICollection
{
	IEnumerator GetEnumerator();

	int get_Count();
}
