/*
 * Holds a UI type number, a Poster and a button MarkLabel under JCE tags 0 to 2, all optional on
 * read. writeTo always sends the int and sends each struct only when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAPlaceHolder extends JceStruct {
    /**
     * Both static templates only give the reader the struct type for tags 1 and 2; decoded values
     * go into the instance fields.
     */
    public static Poster cache_poster = new Poster();
    public static MarkLabel cache_btnLabel = new MarkLabel();
    public MarkLabel btnLabel = null;
    public Poster poster = null;
    public int uiType = 0;

    public ONAPlaceHolder() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // An absent tag 0 leaves uiType at its current value, which is 0 for a fresh object.
        this.uiType = jceInputStream.read(this.uiType, 0, false);
        this.poster = (Poster) jceInputStream.read(cache_poster, 1, false);
        this.btnLabel = (MarkLabel) jceInputStream.read(cache_btnLabel, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uiType, 0);
        if (this.poster != null) {
            jceOutputStream.write(this.poster, 1);
        }
        if (this.btnLabel != null) {
            jceOutputStream.write(this.btnLabel, 2);
        }
    }

    public ONAPlaceHolder(int uiType, Poster poster, MarkLabel btnLabel) {
        this.uiType = uiType;
        this.poster = poster;
        this.btnLabel = btnLabel;
    }
}
