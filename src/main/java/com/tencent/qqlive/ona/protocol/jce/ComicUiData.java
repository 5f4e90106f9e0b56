/*
 * Holds display data for one comic: an id, a poster struct, a status and a source value, encoded
 * as JCE tags 0 to 3 and all read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ComicUiData extends JceStruct {
    /**
     * Template handed to the decoder for tag 1; it tells the decoder which struct type to build.
     */
    public static Poster cache_poster;
    public int bookSrc;
    public String comicId;
    public Poster poster;
    public int status;

    public ComicUiData() {
        this.comicId = "";
        this.poster = null;
        this.status = 0;
        this.bookSrc = 0;
    }

    public ComicUiData(String comicId, Poster poster, int status, int bookSrc) {
        this.comicId = comicId;
        this.poster = poster;
        this.status = status;
        this.bookSrc = bookSrc;
    }

    static {
        cache_poster = new Poster();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.comicId != null) {
            jceOutputStream.write(this.comicId, 0);
        }
        if (this.poster != null) {
            jceOutputStream.write(this.poster, 1);
        }
        jceOutputStream.write(this.status, 2);
        jceOutputStream.write(this.bookSrc, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Every tag is optional. A missing tag 0 or 1 leaves comicId or poster null, while missing
        // tags 2 and 3 keep the current status and bookSrc.
        this.comicId = jceInputStream.readString(0, false);
        this.poster = (Poster) jceInputStream.read(cache_poster, 1, false);
        this.status = jceInputStream.read(this.status, 2, false);
        this.bookSrc = jceInputStream.read(this.bookSrc, 3, false);
    }
}
