/*
 * A star comment feed poster: feed id and type, comment and like counts, middle, top and bottom
 * display info, the main comment content, share data, a list of comments, an action bar, report
 * strings, free text, an action and a like flag, encoded as JCE tags 0 to 15. Only feedId and
 * feedType are required on read. writeTo always writes the id, the four int tags and isLike, and
 * writes each struct, list or string only when non-null. Tag numbers here must stay aligned with
 * the peer's schema, since both methods address fields by tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAStarCommentMediaPoster extends JceStruct {
    /**
     * Each cache_ field is a shared static template, one per struct-typed tag, used only to tell
     * the stream which type to decode.
     */
    public static MultiMediaPosterMiddleInfo cache_middleInfo = new MultiMediaPosterMiddleInfo();
    public static MediaPosterTopInfo cache_topInfo = new MediaPosterTopInfo();
    public static MediaPosterBottomInfo cache_bottomInfo = new MediaPosterBottomInfo();
    /**
     * cache_contentInfo and the element inside cache_commentList are separate CircleCommentFeed
     * instances, one for tag 7 and one as the element prototype for tag 9.
     */
    public static CircleCommentFeed cache_contentInfo = new CircleCommentFeed();
    public static ShareItem cache_shareItem = new ShareItem();
    /**
     * Filled in the static block with one blank CircleCommentFeed so the list at tag 9 decodes as
     * comment feeds.
     */
    public static ArrayList<CircleCommentFeed> cache_commentList = new ArrayList<>();
    public static AttentActionBar cache_actionBar = new AttentActionBar();
    public static Action cache_action = new Action();
    public String feedId = "";
    public int feedType = 0;
    public int commentCount = 0;
    public int likeCount = 0;
    public MultiMediaPosterMiddleInfo middleInfo = null;
    public MediaPosterTopInfo topInfo = null;
    public MediaPosterBottomInfo bottomInfo = null;
    public CircleCommentFeed contentInfo = null;
    public ShareItem shareItem = null;
    public ArrayList<CircleCommentFeed> commentList = null;
    public AttentActionBar actionBar = null;
    public String reportKey = "";
    public String reportParams = "";
    public String contentText = "";
    public Action action = null;
    /**
     * A byte flag, written as one byte at tag 15 and always emitted, even when zero.
     */
    public byte isLike = 0;

    static {
        CircleCommentFeed circleCommentFeed = new CircleCommentFeed();
        cache_commentList.add(circleCommentFeed);
    }

    public ONAStarCommentMediaPoster() {
    }

    /**
     * Sixteen arguments in tag order 0 to 15; list and struct references are stored directly.
     */
    public ONAStarCommentMediaPoster(String feedId, int feedType, int commentCount, int likeCount, MultiMediaPosterMiddleInfo middleInfo, MediaPosterTopInfo topInfo, MediaPosterBottomInfo bottomInfo, CircleCommentFeed contentInfo, ShareItem shareItem, ArrayList<CircleCommentFeed> commentList, AttentActionBar actionBar, String reportKey, String reportParams, String contentText, Action action, byte isLike) {
        this.feedId = feedId;
        this.feedType = feedType;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.middleInfo = middleInfo;
        this.topInfo = topInfo;
        this.bottomInfo = bottomInfo;
        this.contentInfo = contentInfo;
        this.shareItem = shareItem;
        this.commentList = commentList;
        this.actionBar = actionBar;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.contentText = contentText;
        this.action = action;
        this.isLike = isLike;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are required; a message lacking either is rejected by the stream before the
        // optional fields are read.
        this.feedId = jceInputStream.readString(0, true);
        this.feedType = jceInputStream.read(this.feedType, 1, true);
        // The counts pass their current values as the fallback, so a missing tag 2 or 3 leaves the
        // earlier count in place; on a fresh instance that is 0.
        this.commentCount = jceInputStream.read(this.commentCount, 2, false);
        this.likeCount = jceInputStream.read(this.likeCount, 3, false);
        this.middleInfo = (MultiMediaPosterMiddleInfo) jceInputStream.read(cache_middleInfo, 4, false);
        this.topInfo = (MediaPosterTopInfo) jceInputStream.read(cache_topInfo, 5, false);
        this.bottomInfo = (MediaPosterBottomInfo) jceInputStream.read(cache_bottomInfo, 6, false);
        this.contentInfo = (CircleCommentFeed) jceInputStream.read(cache_contentInfo, 7, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 8, false);
        // Decoded as a list of CircleCommentFeed using the one-element prototype.
        this.commentList = (ArrayList) jceInputStream.read(cache_commentList, 9, false);
        this.actionBar = (AttentActionBar) jceInputStream.read(cache_actionBar, 10, false);
        this.reportKey = jceInputStream.readString(11, false);
        this.reportParams = jceInputStream.readString(12, false);
        this.contentText = jceInputStream.readString(13, false);
        // The action template is separate from the struct templates above; tag 14 comes after the
        // three string tags.
        this.action = (Action) jceInputStream.read(cache_action, 14, false);
        this.isLike = jceInputStream.read(this.isLike, 15, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // feedId is written without a null check, matching its required read, so it must be set
        // before serializing.
        jceOutputStream.write(this.feedId, 0);
        jceOutputStream.write(this.feedType, 1);
        // Counts are written even when zero: a default instance emits tags 0 to 3, the strings at
        // 11, 12 and 13 as empty strings, and tag 15, and skips tags 4 to 10 and 14.
        jceOutputStream.write(this.commentCount, 2);
        jceOutputStream.write(this.likeCount, 3);
        if (this.middleInfo != null) {
            jceOutputStream.write(this.middleInfo, 4);
        }
        if (this.topInfo != null) {
            jceOutputStream.write(this.topInfo, 5);
        }
        if (this.bottomInfo != null) {
            jceOutputStream.write(this.bottomInfo, 6);
        }
        if (this.contentInfo != null) {
            jceOutputStream.write(this.contentInfo, 7);
        }
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 8);
        }
        // The comment list is optional, so a null list is left out and the reader sees tag 9 as
        // absent.
        if (this.commentList != null) {
            jceOutputStream.write(this.commentList, 9);
        }
        if (this.actionBar != null) {
            jceOutputStream.write(this.actionBar, 10);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 11);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 12);
        }
        if (this.contentText != null) {
            jceOutputStream.write(this.contentText, 13);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 14);
        }
        // isLike needs no null check because it is a primitive; it is the last tag written.
        jceOutputStream.write(this.isLike, 15);
    }
}
