/*
 * Holds an error code and a string-to-string config map, and readFrom demands both tags 0 and 1.
 * writeTo writes both without null checks. The static map with one entry only gives the decoder
 * the key and value types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class VipConfigResponse extends JceStruct {
    public static Map<String, String> cache_vipConfig;
    public int errCode = 0;
    public Map<String, String> vipConfig = null;

    static {
        cache_vipConfig = new HashMap<>();
        // Only the String key and String value types of this template entry are used, to decode
        // tag 1.
        cache_vipConfig.put("", "");
    }

    public VipConfigResponse() {
    }

    public VipConfigResponse(int errCode, Map<String, String> vipConfig) {
        this.errCode = errCode;
        this.vipConfig = vipConfig;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Unlike the other responses here, the map tag is required, so a reply lacking tag 1
        // throws rather than leaving vipConfig unset.
        this.vipConfig = (Map) jceInputStream.read(cache_vipConfig, 1, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // vipConfig is written with no null check, unlike the optional fields in the sibling
        // classes.
        jceOutputStream.write(this.vipConfig, 1);
    }
}
