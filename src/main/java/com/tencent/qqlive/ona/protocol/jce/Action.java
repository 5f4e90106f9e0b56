/*
 * JCE struct describing an action. It has a required URL, a required cache-type byte and a
 * required pre-read byte, then optional report data: strings, a list of ExtraReportKV and a
 * string-to-string map. Optional reference fields are written only when non-null. Two static
 * templates tell the stream how to decode the list at tag 5 and the map at tag 7.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Action extends JceStruct {
    /**
     * Fixes the Java serialization version at 0 instead of a value computed from the class shape.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Static template for tag 5. The stream's decoded list is cast and assigned to extraReportKVs.
     */
    public static ArrayList<ExtraReportKV> cache_extraReportKVs = new ArrayList<>();
    /**
     * Static template for tag 7. The decoded result is cast back to a Map and stored in reportMap.
     */
    public static Map<String, String> cache_reportMap = new HashMap<>();
    @Nullable
    public String url = "";
    /**
     * cacheType and preReadType are single bytes. Both are required on read at tags 1 and 2 and
     * always written.
     */
    public byte cacheType = 0;
    public byte preReadType = 0;
    @Nullable
    public String reportParams = "";
    @Nullable
    public String reportKey = "";
    @Nullable
    public ArrayList<ExtraReportKV> extraReportKVs = null;
    @Nullable
    public String reportEventId = "";
    @Nullable
    public Map<String, String> reportMap = null;

    // Sample entries so the stream knows the element types
    static {
        cache_extraReportKVs.add(new ExtraReportKV());
        cache_reportMap.put("", "");
    }

    public Action() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The first three tags are required, so a stream lacking url, cacheType or preReadType
        // fails to decode into an Action.
        this.url = jceInputStream.readString(0, true);
        this.cacheType = jceInputStream.read(this.cacheType, 1, true);
        this.preReadType = jceInputStream.read(this.preReadType, 2, true);
        this.reportParams = jceInputStream.readString(3, false);
        this.reportKey = jceInputStream.readString(4, false);
        // Raw casts: the list and the map from tags 5 and 7 are stored without element checks.
        // Their types rest on the sample entries in the static block.
        this.extraReportKVs = (ArrayList) jceInputStream.read(cache_extraReportKVs, 5, false);
        this.reportEventId = jceInputStream.readString(6, false);
        this.reportMap = (Map) jceInputStream.read(cache_reportMap, 7, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Unlike the optional fields, url is written with no null check, so it must be non-null
        // when writeTo runs, despite its @Nullable mark.
        jceOutputStream.write(this.url, 0);
        jceOutputStream.write(this.cacheType, 1);
        jceOutputStream.write(this.preReadType, 2);
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 3);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 4);
        }
        // Optional fields from tag 3 on are each copied to a local, checked and written only when
        // non-null. A reader then sees a missing tag, which its optional reads accept.
        ArrayList<ExtraReportKV> extraReportKVs = this.extraReportKVs;
        if (extraReportKVs != null) {
            jceOutputStream.write(extraReportKVs, 5);
        }
        String reportEventId = this.reportEventId;
        if (reportEventId != null) {
            jceOutputStream.write(reportEventId, 6);
        }
        Map<String, String> reportMap = this.reportMap;
        if (reportMap != null) {
            jceOutputStream.write(reportMap, 7);
        }
    }

    /**
     * Stores every argument as given, including nulls. writeTo then omits any null among tags 3 to
     * 7.
     */
    public Action(String url, byte cacheType, byte preReadType, String reportParams, String reportKey, ArrayList<ExtraReportKV> extraReportKVs, String reportEventId, Map<String, String> reportMap) {
        this.url = url;
        this.cacheType = cacheType;
        this.preReadType = preReadType;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.extraReportKVs = extraReportKVs;
        this.reportEventId = reportEventId;
        this.reportMap = reportMap;
    }
}
