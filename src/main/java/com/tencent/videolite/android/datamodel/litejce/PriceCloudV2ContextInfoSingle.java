/*
 * Pairs a PriceCloudV2UserInfo with a string map and encodes them as JCE tags 0 and 1, both
 * optional: a null field is left out on write, and a missing tag is accepted on read.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class PriceCloudV2ContextInfoSingle extends JceStruct {
    /**
     * Shared prototypes handed to the stream in readFrom: cache_user tells it which struct to
     * build for tag 0, and cache_param gives the String key and value types of the map.
     */
    static PriceCloudV2UserInfo cache_user = new PriceCloudV2UserInfo();
    static Map<String, String> cache_param;
    public PriceCloudV2UserInfo user = null;
    public Map<String, String> param = null;

    static {
        HashMap hashMap = new HashMap();
        cache_param = hashMap;
        hashMap.put("", "");
    }

    public PriceCloudV2ContextInfoSingle() {
    }

    public PriceCloudV2ContextInfoSingle(PriceCloudV2UserInfo priceCloudV2UserInfo, Map<String, String> map) {
        this.user = priceCloudV2UserInfo;
        this.param = map;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.user = (PriceCloudV2UserInfo) jceInputStream.read(cache_user, 0, false);
        this.param = (Map) jceInputStream.read(cache_param, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        PriceCloudV2UserInfo priceCloudV2UserInfo = this.user;
        if (priceCloudV2UserInfo != null) {
            jceOutputStream.write(priceCloudV2UserInfo, 0);
        }
        Map<String, String> map = this.param;
        if (map != null) {
            jceOutputStream.write(map, 1);
        }
    }
}
