/*
 * Holds one danmaku comment record as a JCE struct and converts it to and from a tagged binary
 * stream. readFrom fills every field from tags 0 through 35, all of them optional. writeTo emits
 * the same tags in the same order: it always writes numeric fields and skips any string, struct or
 * list field that is null. The static cache_ objects are shared by every instance and serve as
 * type templates that tell the input stream what to decode for struct and list tags. Tag numbers
 * in readFrom and writeTo must stay paired, or data written by one side lands in the wrong field
 * on the other.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DMComment extends JceStruct {
    public long ddwCommentId;
    public long ddwPostTime;
    public long ddwTargetId;
    public long ddwUin;
    public int dwDanmuContentType;
    public int dwFirstTag;
    public DMFirstInfo dwFirstInfo;
    public int dwHoldTime;
    public int dwIsFriend;
    public int dwIsOp;
    public int dwIsSelf;
    public int dwPriority;
    public int dwTimePoint;
    public int dwUpCount;
    public String highlightColor;
    public int hotType;
    public ArrayList<CircleMsgImageUrl> vecImageData;
    public ArrayList<ApolloVoiceData> vecVoiceData;
    /**
     * Static templates shared by all instances; readFrom hands them to the stream so it knows
     * which struct or element type each tag holds.
     */
    public static DMGiftInfo cache_stGiftInfo = new DMGiftInfo();
    /**
     * Initialized here, ahead of the static block, so the block can add its template element to
     * it; the other list templates are created inside the block.
     */
    public static ArrayList<ApolloVoiceData> cache_vecVoiceData = new ArrayList<>();
    public static ArrayList<CircleMsgImageUrl> cache_vecImageData;
    public static ArrayList<CircleShortVideoUrl> cache_vecVideoData;
    public static DMParentCommentInfo cache_parentComment;
    public static DMCommentActionInfo cache_actionInfo;
    public static ShareItem cache_shareItem;
    public static DMFirstInfo cache_dwFirstInfo;
    /**
     * Strings default to empty rather than null, so a freshly built object still emits these
     * string tags from writeTo unless a caller sets them to null.
     */
    public String sContent = "";
    public String strNickName = "";
    public String strHeadUrl = "";
    public String strQQHeadUrl = "";
    public String strGiftUrl = "";
    public String strHlwLevelPic = "";
    public String strBubbleId = "";
    public String strDanmuBackPic = "";
    public String strDanmuBackColor = "";
    public String strDanmuBackHeadPic = "";
    /**
     * Struct and list fields default to null, and writeTo omits their tags while they stay null.
     */
    public DMGiftInfo stGiftInfo = null;
    public ArrayList<CircleShortVideoUrl> vecVideoData = null;
    public DMParentCommentInfo parentComment = null;
    public DMCommentActionInfo actionInfo = null;
    public String strColorInfoJson = "";
    public int richIdType = 0;
    public int userVipDegree = 0;
    public ShareItem shareItem = null;

    static {
        // Each list template gets a single element, which is the template for decoding that list's
        // entries.
        cache_vecVoiceData.add(new ApolloVoiceData());
        cache_vecImageData = new ArrayList<>();
        cache_vecImageData.add(new CircleMsgImageUrl());
        cache_vecVideoData = new ArrayList<>();
        cache_vecVideoData.add(new CircleShortVideoUrl());
        cache_parentComment = new DMParentCommentInfo();
        cache_actionInfo = new DMCommentActionInfo();
        cache_shareItem = new ShareItem();
        cache_dwFirstInfo = new DMFirstInfo();
    }

    /**
     * Inline initializers run before this body, which sets the remaining fields to zero, empty or
     * null. The result writes 28 tags: 16 numeric tags and 12 empty string tags. It omits the 8
     * tags 22, 23, 24, 25, 28, 29, 34 and 35, because those struct and list fields are null.
     */
    public DMComment() {
        this.ddwCommentId = 0L;
        this.ddwTargetId = 0L;
        this.ddwUin = 0L;
        this.dwIsFriend = 0;
        this.dwIsOp = 0;
        this.dwIsSelf = 0;
        this.dwTimePoint = 0;
        this.dwUpCount = 0;
        this.ddwPostTime = 0L;
        this.dwFirstTag = 0;
        this.highlightColor = "";
        this.dwHoldTime = 0;
        this.vecVoiceData = null;
        this.vecImageData = null;
        this.dwDanmuContentType = 0;
        this.dwPriority = 0;
        this.hotType = 0;
        this.dwFirstInfo = null;
    }

    /**
     * Parameters follow tag order 0 to 35 rather than field declaration order, which matters
     * because many neighbouring parameters share a type. All 36 fields are assigned directly with
     * no null checks, so a null string, struct or list passed here just drops out of what writeTo
     * emits.
     */
    public DMComment(long ddwCommentId, long ddwTargetId, String sContent, long ddwUin, int dwIsFriend, int dwIsOp,
            int dwIsSelf, int dwTimePoint, int dwUpCount, long ddwPostTime, String strNickName, String strHeadUrl,
            String strQQHeadUrl, String strGiftUrl, int dwFirstTag, String highlightColor, String strHlwLevelPic,
            String strBubbleId, String strDanmuBackPic, String strDanmuBackColor, String strDanmuBackHeadPic,
            int dwHoldTime, DMGiftInfo stGiftInfo, ArrayList<ApolloVoiceData> vecVoiceData,
            ArrayList<CircleMsgImageUrl> vecImageData, ArrayList<CircleShortVideoUrl> vecVideoData,
            int dwDanmuContentType, int dwPriority, DMParentCommentInfo parentComment, DMCommentActionInfo actionInfo,
            String strColorInfoJson, int richIdType, int hotType, int userVipDegree, ShareItem shareItem,
            DMFirstInfo dwFirstInfo) {
        this.ddwCommentId = ddwCommentId;
        this.ddwTargetId = ddwTargetId;
        this.sContent = sContent;
        this.ddwUin = ddwUin;
        this.dwIsFriend = dwIsFriend;
        this.dwIsOp = dwIsOp;
        this.dwIsSelf = dwIsSelf;
        this.dwTimePoint = dwTimePoint;
        this.dwUpCount = dwUpCount;
        this.ddwPostTime = ddwPostTime;
        this.strNickName = strNickName;
        this.strHeadUrl = strHeadUrl;
        this.strQQHeadUrl = strQQHeadUrl;
        this.strGiftUrl = strGiftUrl;
        this.dwFirstTag = dwFirstTag;
        this.highlightColor = highlightColor;
        this.strHlwLevelPic = strHlwLevelPic;
        this.strBubbleId = strBubbleId;
        this.strDanmuBackPic = strDanmuBackPic;
        this.strDanmuBackColor = strDanmuBackColor;
        this.strDanmuBackHeadPic = strDanmuBackHeadPic;
        this.dwHoldTime = dwHoldTime;
        this.stGiftInfo = stGiftInfo;
        this.vecVoiceData = vecVoiceData;
        this.vecImageData = vecImageData;
        this.vecVideoData = vecVideoData;
        this.dwDanmuContentType = dwDanmuContentType;
        this.dwPriority = dwPriority;
        this.parentComment = parentComment;
        this.actionInfo = actionInfo;
        this.strColorInfoJson = strColorInfoJson;
        this.richIdType = richIdType;
        this.hotType = hotType;
        this.userVipDegree = userVipDegree;
        this.shareItem = shareItem;
        this.dwFirstInfo = dwFirstInfo;
    }

    /**
     * Reads tags 0 to 35 in ascending order, each with the required flag false. Numeric reads pass
     * the field's current value as the fallback for that tag, while string reads pass no fallback
     * value.
     */
    @Override
    public void readFrom(JceInputStream stream) {
        this.ddwCommentId = stream.read(this.ddwCommentId, 0, false);
        this.ddwTargetId = stream.read(this.ddwTargetId, 1, false);
        this.sContent = stream.readString(2, false);
        this.ddwUin = stream.read(this.ddwUin, 3, false);
        this.dwIsFriend = stream.read(this.dwIsFriend, 4, false);
        this.dwIsOp = stream.read(this.dwIsOp, 5, false);
        this.dwIsSelf = stream.read(this.dwIsSelf, 6, false);
        this.dwTimePoint = stream.read(this.dwTimePoint, 7, false);
        this.dwUpCount = stream.read(this.dwUpCount, 8, false);
        this.ddwPostTime = stream.read(this.ddwPostTime, 9, false);
        this.strNickName = stream.readString(10, false);
        this.strHeadUrl = stream.readString(11, false);
        this.strQQHeadUrl = stream.readString(12, false);
        this.strGiftUrl = stream.readString(13, false);
        this.dwFirstTag = stream.read(this.dwFirstTag, 14, false);
        this.highlightColor = stream.readString(15, false);
        this.strHlwLevelPic = stream.readString(16, false);
        this.strBubbleId = stream.readString(17, false);
        this.strDanmuBackPic = stream.readString(18, false);
        this.strDanmuBackColor = stream.readString(19, false);
        this.strDanmuBackHeadPic = stream.readString(20, false);
        this.dwHoldTime = stream.read(this.dwHoldTime, 21, false);
        // Struct and list tags decode against the shared static templates; the casts follow the
        // template types, and the list casts are unchecked.
        this.stGiftInfo = (DMGiftInfo) stream.read(cache_stGiftInfo, 22, false);
        this.vecVoiceData = (ArrayList) stream.read(cache_vecVoiceData, 23, false);
        this.vecImageData = (ArrayList) stream.read(cache_vecImageData, 24, false);
        this.vecVideoData = (ArrayList) stream.read(cache_vecVideoData, 25, false);
        this.dwDanmuContentType = stream.read(this.dwDanmuContentType, 26, false);
        this.dwPriority = stream.read(this.dwPriority, 27, false);
        this.parentComment = (DMParentCommentInfo) stream.read(cache_parentComment, 28, false);
        this.actionInfo = (DMCommentActionInfo) stream.read(cache_actionInfo, 29, false);
        this.strColorInfoJson = stream.readString(30, false);
        this.richIdType = stream.read(this.richIdType, 31, false);
        this.hotType = stream.read(this.hotType, 32, false);
        this.userVipDegree = stream.read(this.userVipDegree, 33, false);
        this.shareItem = (ShareItem) stream.read(cache_shareItem, 34, false);
        this.dwFirstInfo = (DMFirstInfo) stream.read(cache_dwFirstInfo, 35, false);
    }

    /**
     * Writes tags in the same order readFrom expects. Primitive fields are written
     * unconditionally, even when zero. Each string, struct and list is guarded by a null check, so
     * a null field produces no tag at all and a reader sees that tag as absent.
     */
    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.ddwCommentId, 0);
        stream.write(this.ddwTargetId, 1);
        if (this.sContent != null) {
            stream.write(this.sContent, 2);
        }
        stream.write(this.ddwUin, 3);
        stream.write(this.dwIsFriend, 4);
        stream.write(this.dwIsOp, 5);
        stream.write(this.dwIsSelf, 6);
        stream.write(this.dwTimePoint, 7);
        stream.write(this.dwUpCount, 8);
        stream.write(this.ddwPostTime, 9);
        if (this.strNickName != null) {
            stream.write(this.strNickName, 10);
        }
        if (this.strHeadUrl != null) {
            stream.write(this.strHeadUrl, 11);
        }
        if (this.strQQHeadUrl != null) {
            stream.write(this.strQQHeadUrl, 12);
        }
        if (this.strGiftUrl != null) {
            stream.write(this.strGiftUrl, 13);
        }
        stream.write(this.dwFirstTag, 14);
        if (this.highlightColor != null) {
            stream.write(this.highlightColor, 15);
        }
        if (this.strHlwLevelPic != null) {
            stream.write(this.strHlwLevelPic, 16);
        }
        if (this.strBubbleId != null) {
            stream.write(this.strBubbleId, 17);
        }
        if (this.strDanmuBackPic != null) {
            stream.write(this.strDanmuBackPic, 18);
        }
        if (this.strDanmuBackColor != null) {
            stream.write(this.strDanmuBackColor, 19);
        }
        if (this.strDanmuBackHeadPic != null) {
            stream.write(this.strDanmuBackHeadPic, 20);
        }
        stream.write(this.dwHoldTime, 21);
        if (this.stGiftInfo != null) {
            stream.write(this.stGiftInfo, 22);
        }
        if (this.vecVoiceData != null) {
            stream.write(this.vecVoiceData, 23);
        }
        if (this.vecImageData != null) {
            stream.write(this.vecImageData, 24);
        }
        if (this.vecVideoData != null) {
            stream.write(this.vecVideoData, 25);
        }
        stream.write(this.dwDanmuContentType, 26);
        stream.write(this.dwPriority, 27);
        if (this.parentComment != null) {
            stream.write(this.parentComment, 28);
        }
        if (this.actionInfo != null) {
            stream.write(this.actionInfo, 29);
        }
        if (this.strColorInfoJson != null) {
            stream.write(this.strColorInfoJson, 30);
        }
        stream.write(this.richIdType, 31);
        stream.write(this.hotType, 32);
        stream.write(this.userVipDegree, 33);
        if (this.shareItem != null) {
            stream.write(this.shareItem, 34);
        }
        if (this.dwFirstInfo != null) {
            stream.write(this.dwFirstInfo, 35);
        }
    }
}
