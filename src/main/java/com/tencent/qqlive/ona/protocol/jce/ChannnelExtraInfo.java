/*
 * Carries one optional string-to-string map under tag 0. The static cache_extraInfo holds one
 * empty-string key and value, and serves as the template from which the stream learns the map's
 * key and value types. writeTo omits the tag when the map is null, which is its value after the
 * no-argument constructor.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ChannnelExtraInfo extends JceStruct {
    public static Map<String, String> cache_extraInfo = new HashMap<>();
    public Map<String, String> extraInfo;

    static {
        cache_extraInfo.put("", "");
    }

    public ChannnelExtraInfo() {
        this.extraInfo = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.extraInfo = (Map) jceInputStream.read(cache_extraInfo, 0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.extraInfo != null) {
            jceOutputStream.write(this.extraInfo, 0);
        }
    }

    public ChannnelExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }
}
