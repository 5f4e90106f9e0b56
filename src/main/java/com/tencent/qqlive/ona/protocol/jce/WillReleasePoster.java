/*
 * Bundles a Poster (required tag 0) with an optional VideoAttentItem, an int button type and a
 * release-time string as a JCE struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WillReleasePoster extends JceStruct {
    /**
     * Prototype instances, created in the static block, that tell the reader which struct types to
     * build for tags 0 and 1.
     */
    public static Poster cache_poster;
    public static VideoAttentItem cache_attentItem;
    public Poster poster;
    public VideoAttentItem attentItem;
    public int buttonType;
    public String releaseTime;
    public WillReleasePoster() {
        this.poster = null;
        this.attentItem = null;
        this.buttonType = 0;
        this.releaseTime = "";
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // A missing tag 0 fails the decode. A missing tag 1 leaves attentItem null, and
        // releaseTime can likewise come back null.
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 1, false);
        this.buttonType = jceInputStream.read(this.buttonType, 2, false);
        this.releaseTime = jceInputStream.readString(3, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // poster is written without a null check because tag 0 is required, so it must be set
        // before encoding.
        jceOutputStream.write(this.poster, 0);
        if (this.attentItem != null) {
            jceOutputStream.write(this.attentItem, 1);
        }
        jceOutputStream.write(this.buttonType, 2);
        if (this.releaseTime != null) {
            jceOutputStream.write(this.releaseTime, 3);
        }
    }

    public WillReleasePoster(Poster poster, VideoAttentItem attentItem, int buttonType, String releaseTime) {
        this.poster = poster;
        this.attentItem = attentItem;
        this.buttonType = buttonType;
        this.releaseTime = releaseTime;
    }
    static {
        cache_poster = new Poster();
        cache_attentItem = new VideoAttentItem();
    }

}
