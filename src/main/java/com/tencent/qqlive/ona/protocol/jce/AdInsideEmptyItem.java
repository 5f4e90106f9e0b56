/*
 * Wraps a single order item at tag 0 as a JCE struct; readFrom accepts a stream without that tag,
 * and writeTo emits nothing when orderItem is null, so an item can encode to no fields at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideEmptyItem extends JceStruct {

    private static final long serialVersionUID = 0L;
    public static AdOrderItem cache_orderItem = new AdOrderItem();
    @Nullable
    public AdOrderItem orderItem = null;

    public AdInsideEmptyItem() {

    }

    public AdInsideEmptyItem(AdOrderItem orderItem) {
        this.orderItem = orderItem;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // cache_orderItem only names the struct type to decode for tag 0.
        this.orderItem = (AdOrderItem) jceInputStream.read(cache_orderItem, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        AdOrderItem adOrderItem = this.orderItem;
        if (adOrderItem != null) {
            jceOutputStream.write(adOrderItem, 0);
        }
    }
}
