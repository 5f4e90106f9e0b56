/*
 * Wraps a single AdONATempletItem as a JCE struct under tag 0, so each line carries exactly one
 * item.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdONATempletLine extends JceStruct {
    private static final long serialVersionUID = 0L;
    public static AdONATempletItem cache_item = new AdONATempletItem();
    @Nullable
    public AdONATempletItem item = null;

    public AdONATempletLine() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The shared static cache_item is the type template for decoding the nested struct, and
        // tag 0 must be present.
        this.item = (AdONATempletItem) jceInputStream.read(cache_item, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.item, 0);
    }

    public AdONATempletLine(AdONATempletItem item) {
        this.item = item;
    }
}
