/*
 * Pairs a video id string with a poster struct, both required JCE tags written unconditionally.
 * The static poster instance is the shared template for decoding tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MediaItem extends JceStruct {
    public static Poster cache_poster = new Poster();
    public Poster poster = null;
    public String vid = "";

    public MediaItem() {
    }

    public MediaItem(String vid, Poster poster) {
        this.vid = vid;
        this.poster = poster;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.vid = jceInputStream.readString(0, true);
        // Required nested struct; the template tells the reader to build a Poster.
        this.poster = (Poster) jceInputStream.read(cache_poster, 1, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.vid, 0);
        jceOutputStream.write(this.poster, 1);
    }
}
