/*
 * Describes a pay bar as a JCE struct of twelve fields on tags 0 to 11: two string maps, six color
 * strings, a start and an end time, an Action and a report map. readFrom and writeTo must keep the
 * same tag for each field, and every tag is optional on read. Besides serialization, the class
 * offers field-by-field equality through JceUtil, cloning through super.clone, and text dumps
 * through JceDisplayer. It also has getters and setters over the same public fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class FloatPayBarInfo extends JceStruct implements Cloneable
{

    /**
     * Defaults are as follows: both info maps, action and reportDict are null, the six color
     * strings are empty, and both times are 0.
     */
    public FloatPayBarInfo()
    {
        activeInfo = null;
        inactiveInfo = null;
        titleColor = "";
        subTitleColor = "";
        titleBackgroundStartColor = "";
        titleBackgroundEndColor = "";
        subTitleBackgroundStartColor = "";
        subTitleBackgroundEndColor = "";
        startTime = 0L;
        endTime = 0L;
        action = null;
        reportDict = null;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Each map read passes a one-entry prototype so the reader knows that keys and values are
        // strings.
        activeInfo = (Map)jceinputstream.read(cache_activeInfo, 0, false);
        inactiveInfo = (Map)jceinputstream.read(cache_inactiveInfo, 1, false);
        titleColor = jceinputstream.readString(2, false);
        subTitleColor = jceinputstream.readString(3, false);
        titleBackgroundStartColor = jceinputstream.readString(4, false);
        titleBackgroundEndColor = jceinputstream.readString(5, false);
        subTitleBackgroundStartColor = jceinputstream.readString(6, false);
        subTitleBackgroundEndColor = jceinputstream.readString(7, false);
        // Passing the current value as the default means that when tag 8 or 9 is absent, startTime
        // and endTime stay as they were. On a fresh instance, for example, both remain 0.
        startTime = jceinputstream.read(startTime, 8, false);
        endTime = jceinputstream.read(endTime, 9, false);
        action = (Action)jceinputstream.read(cache_action, 10, false);
        reportDict = (Map)jceinputstream.read(cache_reportDict, 11, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Reference fields are written only when non-null, so their tags are left out of the
        // stream. Because the reader treats each tag as optional, such a struct still decodes.
        if (activeInfo != null)
            jceoutputstream.write(activeInfo, 0);
        if (inactiveInfo != null)
            jceoutputstream.write(inactiveInfo, 1);
        if (titleColor != null)
            jceoutputstream.write(titleColor, 2);
        if (subTitleColor != null)
            jceoutputstream.write(subTitleColor, 3);
        if (titleBackgroundStartColor != null)
            jceoutputstream.write(titleBackgroundStartColor, 4);
        if (titleBackgroundEndColor != null)
            jceoutputstream.write(titleBackgroundEndColor, 5);
        if (subTitleBackgroundStartColor != null)
            jceoutputstream.write(subTitleBackgroundStartColor, 6);
        if (subTitleBackgroundEndColor != null)
            jceoutputstream.write(subTitleBackgroundEndColor, 7);
        // The two long times have no null state, so tags 8 and 9 are always written, even when
        // their value is 0.
        jceoutputstream.write(startTime, 8);
        jceoutputstream.write(endTime, 9);
        if (action != null)
            jceoutputstream.write(action, 10);
        if (reportDict != null)
            jceoutputstream.write(reportDict, 11);
    }

    /**
     * className and fullClassName return fixed strings that differ only in their prefix. Neither
     * is derived from the Java class at run time.
     */
    public String className()
    {
        return "jce.FloatPayBarInfo";
    }

    /**
     * Two instances are equal when all twelve fields match under JceUtil.equals, which covers the
     * map, string, long and Action fields alike. A null argument is never equal.
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        } else
        {
            FloatPayBarInfo floatpaybarinfo = (FloatPayBarInfo)obj;
            return JceUtil.equals(activeInfo, floatpaybarinfo.activeInfo) && JceUtil.equals(inactiveInfo, floatpaybarinfo.inactiveInfo) && JceUtil.equals(titleColor, floatpaybarinfo.titleColor) && JceUtil.equals(subTitleColor, floatpaybarinfo.subTitleColor) && JceUtil.equals(titleBackgroundStartColor, floatpaybarinfo.titleBackgroundStartColor) && JceUtil.equals(titleBackgroundEndColor, floatpaybarinfo.titleBackgroundEndColor) && JceUtil.equals(subTitleBackgroundStartColor, floatpaybarinfo.subTitleBackgroundStartColor) && JceUtil.equals(subTitleBackgroundEndColor, floatpaybarinfo.subTitleBackgroundEndColor) && JceUtil.equals(startTime, floatpaybarinfo.startTime) && JceUtil.equals(endTime, floatpaybarinfo.endTime) && JceUtil.equals(action, floatpaybarinfo.action) && JceUtil.equals(reportDict, floatpaybarinfo.reportDict);
        }
    }

    public String fullClassName()
    {
        return "com.qq.jce.FloatPayBarInfo";
    }

    /**
     * Delegates to super.clone. If CloneNotSupportedException is raised, it returns null instead
     * of throwing.
     */
    public Object clone()
    {
        Object obj = null;
        Object obj1;
        try
        {
            obj1 = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            obj1 = obj;
        }
        return obj1;
    }

    /**
     * Appends each field with its name to stringbuilder at indent level i, in the same order as
     * the tags.
     */
    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(activeInfo, "activeInfo");
        jcedisplayer.display(inactiveInfo, "inactiveInfo");
        jcedisplayer.display(titleColor, "titleColor");
        jcedisplayer.display(subTitleColor, "subTitleColor");
        jcedisplayer.display(titleBackgroundStartColor, "titleBackgroundStartColor");
        jcedisplayer.display(titleBackgroundEndColor, "titleBackgroundEndColor");
        jcedisplayer.display(subTitleBackgroundStartColor, "subTitleBackgroundStartColor");
        jcedisplayer.display(subTitleBackgroundEndColor, "subTitleBackgroundEndColor");
        jcedisplayer.display(startTime, "startTime");
        jcedisplayer.display(endTime, "endTime");
        jcedisplayer.display(action, "action");
        jcedisplayer.display(reportDict, "reportDict");
    }

    /**
     * This is the compact form, without field names. The boolean after each value asks for a
     * trailing separator, so it is true for every field except the last one, reportDict.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(activeInfo, true);
        jcedisplayer.displaySimple(inactiveInfo, true);
        jcedisplayer.displaySimple(titleColor, true);
        jcedisplayer.displaySimple(subTitleColor, true);
        jcedisplayer.displaySimple(titleBackgroundStartColor, true);
        jcedisplayer.displaySimple(titleBackgroundEndColor, true);
        jcedisplayer.displaySimple(subTitleBackgroundStartColor, true);
        jcedisplayer.displaySimple(subTitleBackgroundEndColor, true);
        jcedisplayer.displaySimple(startTime, true);
        jcedisplayer.displaySimple(endTime, true);
        jcedisplayer.displaySimple(action, true);
        jcedisplayer.displaySimple(reportDict, false);
    }

    /**
     * These getters and the setters below read and write the public fields directly, with no
     * copying or checks. A returned map is therefore the same object that writeTo serializes.
     */
    public Action getAction()
    {
        return action;
    }

    public Map<String, String> getActiveInfo()
    {
        return activeInfo;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public Map<String, String> getInactiveInfo()
    {
        return inactiveInfo;
    }

    public Map<String, String> getReportDict()
    {
        return reportDict;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public String getSubTitleBackgroundEndColor()
    {
        return subTitleBackgroundEndColor;
    }

    public String getSubTitleBackgroundStartColor()
    {
        return subTitleBackgroundStartColor;
    }

    public String getSubTitleColor()
    {
        return subTitleColor;
    }

    public String getTitleBackgroundEndColor()
    {
        return titleBackgroundEndColor;
    }

    public String getTitleBackgroundStartColor()
    {
        return titleBackgroundStartColor;
    }

    public String getTitleColor()
    {
        return titleColor;
    }

    public int hashCode()
    {
        int i = 0;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception1)
        {
            exception1.printStackTrace();
        }
        return i;
    }

    public void setAction(Action action)
    {
        this.action = action;
    }

    public void setActiveInfo(Map<String, String> activeInfo)
    {
        this.activeInfo = activeInfo;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public void setInactiveInfo(Map<String, String> inactiveInfo)
    {
        this.inactiveInfo = inactiveInfo;
    }

    public void setReportDict(Map<String, String> reportDict)
    {
        this.reportDict = reportDict;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public void setSubTitleBackgroundEndColor(String subTitleBackgroundEndColor)
    {
        this.subTitleBackgroundEndColor = subTitleBackgroundEndColor;
    }

    public void setSubTitleBackgroundStartColor(String subTitleBackgroundStartColor)
    {
        this.subTitleBackgroundStartColor = subTitleBackgroundStartColor;
    }

    public void setSubTitleColor(String subTitleColor)
    {
        this.subTitleColor = subTitleColor;
    }

    public void setTitleBackgroundEndColor(String titleBackgroundEndColor)
    {
        this.titleBackgroundEndColor = titleBackgroundEndColor;
    }

    public void setTitleBackgroundStartColor(String titleBackgroundStartColor)
    {
        this.titleBackgroundStartColor = titleBackgroundStartColor;
    }

    public void setTitleColor(String titleColor)
    {
        this.titleColor = titleColor;
    }

    /**
     * Field order here matches the tag order 0 to 11 used in readFrom, writeTo, equals and
     * display.
     */
    public Map<String, String> activeInfo;
    public Map<String, String> inactiveInfo;
    public String titleColor;
    public String subTitleColor;
    public String titleBackgroundStartColor;
    public String titleBackgroundEndColor;
    public String subTitleBackgroundStartColor;
    public String subTitleBackgroundEndColor;
    public long startTime;
    public long endTime;
    public Action action;
    public Map<String, String> reportDict;
    /**
     * These static prototypes are shared by all instances and are consulted by readFrom only for
     * their types. The map prototypes rely on their single entry to show the key and value types.
     */
    public static Map<String, String> cache_activeInfo;
    public static Map<String, String> cache_inactiveInfo;
    public static Action cache_action;
    public static Map<String, String> cache_reportDict;

    static 
    {
        cache_activeInfo = new HashMap<>();
        cache_activeInfo.put("", "");
        cache_inactiveInfo = new HashMap<>();
        cache_inactiveInfo.put("", "");
        cache_action = new Action();
        cache_reportDict = new HashMap<>();
        cache_reportDict.put("", "");
    }

    /**
     * Stores every argument as given, including nulls, which writeTo then skips for the reference
     * fields.
     */
    public FloatPayBarInfo(Map<String, String> activeInfo, Map<String, String> inactiveInfo, String titleColor, String subTitleColor, String titleBackgroundStartColor, String titleBackgroundEndColor, String subTitleBackgroundStartColor, String subTitleBackgroundEndColor, 
            long startTime, long endTime, Action action, Map<String, String> reportDict)
    {
        this.activeInfo = null;
        this.inactiveInfo = null;
        this.titleColor = "";
        this.subTitleColor = "";
        this.titleBackgroundStartColor = "";
        this.titleBackgroundEndColor = "";
        this.subTitleBackgroundStartColor = "";
        this.subTitleBackgroundEndColor = "";
        this.startTime = 0L;
        this.endTime = 0L;
        this.action = null;
        this.reportDict = null;
        this.activeInfo = activeInfo;
        this.inactiveInfo = inactiveInfo;
        this.titleColor = titleColor;
        this.subTitleColor = subTitleColor;
        this.titleBackgroundStartColor = titleBackgroundStartColor;
        this.titleBackgroundEndColor = titleBackgroundEndColor;
        this.subTitleBackgroundStartColor = subTitleBackgroundStartColor;
        this.subTitleBackgroundEndColor = subTitleBackgroundEndColor;
        this.startTime = startTime;
        this.endTime = endTime;
        this.action = action;
        this.reportDict = reportDict;
    }
}
