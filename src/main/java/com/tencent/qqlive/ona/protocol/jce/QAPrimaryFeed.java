/*
 * Represents one question-and-answer feed item with 21 fields, tagged 0 to 20, and converts it to
 * and from the JCE binary format. Nested structs and lists are decoded by handing the reader the
 * shared static cache_ prototypes, and the objects it returns are cast and stored in the instance
 * fields. writeTo emits the same tags in the same ascending order, always writing primitives and
 * the two required strings, and skipping other object fields that are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class QAPrimaryFeed extends JceStruct {
    // Prototype instances that tell the JCE reader which types to decode
    public static ArrayList<ActorInfo> cache_actorInfoList;
    /**
     * Created at its declaration, so it already exists when the static block below runs and adds
     * its element; static initializers run in textual order.
     */
    public static ArrayList<CircleMsgImageUrl> cache_imageList = new ArrayList<>();
    public static MixedContent cache_mixedContent;
    public static Action cache_qaFeedAction;
    public static ArrayList<FeedSource> cache_sourceInfoList;
    public static ActorInfo cache_user;
    public int cfrom = 0;
    /**
     * Null until assigned by the constructor or readFrom, unlike the string fields; writeTo omits
     * tag 9 while it is null.
     */
    public ArrayList<ActorInfo> actorInfoList = null;
    public String dataKey = "";
    public Action qaFeedAction = null;
    public String qaFeedId = "";
    public ArrayList<CircleMsgImageUrl> imageList = null;
    public int lookCount = 0;
    public String qaContent = "";
    public int qaCount = 0;
    public String qaTips = "";
    public String h5ShareUrl = "";
    public String qaTitle = "";
    public ArrayList<FeedSource> sourceInfoList = null;
    public String reportKey = "";
    public String reportParams = "";
    public String seq = "";
    public MixedContent mixedContent = null;
    public boolean isFavorite = false;
    public byte status = 0;
    public long time = 0;
    public ActorInfo user = null;

    static {
        // Each list prototype gets exactly one element, whose type tells the reader how to decode
        // the list's entries; the single-struct prototypes are plain default instances.
        cache_imageList.add(new CircleMsgImageUrl());
        cache_user = new ActorInfo();
        cache_actorInfoList = new ArrayList<>();
        cache_actorInfoList.add(new ActorInfo());
        cache_sourceInfoList = new ArrayList<>();
        cache_sourceInfoList.add(new FeedSource());
        cache_qaFeedAction = new Action();
        cache_mixedContent = new MixedContent();
    }

    public QAPrimaryFeed() {
    }

    /**
     * Assigns every field directly from its argument with no copy or null check, so passed lists
     * and structs are shared with the caller.
     */
    public QAPrimaryFeed(String dataKey, String qaFeedId, String qaTitle, String qaContent, ArrayList<CircleMsgImageUrl> imageList, ActorInfo user, long time, String seq, int cfrom, ArrayList<ActorInfo> actorInfoList, ArrayList<FeedSource> sourceInfoList, Action qaFeedAction, int lookCount, int qaCount, String qaTips, String h5ShareUrl, String reportKey, String reportParams, byte status, MixedContent mixedContent, boolean isFavorite) {
        this.dataKey = dataKey;
        this.qaFeedId = qaFeedId;
        this.qaTitle = qaTitle;
        this.qaContent = qaContent;
        this.imageList = imageList;
        this.user = user;
        this.time = time;
        this.seq = seq;
        this.cfrom = cfrom;
        this.actorInfoList = actorInfoList;
        this.sourceInfoList = sourceInfoList;
        this.qaFeedAction = qaFeedAction;
        this.lookCount = lookCount;
        this.qaCount = qaCount;
        this.qaTips = qaTips;
        this.h5ShareUrl = h5ShareUrl;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.status = status;
        this.mixedContent = mixedContent;
        this.isFavorite = isFavorite;
    }

    /**
     * Only dataKey (tag 0) and qaFeedId (tag 1) are required. For tags 4, 5, 9, 10, 11 and 19 the
     * reader receives a static prototype instead of the current field, so a value already held in
     * the field is not passed in as a fallback for an absent tag.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.qaFeedId = jceInputStream.readString(1, true);
        this.qaTitle = jceInputStream.readString(2, false);
        this.qaContent = jceInputStream.readString(3, false);
        this.imageList = (ArrayList) jceInputStream.read(cache_imageList, 4, false);
        this.user = (ActorInfo) jceInputStream.read((JceStruct) cache_user, 5, false);
        // Primitive reads pass the current field value, which comes back unchanged when the tag is
        // absent.
        this.time = jceInputStream.read(this.time, 6, false);
        this.seq = jceInputStream.readString(7, false);
        this.cfrom = jceInputStream.read(this.cfrom, 8, false);
        this.actorInfoList = (ArrayList) jceInputStream.read(cache_actorInfoList, 9, false);
        this.sourceInfoList = (ArrayList) jceInputStream.read(cache_sourceInfoList, 10, false);
        this.qaFeedAction = (Action) jceInputStream.read((JceStruct) cache_qaFeedAction, 11, false);
        this.lookCount = jceInputStream.read(this.lookCount, 12, false);
        this.qaCount = jceInputStream.read(this.qaCount, 13, false);
        this.qaTips = jceInputStream.readString(14, false);
        this.h5ShareUrl = jceInputStream.readString(15, false);
        this.reportKey = jceInputStream.readString(16, false);
        this.reportParams = jceInputStream.readString(17, false);
        this.status = jceInputStream.read(this.status, 18, false);
        this.mixedContent = (MixedContent) jceInputStream.read((JceStruct) cache_mixedContent, 19, false);
        this.isFavorite = jceInputStream.read(this.isFavorite, 20, false);
    }

    /**
     * dataKey and qaFeedId are written without null checks, matching their required status on
     * read; the primitive tags 6, 8, 12, 13, 18 and 20 are always written, so a reader always
     * receives them even when they hold 0 or false.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        jceOutputStream.write(this.qaFeedId, 1);
        if (this.qaTitle != null) {
            jceOutputStream.write(this.qaTitle, 2);
        }
        if (this.qaContent != null) {
            jceOutputStream.write(this.qaContent, 3);
        }
        if (this.imageList != null) {
            jceOutputStream.write(this.imageList, 4);
        }
        if (this.user != null) {
            jceOutputStream.write((JceStruct) this.user, 5);
        }
        jceOutputStream.write(this.time, 6);
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 7);
        }
        jceOutputStream.write(this.cfrom, 8);
        if (this.actorInfoList != null) {
            jceOutputStream.write(this.actorInfoList, 9);
        }
        if (this.sourceInfoList != null) {
            jceOutputStream.write(this.sourceInfoList, 10);
        }
        if (this.qaFeedAction != null) {
            jceOutputStream.write((JceStruct) this.qaFeedAction, 11);
        }
        jceOutputStream.write(this.lookCount, 12);
        jceOutputStream.write(this.qaCount, 13);
        if (this.qaTips != null) {
            jceOutputStream.write(this.qaTips, 14);
        }
        if (this.h5ShareUrl != null) {
            jceOutputStream.write(this.h5ShareUrl, 15);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 16);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 17);
        }
        jceOutputStream.write(this.status, 18);
        if (this.mixedContent != null) {
            jceOutputStream.write((JceStruct) this.mixedContent, 19);
        }
        jceOutputStream.write(this.isFavorite, 20);
    }
}
