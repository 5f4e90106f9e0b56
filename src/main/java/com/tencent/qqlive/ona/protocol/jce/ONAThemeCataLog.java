/*
 * Wraps a list of ActionBarInfo entries, two report strings and a style number as a JCE struct.
 * The list sits at required tag 0 and the rest are optional at tags 1 to 3. writeTo emits the list
 * unconditionally and skips null report strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAThemeCataLog extends JceStruct
{

    public ONAThemeCataLog()
    {
        list = null;
        reportParams = "";
        reportKey = "";
        uiStyle = 0;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        list = (ArrayList)jceinputstream.read(cache_list, 0, true);
        reportParams = jceinputstream.readString(1, false);
        reportKey = jceinputstream.readString(2, false);
        uiStyle = jceinputstream.read(uiStyle, 3, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(list, 0);
        if (reportParams != null)
        {
            jceoutputstream.write(reportParams, 1);
        }
        if (reportKey != null)
        {
            jceoutputstream.write(reportKey, 2);
        }
        jceoutputstream.write(uiStyle, 3);
    }

    /**
     * Static template shared by all instances. Its single sample ActionBarInfo gives the stream
     * the element type for decoding the list at tag 0.
     */
    public static ArrayList<ActionBarInfo> cache_list;

    static 
    {
        cache_list = new ArrayList<>();
        ActionBarInfo actionbarinfo = new ActionBarInfo();
        cache_list.add(actionbarinfo);
    }

    public ArrayList<ActionBarInfo> list;
    public String reportParams;
    public String reportKey;
    public int uiStyle;

    /**
     * The list argument is stored by reference, so later changes the caller makes to that list
     * show in this object.
     */
    public ONAThemeCataLog(ArrayList<ActionBarInfo> list, String reportParams, String reportKey, int uiStyle)
    {
        this.list = null;
        this.reportParams = "";
        this.reportKey = "";
        this.uiStyle = 0;
        this.list = list;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.uiStyle = uiStyle;
    }
}
