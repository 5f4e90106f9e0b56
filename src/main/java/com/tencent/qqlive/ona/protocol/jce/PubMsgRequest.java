/*
 * Holds the fields of a publish-message request and converts them to and from the JCE tagged
 * binary format. readFrom and writeTo visit the same 23 tags, 0 to 22, in the same ascending
 * order, so a value written under a tag is read back into the same field. Only dataKey at tag 0 is
 * read as required. writeTo skips any string, list or struct field that is null but always writes
 * the four int fields. The static cache_ fields are shared decoding templates: they are filled
 * once by the static block and handed to the stream, never filled from it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PubMsgRequest extends JceStruct {
    /**
     * The cache_ fields belong to the class, not to a request. Each list holds one sample element
     * so the stream knows which struct type to build for every decoded element, since the generic
     * list type is erased at run time.
     */
    public static ArrayList<ActorInfo> cache_actorInfoList;
    public static ArrayList<ApolloVoiceData> cache_voiceList;
    /**
     * Only cache_imageList is created in its declaration. Every other cache_ field is created in
     * the static block, which also adds this list's sample element.
     */
    public static ArrayList<CircleUploadImageUrl> cache_imageList = new ArrayList<>();
    public static FeedUploadVideoInfo cache_videoInfo;
    public static ArrayList<CircleShortVideoUrl> cache_videoList;
    public static ArrayList<PubActivityInfo> cache_activityList;
    public static GpsAddressInfo cache_gpsAddressInfo;
    public static ShareItem cache_shareInfo;
    public static ShareToken cache_shareToken;
    public static STStarInfo cache_userStarInfo;
    public static ArrayList<TopicInfoLite> cache_topicList;
    public static ArrayList<RichTextLabelInfo> cache_richTextLabelInfo;
    /**
     * Instance fields are listed here in name order, not tag order. The tag numbers in readFrom
     * and writeTo alone define the wire layout.
     */
    public ArrayList<PubActivityInfo> activityList;
    public ArrayList<ActorInfo> actorInfoList;
    public int cfrom;
    public String content;
    public String currentVid;
    public String dataKey;
    public String dmContentKey;
    public int dwTimePoint;
    public GpsAddressInfo gpsAddressInfo;
    public ArrayList<CircleUploadImageUrl> imageList;
    public ArrayList<RichTextLabelInfo> richTextLabelInfo;
    public String seq;
    public ShareItem shareInfo;
    public int shareMask;
    public ShareToken shareToken;
    public STStarInfo userStarInfo;
    public int userCertifiedFlag;
    public String title;
    public ArrayList<TopicInfoLite> topicList;
    public ArrayList<CircleShortVideoUrl> videoList;
    public FeedUploadVideoInfo videoInfo;
    public ArrayList<ApolloVoiceData> voiceList;
    public String wxScore;

    /**
     * Strings start as "" and lists and structs as null. A default instance therefore writes every
     * string and int tag but none of the list or struct tags.
     */
    public PubMsgRequest() {
        this.dataKey = "";
        this.content = "";
        this.imageList = null;
        this.title = "";
        this.seq = "";
        this.videoList = null;
        this.shareMask = 0;
        this.shareInfo = null;
        this.shareToken = null;
        this.cfrom = 0;
        this.voiceList = null;
        this.dmContentKey = "";
        this.userStarInfo = null;
        this.dwTimePoint = 0;
        this.wxScore = "";
        this.topicList = null;
        this.actorInfoList = null;
        this.videoInfo = null;
        this.userCertifiedFlag = 0;
        this.currentVid = "";
        this.gpsAddressInfo = null;
        this.richTextLabelInfo = null;
        this.activityList = null;
    }

    static {
        // Runs once at class load, before any readFrom can pass these templates to the stream.
        // Each template list gets exactly one sample element.
        cache_imageList.add(new CircleUploadImageUrl());
        cache_videoList = new ArrayList<>();
        cache_videoList.add(new CircleShortVideoUrl());
        cache_shareInfo = new ShareItem();
        cache_shareToken = new ShareToken();
        cache_voiceList = new ArrayList<>();
        cache_voiceList.add(new ApolloVoiceData());
        cache_userStarInfo = new STStarInfo();
        cache_topicList = new ArrayList<>();
        cache_topicList.add(new TopicInfoLite());
        cache_actorInfoList = new ArrayList<>();
        cache_actorInfoList .add(new ActorInfo());
        cache_videoInfo = new FeedUploadVideoInfo();
        cache_gpsAddressInfo = new GpsAddressInfo();
        cache_richTextLabelInfo = new ArrayList<>();
        cache_richTextLabelInfo.add(new RichTextLabelInfo());
        cache_activityList = new ArrayList<>();
        cache_activityList.add(new PubActivityInfo());
    }

    /**
     * Decodes tags 0 through 22 in order. Each int read passes the field's current value as its
     * fallback, so an absent optional int tag leaves the field unchanged. For example, a message
     * without tag 13 keeps dwTimePoint at 0 on a freshly constructed instance.
     */
    public void readFrom(JceInputStream jceInputStream) {
        // The only required tag: unlike the rest, a message lacking tag 0 is not tolerated.
        this.dataKey = jceInputStream.readString(0, true);
        this.content = jceInputStream.readString(1, false);
        // The unchecked cast relies on the stream building elements shaped like the sample in
        // cache_imageList; the declared generic type plays no part at run time.
        this.imageList = (ArrayList) jceInputStream.read(cache_imageList, 2, false);
        this.title = jceInputStream.readString(3, false);
        this.seq = jceInputStream.readString(4, false);
        this.videoList = (ArrayList) jceInputStream.read(cache_videoList, 5, false);
        this.shareMask = jceInputStream.read(this.shareMask, 6, false);
        this.shareInfo = (ShareItem) jceInputStream.read(cache_shareInfo, 7, false);
        this.shareToken = (ShareToken) jceInputStream.read(cache_shareToken, 8, false);
        this.cfrom = jceInputStream.read(this.cfrom, 9, false);
        this.voiceList = (ArrayList) jceInputStream.read(cache_voiceList, 10, false);
        this.dmContentKey = jceInputStream.readString(11, false);
        this.userStarInfo = (STStarInfo) jceInputStream.read(cache_userStarInfo, 12, false);
        this.dwTimePoint = jceInputStream.read(this.dwTimePoint, 13, false);
        this.wxScore = jceInputStream.readString(14, false);
        this.topicList = (ArrayList) jceInputStream.read(cache_topicList, 15, false);
        this.actorInfoList = (ArrayList) jceInputStream.read(cache_actorInfoList, 16, false);
        this.videoInfo = (FeedUploadVideoInfo) jceInputStream.read(cache_videoInfo, 17, false);
        this.userCertifiedFlag = jceInputStream.read(this.userCertifiedFlag, 18, false);
        this.currentVid = jceInputStream.readString(19, false);
        this.gpsAddressInfo = (GpsAddressInfo) jceInputStream.read(cache_gpsAddressInfo, 20, false);
        this.richTextLabelInfo = (ArrayList) jceInputStream.read(cache_richTextLabelInfo, 21, false);
        this.activityList = (ArrayList) jceInputStream.read(cache_activityList, 22, false);
    }

    /**
     * Writes in the same ascending tag order that readFrom expects, so any tag added or moved must
     * change in both methods.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check, which matches tag 0 being required on the read side.
        jceOutputStream.write(this.dataKey, 0);
        if (this.content != null) {
            jceOutputStream.write(this.content, 1);
        }
        if (this.imageList != null) {
            jceOutputStream.write(this.imageList, 2);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 3);
        }
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 4);
        }
        if (this.videoList != null) {
            jceOutputStream.write(this.videoList, 5);
        }
        // Int fields have no null state, so they are always emitted, even when 0.
        jceOutputStream.write(this.shareMask, 6);
        if (this.shareInfo != null) {
            jceOutputStream.write(this.shareInfo, 7);
        }
        if (this.shareToken != null) {
            jceOutputStream.write(this.shareToken, 8);
        }
        jceOutputStream.write(this.cfrom, 9);
        if (this.voiceList != null) {
            jceOutputStream.write(this.voiceList, 10);
        }
        if (this.dmContentKey != null) {
            jceOutputStream.write(this.dmContentKey, 11);
        }
        if (this.userStarInfo != null) {
            jceOutputStream.write(this.userStarInfo, 12);
        }
        jceOutputStream.write(this.dwTimePoint, 13);
        if (this.wxScore != null) {
            jceOutputStream.write(this.wxScore, 14);
        }
        if (this.topicList != null) {
            jceOutputStream.write(this.topicList, 15);
        }
        if (this.actorInfoList != null) {
            jceOutputStream.write(this.actorInfoList, 16);
        }
        if (this.videoInfo != null) {
            jceOutputStream.write(this.videoInfo, 17);
        }
        jceOutputStream.write(this.userCertifiedFlag, 18);
        if (this.currentVid != null) {
            jceOutputStream.write(this.currentVid, 19);
        }
        if (this.gpsAddressInfo != null) {
            jceOutputStream.write(this.gpsAddressInfo, 20);
        }
        if (this.richTextLabelInfo != null) {
            jceOutputStream.write(this.richTextLabelInfo, 21);
        }
        if (this.activityList != null) {
            jceOutputStream.write(this.activityList, 22);
        }
    }

    /**
     * Stores each argument as given, including the list references themselves. A null argument for
     * any object field makes writeTo omit that tag.
     */
    public PubMsgRequest(String dataKey, String content, ArrayList<CircleUploadImageUrl> imageList, String title, String seq, ArrayList<CircleShortVideoUrl> videoList, int shareMask, ShareItem shareInfo, ShareToken shareToken, int cfrom, ArrayList<ApolloVoiceData> voiceList, String dmContentKey, STStarInfo userStarInfo, int dwTimePoint, String wxScore, ArrayList<TopicInfoLite> topicList, ArrayList<ActorInfo> actorInfoList, FeedUploadVideoInfo videoInfo, int userCertifiedFlag, String currentVid, GpsAddressInfo gpsAddressInfo, ArrayList<RichTextLabelInfo> richTextLabelInfo, ArrayList<PubActivityInfo> activityList) {
        this.dataKey = dataKey;
        this.content = content;
        this.imageList = imageList;
        this.title = title;
        this.seq = seq;
        this.videoList = videoList;
        this.shareMask = shareMask;
        this.shareInfo = shareInfo;
        this.shareToken = shareToken;
        this.cfrom = cfrom;
        this.voiceList = voiceList;
        this.dmContentKey = dmContentKey;
        this.userStarInfo = userStarInfo;
        this.dwTimePoint = dwTimePoint;
        this.wxScore = wxScore;
        this.topicList = topicList;
        this.actorInfoList = actorInfoList;
        this.videoInfo = videoInfo;
        this.userCertifiedFlag = userCertifiedFlag;
        this.currentVid = currentVid;
        this.gpsAddressInfo = gpsAddressInfo;
        this.richTextLabelInfo = richTextLabelInfo;
        this.activityList = activityList;
    }
}
