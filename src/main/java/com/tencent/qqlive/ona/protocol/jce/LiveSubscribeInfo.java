/*
 * Describes one booked live program: actor image, start time, poll key, title, a list of actors,
 * and nested attention, share, label and action objects, mapped onto JCE tags 0 to 9. readFrom
 * decodes the nested structs and the actor list through the static cache_ objects, which serve as
 * templates for the type to decode. writeTo writes the three required leading fields directly and
 * each later field only when it is non-null. LiveSubscribeResponse builds its own cached list
 * around one instance of this class.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 预约直播节目信息
 */
public final class LiveSubscribeInfo extends JceStruct {
    public static VideoAttentItem cache_attentItem = new VideoAttentItem();
    public static ShareItem cache_shareItem = new ShareItem();
    public static MarkLabel cache_markLabel = new MarkLabel();
    /**
     * The list holds a single ActorInfo so the reader can tell which element type to decode, since
     * Java's erased generics give it no other clue.
     */
    public static ArrayList<ActorInfo> cache_actors = new ArrayList<ActorInfo>();
    static {
        // Runs once at class load, before any readFrom call can use cache_actors.
        ActorInfo tmp = new ActorInfo();
        cache_actors.add(tmp);
    }
    public static Action cache_action = new Action();
    public String actorImageUrl = "";
    public long startTime = 0;
    public String pollDataKey = "";
    public VideoAttentItem attentItem = null;
    public ShareItem shareItem = null;
    public MarkLabel markLabel = null;
    public ArrayList<ActorInfo> actors = null;
    public String pid = "";
    public String title = "";
    public Action action = null;

    public LiveSubscribeInfo() {
    }

    public LiveSubscribeInfo(String actorImageUrl, long startTime, String pollDataKey, VideoAttentItem attentItem, ShareItem shareItem, MarkLabel markLabel, ArrayList<ActorInfo> actors, String pid, String title, Action action) {
        this.actorImageUrl = actorImageUrl;
        this.startTime = startTime;
        this.pollDataKey = pollDataKey;
        this.attentItem = attentItem;
        this.shareItem = shareItem;
        this.markLabel = markLabel;
        this.actors = actors;
        this.pid = pid;
        this.title = title;
        this.action = action;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.actorImageUrl = jceInputStream.readString(0, true);
        this.startTime = jceInputStream.read(this.startTime, 1, true);
        this.pollDataKey = jceInputStream.readString(2, true);
        // From tag 3 on, every field is read as optional, which matches the null checks in writeTo
        // that leave those tags out.
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 3, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 4, false);
        this.markLabel = (MarkLabel) jceInputStream.read(cache_markLabel, 5, false);
        this.actors = (ArrayList<ActorInfo>) jceInputStream.read(cache_actors, 6, false);
        this.pid = jceInputStream.readString(7, false);
        this.title = jceInputStream.readString(8, false);
        this.action = (Action) jceInputStream.read(cache_action, 9, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.actorImageUrl, 0);
        jceOutputStream.write(this.startTime, 1);
        jceOutputStream.write(this.pollDataKey, 2);
        // Copying each reference to a local before the null test means the value that was checked
        // is the same one that gets written.
        VideoAttentItem attentItem = this.attentItem;
        if (attentItem != null) {
            jceOutputStream.write(attentItem, 3);
        }
        ShareItem shareItem = this.shareItem;
        if (shareItem != null) {
            jceOutputStream.write(shareItem, 4);
        }
        MarkLabel markLabel = this.markLabel;
        if (markLabel != null) {
            jceOutputStream.write(markLabel, 5);
        }
        ArrayList<ActorInfo> actors = this.actors;
        if (actors != null) {
            jceOutputStream.write(actors, 6);
        }
        String pid = this.pid;
        if (pid != null) {
            jceOutputStream.write(pid, 7);
        }
        String title = this.title;
        if (title != null) {
            jceOutputStream.write(title, 8);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 9);
        }
    }
}
