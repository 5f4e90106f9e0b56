/*
 * Response message pairing an error code with a map from string keys to long values, in JCE form.
 * The error code at tag 0 is required on read. The map at tag 1 is optional and is written only
 * when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class DMGetPubTotalResponse extends JceStruct {
    public static Map<String, Long> cache_pubTotalMap;
    public int errCode = 0;
    public Map<String, Long> pubTotalMap = null;

    public DMGetPubTotalResponse() {
    }

    public DMGetPubTotalResponse(int errCode, Map<String, Long> pubTotalMap) {
        this.errCode = errCode;
        this.pubTotalMap = pubTotalMap;
    }

    static {
        // Sample map with one entry whose key and value types tell stream.read how to decode tag
        // 1.
        cache_pubTotalMap = new HashMap<>();
        cache_pubTotalMap.put("", 0L);
    }

    public void readFrom(JceInputStream stream) {
        this.errCode = stream.read(this.errCode, 0, true);
        this.pubTotalMap = (Map) stream.read(cache_pubTotalMap, 1, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        if (this.pubTotalMap != null) {
            stream.write(this.pubTotalMap, 1);
        }
    }
}
