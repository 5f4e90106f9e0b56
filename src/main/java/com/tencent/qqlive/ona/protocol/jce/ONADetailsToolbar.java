/*
 * Describes a details toolbar block as a JCE struct: a required title, optional strings, three
 * lists (two of MarkLabel, one of ActorInfo), optional nested VideoAttentItem, ShareItem and
 * Action objects, a UI type byte and three numbers. readFrom and writeTo both use tags 0 to 7 and
 * 9 to 14, and neither uses tag 8, so any new field must keep both methods on the same numbering.
 * The static cache objects are type templates for the nested and list tags; objects, lists and
 * strings are written only when non-null, primitives always.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADetailsToolbar extends JceStruct {
    /**
     * markLabelList and subLabelList share the element type MarkLabel but get separate template
     * lists, one per tag (2 and 7).
     */
    public static ArrayList<MarkLabel> cache_markLabelList = new ArrayList<>();
    public static VideoAttentItem cache_attentItem;
    public static ArrayList<MarkLabel> cache_subLabelList;
    public static ShareItem cache_shareItem;
    public static ArrayList<ActorInfo> cache_actors;
    public static Action cache_commentAction;
    public ArrayList<ActorInfo> actors;
    public VideoAttentItem attentItem;
    public String cacheDataKey;
    public Action commentAction;
    public int downloadCopyRight;
    public long feedsNum;
    public ArrayList<MarkLabel> markLabelList;
    public int presentRight;
    public ShareItem shareItem;
    public ArrayList<MarkLabel> subLabelList;
    public String subTitle;
    public String title;
    public String updateDetails;
    public byte uiType;

    static {
        // Each template list receives exactly one sample element so the stream can determine the
        // element type for tags 2, 7 and 10.
        MarkLabel label = new MarkLabel();
        cache_markLabelList.add(label);
        cache_attentItem = new VideoAttentItem();
        cache_subLabelList = new ArrayList<>();
        MarkLabel subLabel = new MarkLabel();
        cache_subLabelList.add(subLabel);
        cache_shareItem = new ShareItem();
        cache_actors = new ArrayList<>();
        ActorInfo actor = new ActorInfo();
        cache_actors.add(actor);
        cache_commentAction = new Action();
    }

    /**
     * Strings start empty, and objects and lists start null, so a fresh toolbar writes tags 0, 1,
     * 4, 5, 6 and 11 to 13 and omits the rest.
     */
    public ONADetailsToolbar() {
        title = "";
        updateDetails = "";
        markLabelList = null;
        attentItem = null;
        cacheDataKey = "";
        uiType = 0;
        subTitle = "";
        subLabelList = null;
        shareItem = null;
        actors = null;
        feedsNum = 0L;
        downloadCopyRight = 0;
        presentRight = 0;
        commentAction = null;
    }

    public ONADetailsToolbar(String title, String updateDetails, ArrayList<MarkLabel> markLabelList, VideoAttentItem attentItem, String cacheDataKey, byte uiType, String subTitle, ArrayList<MarkLabel> subLabelList, ShareItem shareItem, ArrayList<ActorInfo> actors, long feedsNum, int downloadCopyRight, int presentRight, Action commentAction) {
        this.title = "";
        this.updateDetails = "";
        this.markLabelList = null;
        this.attentItem = null;
        this.cacheDataKey = "";
        this.uiType = 0;
        this.subTitle = "";
        this.subLabelList = null;
        this.shareItem = null;
        this.actors = null;
        this.feedsNum = 0L;
        this.downloadCopyRight = 0;
        this.presentRight = 0;
        this.commentAction = null;
        this.title = title;
        this.updateDetails = updateDetails;
        this.markLabelList = markLabelList;
        this.attentItem = attentItem;
        this.cacheDataKey = cacheDataKey;
        this.uiType = uiType;
        this.subTitle = subTitle;
        this.subLabelList = subLabelList;
        this.shareItem = shareItem;
        this.actors = actors;
        this.feedsNum = feedsNum;
        this.downloadCopyRight = downloadCopyRight;
        this.presentRight = presentRight;
        this.commentAction = commentAction;
    }

    /**
     * Only title at tag 0 is required; every later tag may be absent, and the primitive reads fall
     * back to the current value, so on a fresh object feedsNum, downloadCopyRight and presentRight
     * stay 0.
     */
    public void readFrom(JceInputStream stream) {
        title = stream.readString(0, true);
        updateDetails = stream.readString(1, false);
        markLabelList = (ArrayList)stream.read(cache_markLabelList, 2, false);
        attentItem = (VideoAttentItem)stream.read(cache_attentItem, 3, false);
        cacheDataKey = stream.readString(4, false);
        uiType = stream.read(uiType, 5, false);
        subTitle = stream.readString(6, false);
        subLabelList = (ArrayList)stream.read(cache_subLabelList, 7, false);
        // The read jumps from tag 7 to tag 9, matching writeTo, which never emits tag 8.
        shareItem = (ShareItem)stream.read(cache_shareItem, 9, false);
        actors = (ArrayList)stream.read(cache_actors, 10, false);
        feedsNum = stream.read(feedsNum, 11, false);
        downloadCopyRight = stream.read(downloadCopyRight, 12, false);
        presentRight = stream.read(presentRight, 13, false);
        commentAction = (Action)stream.read(cache_commentAction, 14, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(title, 0);
        String text = updateDetails;
        if (text != null) {
            stream.write(text, 1);
        }

        // One raw ArrayList local is reused for the three list fields at tags 2, 7 and 10, and
        // each list is written only when non-null.
        ArrayList items = markLabelList;
        if (items != null) {
            stream.write(items, 2);
        }

        VideoAttentItem attent = attentItem;
        if (attent != null) {
            stream.write(attent, 3);
        }

        text = cacheDataKey;
        if (text != null) {
            stream.write(text, 4);
        }

        stream.write(uiType, 5);
        text = subTitle;
        if (text != null) {
            stream.write(text, 6);
        }

        items = subLabelList;
        if (items != null) {
            stream.write(items, 7);
        }

        ShareItem share = shareItem;
        if (share != null) {
            stream.write(share, 9);
        }

        items = actors;
        if (items != null) {
            stream.write(items, 10);
        }

        // feedsNum is a long and the two rights fields are ints; all three are written
        // unconditionally, so a reader always sees tags 11 to 13.
        stream.write(feedsNum, 11);
        stream.write(downloadCopyRight, 12);
        stream.write(presentRight, 13);
        Action currentCommentAction = commentAction;
        if (currentCommentAction != null) {
            stream.write(currentCommentAction, 14);
        }

    }
}
