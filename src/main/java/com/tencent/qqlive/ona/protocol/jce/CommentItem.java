/*
 * Holds one comment record and converts it to and from the JCE tagged binary format. readFrom
 * decodes each field by its numeric tag: tags 0 to 3 (id, text, time, author) are required and
 * tags 4 to 31 are optional. writeTo emits the same tags in the same ascending order and skips any
 * optional object or string that is null. The static cache_ instances are shared type templates
 * that tell the decoder which struct or element class to build for tags 3 and 10 to 31. Tag
 * numbers tie this class to the peer's schema, so a field's tag must not be changed or reused.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CommentItem extends JceStruct {
    /**
     * Type template handed to readFrom for tag 3; it is static and shared by every CommentItem, so
     * it is not per-item data.
     */
    public static ActorInfo cache_userInfo = new ActorInfo();
    /**
     * Filled in the static block with one VideoImage, which tells the decoder the list's element
     * type for tag 10.
     */
    public static ArrayList<VideoImage> cache_imageList = new ArrayList<>();
    /**
     * This and the following cache fields start null and are assigned in the static block below,
     * which runs before any instance can call readFrom.
     */
    public static LiveVoteInfo cache_voteInfo;
    public static LBSInfo cache_lbsInfo;
    public static LiveLotteryInfo cache_lotteryInfo;
    public static LiveH5RichInfo cache_h5RichInfo;
    public static InteractionInfo cache_interInfo;
    public static GiftOverRankItem cache_giftOverRankItem;
    public static ApolloVoiceData cache_voiceData;
    public static CommentParentInfoExtra cache_extraParentInfo;
    public static Action cache_richAction;
    public static NBASituationInfo cache_nbaSituation;
    public static StCommentUserInfo cache_stCommentUserInfo;
    /**
     * These defaults apply only to a newly built item; readFrom replaces every string field, and
     * an optional string missing from the input comes back null rather than "".
     */
    public String commentId = "";
    public String content = "";
    public long time = 0L;
    public ActorInfo userInfo = null;
    public String parentId = "";
    public String rootId = "";
    public String msgId = "";
    /**
     * type, the int counters and upTime are primitives: when their optional tag is absent,
     * readFrom returns the value passed in, so a reused object keeps its previous number.
     */
    public byte type = 0;
    public int upCount = 0;
    public int richType = 0;
    public ArrayList<VideoImage> imageList = null;
    public LiveVoteInfo voteInfo = null;
    public LBSInfo lbsInfo = null;
    public LiveLotteryInfo lotteryInfo = null;
    public LiveH5RichInfo h5RichInfo = null;
    public int replyCount = 0;
    public int oriReplyCount = 0;
    public int commentFlag = 0;
    public String oriParentId = "";
    public String oriRootId = "";
    public int showType = 0;
    public InteractionInfo interInfo = null;
    public long upTime = 0L;
    public GiftOverRankItem giftOverRankItem = null;
    public int topIndex = 0;
    public ApolloVoiceData voiceData = null;
    public int status = 0;
    public CommentParentInfoExtra extraParentInfo = null;
    public Action richAction = null;
    public String extendInfo = "";
    public NBASituationInfo nbaSituation = null;
    public StCommentUserInfo stCommentUserInfo = null;

    static {
        // The list gets exactly one element because the decoder reads the element type from its
        // entry; the rest are single struct templates.
        VideoImage image = new VideoImage();
        cache_imageList.add(image);
        cache_voteInfo = new LiveVoteInfo();
        cache_lbsInfo = new LBSInfo();
        cache_lotteryInfo = new LiveLotteryInfo();
        cache_h5RichInfo = new LiveH5RichInfo();
        cache_interInfo = new InteractionInfo();
        cache_giftOverRankItem = new GiftOverRankItem();
        cache_voiceData = new ApolloVoiceData();
        cache_extraParentInfo = new CommentParentInfoExtra();
        cache_richAction = new Action();
        cache_nbaSituation = new NBASituationInfo();
        cache_stCommentUserInfo = new StCommentUserInfo();
    }

    public CommentItem() {
    }

    /**
     * Stores every argument as given, with no copies and no null checks; the first four values
     * feed tags that writeTo writes unconditionally.
     */
    public CommentItem(String commentId, String content, long time, ActorInfo userInfo, String parentId, String rootId, String msgId, byte type, int upCount, int richType, ArrayList<VideoImage> imageList, LiveVoteInfo voteInfo, LBSInfo lbsInfo, LiveLotteryInfo lotteryInfo, LiveH5RichInfo h5RichInfo, int replyCount, int oriReplyCount, int commentFlag, String oriParentId, String oriRootId, int showType, InteractionInfo interInfo, long upTime, GiftOverRankItem giftOverRankItem, int topIndex, ApolloVoiceData voiceData, int status, CommentParentInfoExtra extraParentInfo, Action richAction, String extendInfo, NBASituationInfo nbaSituation, StCommentUserInfo stCommentUserInfo) {
        this.commentId = commentId;
        this.content = content;
        this.time = time;
        this.userInfo = userInfo;
        this.parentId = parentId;
        this.rootId = rootId;
        this.msgId = msgId;
        this.type = type;
        this.upCount = upCount;
        this.richType = richType;
        this.imageList = imageList;
        this.voteInfo = voteInfo;
        this.lbsInfo = lbsInfo;
        this.lotteryInfo = lotteryInfo;
        this.h5RichInfo = h5RichInfo;
        this.replyCount = replyCount;
        this.oriReplyCount = oriReplyCount;
        this.commentFlag = commentFlag;
        this.oriParentId = oriParentId;
        this.oriRootId = oriRootId;
        this.showType = showType;
        this.interInfo = interInfo;
        this.upTime = upTime;
        this.giftOverRankItem = giftOverRankItem;
        this.topIndex = topIndex;
        this.voiceData = voiceData;
        this.status = status;
        this.extraParentInfo = extraParentInfo;
        this.richAction = richAction;
        this.extendInfo = extendInfo;
        this.nbaSituation = nbaSituation;
        this.stCommentUserInfo = stCommentUserInfo;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        // Tags 0 to 3 are required, so a stream lacking any of them makes decoding fail instead of
        // leaving a default.
        this.commentId = _os.readString(0, true);
        this.content = _os.readString(1, true);
        // The current field is passed as the default value; for a required tag that default is
        // never used, because a missing tag fails the decode.
        this.time = _os.read(this.time, 2, true);
        this.userInfo = (ActorInfo) _os.read(cache_userInfo, 3, true);
        // From tag 4 onward every field is optional and may be missing from the stream.
        this.parentId = _os.readString(4, false);
        this.rootId = _os.readString(5, false);
        this.msgId = _os.readString(6, false);
        this.type = _os.read(this.type, 7, false);
        this.upCount = _os.read(this.upCount, 8, false);
        this.richType = _os.read(this.richType, 9, false);
        // The raw ArrayList cast is unchecked; the decoded elements are built from the VideoImage
        // template in cache_imageList.
        this.imageList = (ArrayList) _os.read(cache_imageList, 10, false);
        this.voteInfo = (LiveVoteInfo) _os.read(cache_voteInfo, 11, false);
        this.lbsInfo = (LBSInfo) _os.read(cache_lbsInfo, 12, false);
        this.lotteryInfo = (LiveLotteryInfo) _os.read(cache_lotteryInfo, 13, false);
        this.h5RichInfo = (LiveH5RichInfo) _os.read(cache_h5RichInfo, 14, false);
        this.replyCount = _os.read(this.replyCount, 15, false);
        this.oriReplyCount = _os.read(this.oriReplyCount, 16, false);
        this.commentFlag = _os.read(this.commentFlag, 17, false);
        this.oriParentId = _os.readString(18, false);
        this.oriRootId = _os.readString(19, false);
        this.showType = _os.read(this.showType, 20, false);
        this.interInfo = (InteractionInfo) _os.read(cache_interInfo, 21, false);
        this.upTime = _os.read(this.upTime, 22, false);
        this.giftOverRankItem = (GiftOverRankItem) _os.read(cache_giftOverRankItem, 23, false);
        this.topIndex = _os.read(this.topIndex, 24, false);
        this.voiceData = (ApolloVoiceData) _os.read(cache_voiceData, 25, false);
        this.status = _os.read(this.status, 26, false);
        this.extraParentInfo = (CommentParentInfoExtra) _os.read(cache_extraParentInfo, 27, false);
        this.richAction = (Action) _os.read(cache_richAction, 28, false);
        this.extendInfo = _os.readString(29, false);
        this.nbaSituation = (NBASituationInfo) _os.read(cache_nbaSituation, 30, false);
        this.stCommentUserInfo = (StCommentUserInfo) _os.read(cache_stCommentUserInfo, 31, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Required tags 0 to 3 are written without a null check, so commentId, content and
        // userInfo must be set before serialising.
        _os.write(this.commentId, 0);
        _os.write(this.content, 1);
        _os.write(this.time, 2);
        _os.write(this.userInfo, 3);
        // Null optional references are skipped, which leaves the tag absent for the reader;
        // primitives have no null state and are always written.
        if (this.parentId != null) {
            _os.write(this.parentId, 4);
        }
        if (this.rootId != null) {
            _os.write(this.rootId, 5);
        }
        if (this.msgId != null) {
            _os.write(this.msgId, 6);
        }
        // type, upCount and richType are written even when zero, so the reader always finds tags 7
        // to 9.
        _os.write(this.type, 7);
        _os.write(this.upCount, 8);
        _os.write(this.richType, 9);
        if (this.imageList != null) {
            _os.write(this.imageList, 10);
        }
        if (this.voteInfo != null) {
            _os.write(this.voteInfo, 11);
        }
        if (this.lbsInfo != null) {
            _os.write(this.lbsInfo, 12);
        }
        if (this.lotteryInfo != null) {
            _os.write(this.lotteryInfo, 13);
        }
        if (this.h5RichInfo != null) {
            _os.write(this.h5RichInfo, 14);
        }
        _os.write(this.replyCount, 15);
        _os.write(this.oriReplyCount, 16);
        _os.write(this.commentFlag, 17);
        if (this.oriParentId != null) {
            _os.write(this.oriParentId, 18);
        }
        if (this.oriRootId != null) {
            _os.write(this.oriRootId, 19);
        }
        _os.write(this.showType, 20);
        if (this.interInfo != null) {
            _os.write(this.interInfo, 21);
        }
        _os.write(this.upTime, 22);
        if (this.giftOverRankItem != null) {
            _os.write(this.giftOverRankItem, 23);
        }
        _os.write(this.topIndex, 24);
        if (this.voiceData != null) {
            _os.write(this.voiceData, 25);
        }
        _os.write(this.status, 26);
        if (this.extraParentInfo != null) {
            _os.write(this.extraParentInfo, 27);
        }
        if (this.richAction != null) {
            _os.write(this.richAction, 28);
        }
        if (this.extendInfo != null) {
            _os.write(this.extendInfo, 29);
        }
        if (this.nbaSituation != null) {
            _os.write(this.nbaSituation, 30);
        }
        // stCommentUserInfo at tag 31 is the last field, matching the final read in readFrom.
        if (this.stCommentUserInfo != null) {
            _os.write(this.stCommentUserInfo, 31);
        }
    }
}
