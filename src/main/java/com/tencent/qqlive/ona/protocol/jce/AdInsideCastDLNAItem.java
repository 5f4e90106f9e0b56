/*
 * Wraps a single optional AdOrderItem under tag 0 of the JCE tagged binary format. writeTo emits
 * it only when it is non-null, and readFrom decodes it without requiring the tag, using the shared
 * static cache_orderItem as the type prototype.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideCastDLNAItem extends JceStruct {

    
    private static final long serialVersionUID = 0L;
    
    public static AdOrderItem cache_orderItem = new AdOrderItem();

    
    @Nullable    public AdOrderItem orderItem = null;

    public AdInsideCastDLNAItem() {
    }

    public AdInsideCastDLNAItem(AdOrderItem orderItem) {
        this.orderItem = orderItem;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.orderItem = (AdOrderItem) jceInputStream.read(cache_orderItem, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.orderItem != null) {
            jceOutputStream.write(this.orderItem, 0);
        }
    }
}
