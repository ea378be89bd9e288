// Stand-in for .NET System.Collections.Specialized.StringCollection: a list of strings.
package system.Collections.Specialized;

import system.Collections.ArrayList;

/**
 * This takes any object, while .NET's StringCollection takes only strings.
 */
public class StringCollection extends ArrayList
{
}
