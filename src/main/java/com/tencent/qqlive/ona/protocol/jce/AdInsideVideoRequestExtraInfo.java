/*
 * Holds extra request settings and converts them to and from a tagged stream under tags 0 to 4,
 * read and written in the same order. The settings are an anchorRequestId string, a
 * dynamicMidAdRequestNum count, an isMidAdAdvanceRequest flag, a midRequestType code and a
 * String-to-String transparentData map.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Tags: anchorRequestId 0, dynamicMidAdRequestNum 1, isMidAdAdvanceRequest 2, midRequestType 3, transparentData 4. Every tag is optional on read; null objects are not written.
 */
public final class AdInsideVideoRequestExtraInfo extends JceStruct implements Cloneable {
    /**
     * Static and shared by every instance; the static block gives it one String pair so the stream
     * knows the map's key and value types for tag 4.
     */
    public static Map<String,String> cache_transparentData = new HashMap<>();
    public String anchorRequestId = "";
    public int dynamicMidAdRequestNum = 0;
    public boolean isMidAdAdvanceRequest = false;
    public int midRequestType = 0;
    public Map<String,String> transparentData = null;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_transparentData.put("", "");
    }

    public AdInsideVideoRequestExtraInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.anchorRequestId = jceInputStream.readString(0, false);
        this.dynamicMidAdRequestNum = jceInputStream.read(this.dynamicMidAdRequestNum, 1, false);
        this.isMidAdAdvanceRequest = jceInputStream.read(this.isMidAdAdvanceRequest, 2, false);
        this.midRequestType = jceInputStream.read(this.midRequestType, 3, false);
        this.transparentData = (Map) jceInputStream.read(cache_transparentData, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.anchorRequestId != null) {
            jceOutputStream.write(this.anchorRequestId, 0);
        }
        // Tags 1 to 3 are primitives and are written on every call. Only tags 0 and 4 can be left
        // out, when their fields are null.
        jceOutputStream.write(this.dynamicMidAdRequestNum, 1);
        jceOutputStream.write(this.isMidAdAdvanceRequest, 2);
        jceOutputStream.write(this.midRequestType, 3);
        if (this.transparentData != null) {
            jceOutputStream.write(this.transparentData, 4);
        }
    }
}
