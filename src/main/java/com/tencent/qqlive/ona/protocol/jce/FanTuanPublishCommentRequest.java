/*
 * Carries the fields of a comment to publish, including text, a seq string, a photo list, an int
 * targetType, extension info, ids and a long-video list, under tags 0 to 8 of the tagged JceStruct
 * format. Every tag is optional on read. writeTo skips each null reference field but always writes
 * targetType. The two static lists each hold one element and, with cache_stExtInfo, are the
 * templates readFrom passes for tags 3, 5 and 8.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanPublishCommentRequest extends JceStruct {
    public static ArrayList<CircleUploadImageUrl> cache_photos;
    public static FanTuanExtInfo cache_stExtInfo;
    public static ArrayList<FantuanLongVideo> cache_longVideos;
    public String parentId = "";
    public String content = "";
    public String seq = "";
    public ArrayList<CircleUploadImageUrl> photos = null;
    public int targetType = 0;
    public FanTuanExtInfo stExtInfo = null;
    public String rootId = "";
    public String fanTuanId = "";
    public ArrayList<FantuanLongVideo> longVideos = null;

    static {
        // Each list gets one element so the decoder has an element type for tags 3 and 8; these
        // objects are static and shared by all instances.
        cache_photos = new ArrayList<>();
        cache_photos.add(new CircleUploadImageUrl());
        cache_stExtInfo = new FanTuanExtInfo();
        cache_longVideos = new ArrayList<>();
        cache_longVideos.add(new FantuanLongVideo());
    }

    public FanTuanPublishCommentRequest() {
    }

    /**
     * Parameters follow tag order 0 to 8, and each is stored as given with no null check.
     */
    public FanTuanPublishCommentRequest(String parentId, String content, String seq, ArrayList<CircleUploadImageUrl> photos, int targetType, FanTuanExtInfo stExtInfo, String rootId,
                                        String fanTuanId, ArrayList<FantuanLongVideo> longVideos) {
        this.parentId = parentId;
        this.content = content;
        this.seq = seq;
        this.photos = photos;
        this.targetType = targetType;
        this.stExtInfo = stExtInfo;
        this.rootId = rootId;
        this.fanTuanId = fanTuanId;
        this.longVideos = longVideos;
    }


    /**
     * Every read passes false, so a stream carrying any subset of tags 0 to 8 is accepted.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.parentId = jceInputStream.readString(0, false);
        this.content = jceInputStream.readString(1, false);
        this.seq = jceInputStream.readString(2, false);
        this.photos = (ArrayList) jceInputStream.read(cache_photos, 3, false);
        // targetType passes its own value as the default, so it stays 0 on a fresh instance when
        // tag 4 is absent.
        this.targetType = jceInputStream.read(this.targetType, 4, false);
        this.stExtInfo = (FanTuanExtInfo) jceInputStream.read(cache_stExtInfo, 5, false);
        this.rootId = jceInputStream.readString(6, false);
        this.fanTuanId = jceInputStream.readString(7, false);
        this.longVideos = (ArrayList) jceInputStream.read(cache_longVideos, 8, false);
    }


    /**
     * Writes in the same tag order as readFrom; null strings and lists are omitted, so a receiver
     * sees them as absent rather than empty.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        String parentIdValue = this.parentId;
        if (parentIdValue != null) {
            jceOutputStream.write(parentIdValue, 0);
        }
        String contentValue = this.content;
        if (contentValue != null) {
            jceOutputStream.write(contentValue, 1);
        }
        String seqValue = this.seq;
        if (seqValue != null) {
            jceOutputStream.write(seqValue, 2);
        }
        ArrayList<CircleUploadImageUrl> photoList = this.photos;
        if (photoList != null) {
            jceOutputStream.write(photoList, 3);
        }
        // targetType is a primitive with no null case, so tag 4 is always written, even when it is
        // 0.
        jceOutputStream.write(this.targetType, 4);
        FanTuanExtInfo fanTuanExtInfo = this.stExtInfo;
        if (fanTuanExtInfo != null) {
            jceOutputStream.write(fanTuanExtInfo, 5);
        }
        String rootIdValue = this.rootId;
        if (rootIdValue != null) {
            jceOutputStream.write(rootIdValue, 6);
        }
        String fanTuanIdValue = this.fanTuanId;
        if (fanTuanIdValue != null) {
            jceOutputStream.write(fanTuanIdValue, 7);
        }
        ArrayList<FantuanLongVideo> videoList = this.longVideos;
        if (videoList != null) {
            jceOutputStream.write(videoList, 8);
        }
    }
}
