/*
 * Wire struct for one item. It has a required CircleShortVideoUrl at tag 0 and six optional fields
 * at tags 1 to 6: a preview GIF URL string, an ActorInfo, a data key string, two report strings
 * and an Action. readFrom and writeTo go through the tags in the same ascending order. writeTo
 * skips each optional field that is null, so the encoded form contains only the fields that are
 * set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiLiveWallpaperItem extends JceStruct {
    /**
     * Static templates shared across instances. They are used only to tell the decoder which
     * struct type to create for tags 0, 2 and 6.
     */
    public static CircleShortVideoUrl cache_videoInfo = new CircleShortVideoUrl();
    public static ActorInfo cache_userInfo = new ActorInfo();
    public static Action cache_action = new Action();
    public CircleShortVideoUrl videoInfo = null;
    public String preViewGifUrl = "";
    public ActorInfo userInfo = null;
    public String liveWallpaperDataKey = "";
    public String reportKey = "";
    public String reportParams = "";
    public Action action = null;

    public DokiLiveWallpaperItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // videoInfo is the only required tag, so a stream without tag 0 cannot be decoded into
        // this item.
        this.videoInfo = (CircleShortVideoUrl) jceInputStream.read(cache_videoInfo, 0, true);
        this.preViewGifUrl = jceInputStream.readString(1, false);
        this.userInfo = (ActorInfo) jceInputStream.read(cache_userInfo, 2, false);
        this.liveWallpaperDataKey = jceInputStream.readString(3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
        this.action = (Action) jceInputStream.read(cache_action, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // videoInfo is written without a null check, unlike every later field, so it must be set
        // before encoding.
        jceOutputStream.write(this.videoInfo, 0);
        String preViewGifUrl = this.preViewGifUrl;
        if (preViewGifUrl != null) {
            jceOutputStream.write(preViewGifUrl, 1);
        }
        ActorInfo userInfo = this.userInfo;
        if (userInfo != null) {
            jceOutputStream.write(userInfo, 2);
        }
        String liveWallpaperDataKey = this.liveWallpaperDataKey;
        if (liveWallpaperDataKey != null) {
            jceOutputStream.write(liveWallpaperDataKey, 3);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 4);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 5);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 6);
        }
    }

    /**
     * Each argument is stored as given, and null strings are not replaced with defaults. writeTo
     * later drops any of those null fields from the output.
     */
    public DokiLiveWallpaperItem(CircleShortVideoUrl videoInfo, String preViewGifUrl, ActorInfo userInfo, String liveWallpaperDataKey, String reportKey, String reportParams, Action action) {
        this.videoInfo = videoInfo;
        this.preViewGifUrl = preViewGifUrl;
        this.userInfo = userInfo;
        this.liveWallpaperDataKey = liveWallpaperDataKey;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.action = action;
    }
}
