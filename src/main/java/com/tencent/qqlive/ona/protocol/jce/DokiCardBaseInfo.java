/*
 * Card payload struct coded with JCE in which every tag from 0 to 11 is optional on read. The
 * lists of CircleMsgImageUrl and MarkLabel, the nested DokiBaseLiteInfo and the Action are decoded
 * through static cache_ templates built in the static block; each list template holds one empty
 * element that names the element type. writeTo mirrors readFrom tag for tag and skips any null
 * reference field, while likeCount and pubTime, being longs, are always written. Tags go out in
 * ascending order, and a new field needs an unused tag number on both sides.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiCardBaseInfo extends JceStruct {
    public static ArrayList<CircleMsgImageUrl> cache_images;
    /**
     * Nested struct template. Decoding tag 1 also applies DokiBaseLiteInfo's own required dokiId
     * check inside that nested struct.
     */
    public static DokiBaseLiteInfo cache_userInfo;
    public static ArrayList<MarkLabel> cache_marklabels;
    public static Action cache_cardAction;
    public ArrayList<CircleMsgImageUrl> images;
    public DokiBaseLiteInfo userInfo;
    public String title;
    public String subTitle;
    public ArrayList<MarkLabel> marklabels;
    public Action cardAction;
    public long likeCount;
    public String feedId;
    public String feedDataKey;
    public long pubTime;
    public String recommendReason;
    public String cardTitle;

    /**
     * Reference fields start null and strings start empty, so writeTo on a fresh instance emits
     * the empty strings and two zero longs but no lists, user info or action.
     */
    public DokiCardBaseInfo() {
        this.images = null;
        this.userInfo = null;
        this.title = "";
        this.subTitle = "";
        this.marklabels = null;
        this.cardAction = null;
        this.likeCount = 0L;
        this.feedId = "";
        this.feedDataKey = "";
        this.pubTime = 0L;
        this.recommendReason = "";
        this.cardTitle = "";
    }

    public DokiCardBaseInfo(final ArrayList<CircleMsgImageUrl> images, final DokiBaseLiteInfo userInfo,
            final String title, final String subTitle, final ArrayList<MarkLabel> marklabels, final Action cardAction,
            final long likeCount, final String feedId, final String feedDataKey, final long pubTime,
            final String recommendReason, final String cardTitle) {
        this.images = images;
        this.userInfo = userInfo;
        this.title = title;
        this.subTitle = subTitle;
        this.marklabels = marklabels;
        this.cardAction = cardAction;
        this.likeCount = likeCount;
        this.feedId = feedId;
        this.feedDataKey = feedDataKey;
        this.pubTime = pubTime;
        this.recommendReason = recommendReason;
        this.cardTitle = cardTitle;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // With no required tags, the list and struct fields can end up null after reading, since
        // writeTo omits them whenever they are null.
        this.images = (ArrayList<CircleMsgImageUrl>) jceInputStream.read(DokiCardBaseInfo.cache_images, 0, false);
        this.userInfo = (DokiBaseLiteInfo) jceInputStream.read(DokiCardBaseInfo.cache_userInfo, 1, false);
        this.title = jceInputStream.readString(2, false);
        this.subTitle = jceInputStream.readString(3, false);
        this.marklabels = (ArrayList<MarkLabel>) jceInputStream.read(DokiCardBaseInfo.cache_marklabels, 4, false);
        this.cardAction = (Action) jceInputStream.read(DokiCardBaseInfo.cache_cardAction, 5, false);
        // Long reads pass the current field as the fallback, so a missing tag 6 or 9 leaves
        // likeCount or pubTime unchanged.
        this.likeCount = jceInputStream.read(this.likeCount, 6, false);
        this.feedId = jceInputStream.readString(7, false);
        this.feedDataKey = jceInputStream.readString(8, false);
        this.pubTime = jceInputStream.read(this.pubTime, 9, false);
        this.recommendReason = jceInputStream.readString(10, false);
        this.cardTitle = jceInputStream.readString(11, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.images != null) {
            jceOutputStream.write(this.images, 0);
        }
        if (this.userInfo != null) {
            jceOutputStream.write(this.userInfo, 1);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 2);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 3);
        }
        if (this.marklabels != null) {
            jceOutputStream.write(this.marklabels, 4);
        }
        if (this.cardAction != null) {
            jceOutputStream.write(this.cardAction, 5);
        }
        // An unguarded write between guarded ones; the order of calls follows the tag numbers.
        jceOutputStream.write(this.likeCount, 6);
        if (this.feedId != null) {
            jceOutputStream.write(this.feedId, 7);
        }
        if (this.feedDataKey != null) {
            jceOutputStream.write(this.feedDataKey, 8);
        }
        jceOutputStream.write(this.pubTime, 9);
        if (this.recommendReason != null) {
            jceOutputStream.write(this.recommendReason, 10);
        }
        if (this.cardTitle != null) {
            jceOutputStream.write(this.cardTitle, 11);
        }
    }

    static {
        (DokiCardBaseInfo.cache_images = new ArrayList<CircleMsgImageUrl>()).add(new CircleMsgImageUrl());
        // The nested template is a plain DokiBaseLiteInfo, built with empty strings and null
        // members by its no-arg constructor.
        DokiCardBaseInfo.cache_userInfo = new DokiBaseLiteInfo();
        (DokiCardBaseInfo.cache_marklabels = new ArrayList<MarkLabel>()).add(new MarkLabel());
        DokiCardBaseInfo.cache_cardAction = new Action();
    }
}
