/*
 * Holds a strip card made of a button-style title, a left poster, a video poster, stream info,
 * end-of-play info, bottom info and an impression, serialized as JCE tags 0 to 6. The first four
 * fields, tags 0 to 3, are required: writeTo emits them without null checks and readFrom demands
 * them. Tags 4 to 6 are written only when set and read as optional, so they come back null when
 * the sender left them out.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAShortStripLongVideoItem extends JceStruct {

    static ButtonInfo cache_title = new ButtonInfo();
    static PosterInfo cache_leftPoster = new PosterInfo();
    static DecorPoster cache_videoPoster = new DecorPoster();
    static VideoStreamInfo cache_info = new VideoStreamInfo();
    static PlayEndInfo cache_playEndInfo = new PlayEndInfo();
    static CardBottomInfo cache_bottomInfo = new CardBottomInfo();
    static Impression cache_impression = new Impression();

    public ButtonInfo title = null;
    public PosterInfo leftPoster = null;
    public DecorPoster videoPoster = null;
    public VideoStreamInfo info = null;
    public PlayEndInfo playEndInfo = null;
    public CardBottomInfo bottomInfo = null;
    public Impression impression = null;

    public ONAShortStripLongVideoItem() {
    }

    public ONAShortStripLongVideoItem(ButtonInfo title, PosterInfo leftPoster, DecorPoster videoPoster, VideoStreamInfo info, PlayEndInfo playEndInfo, CardBottomInfo bottomInfo, Impression impression) {
        this.title = title;
        this.leftPoster = leftPoster;
        this.videoPoster = videoPoster;
        this.info = info;
        this.playEndInfo = playEndInfo;
        this.bottomInfo = bottomInfo;
        this.impression = impression;
    }

    /**
     * Tag numbers here must stay in step with readFrom; changing only one side would decode values
     * into the wrong fields.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.title, 0);
        stream.write(this.leftPoster, 1);
        stream.write(this.videoPoster, 2);
        stream.write(this.info, 3);
        PlayEndInfo playEndInfo = this.playEndInfo;
        if (playEndInfo != null) {
            stream.write(playEndInfo, 4);
        }
        CardBottomInfo bottomInfo = this.bottomInfo;
        if (bottomInfo != null) {
            stream.write(bottomInfo, 5);
        }
        Impression impression = this.impression;
        if (impression != null) {
            stream.write(impression, 6);
        }
    }

    public void readFrom(JceInputStream stream) {
        // Each required read fails if its tag is missing; the cache_ instance only names the type
        // to build.
        this.title = (ButtonInfo) stream.read(cache_title, 0, true);
        this.leftPoster = (PosterInfo) stream.read(cache_leftPoster, 1, true);
        this.videoPoster = (DecorPoster) stream.read(cache_videoPoster, 2, true);
        this.info = (VideoStreamInfo) stream.read(cache_info, 3, true);
        this.playEndInfo = (PlayEndInfo) stream.read(cache_playEndInfo, 4, false);
        this.bottomInfo = (CardBottomInfo) stream.read(cache_bottomInfo, 5, false);
        this.impression = (Impression) stream.read(cache_impression, 6, false);
    }
}
