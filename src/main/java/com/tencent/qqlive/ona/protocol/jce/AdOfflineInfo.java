package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Tags: offlineVideoType 0, vidList 1. Every tag is optional on read; null objects are not written.
 */
public final class AdOfflineInfo extends JceStruct implements Cloneable {
    public static ArrayList<String> cache_vidList = new ArrayList<>();
    public int offlineVideoType = 0;
    public ArrayList<String> vidList = null;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_vidList.add("");
    }

    public AdOfflineInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.offlineVideoType = jceInputStream.read(this.offlineVideoType, 0, false);
        this.vidList = (ArrayList) jceInputStream.read(cache_vidList, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.offlineVideoType, 0);
        if (this.vidList != null) {
            jceOutputStream.write(this.vidList, 1);
        }
    }
}
