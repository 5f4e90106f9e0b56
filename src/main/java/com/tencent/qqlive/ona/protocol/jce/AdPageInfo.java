/*
 * Carries page-level ad context under JCE tags 0 to 6: a play mode, a style, a string-to-string
 * extraInfo map, and flowId, reportKey, page and channelId strings. readFrom and writeTo walk the
 * tags in the same order. The static cache_extraInfo map is the template that lets readFrom decode
 * tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Tags: adPlayMode 0, extraInfo 1, style 2, flowId 3, reportKey 4, page 5, channelId 6. Every tag is optional on read; null objects are not written.
 */
public final class AdPageInfo extends JceStruct implements Cloneable {
    public static Map<String,String> cache_extraInfo = new HashMap<>();
    public int adPlayMode = 0;
    /**
     * Starts null, and writeTo leaves tag 1 out while it is null, so only an extraInfo map that
     * has been set or decoded reaches the output.
     */
    public Map<String,String> extraInfo = null;
    public int style = 0;
    public String flowId = "";
    public String reportKey = "";
    public String page = "";
    public String channelId = "";

    // One sample entry each, so the stream knows the element types.
    static {
        cache_extraInfo.put("", "");
    }

    public AdPageInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adPlayMode = jceInputStream.read(this.adPlayMode, 0, false);
        this.extraInfo = (Map) jceInputStream.read(cache_extraInfo, 1, false);
        this.style = jceInputStream.read(this.style, 2, false);
        this.flowId = jceInputStream.readString(3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.page = jceInputStream.readString(5, false);
        this.channelId = jceInputStream.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // adPlayMode and style go out even at 0, so every encoded AdPageInfo carries tags 0 and 2.
        jceOutputStream.write(this.adPlayMode, 0);
        if (this.extraInfo != null) {
            jceOutputStream.write(this.extraInfo, 1);
        }
        jceOutputStream.write(this.style, 2);
        if (this.flowId != null) {
            jceOutputStream.write(this.flowId, 3);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (this.page != null) {
            jceOutputStream.write(this.page, 5);
        }
        if (this.channelId != null) {
            jceOutputStream.write(this.channelId, 6);
        }
    }
}
