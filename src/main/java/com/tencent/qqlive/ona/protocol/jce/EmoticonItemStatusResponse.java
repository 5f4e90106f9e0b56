/*
 * Status reply holding a required int errCode at tag 0 and an optional DokiEmoticonItem at tag 1.
 * The item is decoded through a shared static template and written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonItemStatusResponse extends JceStruct {

    /**
     * Empty DokiEmoticonItem that only names the struct type decoded at tag 1. It is shared by all
     * instances.
     */
    public static DokiEmoticonItem cache_item;
    public int errCode;
    public DokiEmoticonItem item;

    public EmoticonItemStatusResponse() {
        this.errCode = 0;
        this.item = null;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // errCode passes its current value, but the tag is required, so an absent tag 0 is an
        // error rather than a fallback.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.item = (DokiEmoticonItem) jceInputStream.read(EmoticonItemStatusResponse.cache_item, 1, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Skipping a null item mirrors the optional read of tag 1.
        jceOutputStream.write(this.errCode, 0);
        if (this.item != null) {
            jceOutputStream.write(this.item, 1);
        }
    }

    public EmoticonItemStatusResponse(final int errCode, final DokiEmoticonItem item) {
        this.errCode = 0;
        this.item = null;
        this.errCode = errCode;
        this.item = item;
    }

    static {
        EmoticonItemStatusResponse.cache_item = new DokiEmoticonItem();
    }
}
