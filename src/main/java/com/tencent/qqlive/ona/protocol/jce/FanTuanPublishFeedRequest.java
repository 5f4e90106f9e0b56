/*
 * Carries a feed post to publish: fanTuanId, title, content, a seq string, photo, long-video and
 * mini-video lists, extension info and a summary, under tags 0 to 8 of the tagged JceStruct
 * format. fanTuanId at tag 0 is the only field read as required and written without a null check.
 * Every other field is optional and is left out of the stream when null. The static cache_ objects
 * are the templates readFrom hands to the decoder for tags 4 to 7.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanPublishFeedRequest extends JceStruct {
    public static ArrayList<CircleUploadImageUrl> cache_photos;
    public static FanTuanExtInfo cache_stExtInfo;
    public static ArrayList<FantuanLongVideo> cache_longVideos;
    public static ArrayList<CircleShortVideoUrl> cache_miniVideos;
    public String fanTuanId = "";
    public String title = "";
    public String content = "";
    public String seq = "";
    public ArrayList<CircleUploadImageUrl> photos = null;
    public FanTuanExtInfo stExtInfo = null;
    public ArrayList<FantuanLongVideo> longVideos = null;
    public ArrayList<CircleShortVideoUrl> miniVideos = null;
    public String summaryInfo = "";

    static {
        // Each of the three lists is seeded with one element so the decoder can take the element
        // type from it; cache_stExtInfo is a plain instance and needs no element.
        cache_photos = new ArrayList<>();
        cache_photos.add(new CircleUploadImageUrl());
        cache_stExtInfo = new FanTuanExtInfo();
        cache_longVideos = new ArrayList<>();
        cache_longVideos.add(new FantuanLongVideo());
        cache_miniVideos = new ArrayList<>();
        cache_miniVideos.add(new CircleShortVideoUrl());
    }

    public FanTuanPublishFeedRequest() {
    }

    /**
     * Parameters follow tag order 0 to 8; each value is stored as given, so a null fanTuanId
     * reaches the one unchecked write in writeTo.
     */
    public FanTuanPublishFeedRequest(String fanTuanId, String title, String content, String seq, ArrayList<CircleUploadImageUrl> photos, FanTuanExtInfo stExtInfo,
                                     ArrayList<FantuanLongVideo> longVideos, ArrayList<CircleShortVideoUrl> miniVideos, String summaryInfo) {
        this.fanTuanId = fanTuanId;
        this.title = title;
        this.content = content;
        this.seq = seq;
        this.photos = photos;
        this.stExtInfo = stExtInfo;
        this.longVideos = longVideos;
        this.miniVideos = miniVideos;
        this.summaryInfo = summaryInfo;
    }


    /**
     * The order of reads follows tags 0 to 8 and must match writeTo; renumbering one side alone
     * breaks the exchange.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.fanTuanId = jceInputStream.readString(0, true);
        this.title = jceInputStream.readString(1, false);
        this.content = jceInputStream.readString(2, false);
        this.seq = jceInputStream.readString(3, false);
        // photos, longVideos and miniVideos sit at distinct tags (4, 6, 7) with distinct element
        // types, so their templates cannot be swapped.
        this.photos = (ArrayList) jceInputStream.read(cache_photos, 4, false);
        this.stExtInfo = (FanTuanExtInfo) jceInputStream.read(cache_stExtInfo, 5, false);
        this.longVideos = (ArrayList) jceInputStream.read(cache_longVideos, 6, false);
        this.miniVideos = (ArrayList) jceInputStream.read(cache_miniVideos, 7, false);
        this.summaryInfo = jceInputStream.readString(8, false);
    }


    public void writeTo(JceOutputStream jceOutputStream) {
        // Unlike every later field, this one has no null check, because tag 0 is required when
        // read.
        jceOutputStream.write(this.fanTuanId, 0);
        String titleValue = this.title;
        if (titleValue != null) {
            jceOutputStream.write(titleValue, 1);
        }
        String contentValue = this.content;
        if (contentValue != null) {
            jceOutputStream.write(contentValue, 2);
        }
        String seqValue = this.seq;
        if (seqValue != null) {
            jceOutputStream.write(seqValue, 3);
        }
        ArrayList<CircleUploadImageUrl> photoList = this.photos;
        if (photoList != null) {
            jceOutputStream.write(photoList, 4);
        }
        FanTuanExtInfo fanTuanExtInfo = this.stExtInfo;
        if (fanTuanExtInfo != null) {
            jceOutputStream.write(fanTuanExtInfo, 5);
        }
        ArrayList<FantuanLongVideo> longVideoList = this.longVideos;
        if (longVideoList != null) {
            jceOutputStream.write(longVideoList, 6);
        }
        ArrayList<CircleShortVideoUrl> miniVideoList = this.miniVideos;
        if (miniVideoList != null) {
            jceOutputStream.write(miniVideoList, 7);
        }
        // summaryInfo is the last tag, 8; an empty string is still written, and only null is
        // skipped.
        String summaryInfoValue = this.summaryInfo;
        if (summaryInfoValue != null) {
            jceOutputStream.write(summaryInfoValue, 8);
        }
    }
}
