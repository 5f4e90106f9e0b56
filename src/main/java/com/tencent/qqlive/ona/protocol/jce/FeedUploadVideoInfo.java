/*
 * Holds one uploaded feed video's fields (id, cover, title, type, backing music, category and
 * tags) and converts them to and from the JCE tagged binary format. readFrom and writeTo walk the
 * same tag numbers 0 to 8 in the same order, so a value written by one is read back by the other.
 * Changing a tag on one side alone breaks decoding by any peer that uses the other. Only vid at
 * tag 0 is required on read and written unconditionally; every other object field is optional and
 * skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedUploadVideoInfo extends JceStruct {
    public String imgUrl;
    public String musicImgUrl;
    public String musicTitle;
    public String musicVid;
    public String title;
    public int videoType;
    public String vid;
    /**
     * Shared by every instance as the type template handed to the stream when decoding tag 7.
     */
    public static UploadVideoCategoryInfo cache_categoryInfo = new UploadVideoCategoryInfo();
    public static ArrayList<UploadVideoTagInfo> cache_videoTagList = new ArrayList<>();
    /**
     * Left null by the default constructor, and by the full constructor when null is passed;
     * writeTo then omits tags 7 and 8.
     */
    public UploadVideoCategoryInfo categoryInfo = null;
    public ArrayList<UploadVideoTagInfo> videoTagList = null;

    // Prototype element that tells the stream which element type to decode.
    static {
        cache_videoTagList.add(new UploadVideoTagInfo());
    }

    public FeedUploadVideoInfo() {
        this.vid = "";
        this.imgUrl = "";
        this.title = "";
        this.videoType = 0;
        this.musicVid = "";
        this.musicImgUrl = "";
        this.musicTitle = "";
    }

    /**
     * Assigns the defaults first and then overwrites every field with the arguments, so a null
     * argument stays null instead of falling back to the empty string.
     */
    public FeedUploadVideoInfo(String vid, String imgUrl, String title, int videoType, String musicVid, String musicImgUrl, String musicTitle, UploadVideoCategoryInfo categoryInfo, ArrayList<UploadVideoTagInfo> videoTagList) {
        this.vid = "";
        this.imgUrl = "";
        this.title = "";
        this.videoType = 0;
        this.musicVid = "";
        this.musicImgUrl = "";
        this.musicTitle = "";
        this.vid = vid;
        this.imgUrl = imgUrl;
        this.title = title;
        this.videoType = videoType;
        this.musicVid = musicVid;
        this.musicImgUrl = musicImgUrl;
        this.musicTitle = musicTitle;
        this.categoryInfo = categoryInfo;
        this.videoTagList = videoTagList;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.vid = jceInputStream.readString(0, true);
        this.imgUrl = jceInputStream.readString(1, false);
        this.title = jceInputStream.readString(2, false);
        // The current videoType, 0 after construction, is passed as the fallback value for tag 3.
        this.videoType = jceInputStream.read(this.videoType, 3, false);
        this.musicVid = jceInputStream.readString(4, false);
        this.musicImgUrl = jceInputStream.readString(5, false);
        this.musicTitle = jceInputStream.readString(6, false);
        this.categoryInfo = (UploadVideoCategoryInfo) jceInputStream.read(cache_categoryInfo, 7, false);
        this.videoTagList = (ArrayList) jceInputStream.read(cache_videoTagList, 8, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.vid, 0);
        if (this.imgUrl != null) {
            jceOutputStream.write(this.imgUrl, 1);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 2);
        }
        jceOutputStream.write(this.videoType, 3);
        if (this.musicVid != null) {
            jceOutputStream.write(this.musicVid, 4);
        }
        if (this.musicImgUrl != null) {
            jceOutputStream.write(this.musicImgUrl, 5);
        }
        if (this.musicTitle != null) {
            jceOutputStream.write(this.musicTitle, 6);
        }
        if (this.categoryInfo != null) {
            jceOutputStream.write(this.categoryInfo, 7);
        }
        if (this.videoTagList != null) {
            jceOutputStream.write(this.videoTagList, 8);
        }
    }
}
