/*
 * Reporting request made of an event id at required tag 0 and an optional map of string report
 * values at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class DokiCommonReportRequest extends JceStruct {

    public static Map<String, String> cache_kValue;

    static {
        cache_kValue = new HashMap<String, String>();
        // The one entry gives the decoder sample key and value types for the map at tag 1.
        cache_kValue.put("", "");
    }

    public String eventId = "";
    public Map<String, String> kValue = null;

    public DokiCommonReportRequest() {
    }

    public DokiCommonReportRequest(String eventId, Map<String, String> kValue) {
        this.eventId = eventId;
        this.kValue = kValue;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.eventId = _os.readString(0, true);
        // A missing tag 1 is allowed; writeTo likewise leaves out the map when it is null.
        this.kValue = (Map<String, String>) _os.read(cache_kValue, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.eventId, 0);
        if (this.kValue != null) {
            _os.write(this.kValue, 1);
        }
    }
}
