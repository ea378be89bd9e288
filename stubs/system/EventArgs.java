// Stand-in for .NET System.EventArgs: the empty argument of an event handler.
package system;

public class EventArgs
{
}
