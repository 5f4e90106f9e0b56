/*
 * Carries one bulletin-board feed entry as a JCE struct that the stream reader fills tag by tag
 * and the writer emits in the same tag order. readFrom and writeTo must agree on the tag of every
 * field, 0 for feedId through 10 for relatedDokiList, or round-tripped data lands in the wrong
 * field. Tag 0 is the only one read as required. Every other field is optional, and writeTo skips
 * it when it is null. The static cache objects are passed to the reader as type templates for the
 * nested structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAHorizonBulletinBoardFeed extends JceStruct {
    /**
     * Templates handed to readFrom so the reader knows which struct type to decode at tags 4, 7, 8
     * and 10; being static, one object of each serves every instance.
     */
    public static ActorInfo cache_user = new ActorInfo();
    public static ONABulletinBoardV2 cache_bulletinBoardV2 = new ONABulletinBoardV2();
    public static Action cache_feedAction = new Action();
    public static DokiFeedRelatedStarsList cache_relatedDokiList = new DokiFeedRelatedStarsList();
    public String content;
    public int commentCount;
    public String dataKey;
    public String feedId;
    public String feedTitle;
    public ONABulletinBoardV2 bulletinBoardV2;
    public Action feedAction;
    public int likeCount;
    public DokiFeedRelatedStarsList relatedDokiList;
    public String shareUrl;
    public ActorInfo user;

    /**
     * Strings start empty and nested structs null. A fresh instance therefore writes tags 0, 1, 2,
     * 3, 5, 6 and 9, and leaves out 4, 7, 8 and 10.
     */
    public ONAHorizonBulletinBoardFeed() {
        this.feedId = "";
        this.dataKey = "";
        this.feedTitle = "";
        this.content = "";
        this.user = null;
        this.commentCount = 0;
        this.likeCount = 0;
        this.bulletinBoardV2 = null;
        this.feedAction = null;
        this.shareUrl = "";
        this.relatedDokiList = null;
    }

    public ONAHorizonBulletinBoardFeed(String feedId, String dataKey, String feedTitle, String content, ActorInfo user, int commentCount, int likeCount,
            ONABulletinBoardV2 bulletinBoardV2, Action feedAction, String shareUrl, DokiFeedRelatedStarsList relatedDokiList) {
        this.feedId = feedId;
        this.dataKey = dataKey;
        this.feedTitle = feedTitle;
        this.content = content;
        this.user = user;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.bulletinBoardV2 = bulletinBoardV2;
        this.feedAction = feedAction;
        this.shareUrl = shareUrl;
        this.relatedDokiList = relatedDokiList;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Read as required, so a stream without tag 0 makes decoding fail instead of leaving
        // feedId at its default.
        this.feedId = jceInputStream.readString(0, true);
        this.dataKey = jceInputStream.readString(1, false);
        this.feedTitle = jceInputStream.readString(2, false);
        this.content = jceInputStream.readString(3, false);
        this.user = (ActorInfo) jceInputStream.read(cache_user, 4, false);
        // The current count is passed as the fallback, so an absent tag 5 or 6 keeps whatever the
        // field already held, which is 0 for a freshly constructed object.
        this.commentCount = jceInputStream.read(this.commentCount, 5, false);
        this.likeCount = jceInputStream.read(this.likeCount, 6, false);
        this.bulletinBoardV2 = (ONABulletinBoardV2) jceInputStream.read(cache_bulletinBoardV2, 7, false);
        this.feedAction = (Action) jceInputStream.read(cache_feedAction, 8, false);
        this.shareUrl = jceInputStream.readString(9, false);
        this.relatedDokiList = (DokiFeedRelatedStarsList) jceInputStream.read(cache_relatedDokiList, 10, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // Written with no null guard, unlike the optional fields below, because tag 0 is the one
        // readFrom requires.
        jceOutputStream.write(this.feedId, 0);
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 1);
        }
        if (this.feedTitle != null) {
            jceOutputStream.write(this.feedTitle, 2);
        }
        if (this.content != null) {
            jceOutputStream.write(this.content, 3);
        }
        if (this.user != null) {
            jceOutputStream.write(this.user, 4);
        }
        // Int counts have no null state, so both are always written, even when 0.
        jceOutputStream.write(this.commentCount, 5);
        jceOutputStream.write(this.likeCount, 6);
        if (this.bulletinBoardV2 != null) {
            jceOutputStream.write(this.bulletinBoardV2, 7);
        }
        if (this.feedAction != null) {
            jceOutputStream.write(this.feedAction, 8);
        }
        if (this.shareUrl != null) {
            jceOutputStream.write(this.shareUrl, 9);
        }
        if (this.relatedDokiList != null) {
            jceOutputStream.write(this.relatedDokiList, 10);
        }
    }
}
