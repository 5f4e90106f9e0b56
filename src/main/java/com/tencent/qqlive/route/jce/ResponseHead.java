package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Response header. Tags 0 to 3 are required on read. Tags 4 to 6 are optional and are skipped on
 * write when null.
 */
public final class ResponseHead extends JceStruct {
    public int requestId;
    public int cmdId;
    public int errCode;
    public String sUserid;
    public Map<String, Map<String, String>> abTestInfos;
    public Map<String, String> reportInfos;
    public SafeInfo safeInfo;
    public static Map<String, Map<String, String>> cache_abTestInfos = new HashMap<>();
    public static Map<String, String> cache_reportInfos;
    public static SafeInfo cache_safeInfo;

    static {
        // Each template map holds one ""-keyed entry so the reader can see the key and value
        // types. For abTestInfos this includes the nested String-to-String map.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("", "");
        cache_abTestInfos.put("", hashMap);

        cache_reportInfos = new HashMap<>();
        cache_reportInfos.put("", "");

        cache_safeInfo = new SafeInfo();
    }

    public ResponseHead() {
        this.requestId = 0;
        this.cmdId = 0;
        this.errCode = 0;
        this.sUserid = "";
        this.abTestInfos = null;
        this.reportInfos = null;
        this.safeInfo = null;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The required reads pass the current field only to satisfy the call shape. A missing
        // required tag is a decode error, not a fallback.
        this.requestId = jceInputStream.read(this.requestId, 0, true);
        this.cmdId = jceInputStream.read(this.cmdId, 1, true);
        this.errCode = jceInputStream.read(this.errCode, 2, true);
        this.sUserid = jceInputStream.readString(3, true);
        this.abTestInfos = (Map) jceInputStream.read(cache_abTestInfos, 4, false);
        this.reportInfos = (Map) jceInputStream.read(cache_reportInfos, 5, false);
        this.safeInfo = (SafeInfo) jceInputStream.read(cache_safeInfo, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.requestId, 0);
        jceOutputStream.write(this.cmdId, 1);
        jceOutputStream.write(this.errCode, 2);
        jceOutputStream.write(this.sUserid, 3);
        Map<String, Map<String, String>> abTestInfos = this.abTestInfos;
        if (abTestInfos != null) {
            jceOutputStream.write(abTestInfos, 4);
        }
        Map<String, String> reportInfos = this.reportInfos;
        if (reportInfos != null) {
            jceOutputStream.write(reportInfos, 5);
        }
        SafeInfo safeInfo = this.safeInfo;
        if (safeInfo != null) {
            jceOutputStream.write(safeInfo, 6);
        }
    }

    /**
     * The parameters replace the defaults without checks. Null maps or a null safeInfo are stored
     * as null and left out when written.
     */
    public ResponseHead(int requestId, int cmdId, int errCode, String sUserid, Map<String, Map<String, String>> abTestInfos, Map<String, String> reportInfos, SafeInfo safeInfo) {
        this.requestId = 0;
        this.cmdId = 0;
        this.errCode = 0;
        this.sUserid = "";
        this.abTestInfos = null;
        this.reportInfos = null;
        this.safeInfo = null;
        this.requestId = requestId;
        this.cmdId = cmdId;
        this.errCode = errCode;
        this.sUserid = sUserid;
        this.abTestInfos = abTestInfos;
        this.reportInfos = reportInfos;
        this.safeInfo = safeInfo;
    }
}
