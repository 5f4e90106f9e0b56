/*
 * Holds the fields of a circle message publish request and converts them to and from the JCE
 * tagged binary format. readFrom and writeTo walk the fields in the same ascending tag order from
 * 0 to 27, and each field is bound to the same tag number in both methods. The static cache_
 * fields are built once in the static block and shared by every instance. readFrom passes them to
 * the stream only as type templates for lists and nested structs. Only dataKey at tag 0 is read as
 * required; every other tag may be absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CirclePubMsgRequest extends JceStruct {
    /**
     * Template for decoding tag 2. Its single default element tells the stream which element type
     * to build for the list. It is shared by all instances and is never the data that is read.
     */
    public static ArrayList<CircleUploadImageUrl> cache_imageList;
    public static ArrayList<String> cache_blackList;
    public static ArrayList<CircleShortVideoUrl> cache_videoList;
    public static CirclePosterInfo cache_videoInfo;
    public static ShareItem cache_shareInfo;
    public static ShareToken cache_shareToken;
    public static ArrayList<CircleLongVideo> cache_longVideoList;
    public static FtExtInfo cache_ftExtInfo;
    public static ArrayList<ApolloVoiceData> cache_voiceList;
    public static STStarInfo cache_userStarInfo;
    public static FeedVoteInfo cache_voteInfo;
    public static ArrayList<FanInvolveItem> cache_fanRelateList;
    public static FeedOMInfo cache_omInfo;
    
    /**
     * Tag 0 is the only required tag on read, and writeTo writes it without a null check, so it
     * should hold a non-null string before serializing.
     */
    public String dataKey = "";
    
    public String content = "";
    
    /**
     * List and struct fields start as null, so writeTo leaves out their tags until a caller
     * assigns a value.
     */
    public ArrayList<CircleUploadImageUrl> imageList = null;
    
    public ArrayList<String> blackList = null;
    
    public String title = "";

    public String vid = "";
    
    public String seq = "";
    
    public ArrayList<CircleShortVideoUrl> videoList = null;
    
    public String commentId = "";
    
    public CirclePosterInfo videoInfo = null;
    
    public String targetId = "";
    
    /**
     * checktype, shareMask, cfrom and dwTimePoint are primitives, so writeTo always writes them,
     * including when they are 0.
     */
    public int checktype = 0;
    
    public int shareMask = 0;
    
    public ShareItem shareInfo = null;
    
    public ShareToken shareToken = null;
    
    public int cfrom = 0;
    
    public ArrayList<CircleLongVideo> longVideoList = null;
    
    public FtExtInfo ftExtInfo = null;
    
    public ArrayList<ApolloVoiceData> voiceList = null;
    
    public String dmContentKey = "";
    
    public STStarInfo userStarInfo = null;
    
    public int dwTimePoint = 0;
    
    public String wxScore = "";
    
    public FeedVoteInfo voteInfo = null;
    
    public ArrayList<FanInvolveItem> fanRelateList = null;
    
    public FeedOMInfo omInfo = null;

    static {
        cache_imageList = new ArrayList<>();
        cache_imageList.add(new CircleUploadImageUrl());
        cache_blackList = new ArrayList<>();
        cache_blackList.add("");
        cache_videoList = new ArrayList<>();
        cache_videoList.add(new CircleShortVideoUrl());
        cache_videoInfo = new CirclePosterInfo();
        cache_shareInfo = new ShareItem();
        cache_shareToken = new ShareToken();
        cache_longVideoList = new ArrayList<>();
        cache_longVideoList.add(new CircleLongVideo());
        cache_ftExtInfo = new FtExtInfo();
        cache_voiceList = new ArrayList<>();
        cache_voiceList.add(new ApolloVoiceData());
        cache_userStarInfo = new STStarInfo();
        cache_voteInfo = new FeedVoteInfo();
        cache_fanRelateList = new ArrayList<>();
        cache_fanRelateList.add(new FanInvolveItem());
        cache_omInfo = new FeedOMInfo();
    }

    /**
     * Leaves every field at its declared default: empty strings, zero ints, and null lists and
     * structs.
     */
    public CirclePubMsgRequest() {
    }

    /**
     * Assigns all 26 fields in declaration order by plain reference assignment. The instance
     * therefore shares the given lists and structs with the caller, and null optional arguments
     * become omitted tags in writeTo.
     */
    public CirclePubMsgRequest(String dataKey, String content, ArrayList<CircleUploadImageUrl> imageList, ArrayList<String> blackList, String title, String vid, String seq, ArrayList<CircleShortVideoUrl> videoList, String commentId, CirclePosterInfo videoInfo, String targetId, int checktype, int shareMask, ShareItem shareInfo, ShareToken shareToken, int cfrom, ArrayList<CircleLongVideo> longVideoList, FtExtInfo ftExtInfo, ArrayList<ApolloVoiceData> voiceList, String dmContentKey, STStarInfo userStarInfo, int dwTimePoint, String wxScore, FeedVoteInfo voteInfo, ArrayList<FanInvolveItem> fanRelateList, FeedOMInfo omInfo) {
        this.dataKey = dataKey;
        this.content = content;
        this.imageList = imageList;
        this.blackList = blackList;
        this.title = title;
        this.vid = vid;
        this.seq = seq;
        this.videoList = videoList;
        this.commentId = commentId;
        this.videoInfo = videoInfo;
        this.targetId = targetId;
        this.checktype = checktype;
        this.shareMask = shareMask;
        this.shareInfo = shareInfo;
        this.shareToken = shareToken;
        this.cfrom = cfrom;
        this.longVideoList = longVideoList;
        this.ftExtInfo = ftExtInfo;
        this.voiceList = voiceList;
        this.dmContentKey = dmContentKey;
        this.userStarInfo = userStarInfo;
        this.dwTimePoint = dwTimePoint;
        this.wxScore = wxScore;
        this.voteInfo = voteInfo;
        this.fanRelateList = fanRelateList;
        this.omInfo = omInfo;
    }

    /**
     * Overwrites every field, reading the tags in ascending order. The true flag on tag 0 marks
     * dataKey as required, and the false flag on the rest allows them to be absent. Numeric reads
     * pass the field's current value as the default, so a stream without tag 12 leaves checktype
     * as it was, which is 0 on a fresh instance.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.content = jceInputStream.readString(1, false);
        // The raw ArrayList cast is unchecked; the element type comes from the cache_imageList
        // template.
        this.imageList = (ArrayList) jceInputStream.read(cache_imageList, 2, false);
        this.blackList = (ArrayList) jceInputStream.read(cache_blackList, 3, false);
        this.title = jceInputStream.readString(4, false);
        this.vid = jceInputStream.readString(5, false);
        this.seq = jceInputStream.readString(6, false);
        this.videoList = (ArrayList) jceInputStream.read(cache_videoList, 7, false);
        this.commentId = jceInputStream.readString(8, false);
        this.videoInfo = (CirclePosterInfo) jceInputStream.read(cache_videoInfo, 9, false);
        // No tag 10 is read or written in this struct; targetId sits at tag 11 in both readFrom
        // and writeTo.
        this.targetId = jceInputStream.readString(11, false);
        this.checktype = jceInputStream.read(this.checktype, 12, false);
        this.shareMask = jceInputStream.read(this.shareMask, 13, false);
        this.shareInfo = (ShareItem) jceInputStream.read(cache_shareInfo, 14, false);
        this.shareToken = (ShareToken) jceInputStream.read(cache_shareToken, 15, false);
        this.cfrom = jceInputStream.read(this.cfrom, 16, false);
        // Tag 17 is skipped here and in writeTo, so longVideoList follows cfrom directly at tag
        // 18.
        this.longVideoList = (ArrayList) jceInputStream.read(cache_longVideoList, 18, false);
        this.ftExtInfo = (FtExtInfo) jceInputStream.read(cache_ftExtInfo, 19, false);
        this.voiceList = (ArrayList) jceInputStream.read(cache_voiceList, 20, false);
        this.dmContentKey = jceInputStream.readString(21, false);
        this.userStarInfo = (STStarInfo) jceInputStream.read(cache_userStarInfo, 22, false);
        this.dwTimePoint = jceInputStream.read(this.dwTimePoint, 23, false);
        this.wxScore = jceInputStream.readString(24, false);
        this.voteInfo = (FeedVoteInfo) jceInputStream.read(cache_voteInfo, 25, false);
        this.fanRelateList = (ArrayList) jceInputStream.read(cache_fanRelateList, 26, false);
        this.omInfo = (FeedOMInfo) jceInputStream.read(cache_omInfo, 27, false);
    }

    /**
     * Writes the tags in the same ascending order that readFrom expects. Reference fields are
     * written only when non-null, so a null list or struct leaves its tag out and a later readFrom
     * treats it as absent. An empty string or empty list is not null and is still written.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written unconditionally because tag 0 is the required field.
        jceOutputStream.write(this.dataKey, 0);
        if (this.content != null) {
            jceOutputStream.write(this.content, 1);
        }
        if (this.imageList != null) {
            jceOutputStream.write(this.imageList, 2);
        }
        if (this.blackList != null) {
            jceOutputStream.write(this.blackList, 3);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 4);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 5);
        }
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 6);
        }
        if (this.videoList != null) {
            jceOutputStream.write(this.videoList, 7);
        }
        if (this.commentId != null) {
            jceOutputStream.write(this.commentId, 8);
        }
        if (this.videoInfo != null) {
            jceOutputStream.write(this.videoInfo, 9);
        }
        if (this.targetId != null) {
            jceOutputStream.write(this.targetId, 11);
        }
        // The int tags have no null check because primitives always carry a value.
        jceOutputStream.write(this.checktype, 12);
        jceOutputStream.write(this.shareMask, 13);
        if (this.shareInfo != null) {
            jceOutputStream.write(this.shareInfo, 14);
        }
        if (this.shareToken != null) {
            jceOutputStream.write(this.shareToken, 15);
        }
        jceOutputStream.write(this.cfrom, 16);
        if (this.longVideoList != null) {
            jceOutputStream.write(this.longVideoList, 18);
        }
        if (this.ftExtInfo != null) {
            jceOutputStream.write(this.ftExtInfo, 19);
        }
        if (this.voiceList != null) {
            jceOutputStream.write(this.voiceList, 20);
        }
        if (this.dmContentKey != null) {
            jceOutputStream.write(this.dmContentKey, 21);
        }
        if (this.userStarInfo != null) {
            jceOutputStream.write(this.userStarInfo, 22);
        }
        jceOutputStream.write(this.dwTimePoint, 23);
        if (this.wxScore != null) {
            jceOutputStream.write(this.wxScore, 24);
        }
        if (this.voteInfo != null) {
            jceOutputStream.write(this.voteInfo, 25);
        }
        if (this.fanRelateList != null) {
            jceOutputStream.write(this.fanRelateList, 26);
        }
        if (this.omInfo != null) {
            jceOutputStream.write(this.omInfo, 27);
        }
    }
}
