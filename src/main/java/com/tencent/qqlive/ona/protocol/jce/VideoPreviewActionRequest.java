/*
 * Wraps one required Poster at tag 0 as a JCE struct, which readFrom decodes using the static
 * cache_previewPoster as the struct template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoPreviewActionRequest extends JceStruct {
    public static Poster cache_previewPoster = new Poster();
    public Poster previewPoster;

    public VideoPreviewActionRequest() {
        this.previewPoster = null;
    }

    public VideoPreviewActionRequest(Poster previewPoster) {
        this.previewPoster = null;
        this.previewPoster = previewPoster;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.previewPoster = (Poster) jceInputStream.read(cache_previewPoster, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag 0 is required, so previewPoster is written with no null check. It stays null until
        // the constructor or readFrom sets it.
        jceOutputStream.write(this.previewPoster, 0);
    }
}
