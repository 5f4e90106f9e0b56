/*
 * Describes a hot-word ad as base ad info, an int source, a data key and a map of report items
 * keyed by integer, exchanged as JCE tags 0 to 3. The nested struct, the string and the map are
 * optional on the wire, while from is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class AdHotWordInfo extends JceStruct {

    @Nullable
    public AdBaseInfo adBaseInfo = null;
    public int from = 0;
    @Nullable
    public String dataKey = "";

    @Nullable
    public Map<Integer, AdVRReportItem> vrReportMap = null;

    public AdHotWordInfo(){
    }

    public AdHotWordInfo(AdBaseInfo adBaseInfo, int from, String dataKey, Map<Integer, AdVRReportItem> vrReportMap){
        this.adBaseInfo = adBaseInfo;
        this.from = from;
        this.dataKey = dataKey;
        this.vrReportMap = vrReportMap;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adBaseInfo = (AdBaseInfo) jceInputStream.read(cache_adBaseInfo, 0, false);
        this.from = jceInputStream.read(this.from, 1, false);
        this.dataKey = jceInputStream.readString(2, false);
        // The map is read with cache_vrReportMap as its template and cast unchecked to the
        // declared key and value types.
        this.vrReportMap = (Map) jceInputStream.read(cache_vrReportMap, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.adBaseInfo != null) {
            jceOutputStream.write(this.adBaseInfo, 0);
        }
        jceOutputStream.write(this.from, 1);
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 2);
        }
        if (this.vrReportMap != null) {
            jceOutputStream.write(this.vrReportMap, 3);
        }
    }

    private static final long serialVersionUID = 0;
    public static AdBaseInfo cache_adBaseInfo = new AdBaseInfo();
    public static Map<Integer, AdVRReportItem> cache_vrReportMap = new HashMap();

    static {
        // The reader learns the map's key and value types from a sample entry, so the template
        // holds one pair of 0 mapped to an empty report item.
        Integer val = 0;
        AdVRReportItem vr = new AdVRReportItem();
        cache_vrReportMap.put(val, vr);
    }

}
