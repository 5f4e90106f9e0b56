/*
 * Encodes one comment as a JCE struct with fifteen tagged fields. Tags 0 through 7 (the three ids,
 * the parent item, content, userInfo, floor and pubTime) are required on read, and tags 8 through
 * 14 (the two counts, seq, photo and video lists, an Action and fanTuanInfo) are optional.
 * readFrom decodes each tag using the static cache_ objects as type templates. writeTo writes tags
 * 0 to 9 unconditionally and the rest only when non-null. The parent item is itself a
 * FanTuanCommentParentItem struct nested under tag 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanCommentItem extends JceStruct {

    /**
     * Static templates shared by every instance; they are only passed to read to tell it what type
     * each tag holds.
     */
    public static FanTuanCommentParentItem cache_parentItem = new FanTuanCommentParentItem();
    public static ActorInfo cache_userInfo = new ActorInfo();
    public static ArrayList<CommonDownloadImageData> cache_photos = new ArrayList<>();
    public static ArrayList<CommonVideoData> cache_videos;
    public static Action cache_action;
    public static ActorInfo cache_fanTuanInfo;
    public String commentId = "";
    public String rootFeedId = "";
    public String fanTuanId = "";
    public FanTuanCommentParentItem parentItem = null;
    public String content = "";
    public ActorInfo userInfo = null;
    public int floor = 0;
    public long pubTime = 0;
    public long commentNum = 0;
    public long upNum = 0;
    public String seq = "";
    public ArrayList<CommonDownloadImageData> photos = null;
    public ArrayList<CommonVideoData> videos = null;
    public Action action = null;
    public ActorInfo fanTuanInfo = null;

    static {
        // Prototype elements so the stream knows the list element types
        cache_photos.add(new CommonDownloadImageData());
        // cache_videos, cache_action and cache_fanTuanInfo are created in this static block rather
        // than at declaration. Class initialisation completes before any readFrom call, so they
        // are always set when read uses them.
        cache_videos = new ArrayList<>();
        cache_videos.add(new CommonVideoData());
        cache_action = new Action();
        cache_fanTuanInfo = new ActorInfo();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.commentId = jceInputStream.readString(0, true);
        this.rootFeedId = jceInputStream.readString(1, true);
        this.fanTuanId = jceInputStream.readString(2, true);
        // parentItem and userInfo are nested structs read as required, so a comment without tag 3
        // or tag 5 fails to decode.
        this.parentItem = (FanTuanCommentParentItem) jceInputStream.read(cache_parentItem, 3, true);
        this.content = jceInputStream.readString(4, true);
        this.userInfo = (ActorInfo) jceInputStream.read(cache_userInfo, 5, true);
        this.floor = jceInputStream.read(this.floor, 6, true);
        // pubTime is a long read with the current value as fallback, but since tag 7 is required
        // that fallback is not used.
        this.pubTime = jceInputStream.read(this.pubTime, 7, true);
        // From tag 8 on, fields are optional; absent counts keep their current value, 0 on a fresh
        // instance.
        this.commentNum = jceInputStream.read(this.commentNum, 8, false);
        this.upNum = jceInputStream.read(this.upNum, 9, false);
        this.seq = jceInputStream.readString(10, false);
        // The raw ArrayList cast takes whatever list read builds, with elements typed after the
        // single prototype in cache_photos.
        this.photos = (ArrayList) jceInputStream.read(cache_photos, 11, false);
        this.videos = (ArrayList) jceInputStream.read(cache_videos, 12, false);
        this.action = (Action) jceInputStream.read(cache_action, 13, false);
        this.fanTuanInfo = (ActorInfo) jceInputStream.read(cache_fanTuanInfo, 14, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.commentId, 0);
        jceOutputStream.write(this.rootFeedId, 1);
        jceOutputStream.write(this.fanTuanId, 2);
        // parentItem and userInfo are written without null checks, matching their required reads,
        // so both are expected to be set before encoding.
        jceOutputStream.write(this.parentItem, 3);
        jceOutputStream.write(this.content, 4);
        jceOutputStream.write(this.userInfo, 5);
        jceOutputStream.write(this.floor, 6);
        jceOutputStream.write(this.pubTime, 7);
        // commentNum and upNum are primitives, so they are always written even though readFrom
        // treats them as optional.
        jceOutputStream.write(this.commentNum, 8);
        jceOutputStream.write(this.upNum, 9);
        // From tag 10 on, null fields are left out and the encoded message simply lacks those
        // tags.
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 10);
        }
        if (this.photos != null) {
            jceOutputStream.write(this.photos, 11);
        }
        if (this.videos != null) {
            jceOutputStream.write(this.videos, 12);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 13);
        }
        if (this.fanTuanInfo != null) {
            jceOutputStream.write(this.fanTuanInfo, 14);
        }
    }

    public FanTuanCommentItem() {
    }

    public FanTuanCommentItem(String commentId, String rootFeedId, String fanTuanId, FanTuanCommentParentItem parentItem, String content, ActorInfo userInfo, int floor, long pubTime, long commentNum, long upNum, String seq, ArrayList<CommonDownloadImageData> photos, ArrayList<CommonVideoData> videos, Action action, ActorInfo fanTuanInfo) {
        this.commentId = commentId;
        this.rootFeedId = rootFeedId;
        this.fanTuanId = fanTuanId;
        this.parentItem = parentItem;
        this.content = content;
        this.userInfo = userInfo;
        this.floor = floor;
        this.pubTime = pubTime;
        this.commentNum = commentNum;
        this.upNum = upNum;
        this.seq = seq;
        this.photos = photos;
        this.videos = videos;
        this.action = action;
        this.fanTuanInfo = fanTuanInfo;
    }
}
