/*
 * Records a comic id and a deletion time as optional JCE tags 0 and 1. The id is written only when
 * non-null, and on read an absent tag 1 leaves deletetime unchanged.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ComicDeleteData extends JceStruct {
    public String comicId;
    public long deletetime;

    public ComicDeleteData() {
        this.comicId = "";
        this.deletetime = 0;
    }

    public ComicDeleteData(String comicId, long deletetime) {
        this.comicId = comicId;
        this.deletetime = deletetime;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.comicId != null) {
            jceOutputStream.write(this.comicId, 0);
        }
        jceOutputStream.write(this.deletetime, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Both tags are read as optional, so decoding does not require either one to be present.
        this.comicId = jceInputStream.readString(0, false);
        this.deletetime = jceInputStream.read(this.deletetime, 1, false);
    }
}
