/*
 * Request struct for a paged cache list, carrying six string fields, three int fields and an
 * optional string map under tags 0 through 9. Strings default to empty and the map defaults to
 * null. writeTo skips any reference field that is null and always writes the three ints, while
 * readFrom treats every tag as optional. The static sample map gives the decoder the key and value
 * types for tag 9.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetCacheListRequest extends JceStruct {
    public static Map<String, String> cache_extraMap;
    public String cacheDataKey;
    public String cid;
    public String definition;
    public int direction;
    public Map<String, String> extraMap;
    public String lid;
    public int maxGridCount;
    public String pageContext;
    public int requestType;
    public String vid;

    static {
        HashMap<String, String> hashMap = new HashMap<>();
        cache_extraMap = hashMap;
        hashMap.put("", "");
    }

    /**
     * String fields start non-null, so writeTo emits them by default; only extraMap starts null
     * and stays off the wire until it is set.
     */
    public GetCacheListRequest() {
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.pageContext = "";
        this.definition = "";
        this.requestType = 0;
        this.cacheDataKey = "";
        this.direction = 0;
        this.maxGridCount = 0;
        this.extraMap = null;
    }

    /**
     * Every tag is optional; for the int tags the current field value is passed as the fallback,
     * so a freshly constructed instance keeps 0 when tag 5, 7 or 8 is absent.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
        this.pageContext = jceInputStream.readString(3, false);
        this.definition = jceInputStream.readString(4, false);
        this.requestType = jceInputStream.read(this.requestType, 5, false);
        this.cacheDataKey = jceInputStream.readString(6, false);
        this.direction = jceInputStream.read(this.direction, 7, false);
        this.maxGridCount = jceInputStream.read(this.maxGridCount, 8, false);
        this.extraMap = (Map) jceInputStream.read(cache_extraMap, 9, false);
    }

    /**
     * Tags must match readFrom exactly: for example, cacheDataKey goes out under 6, between
     * requestType at 5 and direction at 7, and renumbering any tag breaks decoding on the
     * receiving side.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        String lidValue = this.lid;
        if (lidValue != null) {
            jceOutputStream.write(lidValue, 0);
        }
        String cidValue = this.cid;
        if (cidValue != null) {
            jceOutputStream.write(cidValue, 1);
        }
        String vidValue = this.vid;
        if (vidValue != null) {
            jceOutputStream.write(vidValue, 2);
        }
        String pageContextValue = this.pageContext;
        if (pageContextValue != null) {
            jceOutputStream.write(pageContextValue, 3);
        }
        String definitionValue = this.definition;
        if (definitionValue != null) {
            jceOutputStream.write(definitionValue, 4);
        }
        // Ints are written unconditionally because a primitive cannot be null, so tags 5, 7 and 8
        // are always present.
        jceOutputStream.write(this.requestType, 5);
        String cacheDataKeyValue = this.cacheDataKey;
        if (cacheDataKeyValue != null) {
            jceOutputStream.write(cacheDataKeyValue, 6);
        }
        jceOutputStream.write(this.direction, 7);
        jceOutputStream.write(this.maxGridCount, 8);
        Map<String, String> extraMapValue = this.extraMap;
        if (extraMapValue != null) {
            jceOutputStream.write(extraMapValue, 9);
        }
    }

    /**
     * Defaults are set first and then replaced by the arguments, so passing null for a string
     * yields a null field that writeTo then leaves out.
     */
    public GetCacheListRequest(String lid, String cid, String vid, String pageContext, String definition, int requestType, String cacheDataKey, int direction, int maxGridCount, Map<String, String> extraMap) {
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.pageContext = "";
        this.definition = "";
        this.requestType = 0;
        this.cacheDataKey = "";
        this.direction = 0;
        this.maxGridCount = 0;
        this.extraMap = null;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.pageContext = pageContext;
        this.definition = definition;
        this.requestType = requestType;
        this.cacheDataKey = cacheDataKey;
        this.direction = direction;
        this.maxGridCount = maxGridCount;
        this.extraMap = extraMap;
    }
}
