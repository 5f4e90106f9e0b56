/*
 * Encodes and decodes a response under JCE tags 0 to 6: an error code, an ActorInfo, a TempletLine
 * list, two String-keyed maps and two key strings. Only errCode is required on read, and writeTo
 * skips any null field, so tags 1 to 6 may be absent on the wire. The static cache_ fields are
 * shared decode templates that give readFrom the nested types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class StarHomeResponse extends JceStruct {
    public static Map<String, ActorList> cache_actorDataMap;
    public static ActorInfo cache_actorInfo = new ActorInfo();
    public static Map<String, CoverDataList> cache_coverDataMap;
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    /**
     * All object fields start as null, so a default-built instance writes only tag 0 plus the two
     * key strings, which default to empty rather than null.
     */
    public ActorInfo actorInfo = null;
    public Map<String, ActorList> actorDataMap = null;
    public Map<String, CoverDataList> coverDataMap = null;
    public int errCode = 0;
    public String starFansDataKey = "";
    public String starNewsDataKey = "";
    public ArrayList<TempletLine> uiData = null;

    static {
        // cache_uiData and cache_actorInfo are built by their own initializers, which run before
        // this block because they appear earlier. The block adds the list sample and builds both
        // map templates.
        cache_uiData.add(new TempletLine());
        cache_coverDataMap = new HashMap();
        // Each map template holds one empty-key entry. Its value type, CoverDataList here and
        // ActorList below, tells the reader how to decode the values of tags 4 and 5.
        cache_coverDataMap.put("", new CoverDataList());
        cache_actorDataMap = new HashMap();
        cache_actorDataMap.put("", new ActorList());
    }

    public StarHomeResponse() {
    }

    public StarHomeResponse(int errCode, ActorInfo actorInfo, ArrayList<TempletLine> uiData, String starNewsDataKey, Map<String, CoverDataList> coverDataMap, Map<String, ActorList> actorDataMap, String starFansDataKey) {
        this.errCode = errCode;
        this.actorInfo = actorInfo;
        this.uiData = uiData;
        this.starNewsDataKey = starNewsDataKey;
        this.coverDataMap = coverDataMap;
        this.actorDataMap = actorDataMap;
        this.starFansDataKey = starFansDataKey;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.actorInfo = (ActorInfo) jceInputStream.read(cache_actorInfo, 1, false);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 2, false);
        this.starNewsDataKey = jceInputStream.readString(3, false);
        this.coverDataMap = (Map) jceInputStream.read(cache_coverDataMap, 4, false);
        this.actorDataMap = (Map) jceInputStream.read(cache_actorDataMap, 5, false);
        this.starFansDataKey = jceInputStream.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.actorInfo != null) {
            jceOutputStream.write(this.actorInfo, 1);
        }
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 2);
        }
        if (this.starNewsDataKey != null) {
            jceOutputStream.write(this.starNewsDataKey, 3);
        }
        if (this.coverDataMap != null) {
            jceOutputStream.write(this.coverDataMap, 4);
        }
        if (this.actorDataMap != null) {
            jceOutputStream.write(this.actorDataMap, 5);
        }
        if (this.starFansDataKey != null) {
            jceOutputStream.write(this.starFansDataKey, 6);
        }
    }
}
