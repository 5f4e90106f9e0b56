/*
 * Holds one feed post with its author, text, media lists, comments, likes, counters and many
 * optional attachments, and converts it to and from the tagged JCE binary format. readFrom fills
 * the fields from a JceInputStream by tag 0 to 65, and writeTo emits the same tags in the same
 * order, so the two methods must always change together. The static cache_ objects are shared by
 * every instance and serve readFrom as type samples for nested structs, lists and the map. Tags 0
 * to 4 are required on read and written unconditionally. Later reference fields are written only
 * when non-null, while primitive fields are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A final JceStruct subclass. The JCE runtime reaches it only through readFrom and writeTo, plus
 * whichever constructor the caller uses to build an instance.
 */
public final class CirclePrimaryFeed extends JceStruct {
    /**
     * Static prototypes, one for each field that holds a struct, list or map. In the shown code
     * they are assigned only in the static initializer and afterwards only passed to readFrom,
     * never written out. They are public and non-final, so replacing or emptying one would change
     * how every later readFrom call decodes that tag.
     */
    public static VideoAttentItem cache_videoAttentItem;
    public static ActorInfo cache_user;
    public static ArrayList<CircleMsgImageUrl> cache_photos;
    public static ArrayList<CircleCommentFeed> cache_comments;
    public static ArrayList<CircleLikeInfo> cache_likes;
    public static Action cache_action;
    public static MarkLabel cache_badgeLabel;
    public static ArrayList<CircleShortVideoUrl> cache_videos;
    public static CirclePosterInfo cache_videoInfo;
    public static MarkLabel cache_tagLabel;
    public static Action cache_feedAction;
    public static ArrayList<ApolloVoiceData> cache_voices;
    public static MarkScore cache_score;
    public static FeedSource cache_contentSource;
    public static ONABulletinBoardV2 cache_bulletinBoardV2;
    public static MediaPoster cache_mediaPoster;
    public static ArrayList<FeedSource> cache_sourceInfoList;
    public static ArrayList<TopicInfoLite> cache_topicInfoList;
    public static MixedContent cache_mixedContent;
    public static PrimaryFeedSpecialContent cache_specialContentInfo;
    public static ONAImageText cache_imageText;
    public static VerifyInfo cache_verifyInfo;
    public static SelfTakeVideoInfo cache_selfVideo;
    public static SimpleFeedNode cache_simpleFeed;
    public static Map<String, String> cache_extraInfo;
    public static DokiFeedRelatedStarsList cache_relatedDokiList;
    public static ArrayList<ImageAction> cache_imageTagList;
    public static ArrayList<String> cache_subTitleInfoList;
    public static GpsAddressInfo cache_gpsAddressInfo;
    public static QAPrimaryFeed cache_qaPrimaryFeed;
    public static FeedVoteInfo cache_voteInfo;
    public static ArrayList<RichTextLabelInfo> cache_richTextLabelInfo;
    public static FeedStarTrackInfo cache_starTrackInfo;
    public static CircleCommentFeed cache_starComment;
    public static FeedRecommendInfo cache_feedRecommendInfo;
    public static FeedAuthenticationData cache_authenticationData;
    /**
     * Each instance field maps to one JCE tag equal to its position in this declaration list, from
     * feedId at tag 0 to updateTimeDescription at tag 65. readFrom, writeTo and the full
     * constructor all follow this order, so a new field belongs at the end with the next unused
     * tag.
     */
    public String feedId;
    public VideoAttentItem videoAttentItem;
    public String content;
    public ActorInfo user;
    /**
     * Encoded as a JCE long at tag 4, the last required tag. The code shows no unit for it, so
     * treat it only as a number.
     */
    public long time;
    public String videoTitle;
    public int followCount;
    /**
     * A byte, not a boolean, unlike hasMoreComments or isLike. The stream therefore carries it as
     * a byte value, and it needs the matching byte overloads of read and write.
     */
    public byte isFollowed;
    public ArrayList<CircleMsgImageUrl> photos;
    public ArrayList<CircleCommentFeed> comments;
    public ArrayList<CircleLikeInfo> likes;
    public Action action;
    public String h5ShareUrl;
    public byte status;
    public String seq;
    public int commentCount;
    public int likeCount;
    public MarkLabel badgeLabel;
    public ArrayList<CircleShortVideoUrl> videos;
    public String dataKey;
    public CirclePosterInfo videoInfo;
    public MarkLabel tagLabel;
    public boolean hasMoreComments;
    public boolean hasMoreLikes;
    public int hotFeedType;
    public Action feedAction;
    public int feedType;
    public String feedTitle;
    public ArrayList<ApolloVoiceData> voices;
    public int mediaType;
    public MarkScore score;
    public boolean isLike;
    public FeedSource contentSource;
    public ONABulletinBoardV2 bulletinBoardV2;
    public MediaPoster mediaPoster;
    public ArrayList<FeedSource> sourceInfoList;
    public ArrayList<TopicInfoLite> topicInfoList;
    public int additionalStyle;
    public MixedContent mixedContent;
    public String reportKey;
    public String reportParams;
    /**
     * readCount and fakeReadCount are separate long tags, 41 and 42. writeTo always emits both,
     * even when they are zero.
     */
    public long readCount;
    public long fakeReadCount;
    public PrimaryFeedSpecialContent specialContentInfo;
    public ONAImageText imageText;
    public VerifyInfo verifyInfo;
    public SelfTakeVideoInfo selfVideo;
    public SimpleFeedNode simpleFeed;
    /**
     * The only map field. Its key and value types are both String, as the one-entry prototype map
     * in cache_extraInfo shows to the reader.
     */
    public Map<String, String> extraInfo;
    public DokiFeedRelatedStarsList relatedDokiList;
    public ArrayList<ImageAction> imageTagList;
    public ArrayList<String> subTitleInfoList;
    public GpsAddressInfo gpsAddressInfo;
    public int contentRowCount;
    public QAPrimaryFeed qaPrimaryFeed;
    public String qaTips;
    public FeedVoteInfo voteInfo;
    public ArrayList<RichTextLabelInfo> richTextLabelInfo;
    public FeedStarTrackInfo starTrackInfo;
    public int feedFeatureType;
    public boolean isFavorite;
    public int favoriteCount;
    public CircleCommentFeed starComment;
    public FeedRecommendInfo feedRecommendInfo;
    public FeedAuthenticationData authenticationData;
    public String updateTimeDescription;

    // Prototype instances used by the JCE reader to decode struct and container fields
    static {
        cache_videoAttentItem = new VideoAttentItem();
        cache_user = new ActorInfo();
        // Each prototype list holds exactly one element so the reader can learn the element type
        // for that tag. The sample element's contents are not read back into the result.
        cache_photos = new ArrayList<>();
        cache_photos.add(new CircleMsgImageUrl());
        cache_comments = new ArrayList<>();
        cache_comments.add(new CircleCommentFeed());
        cache_likes = new ArrayList<>();
        cache_likes.add(new CircleLikeInfo());
        cache_action = new Action();
        cache_badgeLabel = new MarkLabel();
        cache_videos = new ArrayList<>();
        cache_videos.add(new CircleShortVideoUrl());
        cache_videoInfo = new CirclePosterInfo();
        cache_tagLabel = new MarkLabel();
        cache_feedAction = new Action();
        cache_voices = new ArrayList<>();
        cache_voices.add(new ApolloVoiceData());
        cache_score = new MarkScore();
        cache_contentSource = new FeedSource();
        cache_bulletinBoardV2 = new ONABulletinBoardV2();
        cache_mediaPoster = new MediaPoster();
        cache_sourceInfoList = new ArrayList<>();
        cache_sourceInfoList.add(new FeedSource());
        cache_topicInfoList = new ArrayList<>();
        cache_topicInfoList.add(new TopicInfoLite());
        cache_mixedContent = new MixedContent();
        cache_specialContentInfo = new PrimaryFeedSpecialContent();
        cache_imageText = new ONAImageText();
        cache_verifyInfo = new VerifyInfo();
        cache_selfVideo = new SelfTakeVideoInfo();
        cache_simpleFeed = new SimpleFeedNode();
        // The single entry exists only to give the reader String as both the key type and the
        // value type. Its contents carry no meaning.
        cache_extraInfo = new HashMap<>();
        cache_extraInfo.put("", "");
        cache_relatedDokiList = new DokiFeedRelatedStarsList();
        cache_imageTagList = new ArrayList<>();
        cache_imageTagList.add(new ImageAction());
        cache_subTitleInfoList = new ArrayList<>();
        // A String sample for tag 51. It makes the reader decode subTitleInfoList as a list of
        // strings rather than as a list of structs.
        cache_subTitleInfoList.add("");
        cache_gpsAddressInfo = new GpsAddressInfo();
        cache_qaPrimaryFeed = new QAPrimaryFeed();
        cache_voteInfo = new FeedVoteInfo();
        cache_richTextLabelInfo = new ArrayList<>();
        cache_richTextLabelInfo.add(new RichTextLabelInfo());
        cache_starTrackInfo = new FeedStarTrackInfo();
        cache_starComment = new CircleCommentFeed();
        cache_feedRecommendInfo = new FeedRecommendInfo();
        cache_authenticationData = new FeedAuthenticationData();
    }

    /**
     * Sets strings to "", numbers and flags to zero or false, and every struct, list and map to
     * null. Because readFrom passes the current primitive values as the fall-back for absent
     * optional tags, a freshly built instance ends up with zero or false for each such tag missing
     * from the stream.
     */
    public CirclePrimaryFeed() {
        this.feedId = "";
        this.videoAttentItem = null;
        this.content = "";
        this.user = null;
        // time, like the other primitives, starts at zero. Since tag 4 is required, readFrom
        // overwrites it on every successful read.
        this.time = 0;
        this.videoTitle = "";
        this.followCount = 0;
        this.isFollowed = 0;
        this.photos = null;
        this.comments = null;
        this.likes = null;
        this.action = null;
        this.h5ShareUrl = "";
        this.status = 0;
        this.seq = "";
        this.commentCount = 0;
        this.likeCount = 0;
        this.badgeLabel = null;
        this.videos = null;
        this.dataKey = "";
        this.videoInfo = null;
        this.tagLabel = null;
        this.hasMoreComments = false;
        this.hasMoreLikes = false;
        this.hotFeedType = 0;
        this.feedAction = null;
        this.feedType = 0;
        this.feedTitle = "";
        this.voices = null;
        this.mediaType = 0;
        this.score = null;
        this.isLike = false;
        this.contentSource = null;
        this.bulletinBoardV2 = null;
        this.mediaPoster = null;
        this.sourceInfoList = null;
        this.topicInfoList = null;
        this.additionalStyle = 0;
        this.mixedContent = null;
        this.reportKey = "";
        this.reportParams = "";
        this.readCount = 0L;
        this.fakeReadCount = 0L;
        this.specialContentInfo = null;
        this.imageText = null;
        this.verifyInfo = null;
        this.selfVideo = null;
        this.simpleFeed = null;
        this.extraInfo = null;
        this.relatedDokiList = null;
        this.imageTagList = null;
        this.subTitleInfoList = null;
        this.gpsAddressInfo = null;
        this.contentRowCount = 0;
        this.qaPrimaryFeed = null;
        this.qaTips = "";
        this.voteInfo = null;
        this.richTextLabelInfo = null;
        this.starTrackInfo = null;
        this.feedFeatureType = 0;
        this.isFavorite = false;
        this.favoriteCount = 0;
        this.starComment = null;
        this.feedRecommendInfo = null;
        this.authenticationData = null;
        this.updateTimeDescription = "";
    }

    /**
     * Reads each tag in ascending order, matching writeTo. Struct, list and map tags are decoded
     * against the static prototypes. Primitive tags receive the current field value, which the
     * stream hands back when an optional tag is absent. The string and object reads pass no
     * current value, so an absent optional string or object does not keep its previous value
     * through this call.
     */
    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Tags 0 to 4 are read with the required flag set: feedId, videoAttentItem, content, user
        // and time. A stream missing any of them makes the read fail instead of filling a default.
        this.feedId = jceInputStream.readString(0, true);
        this.videoAttentItem = (VideoAttentItem) jceInputStream.read(cache_videoAttentItem, 1, true);
        this.content = jceInputStream.readString(2, true);
        this.user = (ActorInfo) jceInputStream.read(cache_user, 3, true);
        // The current value of time is passed in as the default argument. Because the tag is
        // required, the default matters only in form here: the call still fails if the tag is
        // missing.
        this.time = jceInputStream.read(this.time, 4, true);
        // From tag 5 on, every read is optional. For example, if a sender omits tag 6, followCount
        // keeps the value it had before this call, which is 0 on a new instance.
        this.videoTitle = jceInputStream.readString(5, false);
        this.followCount = jceInputStream.read(this.followCount, 6, false);
        this.isFollowed = jceInputStream.read(this.isFollowed, 7, false);
        // The list reads return a raw ArrayList, cast unchecked to the field's generic type. The
        // element type comes only from the sample element in cache_photos, so a prototype of the
        // wrong type would surface later as a ClassCastException.
        this.photos = (ArrayList) jceInputStream.read(cache_photos, 8, false);
        this.comments = (ArrayList) jceInputStream.read(cache_comments, 9, false);
        this.likes = (ArrayList) jceInputStream.read(cache_likes, 10, false);
        this.action = (Action) jceInputStream.read(cache_action, 11, false);
        this.h5ShareUrl = jceInputStream.readString(12, false);
        this.status = jceInputStream.read(this.status, 13, false);
        this.seq = jceInputStream.readString(14, false);
        this.commentCount = jceInputStream.read(this.commentCount, 15, false);
        this.likeCount = jceInputStream.read(this.likeCount, 16, false);
        this.badgeLabel = (MarkLabel) jceInputStream.read(cache_badgeLabel, 17, false);
        this.videos = (ArrayList) jceInputStream.read(cache_videos, 18, false);
        this.dataKey = jceInputStream.readString(19, false);
        this.videoInfo = (CirclePosterInfo) jceInputStream.read(cache_videoInfo, 20, false);
        this.tagLabel = (MarkLabel) jceInputStream.read(cache_tagLabel, 21, false);
        // Boolean tags use the same pattern as the numeric ones: the current field value is passed
        // in and kept when the tag is missing.
        this.hasMoreComments = jceInputStream.read(this.hasMoreComments, 22, false);
        this.hasMoreLikes = jceInputStream.read(this.hasMoreLikes, 23, false);
        this.hotFeedType = jceInputStream.read(this.hotFeedType, 24, false);
        this.feedAction = (Action) jceInputStream.read(cache_feedAction, 25, false);
        this.feedType = jceInputStream.read(this.feedType, 26, false);
        this.feedTitle = jceInputStream.readString(27, false);
        this.voices = (ArrayList) jceInputStream.read(cache_voices, 28, false);
        this.mediaType = jceInputStream.read(this.mediaType, 29, false);
        this.score = (MarkScore) jceInputStream.read(cache_score, 30, false);
        this.isLike = jceInputStream.read(this.isLike, 31, false);
        this.contentSource = (FeedSource) jceInputStream.read(cache_contentSource, 32, false);
        this.bulletinBoardV2 = (ONABulletinBoardV2) jceInputStream.read(cache_bulletinBoardV2, 33, false);
        this.mediaPoster = (MediaPoster) jceInputStream.read(cache_mediaPoster, 34, false);
        this.sourceInfoList = (ArrayList) jceInputStream.read(cache_sourceInfoList, 35, false);
        this.topicInfoList = (ArrayList) jceInputStream.read(cache_topicInfoList, 36, false);
        this.additionalStyle = jceInputStream.read(this.additionalStyle, 37, false);
        this.mixedContent = (MixedContent) jceInputStream.read(cache_mixedContent, 38, false);
        this.reportKey = jceInputStream.readString(39, false);
        this.reportParams = jceInputStream.readString(40, false);
        this.readCount = jceInputStream.read(this.readCount, 41, false);
        this.fakeReadCount = jceInputStream.read(this.fakeReadCount, 42, false);
        this.specialContentInfo = (PrimaryFeedSpecialContent) jceInputStream.read(cache_specialContentInfo, 43, false);
        this.imageText = (ONAImageText) jceInputStream.read(cache_imageText, 44, false);
        this.verifyInfo = (VerifyInfo) jceInputStream.read(cache_verifyInfo, 45, false);
        this.selfVideo = (SelfTakeVideoInfo) jceInputStream.read(cache_selfVideo, 46, false);
        this.simpleFeed = (SimpleFeedNode) jceInputStream.read(cache_simpleFeed, 47, false);
        // Decoded against cache_extraInfo and cast unchecked to Map. Key and value types come from
        // that prototype's single String-to-String entry.
        this.extraInfo = (Map) jceInputStream.read(cache_extraInfo, 48, false);
        this.relatedDokiList = (DokiFeedRelatedStarsList) jceInputStream.read(cache_relatedDokiList, 49, false);
        this.imageTagList = (ArrayList) jceInputStream.read(cache_imageTagList, 50, false);
        // Uses the String sample in cache_subTitleInfoList. This makes tag 51 come back as a list
        // of strings.
        this.subTitleInfoList = (ArrayList) jceInputStream.read(cache_subTitleInfoList, 51, false);
        this.gpsAddressInfo = (GpsAddressInfo) jceInputStream.read(cache_gpsAddressInfo, 52, false);
        this.contentRowCount = jceInputStream.read(this.contentRowCount, 53, false);
        this.qaPrimaryFeed = (QAPrimaryFeed) jceInputStream.read(cache_qaPrimaryFeed, 54, false);
        this.qaTips = jceInputStream.readString(55, false);
        this.voteInfo = (FeedVoteInfo) jceInputStream.read(cache_voteInfo, 56, false);
        this.richTextLabelInfo = (ArrayList) jceInputStream.read(cache_richTextLabelInfo, 57, false);
        this.starTrackInfo = (FeedStarTrackInfo) jceInputStream.read(cache_starTrackInfo, 58, false);
        this.feedFeatureType = jceInputStream.read(this.feedFeatureType, 59, false);
        this.isFavorite = jceInputStream.read(this.isFavorite, 60, false);
        this.favoriteCount = jceInputStream.read(this.favoriteCount, 61, false);
        this.starComment = (CircleCommentFeed) jceInputStream.read(cache_starComment, 62, false);
        this.feedRecommendInfo = (FeedRecommendInfo) jceInputStream.read(cache_feedRecommendInfo, 63, false);
        this.authenticationData = (FeedAuthenticationData) jceInputStream.read(cache_authenticationData, 64, false);
        // The final tag, 65. Tags above 65 are not read, so data a newer sender puts there does
        // not reach this object.
        this.updateTimeDescription = jceInputStream.readString(65, false);
    }

    /**
     * Writes tags 0 to 65 in the same order readFrom reads them. Tags 0 to 4 are written without
     * checks. Optional references are wrapped in null checks, so a null field is simply absent
     * from the output. Primitive fields are always written.
     */
    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // Written unconditionally to match readFrom, which requires tags 0 to 4. A peer that
        // decodes with this class needs these five tags present to succeed.
        jceOutputStream.write(this.feedId, 0);
        jceOutputStream.write(this.videoAttentItem, 1);
        jceOutputStream.write(this.content, 2);
        jceOutputStream.write(this.user, 3);
        jceOutputStream.write(this.time, 4);
        // Each optional string, struct, list or map is emitted only when non-null. For example,
        // with photos null and likeCount 5, tag 8 is left out and tag 16 carries 5. On readback,
        // photos then depends on how the stream treats the absent tag 8, while likeCount becomes
        // 5.
        if (this.videoTitle != null) {
            jceOutputStream.write(this.videoTitle, 5);
        }
        // Primitives have no null state, so tags such as 6 and 7 always appear in the output, even
        // with value zero. Readers therefore get the explicit value rather than their own
        // fall-back.
        jceOutputStream.write(this.followCount, 6);
        jceOutputStream.write(this.isFollowed, 7);
        if (this.photos != null) {
            jceOutputStream.write(this.photos, 8);
        }
        if (this.comments != null) {
            jceOutputStream.write(this.comments, 9);
        }
        if (this.likes != null) {
            jceOutputStream.write(this.likes, 10);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 11);
        }
        if (this.h5ShareUrl != null) {
            jceOutputStream.write(this.h5ShareUrl, 12);
        }
        jceOutputStream.write(this.status, 13);
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 14);
        }
        jceOutputStream.write(this.commentCount, 15);
        jceOutputStream.write(this.likeCount, 16);
        if (this.badgeLabel != null) {
            jceOutputStream.write(this.badgeLabel, 17);
        }
        if (this.videos != null) {
            jceOutputStream.write(this.videos, 18);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 19);
        }
        if (this.videoInfo != null) {
            jceOutputStream.write(this.videoInfo, 20);
        }
        if (this.tagLabel != null) {
            jceOutputStream.write(this.tagLabel, 21);
        }
        // The two boolean flags and hotFeedType, tags 22 to 24, are written unconditionally, in
        // the same sequence readFrom expects.
        jceOutputStream.write(this.hasMoreComments, 22);
        jceOutputStream.write(this.hasMoreLikes, 23);
        jceOutputStream.write(this.hotFeedType, 24);
        if (this.feedAction != null) {
            jceOutputStream.write(this.feedAction, 25);
        }
        jceOutputStream.write(this.feedType, 26);
        if (this.feedTitle != null) {
            jceOutputStream.write(this.feedTitle, 27);
        }
        if (this.voices != null) {
            jceOutputStream.write(this.voices, 28);
        }
        jceOutputStream.write(this.mediaType, 29);
        if (this.score != null) {
            jceOutputStream.write(this.score, 30);
        }
        jceOutputStream.write(this.isLike, 31);
        if (this.contentSource != null) {
            jceOutputStream.write(this.contentSource, 32);
        }
        if (this.bulletinBoardV2 != null) {
            jceOutputStream.write(this.bulletinBoardV2, 33);
        }
        if (this.mediaPoster != null) {
            jceOutputStream.write(this.mediaPoster, 34);
        }
        if (this.sourceInfoList != null) {
            jceOutputStream.write(this.sourceInfoList, 35);
        }
        if (this.topicInfoList != null) {
            jceOutputStream.write(this.topicInfoList, 36);
        }
        jceOutputStream.write(this.additionalStyle, 37);
        if (this.mixedContent != null) {
            jceOutputStream.write(this.mixedContent, 38);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 39);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 40);
        }
        // Both long counters go out without checks. A reader thus always receives tags 41 and 42,
        // even when their value is zero.
        jceOutputStream.write(this.readCount, 41);
        jceOutputStream.write(this.fakeReadCount, 42);
        if (this.specialContentInfo != null) {
            jceOutputStream.write(this.specialContentInfo, 43);
        }
        if (this.imageText != null) {
            jceOutputStream.write(this.imageText, 44);
        }
        if (this.verifyInfo != null) {
            jceOutputStream.write(this.verifyInfo, 45);
        }
        if (this.selfVideo != null) {
            jceOutputStream.write(this.selfVideo, 46);
        }
        if (this.simpleFeed != null) {
            jceOutputStream.write(this.simpleFeed, 47);
        }
        // The map is written only when non-null. An empty but non-null map is still emitted as tag
        // 48.
        if (this.extraInfo != null) {
            jceOutputStream.write(this.extraInfo, 48);
        }
        if (this.relatedDokiList != null) {
            jceOutputStream.write(this.relatedDokiList, 49);
        }
        if (this.imageTagList != null) {
            jceOutputStream.write(this.imageTagList, 50);
        }
        if (this.subTitleInfoList != null) {
            jceOutputStream.write(this.subTitleInfoList, 51);
        }
        if (this.gpsAddressInfo != null) {
            jceOutputStream.write(this.gpsAddressInfo, 52);
        }
        jceOutputStream.write(this.contentRowCount, 53);
        if (this.qaPrimaryFeed != null) {
            jceOutputStream.write(this.qaPrimaryFeed, 54);
        }
        if (this.qaTips != null) {
            jceOutputStream.write(this.qaTips, 55);
        }
        if (this.voteInfo != null) {
            jceOutputStream.write(this.voteInfo, 56);
        }
        if (this.richTextLabelInfo != null) {
            jceOutputStream.write(this.richTextLabelInfo, 57);
        }
        if (this.starTrackInfo != null) {
            jceOutputStream.write(this.starTrackInfo, 58);
        }
        // Tags 59 to 61, covering feedFeatureType, isFavorite and favoriteCount, are all
        // primitives and always written. The optional reference fields resume at tag 62.
        jceOutputStream.write(this.feedFeatureType, 59);
        jceOutputStream.write(this.isFavorite, 60);
        jceOutputStream.write(this.favoriteCount, 61);
        if (this.starComment != null) {
            jceOutputStream.write(this.starComment, 62);
        }
        if (this.feedRecommendInfo != null) {
            jceOutputStream.write(this.feedRecommendInfo, 63);
        }
        if (this.authenticationData != null) {
            jceOutputStream.write(this.authenticationData, 64);
        }
        // Last tag, 65. A field added after it needs matching lines here, in readFrom and in the
        // full constructor, with a tag number above 65.
        if (this.updateTimeDescription != null) {
            jceOutputStream.write(this.updateTimeDescription, 65);
        }
    }

    /**
     * Takes one argument per field, in tag order from 0 to 65, and assigns each directly. No
     * defaults are applied and nothing is copied: a null string or list stays null, and writeTo
     * then skips that tag if it is optional.
     */
    public CirclePrimaryFeed(String feedId, VideoAttentItem videoAttentItem, String content, ActorInfo user, long time, String videoTitle, int followCount, byte isFollowed, ArrayList<CircleMsgImageUrl> photos, ArrayList<CircleCommentFeed> comments, ArrayList<CircleLikeInfo> likes, Action action, String h5ShareUrl, byte status, String seq, int commentCount, int likeCount, MarkLabel badgeLabel, ArrayList<CircleShortVideoUrl> videos, String dataKey, CirclePosterInfo videoInfo, MarkLabel tagLabel, boolean hasMoreComments, boolean hasMoreLikes, int hotFeedType, Action feedAction, int feedType, String feedTitle, ArrayList<ApolloVoiceData> voices, int mediaType, MarkScore score, boolean isLike, FeedSource contentSource, ONABulletinBoardV2 bulletinBoardV2, MediaPoster mediaPoster, ArrayList<FeedSource> sourceInfoList, ArrayList<TopicInfoLite> topicInfoList, int additionalStyle, MixedContent mixedContent, String reportKey, String reportParams, long readCount, long fakeReadCount, PrimaryFeedSpecialContent specialContentInfo, ONAImageText imageText, VerifyInfo verifyInfo, SelfTakeVideoInfo selfVideo, SimpleFeedNode simpleFeed, Map<String, String> extraInfo, DokiFeedRelatedStarsList relatedDokiList, ArrayList<ImageAction> imageTagList, ArrayList<String> subTitleInfoList, GpsAddressInfo gpsAddressInfo, int contentRowCount, QAPrimaryFeed qaPrimaryFeed, String qaTips, FeedVoteInfo voteInfo, ArrayList<RichTextLabelInfo> richTextLabelInfo, FeedStarTrackInfo starTrackInfo, int feedFeatureType, boolean isFavorite, int favoriteCount, CircleCommentFeed starComment, FeedRecommendInfo feedRecommendInfo, FeedAuthenticationData authenticationData, String updateTimeDescription) {
        // feedId and content are written by writeTo without a null check, as tags 0 and 2. Passing
        // values for them here is what makes those required tags carry data.
        this.feedId = feedId;
        this.videoAttentItem = videoAttentItem;
        this.content = content;
        this.user = user;
        this.time = time;
        this.videoTitle = videoTitle;
        this.followCount = followCount;
        this.isFollowed = isFollowed;
        // The lists and the map are stored by reference. Later changes the caller makes to these
        // collections are therefore visible in this object and in what writeTo serializes.
        this.photos = photos;
        this.comments = comments;
        this.likes = likes;
        this.action = action;
        this.h5ShareUrl = h5ShareUrl;
        this.status = status;
        this.seq = seq;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.badgeLabel = badgeLabel;
        this.videos = videos;
        this.dataKey = dataKey;
        this.videoInfo = videoInfo;
        this.tagLabel = tagLabel;
        this.hasMoreComments = hasMoreComments;
        this.hasMoreLikes = hasMoreLikes;
        this.hotFeedType = hotFeedType;
        this.feedAction = feedAction;
        this.feedType = feedType;
        this.feedTitle = feedTitle;
        this.voices = voices;
        this.mediaType = mediaType;
        this.score = score;
        this.isLike = isLike;
        this.contentSource = contentSource;
        this.bulletinBoardV2 = bulletinBoardV2;
        this.mediaPoster = mediaPoster;
        this.sourceInfoList = sourceInfoList;
        this.topicInfoList = topicInfoList;
        this.additionalStyle = additionalStyle;
        this.mixedContent = mixedContent;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.readCount = readCount;
        this.fakeReadCount = fakeReadCount;
        this.specialContentInfo = specialContentInfo;
        this.imageText = imageText;
        this.verifyInfo = verifyInfo;
        this.selfVideo = selfVideo;
        this.simpleFeed = simpleFeed;
        this.extraInfo = extraInfo;
        this.relatedDokiList = relatedDokiList;
        this.imageTagList = imageTagList;
        this.subTitleInfoList = subTitleInfoList;
        this.gpsAddressInfo = gpsAddressInfo;
        this.contentRowCount = contentRowCount;
        this.qaPrimaryFeed = qaPrimaryFeed;
        this.qaTips = qaTips;
        this.voteInfo = voteInfo;
        this.richTextLabelInfo = richTextLabelInfo;
        this.starTrackInfo = starTrackInfo;
        this.feedFeatureType = feedFeatureType;
        this.isFavorite = isFavorite;
        this.favoriteCount = favoriteCount;
        this.starComment = starComment;
        this.feedRecommendInfo = feedRecommendInfo;
        this.authenticationData = authenticationData;
        this.updateTimeDescription = updateTimeDescription;
    }
}
