/*
 * Describes an entry tip: a type code, an Action, URL and text lines, a String-to-IconTagText
 * label map, app info, a server time and report data, serialized field by field on JCE tags. Tag 0
 * is the only required field. Tags 6 to 8 are used by neither readFrom nor writeTo, so the later
 * fields start at 9, and both methods must keep the same numbering. The static cache objects are
 * type templates handed to the reader for each container and struct field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ONAEnterTip extends JceStruct {
    
    public int tipType = 0;
    public Action action = null;
    public ArrayList<String> urls = null;
    public ArrayList<String> lines = null;

    public Map<String,IconTagText> labels = null; 
    public AppInfo apkInfo = null;


    public long serverTime = 0;
    public String reportParams = "";
    public String reportKey = "";
    public ArrayList<ExtraReportKV> extraReportKVs = null;
    
    public ONAEnterTip() {
    }
    public ONAEnterTip(int tipType, Action action, ArrayList<String> urls, ArrayList<String> lines, Map<String, IconTagText> labels,
                       AppInfo apkInfo, long serverTime, String reportParams, String reportKey,
                       ArrayList<ExtraReportKV> extraReportKVs) {
        this.tipType = tipType;
        this.action = action;
        this.urls = urls;
        this.lines = lines;
        this.labels = labels;
        this.apkInfo = apkInfo;
        this.serverTime = serverTime;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.extraReportKVs = extraReportKVs;
    }
    
    public void readFrom(JceInputStream _is)
    {
        this.tipType = _is.read(tipType, 0, true);
        this.action = (Action) _is.read(cache_action, 1, false);
        this.urls = (ArrayList) _is.read(cache_urls, 2, false);
        this.lines = (ArrayList) _is.read(cache_lines, 3, false);
        this.labels = (Map) _is.read(cache_labels, 4, false);
        this.apkInfo = (AppInfo) _is.read(cache_apkInfo, 5, false);

        // Tags 6 to 8 are not requested here; serverTime keeps its current value as the default
        // when tag 9 is absent.
        this.serverTime = _is.read(this.serverTime, 9, false);
        this.reportParams = _is.readString(10, false);
        this.reportKey = _is.readString(11, false);
        this.extraReportKVs = (ArrayList) _is.read(cache_extraReportKVs, 12, false);
    }
    
    
    public void writeTo(JceOutputStream _os)
    {
        // The int and long fields are always written, while each object field is written only when
        // non-null, so a null field is simply absent from the output.
        _os.write(this.tipType, 0);
        if (this.action != null)
            _os.write(this.action, 1);
        if (this.urls != null)
            _os.write(this.urls, 2);
        if (this.lines != null)
            _os.write(this.lines, 3);
        if (this.labels != null)
            _os.write(this.labels, 4);
        if (this.apkInfo != null)
            _os.write(this.apkInfo, 5);

        _os.write(this.serverTime, 9);
        if (this.reportParams != null)
            _os.write(this.reportParams, 10);
        if (this.reportKey != null)
            _os.write(this.reportKey, 11);
        if (this.extraReportKVs != null)
            _os.write(this.extraReportKVs, 12);

    }
    
    public static ArrayList<String> cache_urls;
    public static ArrayList<String> cache_lines;
    public static Map<String,IconTagText> cache_labels;
    public static AppInfo cache_apkInfo;
    public static ArrayList<ExtraReportKV> cache_extraReportKVs;
    /**
     * Initialized at its declaration while the others are set in the static block below; static
     * initializers run in textual order, so every template exists before readFrom can run.
     */
    public static Action cache_action = new Action();
    static {

        cache_urls = new ArrayList<String>();
        cache_urls.add("");

        cache_lines = new ArrayList<String>();
        cache_lines.add("");

        // The single entry's String key and IconTagText value tell the reader the map's key and
        // value types.
        cache_labels = new HashMap<String, IconTagText>();
        IconTagText iconTagText = new IconTagText();
        cache_labels.put("", iconTagText);

        cache_apkInfo = new AppInfo();

        cache_extraReportKVs = new ArrayList<ExtraReportKV>();
        ExtraReportKV extraReportKV = new ExtraReportKV();
        cache_extraReportKVs.add(extraReportKV);

    }
}
