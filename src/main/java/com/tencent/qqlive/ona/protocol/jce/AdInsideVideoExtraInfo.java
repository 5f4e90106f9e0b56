package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Tags: offlineIndexItemList 0. Every tag is optional on read; null objects are not written.
 */
public final class AdInsideVideoExtraInfo extends JceStruct implements Cloneable {
    public static ArrayList<AdInsideOfflineIndexItem> cache_offlineIndexItemList = new ArrayList<>();
    public ArrayList<AdInsideOfflineIndexItem> offlineIndexItemList = null;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_offlineIndexItemList.add(new AdInsideOfflineIndexItem());
    }

    public AdInsideVideoExtraInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.offlineIndexItemList = (ArrayList) jceInputStream.read(cache_offlineIndexItemList, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.offlineIndexItemList != null) {
            jceOutputStream.write(this.offlineIndexItemList, 0);
        }
    }
}
