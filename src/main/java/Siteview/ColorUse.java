package Siteview;

/**
 * How a background uses its colours: one colour, or a gradient in one of two directions.
 */
public enum ColorUse
{
	/**
	 * Solid uses one colour; the gradients blend the colours along the named direction.
	 */
	Solid, GradientLeftToRight, GradientTopToBottom
}
