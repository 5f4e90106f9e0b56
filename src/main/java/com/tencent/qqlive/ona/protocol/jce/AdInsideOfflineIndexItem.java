package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Tags: orderIndexItemList 0. Every tag is optional on read; null objects are not written.
 */
public final class AdInsideOfflineIndexItem extends JceStruct implements Cloneable {
    public static ArrayList<AdInsideOrderIndexItem> cache_orderIndexItemList = new ArrayList<>();
    public ArrayList<AdInsideOrderIndexItem> orderIndexItemList = null;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_orderIndexItemList.add(new AdInsideOrderIndexItem());
    }

    public AdInsideOfflineIndexItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.orderIndexItemList = (ArrayList) jceInputStream.read(cache_orderIndexItemList, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.orderIndexItemList != null) {
            jceOutputStream.write(this.orderIndexItemList, 0);
        }
    }
}
