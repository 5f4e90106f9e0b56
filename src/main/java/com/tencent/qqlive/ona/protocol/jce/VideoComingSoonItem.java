/*
 * Pairs a required VideoItemData with an optional VideoAttentItem and an optional Poster, encoded
 * at JCE tags 0, 1 and 2. The three static cache_ objects are type templates shared by all
 * instances. They are passed to readFrom so the reader knows which nested struct to build for each
 * tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoComingSoonItem extends JceStruct {
    public static VideoItemData cache_videoItem;
    public static VideoAttentItem cache_videoAttentItem;
    public static Poster cache_poster;
    public VideoItemData videoItem;
    public VideoAttentItem videoAttentItem;
    public Poster poster;

    public VideoComingSoonItem() {
        this.videoItem = null;
        this.videoAttentItem = null;
        this.poster = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so a stream without it fails to decode.
        this.videoItem = (VideoItemData)jceInputStream.read(cache_videoItem, 0, true);
        this.videoAttentItem = (VideoAttentItem)jceInputStream.read(cache_videoAttentItem, 1, false);
        this.poster = (Poster)jceInputStream.read(cache_poster, 2, false);
    }

    /**
     * videoItem is written without a null check, matching its required read. The two optional
     * structs are skipped when null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.videoItem, 0);
        if (this.videoAttentItem != null) {
            jceOutputStream.write(this.videoAttentItem, 1);
        }

        if (this.poster != null) {
            jceOutputStream.write(this.poster, 2);
        }

    }

    public VideoComingSoonItem(VideoItemData videoItem, VideoAttentItem videoAttentItem, Poster poster) {
        this.videoItem = null;
        this.videoAttentItem = null;
        this.poster = null;
        this.videoItem = videoItem;
        this.videoAttentItem = videoAttentItem;
        this.poster = poster;
    }

    static {
        cache_videoItem = new VideoItemData();
        cache_videoAttentItem = new VideoAttentItem();
        cache_poster = new Poster();
    }
}
