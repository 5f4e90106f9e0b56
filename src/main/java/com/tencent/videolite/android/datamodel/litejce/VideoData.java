/*
 * Describes one playable video as a JCE struct with twenty fields at tags 0 to 19. vid and poster
 * at tags 0 and 1 are required: writeTo emits them without null checks, and readFrom throws when
 * either is missing. Every later tag is optional on read. Reference fields other than those two
 * are written only when non-null, primitives are always written, and the static cache_ instances
 * give readFrom the concrete types for nested structs.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoData extends JceStruct {
    /**
     * Type templates shared by every instance; action and complaintAction use separate Action
     * templates even though both decode the same type.
     */
    static DecorPoster cache_poster = new DecorPoster();
    static Action cache_action = new Action();
    static VideoPlayReportInfo cache_playReportInfo = new VideoPlayReportInfo();
    static ShareItem cache_shareItem = new ShareItem();
    static Action cache_complaintAction = new Action();
    public String vid = "";
    public DecorPoster poster = null;
    public int skipStart = 0;
    public int skipEnd = 0;
    public Action action = null;
    public String title = "";
    public long videoType = 0;
    public String parentId = "";
    public float streamRatio = 0.0f;
    public VideoPlayReportInfo playReportInfo = null;
    public int episodeNum = 0;
    public String navigationKey = "";
    public int isFullVideo = 0;
    /**
     * Unlike the other int fields this defaults to 1, and an optional read keeps the current value
     * when tag 13 is absent. So a freshly built record decoded from a stream without tag 13 ends
     * up with 1, not 0.
     */
    public int shouldStoreHistory = 1;
    public int payStatus = 0;
    public int videoShowFlags = 0;
    public ShareItem shareItem = null;
    public int cidPayStatus = 0;
    public Action complaintAction = null;
    public int castPolicy = 0;

    public VideoData() {
    }

    public VideoData(String vid, DecorPoster poster, int skipStart, int skipEnd, Action action, String title, long videoType, String parentId, float streamRatio, VideoPlayReportInfo playReportInfo, int episodeNum, String navigationKey, int isFullVideo, int shouldStoreHistory, int payStatus, int videoShowFlags, ShareItem shareItem, int cidPayStatus, Action complaintAction, int castPolicy) {
        this.vid = vid;
        this.poster = poster;
        this.skipStart = skipStart;
        this.skipEnd = skipEnd;
        this.action = action;
        this.title = title;
        this.videoType = videoType;
        this.parentId = parentId;
        this.streamRatio = streamRatio;
        this.playReportInfo = playReportInfo;
        this.episodeNum = episodeNum;
        this.navigationKey = navigationKey;
        this.isFullVideo = isFullVideo;
        this.shouldStoreHistory = shouldStoreHistory;
        this.payStatus = payStatus;
        this.videoShowFlags = videoShowFlags;
        this.shareItem = shareItem;
        this.cidPayStatus = cidPayStatus;
        this.complaintAction = complaintAction;
        this.castPolicy = castPolicy;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written unconditionally because readFrom requires tags 0 and 1; writeTo and readFrom
        // visit the tags in the same ascending order.
        jceOutputStream.write(this.vid, 0);
        jceOutputStream.write(this.poster, 1);
        jceOutputStream.write(this.skipStart, 2);
        jceOutputStream.write(this.skipEnd, 3);
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 4);
        }
        String title = this.title;
        if (title != null) {
            jceOutputStream.write(title, 5);
        }
        jceOutputStream.write(this.videoType, 6);
        String parentId = this.parentId;
        if (parentId != null) {
            jceOutputStream.write(parentId, 7);
        }
        jceOutputStream.write(this.streamRatio, 8);
        VideoPlayReportInfo playReportInfo = this.playReportInfo;
        if (playReportInfo != null) {
            jceOutputStream.write(playReportInfo, 9);
        }
        jceOutputStream.write(this.episodeNum, 10);
        String navigationKey = this.navigationKey;
        if (navigationKey != null) {
            jceOutputStream.write(navigationKey, 11);
        }
        jceOutputStream.write(this.isFullVideo, 12);
        jceOutputStream.write(this.shouldStoreHistory, 13);
        jceOutputStream.write(this.payStatus, 14);
        jceOutputStream.write(this.videoShowFlags, 15);
        ShareItem shareItem = this.shareItem;
        if (shareItem != null) {
            jceOutputStream.write(shareItem, 16);
        }
        jceOutputStream.write(this.cidPayStatus, 17);
        Action complaintAction = this.complaintAction;
        if (complaintAction != null) {
            jceOutputStream.write(complaintAction, 18);
        }
        // Tag 19 is the highest tag written, closing the ascending sequence that readFrom walks.
        jceOutputStream.write(this.castPolicy, 19);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // vid and poster must both be present; a missing tag 0 or 1 makes the read throw before
        // any later field is set.
        this.vid = jceInputStream.readString(0, true);
        this.poster = (DecorPoster) jceInputStream.read(cache_poster, 1, true);
        this.skipStart = jceInputStream.read(this.skipStart, 2, false);
        this.skipEnd = jceInputStream.read(this.skipEnd, 3, false);
        this.action = (Action) jceInputStream.read(cache_action, 4, false);
        this.title = jceInputStream.readString(5, false);
        // Passing the long field picks the long read overload, and its current value is what the
        // field keeps if tag 6 is absent.
        this.videoType = jceInputStream.read(this.videoType, 6, false);
        this.parentId = jceInputStream.readString(7, false);
        // Same pattern for the float at tag 8: when the tag is absent the field keeps its current
        // value, 0.0f on a new object.
        this.streamRatio = jceInputStream.read(this.streamRatio, 8, false);
        this.playReportInfo = (VideoPlayReportInfo) jceInputStream.read(cache_playReportInfo, 9, false);
        this.episodeNum = jceInputStream.read(this.episodeNum, 10, false);
        this.navigationKey = jceInputStream.readString(11, false);
        this.isFullVideo = jceInputStream.read(this.isFullVideo, 12, false);
        this.shouldStoreHistory = jceInputStream.read(this.shouldStoreHistory, 13, false);
        this.payStatus = jceInputStream.read(this.payStatus, 14, false);
        this.videoShowFlags = jceInputStream.read(this.videoShowFlags, 15, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 16, false);
        this.cidPayStatus = jceInputStream.read(this.cidPayStatus, 17, false);
        this.complaintAction = (Action) jceInputStream.read(cache_complaintAction, 18, false);
        this.castPolicy = jceInputStream.read(this.castPolicy, 19, false);
    }
}
