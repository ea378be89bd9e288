package Siteview;

/**
 * Base of the factories that a metadata repository builds its definitions with.
 */
public abstract class BaseMdrFactory implements IMdrFactory
{
}
