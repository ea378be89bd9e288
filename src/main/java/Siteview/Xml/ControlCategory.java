package Siteview.Xml;

/**
 * The kinds of control a form holds.
 */
public enum ControlCategory
{
	/**
	 * The XML name of each constant is its name in upper case, so renaming a constant changes the
	 * stored form.
	 */
	DateTime, Date, Time, Groupbox, Label, Logical, Number, Picture, Shape, Text, Button, EdgeBanner, LinkLabel, LabelMenu, RadioButton, List, NameSplitter, AssociatedItemSelector, Scheduler, ScopedItemSelector
}
