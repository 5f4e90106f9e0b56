/*
 * Response with a required error code at JCE tag 0 and an optional string-to-string map at tag 1.
 * The static cache map gives the decoder the key and value types it needs for tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class QueryUserMarketDataResponse extends JceStruct {
    public static Map<String, String> cache_lines;
    public int errCode = 0;
    public Map<String, String> lines = null;

    static {
        cache_lines = new HashMap();
        // The single empty key/value pair marks both the key type and the value type as String for
        // decoding.
        cache_lines.put("", "");
    }

    public QueryUserMarketDataResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.lines = (Map) jceInputStream.read(cache_lines, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        Map<String, String> lines = this.lines;
        // A null map is skipped, so only tag 0 is written.
        if (lines != null) {
            jceOutputStream.write(lines, 1);
        }
    }

    public QueryUserMarketDataResponse(int errCode, Map<String, String> lines) {
        this.errCode = errCode;
        this.lines = lines;
    }
}
