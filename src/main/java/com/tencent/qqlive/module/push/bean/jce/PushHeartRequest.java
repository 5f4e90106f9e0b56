/*
 * Heartbeat request serialized in the JCE tag format. writeTo emits heartInfo under tag 0 and
 * readFrom decodes it from the same tag, so both peers must agree on that tag number.
 */
package com.tencent.qqlive.module.push.bean.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 心跳。
 **/
public final class PushHeartRequest extends JceStruct {

    /**
     * Sample map used as a type template when decoding. The JCE reader learns the map's key and
     * value types from its single entry, which is why the static block puts one String pair in it.
     */
    static Map<String, String> cache_heartInfo;

    static {
        cache_heartInfo = new HashMap<String, String>();
        cache_heartInfo.put("", "");
    }

    public Map<String, String> heartInfo = null;

    public PushHeartRequest() {
    }

    public PushHeartRequest(Map<String, String> heartInfo) {
        this.heartInfo = heartInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.heartInfo, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.heartInfo = (Map<String, String>) jceInputStream.read(cache_heartInfo, 0, true);
    }
}
