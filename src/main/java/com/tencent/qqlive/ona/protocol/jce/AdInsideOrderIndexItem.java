/*
 * Holds one order entry, a view type and an order id, encoded as JCE tags 0 and 1.
 * AdInsideOrderAbstract decodes its tag 1 list using a default instance of this class as the
 * element template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideOrderIndexItem extends JceStruct {
    public static int cache_viewType;
    private static final long serialVersionUID = 0L;
    public int viewType = 0;

    public AdInsideOrderIndexItem() {
    }

    @Nullable
    public String orderId = "";

    public AdInsideOrderIndexItem(int viewType, String orderId) {
        this.viewType = viewType;
        this.orderId = orderId;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.viewType = jceInputStream.read(this.viewType, 0, true);
        this.orderId = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.viewType, 0);
        String orderId = this.orderId;
        // A null orderId writes no tag 1, while viewType at tag 0 is always written because
        // readFrom requires it.
        if (orderId != null) {
            jceOutputStream.write(orderId, 1);
        }
    }
}
