/*
 * Holds the decoded reply for a picture preview of a feed item and converts it to and from JCE
 * tagged fields. readFrom fills each field from tags 0 through 14, and writeTo emits the same tags
 * in ascending order, so both methods must keep the same tag for each field. Only tags 0 and 1 are
 * required on read. The static cache_ objects are shared decoding templates, not stored values.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PicPreViewResponse extends JceStruct {
    /**
     * Shared by every instance and passed to the stream as the type template for tag 2; actorInfo
     * receives whatever the stream returns.
     */
    public static ActorInfo cache_actorInfo = new ActorInfo();
    public static ShareItem cache_shareItem = new ShareItem();
    public static Action cache_feedAction = new Action();
    /**
     * Element-type template for tag 10. The static block adds one ActionBarInfo because the
     * decoder takes the list's element type from its contents, and an empty list would give it
     * none.
     */
    public static ArrayList<ActionBarInfo> cache_actionBars = new ArrayList<>();
    public int errCode = 0;    // 0
    public String feedId = "";    // 1
    public ActorInfo actorInfo = null;
    public ShareItem shareItem = null;
    public String content = "";    // 4
    public int commentCount = 0;    // 5
    public int likeCount = 0;    // 6
    public Action feedAction = null;
    public String picLikeDataKey = "";    // 8
    /**
     * Defaults to true. readFrom passes the current value as the fallback, so a message without
     * tag 9 leaves a fresh instance at true.
     */
    public boolean isLike = true;    // 9 true
    public ArrayList<ActionBarInfo> actionBars = null;
    public String reportKey = "";    // 11
    public String reportParams = "";    // 12
    public String title = "";    // 13
    public boolean isCollected = false;    // 14 false

    static {
        cache_actionBars.add(new ActionBarInfo());
    }

    public PicPreViewResponse() {
    }

    /**
     * Stores each argument as given, with no null checks; actionBars keeps the caller's list
     * reference rather than a copy.
     */
    public PicPreViewResponse(int errCode, String feedId, ActorInfo actorInfo, ShareItem shareItem,
        String content, int commentCount, int likeCount, Action feedAction, String picLikeDataKey,
        boolean isLike, ArrayList<ActionBarInfo> actionBars, String reportKey, String reportParams,
        String title, boolean isCollected) {
        this.errCode = errCode;

        this.feedId = feedId;

        this.actorInfo = actorInfo;

        this.shareItem = shareItem;

        this.content = content;

        this.commentCount = commentCount;

        this.likeCount = likeCount;

        this.feedAction = feedAction;

        this.picLikeDataKey = picLikeDataKey;

        this.isLike = isLike;

        this.actionBars = actionBars;

        this.reportKey = reportKey;

        this.reportParams = reportParams;

        this.title = title;

        this.isCollected = isCollected;
    }

    /**
     * A missing tag 0 or 1 makes the stream raise its required-field error. For optional
     * primitives the current field value is passed in, so an absent tag returns it unchanged; for
     * example, likeCount stays 0 on a fresh object.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);

        this.feedId = jceInputStream.readString(1, true);

        this.actorInfo = (ActorInfo) jceInputStream.read(cache_actorInfo, 2, false);

        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 3, false);

        this.content = jceInputStream.readString(4, false);

        this.commentCount = jceInputStream.read(this.commentCount, 5, false);

        this.likeCount = jceInputStream.read(this.likeCount, 6, false);

        this.feedAction = (Action) jceInputStream.read(cache_feedAction, 7, false);

        this.picLikeDataKey = jceInputStream.readString(8, false);

        this.isLike = jceInputStream.read(this.isLike, 9, false);

        // The cast is unchecked and relies on the template's ActionBarInfo element.
        this.actionBars = (ArrayList<ActionBarInfo>) jceInputStream.read(cache_actionBars, 10, false);

        this.reportKey = jceInputStream.readString(11, false);

        this.reportParams = jceInputStream.readString(12, false);

        this.title = jceInputStream.readString(13, false);

        this.isCollected = jceInputStream.read(this.isCollected, 14, false);
    }

    /**
     * The required tags and all primitives are always written. Other reference fields are written
     * only when non-null, so a null field leaves its tag absent and a reader falls back to its own
     * default.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.feedId, 1);
        if (null != this.actorInfo) {
            jceOutputStream.write(this.actorInfo, 2);
        }
        if (null != this.shareItem) {
            jceOutputStream.write(this.shareItem, 3);
        }
        if (null != this.content) {
            jceOutputStream.write(this.content, 4);
        }
        jceOutputStream.write(this.commentCount, 5);
        jceOutputStream.write(this.likeCount, 6);
        if (null != this.feedAction) {
            jceOutputStream.write(this.feedAction, 7);
        }
        if (null != this.picLikeDataKey) {
            jceOutputStream.write(this.picLikeDataKey, 8);
        }
        jceOutputStream.write(this.isLike, 9);
        if (null != this.actionBars) {
            jceOutputStream.write(this.actionBars, 10);
        }
        if (null != this.reportKey) {
            jceOutputStream.write(this.reportKey, 11);
        }
        if (null != this.reportParams) {
            jceOutputStream.write(this.reportParams, 12);
        }
        if (null != this.title) {
            jceOutputStream.write(this.title, 13);
        }
        jceOutputStream.write(this.isCollected, 14);
    }
}
