/*
 * Wraps a single poster record as a JCE struct at tag 0, which is written without a null check and
 * required on read, so poster must be set before writeTo; the static cache_poster serves only as
 * the decode template.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONABigPosterItem extends JceStruct {

    static PosterInfo cache_poster;
    public PosterInfo poster = null;

    public ONABigPosterItem() {
    }

    public ONABigPosterItem(PosterInfo poster) {
        this.poster = poster;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(poster, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        poster = (PosterInfo) jceInputStream.read(cache_poster, 0, true);
    }

    static {
        cache_poster = new PosterInfo();
    }
}
