/*
 * Carries an image URL, an Action, two report strings and a list of ExtraReportKV pairs as a JCE
 * struct on tags 0 to 4. Every field is optional on read. writeTo omits null fields, so those tags
 * are simply absent from the stream it produces. The static prototypes built once at class load
 * supply the reader with the Action and list element types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FloatActivityInfo extends JceStruct
{

    public FloatActivityInfo()
    {
        imgUrl = "";
        action = null;
        reportKey = "";
        reportParam = "";
        extraReportKVs = null;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        imgUrl = jceinputstream.readString(0, false);
        // cache_action and cache_extraReportKVs only tell the reader which types to build for tags
        // 1 and 4. They are shared by every instance.
        action = (Action)jceinputstream.read(cache_action, 1, false);
        reportKey = jceinputstream.readString(2, false);
        reportParam = jceinputstream.readString(3, false);
        extraReportKVs = (ArrayList)jceinputstream.read(cache_extraReportKVs, 4, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Null fields are skipped rather than written, which the reading side tolerates because
        // each of these tags is optional there.
        if (imgUrl != null)
            jceoutputstream.write(imgUrl, 0);
        if (action != null)
            jceoutputstream.write(action, 1);
        if (reportKey != null)
            jceoutputstream.write(reportKey, 2);
        if (reportParam != null)
            jceoutputstream.write(reportParam, 3);
        if (extraReportKVs != null)
            jceoutputstream.write(extraReportKVs, 4);
    }

    public String imgUrl;
    public Action action;
    public String reportKey;
    public String reportParam;
    public ArrayList<ExtraReportKV> extraReportKVs;
    public static Action cache_action;
    public static ArrayList<ExtraReportKV> cache_extraReportKVs;

    /**
     * The single ExtraReportKV element in the prototype list fixes the element type the reader
     * creates for tag 4.
     */
    static 
    {
        cache_action = new Action();
        cache_extraReportKVs = new ArrayList<>();
        ExtraReportKV extrareportkv = new ExtraReportKV();
        cache_extraReportKVs.add(extrareportkv);
    }

    public FloatActivityInfo(String imgUrl, Action action, String reportKey, String reportParam, ArrayList<ExtraReportKV> extraReportKVs)
    {
        this.imgUrl = "";
        this.action = null;
        this.reportKey = "";
        this.reportParam = "";
        this.extraReportKVs = null;
        this.imgUrl = imgUrl;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParam = reportParam;
        this.extraReportKVs = extraReportKVs;
    }
}
