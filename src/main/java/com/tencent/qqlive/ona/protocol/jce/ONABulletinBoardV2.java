/*
 * Groups forty-eight fields into one JCE struct and moves them to and from a JCE stream under tags
 * 0 to 47. readFrom decodes each tag in ascending order into the public fields. It uses the static
 * cache_ objects as type templates for struct and list fields and each primitive field's current
 * value as its fallback. writeTo emits the same tags in the same order, skips null references so
 * the reader sees those tags as absent, and always writes primitives. Only tag 0, the poster, is
 * required on read. The static block seeds the four list templates with one element each before
 * any read can use them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONABulletinBoardV2 extends JceStruct {
    /**
     * Declaration order is not wire order: these eight fields carry tags 42, 44, 16, 47, 31, 40,
     * 45 and 46. Only the tag numbers used in readFrom and writeTo decide where a field sits in
     * the stream, so reordering declarations is harmless but renumbering a tag is not.
     */
    public ArrayList<TagInfo> endTagInfos = null;
    public ElementReportData elementReportData = null;
    public String feedbackType = "";
    public boolean hideBottomSpace = false;
    /**
     * Travels as a single byte at tag 31. An absent tag on read leaves the value already held,
     * which is 0 on a fresh instance.
     */
    public byte playEndType = 0;
    public ResourceBannerItem resourceBannerItem = null;
    public int videoIdx = 0;
    public int videoRecIdx = 0;
    /**
     * Static templates shared by every instance. readFrom hands them to the stream only so it
     * knows which type to decode for each tag, then stores the stream's return value in the
     * instance field. Because they are class-wide, altering one changes decoding for all
     * instances.
     */
    public static Poster cache_poster = new Poster();
    public static ArrayList<IconTagText> cache_tagTexts = new ArrayList<>();
    public static Action cache_action = new Action();
    public static VideoAttentItem cache_attentItem = new VideoAttentItem();
    public static VideoItemData cache_videoData = new VideoItemData();
    public static OptionGroup cache_dislikeOptionGroup = new OptionGroup();
    public static ArrayList<Poster> cache_recommendList = new ArrayList<>();
    public static VideoItemExtra cache_liveExtra = new VideoItemExtra();
    public static IconTagText cache_commentTag = new IconTagText();
    public static FeedbackBoard cache_feedbackBorad = new FeedbackBoard();
    public static VRSSItem cache_vRSSItem = new VRSSItem();
    public static ImmersiveInfo cache_immersiveInfo = new ImmersiveInfo();
    public static RoundRecommentItem cache_recommendItem = new RoundRecommentItem();
    /**
     * Same type as cache_action, but tag 33 keeps its own template rather than sharing the one
     * used for tag 2.
     */
    public static Action cache_immersiveAction = new Action();
    public static AppInfo cache_apkInfo = new AppInfo();
    public static HalfScreenInfo cache_hsInfo = new HalfScreenInfo();
    public static LikeInfo cache_likeInfo = new LikeInfo();
    public static FeedAdReportCommonItem cache_feedAdReportCommonItem = new FeedAdReportCommonItem();
    public static InnerAdContextInfo cache_contextInfo = new InnerAdContextInfo();
    public static FeedCommentInfo cache_commentInfo = new FeedCommentInfo();
    public static ResourceBannerItem cache_resourceBannerItem = new ResourceBannerItem();
    public static HowToInfo cache_howToInfo = new HowToInfo();
    /**
     * endTagInfos (tag 42) and moreTagInfos (tag 43) share an element type but each has its own
     * list template, and each is seeded separately in the static block.
     */
    public static ArrayList<TagInfo> cache_endTagInfos = new ArrayList<>();
    public static ArrayList<TagInfo> cache_moreTagInfos = new ArrayList<>();
    public static ElementReportData cache_elementReportData = new ElementReportData();
    public ArrayList<TagInfo> moreTagInfos = null;
    public Poster poster = null;
    public ArrayList<IconTagText> tagTexts = null;
    public Action action = null;
    public VideoAttentItem attentItem = null;
    public VideoItemData videoData = null;
    /**
     * Starts as true, and readFrom passes the current value as the fallback for tag 5. So a fresh
     * instance read from a stream without tag 5 keeps true, and the same holds for isLiveVideo at
     * tag 6 and dislikeMark at tag 11.
     */
    public boolean isAutoPlayer = true;
    public boolean isLiveVideo = true;
    /**
     * String fields get no fallback in readFrom, because readString takes only a tag and a
     * required flag. After a read, each string holds whatever the stream returned, not this
     * initializer.
     */
    public String pid = "";
    public String streamId = "";
    /**
     * startTime and endTime are written unconditionally as longs at tags 9 and 10, so a value of 0
     * still goes on the wire.
     */
    public long startTime = 0;
    public long endTime = 0;
    public boolean dislikeMark = true;
    public OptionGroup dislikeOptionGroup = null;
    public int uiStyle = 0;
    public String feedbackDataKey = "";
    public String insertNewLineDataKey = "";
    public ArrayList<Poster> recommendList = null;
    public int insertNewLineProgress = 0;
    public VideoItemExtra liveExtra = null;
    public boolean isAutoPlayNext = false;
    public IconTagText commentTag = null;
    public boolean isNeedShowFloatWindow = false;
    public boolean isContinuePlayOutOfWindow = false;
    public String cid = "";
    public FeedbackBoard feedbackBorad = null;
    public String getALineDataKey = "";
    public boolean isLoopPlayBack = false;
    public VRSSItem vRSSItem = null;
    public ImmersiveInfo immersiveInfo = null;
    public String recommendReason = "";
    public RoundRecommentItem recommendItem = null;
    public Action immersiveAction = null;
    public AppInfo apkInfo = null;
    public HalfScreenInfo hsInfo = null;
    public LikeInfo likeInfo = null;
    public FeedAdReportCommonItem feedAdReportCommonItem = null;
    public InnerAdContextInfo contextInfo = null;
    public FeedCommentInfo commentInfo = null;
    public HowToInfo howToInfo = null;

    /**
     * Leaves every reference null and every primitive at its initializer. This is the state
     * readFrom starts from, so those initializers become the fallbacks for absent primitive tags.
     */
    public ONABulletinBoardV2() {
    }

    /**
     * Parameters follow tag order 0 to 47. References are stored as passed, so a list handed in
     * here is the same object the caller holds, and later changes on either side show in the
     * other.
     */
    public ONABulletinBoardV2(Poster poster, ArrayList<IconTagText> tagTexts, Action action, VideoAttentItem attentItem, VideoItemData videoData, boolean isAutoPlayer, boolean isLiveVideo, String pid, String streamId, long startTime, long endTime, boolean dislikeMark, OptionGroup dislikeOptionGroup, int uiStyle, String feedbackDataKey, String insertNewLineDataKey, String feedbackType, ArrayList<Poster> recommendList, int insertNewLineProgress, VideoItemExtra liveExtra, boolean isAutoPlayNext, IconTagText commentTag, boolean isNeedShowFloatWindow, boolean isContinuePlayOutOfWindow, String cid, FeedbackBoard feedbackBorad, String getALineDataKey, boolean isLoopPlayBack, VRSSItem vRSSItem, ImmersiveInfo immersiveInfo, String recommendReason, byte playEndType, RoundRecommentItem recommendItem, Action immersiveAction, AppInfo apkInfo, HalfScreenInfo hsInfo, LikeInfo likeInfo, FeedAdReportCommonItem feedAdReportCommonItem, InnerAdContextInfo contextInfo, FeedCommentInfo commentInfo, ResourceBannerItem resourceBannerItem, HowToInfo howToInfo, ArrayList<TagInfo> endTagInfos, ArrayList<TagInfo> moreTagInfos, ElementReportData elementReportData, int videoIdx, int videoRecIdx, boolean hideBottomSpace) {
        this.poster = poster;
        this.tagTexts = tagTexts;
        this.action = action;
        this.attentItem = attentItem;
        this.videoData = videoData;
        this.isAutoPlayer = isAutoPlayer;
        this.isLiveVideo = isLiveVideo;
        this.pid = pid;
        this.streamId = streamId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dislikeMark = dislikeMark;
        this.dislikeOptionGroup = dislikeOptionGroup;
        this.uiStyle = uiStyle;
        this.feedbackDataKey = feedbackDataKey;
        this.insertNewLineDataKey = insertNewLineDataKey;
        this.feedbackType = feedbackType;
        this.recommendList = recommendList;
        this.insertNewLineProgress = insertNewLineProgress;
        this.liveExtra = liveExtra;
        this.isAutoPlayNext = isAutoPlayNext;
        this.commentTag = commentTag;
        this.isNeedShowFloatWindow = isNeedShowFloatWindow;
        this.isContinuePlayOutOfWindow = isContinuePlayOutOfWindow;
        this.cid = cid;
        this.feedbackBorad = feedbackBorad;
        this.getALineDataKey = getALineDataKey;
        this.isLoopPlayBack = isLoopPlayBack;
        this.vRSSItem = vRSSItem;
        this.immersiveInfo = immersiveInfo;
        this.recommendReason = recommendReason;
        this.playEndType = playEndType;
        this.recommendItem = recommendItem;
        this.immersiveAction = immersiveAction;
        this.apkInfo = apkInfo;
        this.hsInfo = hsInfo;
        this.likeInfo = likeInfo;
        this.feedAdReportCommonItem = feedAdReportCommonItem;
        this.contextInfo = contextInfo;
        this.commentInfo = commentInfo;
        this.resourceBannerItem = resourceBannerItem;
        this.howToInfo = howToInfo;
        this.endTagInfos = endTagInfos;
        this.moreTagInfos = moreTagInfos;
        this.elementReportData = elementReportData;
        this.videoIdx = videoIdx;
        this.videoRecIdx = videoRecIdx;
        this.hideBottomSpace = hideBottomSpace;
    }

    /**
     * Fills every field in ascending tag order from 0 to 47, matching the order writeTo emits.
     * Struct and list reads return a value decoded against the matching cache_ template. Primitive
     * reads get back the field's current value when the tag is absent. Reads with false as the
     * third argument are optional, so an older or smaller stream still decodes.
     */
    @Override
    public void readFrom(JceInputStream stream) {
        // Tag 0 is the only required read in this struct, so a stream without a poster fails here
        // instead of yielding an instance with no poster.
        this.poster = (Poster) stream.read(cache_poster, 0, true);
        // The stream returns an untyped value, so the cast to ArrayList is unchecked. The element
        // type comes from the single IconTagText placed in cache_tagTexts.
        this.tagTexts = (ArrayList) stream.read(cache_tagTexts, 1, false);
        this.action = (Action) stream.read(cache_action, 2, false);
        this.attentItem = (VideoAttentItem) stream.read(cache_attentItem, 3, false);
        this.videoData = (VideoItemData) stream.read(cache_videoData, 4, false);
        this.isAutoPlayer = stream.read(this.isAutoPlayer, 5, false);
        this.isLiveVideo = stream.read(this.isLiveVideo, 6, false);
        this.pid = stream.readString(7, false);
        this.streamId = stream.readString(8, false);
        this.startTime = stream.read(this.startTime, 9, false);
        this.endTime = stream.read(this.endTime, 10, false);
        this.dislikeMark = stream.read(this.dislikeMark, 11, false);
        this.dislikeOptionGroup = (OptionGroup) stream.read(cache_dislikeOptionGroup, 12, false);
        this.uiStyle = stream.read(this.uiStyle, 13, false);
        this.feedbackDataKey = stream.readString(14, false);
        this.insertNewLineDataKey = stream.readString(15, false);
        this.feedbackType = stream.readString(16, false);
        this.recommendList = (ArrayList) stream.read(cache_recommendList, 17, false);
        this.insertNewLineProgress = stream.read(this.insertNewLineProgress, 18, false);
        this.liveExtra = (VideoItemExtra) stream.read(cache_liveExtra, 19, false);
        this.isAutoPlayNext = stream.read(this.isAutoPlayNext, 20, false);
        this.commentTag = (IconTagText) stream.read(cache_commentTag, 21, false);
        this.isNeedShowFloatWindow = stream.read(this.isNeedShowFloatWindow, 22, false);
        this.isContinuePlayOutOfWindow = stream.read(this.isContinuePlayOutOfWindow, 23, false);
        this.cid = stream.readString(24, false);
        this.feedbackBorad = (FeedbackBoard) stream.read(cache_feedbackBorad, 25, false);
        this.getALineDataKey = stream.readString(26, false);
        this.isLoopPlayBack = stream.read(this.isLoopPlayBack, 27, false);
        this.vRSSItem = (VRSSItem) stream.read(cache_vRSSItem, 28, false);
        this.immersiveInfo = (ImmersiveInfo) stream.read(cache_immersiveInfo, 29, false);
        this.recommendReason = stream.readString(30, false);
        // The byte overload keeps the reader in step with the single byte that writeTo puts at tag
        // 31.
        this.playEndType = stream.read(this.playEndType, 31, false);
        this.recommendItem = (RoundRecommentItem) stream.read(cache_recommendItem, 32, false);
        this.immersiveAction = (Action) stream.read(cache_immersiveAction, 33, false);
        this.apkInfo = (AppInfo) stream.read(cache_apkInfo, 34, false);
        this.hsInfo = (HalfScreenInfo) stream.read(cache_hsInfo, 35, false);
        this.likeInfo = (LikeInfo) stream.read(cache_likeInfo, 36, false);
        this.feedAdReportCommonItem = (FeedAdReportCommonItem) stream.read(cache_feedAdReportCommonItem, 37, false);
        this.contextInfo = (InnerAdContextInfo) stream.read(cache_contextInfo, 38, false);
        this.commentInfo = (FeedCommentInfo) stream.read(cache_commentInfo, 39, false);
        this.resourceBannerItem = (ResourceBannerItem) stream.read(cache_resourceBannerItem, 40, false);
        this.howToInfo = (HowToInfo) stream.read(cache_howToInfo, 41, false);
        // Both tag lists decode TagInfo elements, each against its own seeded template.
        this.endTagInfos = (ArrayList) stream.read(cache_endTagInfos, 42, false);
        this.moreTagInfos = (ArrayList) stream.read(cache_moreTagInfos, 43, false);
        this.elementReportData = (ElementReportData) stream.read(cache_elementReportData, 44, false);
        this.videoIdx = stream.read(this.videoIdx, 45, false);
        this.videoRecIdx = stream.read(this.videoRecIdx, 46, false);
        this.hideBottomSpace = stream.read(this.hideBottomSpace, 47, false);
    }

    /**
     * Mirrors readFrom tag for tag. Each nullable reference is written only when non-null, which
     * leaves its tag out of the stream. Booleans, ints, longs and the byte are always written, so
     * their values, defaults included, always reach the reader.
     */
    @Override
    public void writeTo(JceOutputStream stream) {
        // Written without a null check, matching the required read of tag 0. The poster should be
        // set before writing, or a reader cannot decode the result.
        stream.write(this.poster, 0);
        // Each reference field is read once into a local, tested, and written only if non-null. A
        // null here means tag 1 is absent, and the reader's optional read then supplies its own
        // result instead.
        ArrayList<IconTagText> tagTexts = this.tagTexts;
        if (tagTexts != null) {
            stream.write(tagTexts, 1);
        }
        Action action = this.action;
        if (action != null) {
            stream.write(action, 2);
        }
        VideoAttentItem attentItem = this.attentItem;
        if (attentItem != null) {
            stream.write(attentItem, 3);
        }
        VideoItemData videoData = this.videoData;
        if (videoData != null) {
            stream.write(videoData, 4);
        }
        // Written even when unchanged, so a reader never needs its fallback for tags 5 and 6.
        stream.write(this.isAutoPlayer, 5);
        stream.write(this.isLiveVideo, 6);
        String pid = this.pid;
        if (pid != null) {
            stream.write(pid, 7);
        }
        String streamId = this.streamId;
        if (streamId != null) {
            stream.write(streamId, 8);
        }
        stream.write(this.startTime, 9);
        stream.write(this.endTime, 10);
        stream.write(this.dislikeMark, 11);
        OptionGroup dislikeOptionGroup = this.dislikeOptionGroup;
        if (dislikeOptionGroup != null) {
            stream.write(dislikeOptionGroup, 12);
        }
        // uiStyle goes out at tag 13 whatever its value, including 0.
        stream.write(this.uiStyle, 13);
        String feedbackDataKey = this.feedbackDataKey;
        if (feedbackDataKey != null) {
            stream.write(feedbackDataKey, 14);
        }
        String insertNewLineDataKey = this.insertNewLineDataKey;
        if (insertNewLineDataKey != null) {
            stream.write(insertNewLineDataKey, 15);
        }
        String feedbackType = this.feedbackType;
        if (feedbackType != null) {
            stream.write(feedbackType, 16);
        }
        ArrayList<Poster> recommendList = this.recommendList;
        if (recommendList != null) {
            stream.write(recommendList, 17);
        }
        stream.write(this.insertNewLineProgress, 18);
        VideoItemExtra liveExtra = this.liveExtra;
        if (liveExtra != null) {
            stream.write(liveExtra, 19);
        }
        stream.write(this.isAutoPlayNext, 20);
        IconTagText commentTag = this.commentTag;
        if (commentTag != null) {
            stream.write(commentTag, 21);
        }
        stream.write(this.isNeedShowFloatWindow, 22);
        stream.write(this.isContinuePlayOutOfWindow, 23);
        String cid = this.cid;
        if (cid != null) {
            stream.write(cid, 24);
        }
        FeedbackBoard feedbackBorad = this.feedbackBorad;
        if (feedbackBorad != null) {
            stream.write(feedbackBorad, 25);
        }
        String getALineDataKey = this.getALineDataKey;
        if (getALineDataKey != null) {
            stream.write(getALineDataKey, 26);
        }
        stream.write(this.isLoopPlayBack, 27);
        VRSSItem vRSSItem = this.vRSSItem;
        if (vRSSItem != null) {
            stream.write(vRSSItem, 28);
        }
        ImmersiveInfo immersiveInfo = this.immersiveInfo;
        if (immersiveInfo != null) {
            stream.write(immersiveInfo, 29);
        }
        String recommendReason = this.recommendReason;
        if (recommendReason != null) {
            stream.write(recommendReason, 30);
        }
        // Written with the byte overload so it lines up with the byte read at tag 31.
        stream.write(this.playEndType, 31);
        RoundRecommentItem recommendItem = this.recommendItem;
        if (recommendItem != null) {
            stream.write(recommendItem, 32);
        }
        Action immersiveAction = this.immersiveAction;
        if (immersiveAction != null) {
            stream.write(immersiveAction, 33);
        }
        AppInfo apkInfo = this.apkInfo;
        if (apkInfo != null) {
            stream.write(apkInfo, 34);
        }
        HalfScreenInfo hsInfo = this.hsInfo;
        if (hsInfo != null) {
            stream.write(hsInfo, 35);
        }
        LikeInfo likeInfo = this.likeInfo;
        if (likeInfo != null) {
            stream.write(likeInfo, 36);
        }
        FeedAdReportCommonItem feedAdReportCommonItem = this.feedAdReportCommonItem;
        if (feedAdReportCommonItem != null) {
            stream.write(feedAdReportCommonItem, 37);
        }
        InnerAdContextInfo contextInfo = this.contextInfo;
        if (contextInfo != null) {
            stream.write(contextInfo, 38);
        }
        FeedCommentInfo commentInfo = this.commentInfo;
        if (commentInfo != null) {
            stream.write(commentInfo, 39);
        }
        ResourceBannerItem resourceBannerItem = this.resourceBannerItem;
        if (resourceBannerItem != null) {
            stream.write(resourceBannerItem, 40);
        }
        HowToInfo howToInfo = this.howToInfo;
        if (howToInfo != null) {
            stream.write(howToInfo, 41);
        }
        ArrayList<TagInfo> endTagInfos = this.endTagInfos;
        if (endTagInfos != null) {
            stream.write(endTagInfos, 42);
        }
        ArrayList<TagInfo> moreTagInfos = this.moreTagInfos;
        if (moreTagInfos != null) {
            stream.write(moreTagInfos, 43);
        }
        ElementReportData elementReportData = this.elementReportData;
        if (elementReportData != null) {
            stream.write(elementReportData, 44);
        }
        // The last three tags are primitives and always written, so tags 45 to 47 are present in
        // every encoded instance.
        stream.write(this.videoIdx, 45);
        stream.write(this.videoRecIdx, 46);
        stream.write(this.hideBottomSpace, 47);
    }

    // List caches carry one prototype element so the stream knows the element type
    static {
        // Runs once when the class loads, so each list template holds its sample element before
        // the first readFrom.
        cache_tagTexts.add(new IconTagText());
        cache_recommendList.add(new Poster());
        cache_endTagInfos.add(new TagInfo());
        cache_moreTagInfos.add(new TagInfo());
    }
}
