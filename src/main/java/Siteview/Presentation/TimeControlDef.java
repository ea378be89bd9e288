/*
 * Holds the settings of a time control on top of the ControlDef base: an interval in minutes,
 * start and end times, a start time field name, a duration handling flag, an item format and a
 * maximum visible item count. Field initializers and the constructor supply defaults.
 * CopyContents, Serialize and Deserialize move all seven settings, each stored under its own
 * property key with a Value sub-item. Times are kept as TimeSpan objects in memory and as
 * "hours:minutes" text in serialized form, converted by two private helpers. Every setter confirms
 * edit mode before assigning and then calls SetDefDirty(true).
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.DefSerializer;
import Siteview.ExceptionUtils;
import Siteview.SerializableDef;
import Siteview.StringUtils;

import system.Drawing.Size;
import system.TimeSpan;

public class TimeControlDef extends ControlDef
{
    // constructor
    public TimeControlDef(BllOrchestrator pOrchestrator, PanelDef pdParent)
    {
        super(pOrchestrator, pdParent);
        // Constructor defaults are a start of 0:00, an end of 23:30, an empty start time field and
        // item format, duration handling on, and 8 visible items. The interval keeps its field
        // initializer of 30 minutes.
        m_tsStartTime = new TimeSpan();
        m_tsStartTime.__Ctor__(0, 0, 0);
        m_tsEndTime = new TimeSpan();
        m_tsEndTime.__Ctor__(23, 30, 0);
        m_strStartTimeField = "";
        m_bEnableDurationHandling = true;
        m_strItemFormat = "";
        m_nMaxVisibleItems = 8;
    }

    public void AssignDefaultValues()
    {
        super.AssignDefaultValues();

        // Give ourself a default size
        Size defaultSize = new Size();
        // Default size is 100 pixels wide by 20 high.
        defaultSize.__Ctor__(100, 20);
        this.set_SizeInPixels(defaultSize);

        // Thin border on a white background
        super.set_BorderStyle(1);
        super.set_BorderWeight(1);
        super.get_BackgroundDef().set_FirstLiteralColor("[Named]White");

        // Control default to tab stops
        super.set_TabStop(true);

        return;
    }

    /**
     * Copies the base properties first, then all seven time-specific fields. A null pDef casts to
     * null and is then rejected by the null check.
     */
    protected void CopyContents(SerializableDef pDef, SerializableDef pDefOwner)
    {
        super.CopyContents(pDef, pDefOwner);

        // Copy the properties specific to this class.
        TimeControlDef pTimeDef = (TimeControlDef)pDef;

        // Checks that the provided definition is not null.
        ExceptionUtils.ThrowIfNullArgument(pTimeDef, "def", "TimeControlDef.CopyContents");

        m_nIntervalInMinutes = pTimeDef.m_nIntervalInMinutes;
        // Assigns the TimeSpan reference, so the source and the copy point at the same object
        // until a setter replaces one of them.
        m_tsStartTime = pTimeDef.m_tsStartTime;
        m_tsEndTime = pTimeDef.m_tsEndTime;
        m_strStartTimeField = pTimeDef.m_strStartTimeField;
        m_bEnableDurationHandling = pTimeDef.m_bEnableDurationHandling;
        m_strItemFormat = pTimeDef.m_strItemFormat;
        m_nMaxVisibleItems = pTimeDef.m_nMaxVisibleItems;
    }

    public void Deserialize(DefSerializer pSerializer)
    {
        super.Deserialize(pSerializer);

        //  Read our properties
        Integer Outi_nIntervalInMinutes[] = new Integer[1];
        // Each setting is read from the Value sub-item of its own key through a one-element out
        // array. If the serializer leaves the slot unset, the field becomes null.
        pSerializer.GetSpecificProperty("IntervalInMinutes", "Value", Outi_nIntervalInMinutes);
        m_nIntervalInMinutes = Outi_nIntervalInMinutes[0];

        String strValue = "";

        String Outstrv_startTime[] = new String[1];
        pSerializer.GetSpecificProperty("StartTime", "Value", Outstrv_startTime);
        strValue = Outstrv_startTime[0];
        // The stored text passes through StringToTimeSpan, so an empty or non-numeric part becomes
        // zero instead of raising an error. For example, "7:xx" loads as 7 hours 0 minutes.
        m_tsStartTime = StringToTimeSpan(strValue);

        String Outstrv_endTime[] = new String[1];
        pSerializer.GetSpecificProperty("EndTime", "Value", Outstrv_endTime);
        strValue = Outstrv_endTime[0];
        m_tsEndTime = StringToTimeSpan(strValue);

        String Outstr_startTimeField[] = new String[1];
        pSerializer.GetSpecificProperty("StartTimeField", "Value", Outstr_startTimeField);
        m_strStartTimeField = Outstr_startTimeField[0];

        Boolean Outb_enableDurationHandling[] = new Boolean[1];
        pSerializer.GetSpecificProperty("EnableDurationHandling", "Value", Outb_enableDurationHandling);
        m_bEnableDurationHandling = Outb_enableDurationHandling[0];

        String Outstr_itemFormat[] = new String[1];
        pSerializer.GetSpecificProperty("ItemFormat", "Value", Outstr_itemFormat);
        m_strItemFormat = Outstr_itemFormat[0];

        Integer Outi_nMaxVisibleItems[] = new Integer[1];
        pSerializer.GetSpecificProperty("MaxVisibleItems", "Value", Outi_nMaxVisibleItems);
        m_nMaxVisibleItems = Outi_nMaxVisibleItems[0];
    }

    public  DefSerializer Serialize(DefSerializer pSerializer)
    {
        // call the base method
        pSerializer = super.Serialize(pSerializer);

        // Save our properties
        pSerializer.SetSpecificProperty("IntervalInMinutes",  "Value",  m_nIntervalInMinutes);
        // Times are written as text by TimeSpanToString, in the form that StringToTimeSpan parses
        // back on load.
        pSerializer.SetSpecificProperty("StartTime",  "Value",  TimeSpanToString(m_tsStartTime));
        pSerializer.SetSpecificProperty("EndTime",  "Value",  TimeSpanToString(m_tsEndTime));
        pSerializer.SetSpecificProperty("StartTimeField",  "Value",  m_strStartTimeField);
        pSerializer.SetSpecificProperty("EnableDurationHandling",  "Value",  m_bEnableDurationHandling);
        pSerializer.SetSpecificProperty("ItemFormat",  "Value",  m_strItemFormat);
        pSerializer.SetSpecificProperty("MaxVisibleItems",  "Value",  m_nMaxVisibleItems);

        // return the serializer
        return pSerializer;
    }

    /// <summary>
    /// Convert an "hours:minutes" string into a time span.
    /// Empty or unparsable parts count as zero.
    /// </summary>
    private TimeSpan StringToTimeSpan(String text)
    {
        Integer hours, minutes;

        hours = 0;
        minutes = 0;

        // Piece 1 around the colon is the hours and piece 2 the minutes. For example, "8:45" gives
        // "8" and "45".
        String hoursStr = StringUtils.GetSubString(text, ":", 1);
        String minutesStr = StringUtils.GetSubString(text, ":", 2);

        try
        {
            // An empty piece maps to 0 without parsing. A non-numeric piece such as "ab", or a
            // null one, makes Integer.valueOf throw NumberFormatException, which is caught below
            // and also gives 0. Hours and minutes fail independently, and neither is range-checked
            // here.
            hours = (("".equals(hoursStr)) ? 0 : Integer.valueOf(hoursStr));
        }
        catch (NumberFormatException ex)
        {
            hours = 0;
        }

        try
        {
            minutes = (("".equals(minutesStr)) ? 0 : Integer.valueOf(minutesStr));
        }
        catch (NumberFormatException ex)
        {
            minutes = 0;
        }

        TimeSpan ts = new TimeSpan();
        // Seconds are always zero, since the text form carries only hours and minutes.
        ts.__Ctor__(hours, minutes, 0);
        return ts;
    }

    /// <summary>
    /// Convert a time span into an "hours:minutes" string.
    /// </summary>
    private String TimeSpanToString(TimeSpan timeSpan)
    {
        // Minutes are not zero-padded: 9 hours 5 minutes is written as "9:5", which
        // StringToTimeSpan reads back as 5 minutes. Only the hour and minute parts are written, so
        // any other part of the TimeSpan does not survive a round trip.
        return (String.valueOf(timeSpan.get_Hours())) + ":" + String.valueOf(timeSpan.get_Minutes());
    }

    public static String get_ClassName()
    {
        return "TimeControlDef";
    }

    public String get_SerializeSpecificPropertyRoot()
    {
        return "TimeDetails";
    }

    public Boolean get_SupportsTransparentBackground()
    {
        // TimeControl does not support transparent background.
        return false;
    }

    public Boolean get_EnableDurationHandling()
    {
        return m_bEnableDurationHandling;
    }

    public void set_EnableDurationHandling(Boolean value)
    {
        // make sure we are in edit mode
        this.ConfirmEditMode();
        m_bEnableDurationHandling = value;

        this.SetDefDirty(true);
    }

    public TimeSpan get_EndTime()
    {
        return m_tsEndTime;
    }

    public void set_EndTime(TimeSpan value)
    {
        // make sure we are in edit mode
        this.ConfirmEditMode();
        m_tsEndTime = value;

        this.SetDefDirty(true);
    }

    public Integer get_IntervalInMinutes()
    {
        return m_nIntervalInMinutes;
    }

    /**
     * No range check is made, so zero or negative intervals are stored as given.
     */
    public void set_IntervalInMinutes(Integer value)
    {
        // make sure we are in edit mode
        this.ConfirmEditMode();
        m_nIntervalInMinutes = value;

        this.SetDefDirty(true);
    }

    public String get_ItemFormat()
    {
        return m_strItemFormat;
    }

    public void set_ItemFormat(String value)
    {
        // make sure we are in edit mode
        this.ConfirmEditMode();
        m_strItemFormat = value;

        this.SetDefDirty(true);
    }

    public Integer get_MaxVisibleItems()
    {
        return m_nMaxVisibleItems;
    }

    /**
     * Stored as given, with no lower or upper bound applied.
     */
    public void set_MaxVisibleItems(Integer value)
    {
        // make sure we are in edit mode
        this.ConfirmEditMode();

        m_nMaxVisibleItems = value;

        this.SetDefDirty(true);
    }

    public TimeSpan get_StartTime()
    {
        return m_tsStartTime;
    }

    public void set_StartTime(TimeSpan value)
    {
        // make sure we are in edit mode
        this.ConfirmEditMode();
        m_tsStartTime = value;

        this.SetDefDirty(true);
    }

    public String get_StartTimeField()
    {
        return m_strStartTimeField;
    }

    public void set_StartTimeField(String value)
    {
        // make sure we are in edit mode
        this.ConfirmEditMode();
        m_strStartTimeField = value;

        this.SetDefDirty(true);
    }

    // Private member variables
    private Integer m_nIntervalInMinutes = 30;
    /**
     * Assigned 0:00 and 23:30 by the constructor; CopyContents and Deserialize replace them.
     */
    private TimeSpan m_tsStartTime;
    private TimeSpan m_tsEndTime;
    private String m_strStartTimeField;
    /**
     * Overwritten with true by the constructor, which runs after the field initializers.
     */
    private Boolean m_bEnableDurationHandling = false;
    private String m_strItemFormat;
    private Integer m_nMaxVisibleItems;

    /**
     * Holds key names that match the string literals passed to the serializer, including the
     * shared Value sub-item.
     */
    private class Tags
    {
        public String TimeDetails = "TimeDetails";
        public String IntervalInMinutes = "IntervalInMinutes";
        public String StartTime = "StartTime";
        public String EndTime = "EndTime";
        public String StartTimeField = "StartTimeField";
        public String EnableDurationHandling = "EnableDurationHandling";
        public String ItemFormat = "ItemFormat";
        public String MaxVisibleItems = "MaxVisibleItems";
        public String Value = "Value";
    }
}
