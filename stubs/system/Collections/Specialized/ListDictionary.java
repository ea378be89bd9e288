// Stand-in for .NET System.Collections.Specialized.ListDictionary: a small dictionary that keeps
// the order of its entries, as the Hashtable stand-in does.
package system.Collections.Specialized;

import system.Collections.Hashtable;

public class ListDictionary extends Hashtable
{
}
