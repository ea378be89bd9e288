package Siteview;

/**
 * How serious a validation message is.
 */
public enum ErrorSeverity
{
	/**
	 * Declared from least to most serious.
	 */
	Low, Normal, High, Critical
}
