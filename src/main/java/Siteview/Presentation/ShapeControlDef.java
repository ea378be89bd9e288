package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.DefSerializer;
import Siteview.ExceptionUtils;
import Siteview.SerializableDef;
import Siteview.Xml.XmlDashStyle;
import Siteview.Xml.XmlLineCap;

import system.Collections.ArrayList;
import system.Collections.ICollection;
import system.Collections.IEnumerator;
import system.Convert;
import system.Drawing.Point;
import system.Drawing.Size;
import system.Type;

public class ShapeControlDef extends ControlDef {

   public enum ShapeCategory
   {
      Arc, Lines
   }

   private ArrayList m_aPoints;
   private Boolean m_bClosed = false;
   private Boolean m_bFilled = false;
   private int m_DashStyle;
   private int m_EndCap;
   private Integer m_iArcHeight = 0;
   private Integer m_iArcWidth = 0;
   private Integer m_iStartAngle = 0;
   private Integer m_iSweepAngle;
   private Integer m_iWidth;
   private ShapeCategory m_ShapeCategory = ShapeCategory.Lines;
   private int m_StartCap;

   public ShapeControlDef(BllOrchestrator orch, PanelDef pdParent) {
      super(orch, pdParent);
      // New shapes default to filled and closed with a pen width of 1. The Arc sizes start at 0
      // until they are set or loaded.
      m_bFilled = true;
      m_bClosed = true;
      m_iSweepAngle = 360;
      m_aPoints = new ArrayList();
      m_iWidth = 1;
      m_StartCap = 16;
      m_EndCap = 16;
   }

   /**
    * Adds the specified point to the coordinates collection for
    * drawing certain shapes. The new point is added on to the end.
    */
   public Integer AddPoint(Point point) {
      Integer iIndex = -1;

      ConfirmEditMode();
      // Empty points are ignored. The method then returns -1 and leaves the def clean. Otherwise
      // it returns the index at the end of the list where the point was added.
      if (!point.get_IsEmpty()) {
         iIndex = m_aPoints.Add(point);
         SetDefDirty(true);
      }
      return iIndex;
   }

   /**
    * Assigns all default values to property fields
    */
   @Override
   public void AssignDefaultValues() {

      super.AssignDefaultValues();

      // width and height
      Size sz = new Size();
      // New shapes start at 200 x 200 pixels.
      sz.__Ctor__(200, 200);
      this.set_SizeInPixels(sz);
      // no tab stop for shapes
      super.set_TabStop(false);

   }

   /**
    * Copies contents of the def passed in
    */
   @Override
   protected void CopyContents(SerializableDef def, SerializableDef defOwner) {
      super.CopyContents(def, defOwner);
      // The cast runs before the null check, so a def of another type fails at the cast rather
      // than in ThrowIfNullArgument.
      ShapeControlDef o = (ShapeControlDef) def;
      ExceptionUtils.ThrowIfNullArgument(o, "def", "ShapeControlDef.CopyContents");
      m_ShapeCategory = o.m_ShapeCategory;
      m_bFilled = o.m_bFilled;
      m_iArcHeight = o.m_iArcHeight;
      m_iArcWidth = o.m_iArcWidth;
      m_iStartAngle = o.m_iStartAngle;
      m_iSweepAngle = o.m_iSweepAngle;
      m_bClosed = o.m_bClosed;
      m_iWidth = o.m_iWidth;
      m_DashStyle = o.m_DashStyle;
      m_StartCap = o.m_StartCap;
      m_EndCap = o.m_EndCap;
      // Each point is copied into a new Point, so this def and the source never share Point
      // instances. The copies are appended after any points already in m_aPoints.
      IEnumerator pointIterator = o.m_aPoints.GetEnumerator();
      while (pointIterator.MoveNext()) {
         Point point = (Point) pointIterator.get_Current();
         Point pt = new Point();
         pt.__Ctor__(point.get_X(), point.get_Y());
         m_aPoints.Add(pt);
      }
   }

   /**
    * Reads all the contents of the ShapeControlDef definition from the xml
    * definition file.
    */
   @Override
   public void Deserialize(DefSerializer serial) {
      super.Deserialize(serial);
      String sValue = null;
      String[] categoryHolder = new String[1];
      serial.GetSpecificCoreProperty("Category", categoryHolder);
      sValue = categoryHolder[0];
      // the category is written in upper case, so match it ignoring case
      for (ShapeCategory category : ShapeCategory.values()) {
         if (category.name().equalsIgnoreCase(sValue)) {
            m_ShapeCategory = category;
         }
      }

      // Only the active category's values are read. The other category's fields keep whatever they
      // held before this call.
      if (m_ShapeCategory == ShapeCategory.Arc) {
         Integer[] iValueHolder = new Integer[1];
         serial.GetSpecificProperty("Arc", "Height", iValueHolder);
         m_iArcHeight = iValueHolder[0];
         iValueHolder = new Integer[1];
         serial.GetSpecificProperty("Arc", "Width", iValueHolder);
         m_iArcWidth = iValueHolder[0];

         iValueHolder = new Integer[1];
         serial.GetSpecificProperty("Arc", "StartAngle", iValueHolder);
         m_iStartAngle = iValueHolder[0];
         iValueHolder = new Integer[1];
         serial.GetSpecificProperty("Arc", "SweepAngle", iValueHolder);
         m_iSweepAngle = iValueHolder[0];

      }
      else if (m_ShapeCategory == ShapeCategory.Lines) {
         DefSerializer ser = null;
         DefSerializer[] serHolder = new DefSerializer[1];
         serial.GetSpecificListSubSerializer("PointList", serHolder);
         ser = serHolder[0];

         // Each child's X and Y are parsed with Convert.ToInt32. Points are appended to whatever
         // m_aPoints already holds, so the list is not cleared before the load.
         while (ser.NextChild()) {
            String sX = null;
            String sY = null;
            String[] sValueHolder = new String[1];
            ser.GetCoreProperty("X", sValueHolder);
            sX = sValueHolder[0];
            sValueHolder = new String[1];
            ser.GetCoreProperty("Y", sValueHolder);
            sY = sValueHolder[0];
            Point pt = new Point();
            pt.__Ctor__(Convert.ToInt32(sX), Convert.ToInt32(sY));
            m_aPoints.Add(pt);
         }
      }

      // The pen and the Filled and Closed settings are read for both categories.
      Integer[] iValueHolder = new Integer[1];
      serial.GetSpecificProperty("Pen", "Width", iValueHolder);
      m_iWidth = iValueHolder[0];
      String sValueFromXml = null;

      String[] sValueFromXmlHolder = new String[1];
      serial.GetSpecificProperty("Pen", "Pattern", sValueFromXmlHolder);
      sValueFromXml = sValueFromXmlHolder[0];

      // The pattern and cap strings are converted back to the int codes that the getters and
      // setters use. This mirrors the conversions in Serialize.
      m_DashStyle = XmlDashStyle.XmlDashStyleToDashStyle(sValueFromXml);

      sValueFromXmlHolder = new String[1];
      serial.GetSpecificProperty("Pen", "StartCap", sValueFromXmlHolder);
      sValueFromXml = sValueFromXmlHolder[0];

      m_StartCap = XmlLineCap.XmlLineCapToLineCap(sValueFromXml);

      sValueFromXmlHolder = new String[1];
      serial.GetSpecificProperty("Pen", "EndCap", sValueFromXmlHolder);
      sValueFromXml = sValueFromXmlHolder[0];
      m_EndCap = XmlLineCap.XmlLineCapToLineCap(sValueFromXml);

      Boolean[] bValueHolder = new Boolean[1];
      serial.GetSpecificProperty("Filled", bValueHolder);
      m_bFilled = bValueHolder[0];

      bValueHolder = new Boolean[1];
      serial.GetSpecificProperty("Closed", bValueHolder);
      m_bClosed = bValueHolder[0];

   }

   /**
    * Clears all of the coordinates in the coordinates collection associated
    * with this shape definition.
    */
   public void RemoveAllPoints() {
      ConfirmEditMode();
      // The def is marked dirty even if the list was already empty.
      m_aPoints.Clear();
      SetDefDirty(true);
   }

   /**
    * Removes the specified point from the coordinates collection for
    * drawing certain shapes. The point must exactly match a point in the
    * collection to be removed.
    */
   public void RemovePoint(Point point) {
      ConfirmEditMode();
      // A point is removed only if it equals one in the list. The def is marked dirty even when no
      // point matched.
      if (!point.get_IsEmpty()) {
         m_aPoints.Remove(point);
         SetDefDirty(true);
      }
   }

   /**
    * Removes the point at the specified index within the coordinates
    * collection for drawing certain shapes.
    */
   public void RemovePointAt(Integer nIndex) {
      ConfirmEditMode();
      // An index outside 0..Count-1 is silently ignored and does not mark the def dirty.
      if (nIndex >= 0 && nIndex < m_aPoints.get_Count()) {
         m_aPoints.RemoveAt(nIndex);
         SetDefDirty(true);
      }
   }

   /**
    * Stores all the contents of the shape control in the serializer
    */
   @Override
   public DefSerializer Serialize(DefSerializer serial) {
      serial = super.Serialize(serial);
      DefSerializer ser = null;
      // Serialize writes the category name in upper case, which is why Deserialize matches it
      // ignoring case. Only the active category's data is written below, so saving discards the
      // arc values of a Lines shape and the points of an Arc shape.
      serial.SetSpecificCoreProperty("Category", system.Enum.GetName(Type.GetType(ShapeCategory.class.getName()), m_ShapeCategory).toUpperCase());
      if (m_ShapeCategory == ShapeCategory.Arc) {
         serial.SetSpecificProperty("Arc", "Height", m_iArcHeight);
         serial.SetSpecificProperty("Arc", "Width", m_iArcWidth);
         serial.SetSpecificProperty("Arc", "StartAngle", m_iStartAngle);
         serial.SetSpecificProperty("Arc", "SweepAngle", m_iSweepAngle);
      }
      else if (m_ShapeCategory == ShapeCategory.Lines) {
         DefSerializer[] serHolder = new DefSerializer[1];
         serial.GetSpecificListSubSerializer("PointList", serHolder);
         ser = serHolder[0];
         IEnumerator pointIterator = m_aPoints.GetEnumerator();
         while (pointIterator.MoveNext()) {
            Point point = (Point) pointIterator.get_Current();
            // Each point becomes its own "Point" child holding X and Y, which is the layout
            // Deserialize walks with NextChild.
            ser.CreateNewChild("Point");
            ser.SetCoreProperty("X", point.get_X());
            ser.SetCoreProperty("Y", point.get_Y());
         }
      }


      serial.SetSpecificProperty("Pen", "Width", m_iWidth);

      serial.SetSpecificProperty("Pen", "Pattern", XmlDashStyle.DashStyleToXmlDashStyle(m_DashStyle));

      serial.SetSpecificProperty("Pen", "StartCap", XmlLineCap.LineCapToXmlLineCap(m_StartCap));

      serial.SetSpecificProperty("Pen", "EndCap", XmlLineCap.LineCapToXmlLineCap(m_EndCap));

      serial.SetSpecificProperty("Filled", m_bFilled);
      serial.SetSpecificProperty("Closed", m_bClosed);
      return serial;

   }

   /**
    * Gets the height of the rectangular region that defines the
    * ellipse from which an arc is drawn
    */
   public Integer get_ArcHeight() {
      return m_iArcHeight;
   }

   public void set_ArcHeight(Integer value) {
      ConfirmEditMode();
      m_iArcHeight = value;
      SetDefDirty(true);
   }

   /**
    * Gets the width of the rectangular region that defines the
    * ellipse from which an arc is drawn
    */
   public Integer get_ArcWidth() {
      return m_iArcWidth;
   }

   public void set_ArcWidth(Integer value) {
      ConfirmEditMode();
      m_iArcWidth = value;
      SetDefDirty(true);
   }

   /**
    * Gets the class name which represents the control type
    */
   public static String get_ClassName() {
      return "ShapeControlDef";
   }

   /**
    * Gets the dashstyle to use when a line is drawn
    */
   public int get_DashStyle() {
      return m_DashStyle;
   }

   public void set_DashStyle(int value) {
      ConfirmEditMode();
      m_DashStyle = value;
      SetDefDirty(true);
   }

   /**
    * Gets or sets the line cap used at the end of lines drawn on this shape
    */
   public int get_EndCap() {
      return m_EndCap;
   }

   public void set_EndCap(int value) {
      ConfirmEditMode();
      m_EndCap = value;
      SetDefDirty(true);
   }

   /**
    * Gets/sets whether or not the shape is an arc.
    */
   public Boolean get_IsArc() {
      return m_ShapeCategory == ShapeCategory.Arc;
   }

   /**
    * Passing false does nothing, not even ConfirmEditMode. The only way to leave Arc is
    * set_IsLines(true), which keeps Arc and Lines mutually exclusive.
    */
   public void set_IsArc(Boolean value) {

      // exclusion logic: if arc used, then not lines
      if (value) {
         ConfirmEditMode();
         m_ShapeCategory = ShapeCategory.Arc;
         SetDefDirty(true);
      }
   }

   /**
    * Gets/sets whether or not the shape is closed.
    */
   public Boolean get_IsClosed() {
      return m_bClosed;
   }

   public void set_IsClosed(Boolean value) {
      ConfirmEditMode();
      m_bClosed = value;
      SetDefDirty(true);
   }

   /**
    * Gets whether or not the arc will draw as an ellipse
    */
   public Boolean get_IsEllipse() {
      // A sweep of 360 or more counts as a full ellipse. The constructor sets 360, so a new def is
      // an ellipse until the sweep is lowered. A null sweep, for example one read from a file
      // without that property, throws when unboxed here.
      return this.get_SweepAngle() >= 360;
   }

   /**
    * Gets/sets whether or not to fill the shape when drawn.
    */
   public Boolean get_IsFilled() {
      return m_bFilled;
   }

   public void set_IsFilled(Boolean value) {
      ConfirmEditMode();
      m_bFilled = value;
      SetDefDirty(true);
   }

   /**
    * Gets/sets whether or not the shape is composed of only lines. This
    * excludes the ability for an arc to be drawn.
    */
   public Boolean get_IsLines() {
      return m_ShapeCategory == ShapeCategory.Lines;
   }

   /**
    * Passing false does nothing. Switch to Arc through set_IsArc(true).
    */
   public void set_IsLines(Boolean value) {
      // exclusion logic: if lines used, then not arc
      if (value) {
         ConfirmEditMode();
         m_ShapeCategory = ShapeCategory.Lines;
         SetDefDirty(true);
      }
   }

   /**
    * Gets the width of the pen to use to draw lines
    */
   public Integer get_LineWidth() {
      return m_iWidth;
   }

   public void set_LineWidth(Integer value) {
      ConfirmEditMode();
      m_iWidth = value;
      SetDefDirty(true);
      
   }

   /**
    * Gets the readonly list of points that define the drawn portions of the
    * shape
    */
   public ICollection get_Points() {
      // Callers get a read-only view, so every change must go through AddPoint and the Remove
      // methods, which enforce edit mode and dirty tracking.
      return ArrayList.ReadOnly(m_aPoints);
   }

   public String get_SerializeSpecificPropertyRoot() {
      // Names the element that groups this def's specific properties, the ShapeDetails tag.
      return "ShapeDetails";
   }

   /**
    * Gets the angle where the arc begins
    */
   public Integer get_StartAngle() {
      return m_iStartAngle;
   }

   public void set_StartAngle(Integer value) {
      ConfirmEditMode();
      m_iStartAngle = value;
      SetDefDirty(true);
   }

   /**
    * Gets or sets the line cap used at the beginning of lines drawn on this
    * shape
    */
   public int get_StartCap() {
      return m_StartCap;
   }

   public void set_StartCap(int value) {
      ConfirmEditMode();
      m_StartCap = value;
      SetDefDirty(true);
   }

   /**
    * Gets the sweep angle to draw with respect to the start angle
    */
   public Integer get_SweepAngle() {
      return m_iSweepAngle;
   }

   public void set_SweepAngle(Integer value) {
      ConfirmEditMode();
      m_iSweepAngle = value;
      SetDefDirty(true);
   }

   /**
    * These strings match the literals used in Serialize and Deserialize. ArcWidth and Width share
    * the value "Width" because they sit under different parents, Arc and Pen.
    */
   private class Tags {

      public String Arc = "Arc";
      public String ArcHeight = "Height";
      public String ArcWidth = "Width";

      public String Category = "Category";
      public String Closed = "Closed";
      public String EndCap = "EndCap";
      public String Filled = "Filled";
      public String Lines = "Lines";
      public String Pattern = "Pattern";
      public String Pen = "Pen";
      public String Point = "Point";
      public String PointList = "PointList";
      public String ShapeDetails = "ShapeDetails";
      public String StartAngle = "StartAngle";
      public String StartCap = "StartCap";

      public String SweepAngle = "SweepAngle";
      public String Width = "Width";
      public String X = "X";
      public String Y = "Y";
   }
}
