/*
 * Serialises one template item with JCE: a required integer type code under tag 0 and an optional
 * raw byte payload under tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdONATempletItem extends JceStruct {
    private static final long serialVersionUID = 0L;
    public static int cache_itemType = 0;
    /**
     * This one-element array is passed to read as the template that makes tag 1 decode as a byte
     * array.
     */
    public static byte[] cache_data = new byte[1];
    static {
        cache_data[0] = 0;
    }
    public int itemType = 0;
    @Nullable
    public byte[] data = null;

    public AdONATempletItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.itemType = jceInputStream.read(this.itemType, 0, true);
        this.data = jceInputStream.read(cache_data, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.itemType, 0);
        byte[] data = this.data;
        // A null payload writes no tag 1.
        if (data != null) {
            jceOutputStream.write(data, 1);
        }
    }

    public AdONATempletItem(int itemType, byte[] data) {
        this.itemType = itemType;
        this.data = data;
    }
}
