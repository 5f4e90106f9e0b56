/*
 * Bundles a video card's poster, stream info, end-of-play info, bottom info, impression and a
 * button-style title into JCE tags 0 to 5. Tags 0 and 1 are required: writeTo writes them
 * unconditionally and readFrom fails if either is absent. Tags 2 to 5 are written only when
 * non-null and come back null when missing. Each static cache_ instance only supplies the type for
 * its tag's read call.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONARecommendVideoItem extends JceStruct {

    static DecorPoster cache_poster = new DecorPoster();
    static VideoStreamInfo cache_info = new VideoStreamInfo();
    static PlayEndInfo cache_playEndInfo = new PlayEndInfo();
    static CardBottomInfo cache_bottomInfo = new CardBottomInfo();
    static Impression cache_impression = new Impression();
    static ButtonInfo cache_title = new ButtonInfo();

    public DecorPoster poster = null;
    public VideoStreamInfo info = null;
    public PlayEndInfo playEndInfo = null;
    public CardBottomInfo bottomInfo = null;
    public Impression impression = null;
    public ButtonInfo title = null;

    public ONARecommendVideoItem() {
    }

    public ONARecommendVideoItem(DecorPoster poster, VideoStreamInfo info, PlayEndInfo playEndInfo, CardBottomInfo bottomInfo, Impression impression, ButtonInfo title) {
        this.poster = poster;
        this.info = info;
        this.playEndInfo = playEndInfo;
        this.bottomInfo = bottomInfo;
        this.impression = impression;
        this.title = title;
    }

    /**
     * poster and info have no null check, so both must be set before writeTo.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.poster, 0);
        stream.write(this.info, 1);
        PlayEndInfo playEndInfo = this.playEndInfo;
        if (playEndInfo != null) {
            stream.write(playEndInfo, 2);
        }
        CardBottomInfo bottomInfo = this.bottomInfo;
        if (bottomInfo != null) {
            stream.write(bottomInfo, 3);
        }
        Impression impression = this.impression;
        if (impression != null) {
            stream.write(impression, 4);
        }
        ButtonInfo title = this.title;
        if (title != null) {
            stream.write(title, 5);
        }
    }

    /**
     * Fields are read in ascending tag order, matching the order writeTo emits them, so each value
     * lands in the field with the same tag number.
     */
    public void readFrom(JceInputStream stream) {
        this.poster = (DecorPoster) stream.read(cache_poster, 0, true);
        this.info = (VideoStreamInfo) stream.read(cache_info, 1, true);
        this.playEndInfo = (PlayEndInfo) stream.read(cache_playEndInfo, 2, false);
        this.bottomInfo = (CardBottomInfo) stream.read(cache_bottomInfo, 3, false);
        this.impression = (Impression) stream.read(cache_impression, 4, false);
        this.title = (ButtonInfo) stream.read(cache_title, 5, false);
    }
}
