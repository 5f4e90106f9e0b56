/*
 * Bundles a video item, its follow item, an action, names, a poster, an autoplay flag, a play
 * duration and an ad tip into one JCE struct with optional tags 0 to 7. readFrom walks the tags in
 * ascending order and writeTo emits them in the same order. writeTo skips null object and string
 * fields, so they read back as absent. The five static cache_ instances are shared templates that
 * only tell the reader which struct type each tag holds.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoInfoPosterItem extends JceStruct {
    public static Action cache_actions;
    public static AdTipItem cache_adTipItem;
    public static VideoAttentItem cache_attentItem;
    public static Poster cache_poster;
    public static VideoItemData cache_videoItem;
    public Action actions = null;
    public AdTipItem adTipItem = null;
    public VideoAttentItem attentItem = null;
    /**
     * Defaults to true, and readFrom keeps that value when tag 5 is absent because it passes the
     * current value as the fallback.
     */
    public boolean isAutoPlay = true;
    public String names = "";
    public Poster poster = null;
    public int playDuration = 0;
    public VideoItemData videoItem = null;

    static {
        // readFrom passes these objects as templates, so they must be in place before the first
        // read; class initialization guarantees that.
        VideoItemData videoItemData = new VideoItemData();
        cache_videoItem = videoItemData;
        VideoAttentItem videoAttentItem = new VideoAttentItem();
        cache_attentItem = videoAttentItem;
        Action action = new Action();
        cache_actions = action;
        Poster poster = new Poster();
        cache_poster = poster;
        AdTipItem adTipItem = new AdTipItem();
        cache_adTipItem = adTipItem;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.videoItem = (VideoItemData) jceInputStream.read(cache_videoItem, 0, false);
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 1, false);
        this.actions = (Action) jceInputStream.read(cache_actions, 2, false);
        this.names = jceInputStream.readString(3, false);
        this.poster = (Poster) jceInputStream.read(cache_poster, 4, false);
        this.isAutoPlay = jceInputStream.read(this.isAutoPlay, 5, false);
        this.playDuration = jceInputStream.read(this.playDuration, 6, false);
        this.adTipItem = (AdTipItem) jceInputStream.read(cache_adTipItem, 7, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        VideoItemData videoItemData = this.videoItem;
        if (videoItemData != null) {
            jceOutputStream.write(videoItemData, 0);
        }
        VideoAttentItem videoAttentItem = this.attentItem;
        if (videoAttentItem != null) {
            jceOutputStream.write(videoAttentItem, 1);
        }
        Action action = this.actions;
        if (action != null) {
            jceOutputStream.write(action, 2);
        }
        String names = this.names;
        if (names != null) {
            jceOutputStream.write(names, 3);
        }
        Poster poster = this.poster;
        if (poster != null) {
            jceOutputStream.write(poster, 4);
        }
        // Primitives have no null state, so the flag and the duration are written every time, even
        // at their defaults of true and 0.
        jceOutputStream.write(this.isAutoPlay, 5);
        jceOutputStream.write(this.playDuration, 6);
        AdTipItem adTipItem = this.adTipItem;
        if (adTipItem != null) {
            jceOutputStream.write(adTipItem, 7);
        }
    }

    public VideoInfoPosterItem() {
    }

    /**
     * Assigns each argument directly; the parameter order matches tags 0 to 7.
     */
    public VideoInfoPosterItem(VideoItemData videoItemData, VideoAttentItem videoAttentItem, Action action, String names, Poster poster, boolean isAutoPlay, int playDuration, AdTipItem adTipItem) {
        this.videoItem = videoItemData;
        this.attentItem = videoAttentItem;
        this.actions = action;
        this.names = names;
        this.poster = poster;
        this.isAutoPlay = isAutoPlay;
        this.playDuration = playDuration;
        this.adTipItem = adTipItem;
    }
}
