/*
 * Bundles a poster with optional on-demand video data, live video data and a follow item under
 * tags 0 to 3. The poster is the only required tag on read and is written without a null check, so
 * it must be set before writeTo. The other three are skipped when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonVideoData extends JceStruct {
    /**
     * Static type prototypes for each nested struct, shared by all instances; decoding uses them
     * to know which type to build for each tag.
     */
    public static Poster cache_poster = new Poster();
    public static VideoItemData cache_vodVideoData = new VideoItemData();
    public static LiveVideoItemData cache_liveVideoData = new LiveVideoItemData();
    public static VideoAttentItem cache_attentItem = new VideoAttentItem();
    public Poster poster = null;
    public VideoItemData vodVideoData = null;
    public LiveVideoItemData liveVideoData = null;
    public VideoAttentItem attentItem = null;

    public CommonVideoData() {
    }

    public CommonVideoData(Poster poster, VideoItemData vodVideoData, LiveVideoItemData liveVideoData, VideoAttentItem attentItem) {
        this.poster = poster;
        this.vodVideoData = vodVideoData;
        this.liveVideoData = liveVideoData;
        this.attentItem = attentItem;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // poster is read with the required flag set, so the stream must contain tag 0.
        poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        vodVideoData = (VideoItemData) jceInputStream.read(cache_vodVideoData, 1, false);
        liveVideoData = (LiveVideoItemData) jceInputStream.read(cache_liveVideoData, 2, false);
        attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(poster, 0);
        // vodVideoData and liveVideoData are independent optional tags; this code neither requires
        // one of them nor rejects both being present.
        VideoItemData videoItemData = vodVideoData;
        if (videoItemData != null) {
            jceOutputStream.write(videoItemData, 1);
        }
        LiveVideoItemData liveVideoItemData = liveVideoData;
        if (liveVideoItemData != null) {
            jceOutputStream.write(liveVideoItemData, 2);
        }
        VideoAttentItem videoAttentItem = attentItem;
        if (videoAttentItem != null) {
            jceOutputStream.write(videoAttentItem, 3);
        }
    }
}
