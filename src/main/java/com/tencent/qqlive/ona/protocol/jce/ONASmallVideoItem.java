/*
 * Wraps a single optional Poster at JCE tag 0, using a shared static template on read and skipping
 * the field when null on write, so an empty item serializes to no fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASmallVideoItem extends JceStruct {
    public static Poster cache_poster = new Poster();
    public Poster poster = null;

    public ONASmallVideoItem() {
    }

    public ONASmallVideoItem(Poster poster) {
        this.poster = poster;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.poster != null) {
            jceOutputStream.write(this.poster, 0);
        }
    }
}
