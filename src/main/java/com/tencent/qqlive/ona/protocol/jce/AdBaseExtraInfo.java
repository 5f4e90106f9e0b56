package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Tags: expIds 0, interestAdTags 1. Every tag is optional on read; null objects are not written.
 */
public final class AdBaseExtraInfo extends JceStruct implements Cloneable {
    public static ArrayList<String> cache_expIds = new ArrayList<>();
    public ArrayList<String> expIds = null;
    public String interestAdTags = "";

    // One sample entry each, so the stream knows the element types.
    static {
        cache_expIds.add("");
    }

    public AdBaseExtraInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.expIds = (ArrayList) jceInputStream.read(cache_expIds, 0, false);
        this.interestAdTags = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.expIds != null) {
            jceOutputStream.write(this.expIds, 0);
        }
        if (this.interestAdTags != null) {
            jceOutputStream.write(this.interestAdTags, 1);
        }
    }
}
