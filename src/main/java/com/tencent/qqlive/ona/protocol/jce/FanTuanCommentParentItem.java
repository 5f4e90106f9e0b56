/*
 * Encodes the item a comment replies to: a required primaryId, userInfo and content at tags 0 to
 * 2, plus optional photo and video lists at tags 3 and 4. It is nested inside FanTuanCommentItem
 * under that struct's tag 3, and its own static caches act as type templates for readFrom. writeTo
 * mirrors readFrom and skips the lists when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanCommentParentItem extends JceStruct {

    /**
     * Static and shared by all instances; only used as templates handed to read.
     */
    public static ActorInfo cache_userInfo = new ActorInfo();
    public static ArrayList<CommonDownloadImageData> cache_photos = new ArrayList<>();
    public static ArrayList<CommonVideoData> cache_videos;
    public String primaryId = "";
    public ActorInfo userInfo = null;
    public String content = "";
    public ArrayList<CommonDownloadImageData> photos = null;
    public ArrayList<CommonVideoData> videos = null;

    static {
        // Prototype elements so the stream knows the list element types
        cache_photos.add(new CommonDownloadImageData());
        cache_videos = new ArrayList<>();
        cache_videos.add(new CommonVideoData());
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.primaryId = jceInputStream.readString(0, true);
        // Tags 0 to 2 are required, so a parent item missing any of them fails to decode, and
        // since FanTuanCommentItem requires its parentItem, the enclosing comment fails too.
        this.userInfo = (ActorInfo) jceInputStream.read(cache_userInfo, 1, true);
        this.content = jceInputStream.readString(2, true);
        // The lists are optional; the cast takes the list read produces, with its element type
        // taken from the prototype entry.
        this.photos = (ArrayList) jceInputStream.read(cache_photos, 3, false);
        this.videos = (ArrayList) jceInputStream.read(cache_videos, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written unconditionally to match the required reads, so these three are expected
        // non-null.
        jceOutputStream.write(this.primaryId, 0);
        jceOutputStream.write(this.userInfo, 1);
        jceOutputStream.write(this.content, 2);
        if (this.photos != null) {
            jceOutputStream.write(this.photos, 3);
        }
        if (this.videos != null) {
            jceOutputStream.write(this.videos, 4);
        }
    }

    public FanTuanCommentParentItem() {
    }

    public FanTuanCommentParentItem(String primaryId, ActorInfo userInfo, String content, ArrayList<CommonDownloadImageData> photos, ArrayList<CommonVideoData> videos) {
        this.primaryId = primaryId;
        this.userInfo = userInfo;
        this.content = content;
        this.photos = photos;
        this.videos = videos;
    }
}
