/*
 * Holder for one column's sort setting: qualified name, ascending flag and position in the sort
 * order, defaulting to false and 0.
 */
package Siteview.Presentation;

public class ColumnSortInfo {
	 public Boolean IsAscending;
	 public Integer OrderNo;
	 public String QualifiedName;
	
	 public ColumnSortInfo()
	 {
		 this.IsAscending = false;
		 this.OrderNo = 0;
	 }
	
	 public ColumnSortInfo(String strName, Boolean bAscending, Integer nOrderNo)
	 {
		 this.IsAscending = false;
		 this.OrderNo = 0;
		 this.QualifiedName = strName;
		 this.IsAscending = bAscending;
		 this.OrderNo = nOrderNo;
	 }
	
	
}
