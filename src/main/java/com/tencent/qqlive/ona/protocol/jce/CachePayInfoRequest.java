/*
 * Bundles a list of CachePayInfoRequestItem entries and a string-to-string map for JCE encoding
 * under tags 0 and 1. Both tags are optional on read. Both are skipped on write when null, which
 * is the state a default-constructed request starts in.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CachePayInfoRequest extends JceStruct {
    /**
     * Static type samples for the two reads. The static block fills the list with one default item
     * and the map with one empty key/value pair, so the decoder knows the element, key and value
     * types.
     */
    public static ArrayList<CachePayInfoRequestItem> cache_cacheRequestList = new ArrayList<>();
    public static Map<String, String> cache_extraInfo;
    public ArrayList<CachePayInfoRequestItem> cacheRequestList = null;
    public Map<String, String> extraInfo = null;

    static {
        cache_cacheRequestList.add(new CachePayInfoRequestItem());
        cache_extraInfo = new HashMap<>();
        cache_extraInfo.put("", "");
    }

    public CachePayInfoRequest() {
    }

    public CachePayInfoRequest(ArrayList<CachePayInfoRequestItem> cacheRequestList, Map<String, String> extraInfo) {
        this.cacheRequestList = cacheRequestList;
        this.extraInfo = extraInfo;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.cacheRequestList = (ArrayList) jceInputStream.read(cache_cacheRequestList, 0, false);
        // The map is read after the list, following tag order, which is the same order writeTo
        // uses.
        this.extraInfo = (Map) jceInputStream.read(cache_extraInfo, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.cacheRequestList != null) {
            jceOutputStream.write(this.cacheRequestList, 0);
        }
        if (this.extraInfo != null) {
            jceOutputStream.write(this.extraInfo, 1);
        }
    }
}
