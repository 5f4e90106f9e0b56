/*
 * Holds one live-preview card record and converts it to and from the tagged JCE binary form.
 * readFrom and writeTo use the same tag numbers, 0 to 19, and the constructor takes its arguments
 * in that tag order rather than in the order the fields are declared. The static cache_ objects
 * are shared by every decode of this class and only tell the decoder which types to build. Only
 * pid and poster, tags 0 and 1, are required; every other tag may be absent from a stream.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collection;

public final class ONALivePreviewBoard extends JceStruct {
    // Template instances the decoder uses to know which types to read
    public static Poster cache_poster = new Poster();
    public static VideoItemData cache_vodVideoData = new VideoItemData();
    public static LiveVideoItemData cache_liveVideoData = new LiveVideoItemData();
    public static Action cache_action = new Action();
    public static ArrayList<ActorInfo> cache_actors = new ArrayList<>();
    /**
     * Assigned in the static block rather than here; both run during class initialization, before
     * any readFrom call can pass it to the decoder.
     */
    public static MarkLabel cache_markLabel;
    public String actorsName = "";
    public Action action = null;
    public ArrayList<ActorInfo> actors = null;
    /**
     * These flags start as true, and readFrom passes the current value as the default, so a stream
     * without tag 5, 6, 17 or 19 leaves the flag true on a new object.
     */
    public boolean isAutoPlayer = true;
    public boolean isLikeShow = true;
    public boolean isLiveVideo = true;
    public boolean isPopularityShow = true;
    public Poster poster = null;
    public VideoItemData vodVideoData = null;
    public LiveVideoItemData liveVideoData = null;
    public MarkLabel markLabel = null;
    public String pid = "";
    public String livePollKey = "";
    public String starImageUrl = "";
    public String title = "";
    public int uiType = 0;
    public long endTime = 0;
    public long likeNums = 0;
    public long popularity = 0;
    public long startTime = 0;

    static {
        // One sample element tells the decoder the list's element type
        ActorInfo info = new ActorInfo();
        cache_actors.add(info);
        // Like the cache_ fields declared with initializers, this template is shared by all
        // decodes, so mutating it would change what later reads see.
        cache_markLabel = new MarkLabel();
    }

    public ONALivePreviewBoard() {
    }

    /**
     * Stores the given references as they are, so the caller's actors list and nested structs are
     * shared with this object rather than copied here.
     */
    public ONALivePreviewBoard(String pid, Poster poster, VideoItemData vodVideoData, LiveVideoItemData liveVideoData, Action action, boolean isAutoPlayer, boolean isLiveVideo, long startTime, long endTime, ArrayList<ActorInfo> actors, long likeNums, String livePollKey, String starImageUrl, String title, String actorsName, int uiType, MarkLabel markLabel, boolean isLikeShow, long popularity, boolean isPopularityShow) {
        this.pid = pid;
        this.poster = poster;
        this.vodVideoData = vodVideoData;
        this.liveVideoData = liveVideoData;
        this.action = action;
        this.isAutoPlayer = isAutoPlayer;
        this.isLiveVideo = isLiveVideo;
        this.startTime = startTime;
        this.endTime = endTime;
        this.actors = actors;
        this.likeNums = likeNums;
        this.livePollKey = livePollKey;
        this.starImageUrl = starImageUrl;
        this.title = title;
        this.actorsName = actorsName;
        this.uiType = uiType;
        this.markLabel = markLabel;
        this.isLikeShow = isLikeShow;
        this.popularity = popularity;
        this.isPopularityShow = isPopularityShow;
    }

    /**
     * Reads in ascending tag order, matching writeTo. A missing tag 0 or 1 makes the JCE decoder
     * fail because those reads are marked required; an absent optional struct or string comes back
     * null.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.pid = jceInputStream.readString(0, true);
        this.poster = (Poster) jceInputStream.read((JceStruct) cache_poster, 1, true);
        this.vodVideoData = (VideoItemData) jceInputStream.read((JceStruct) cache_vodVideoData, 2, false);
        this.liveVideoData = (LiveVideoItemData) jceInputStream.read((JceStruct) cache_liveVideoData, 3, false);
        this.action = (Action) jceInputStream.read((JceStruct) cache_action, 4, false);
        // Example: on a fresh object with no tag 5 in the stream, read(true, 5, false) returns
        // true. On an object reused for a second read, the value from the earlier decode is kept
        // instead.
        this.isAutoPlayer = jceInputStream.read(this.isAutoPlayer, 5, false);
        this.isLiveVideo = jceInputStream.read(this.isLiveVideo, 6, false);
        this.startTime = jceInputStream.read(this.startTime, 7, false);
        this.endTime = jceInputStream.read(this.endTime, 8, false);
        // The decoder builds a new list whose elements follow the type of the single sample in
        // cache_actors; cache_actors itself is not returned.
        this.actors = (ArrayList) jceInputStream.read((Object) cache_actors, 9, false);
        this.likeNums = jceInputStream.read(this.likeNums, 10, false);
        this.livePollKey = jceInputStream.readString(11, false);
        this.starImageUrl = jceInputStream.readString(12, false);
        this.title = jceInputStream.readString(13, false);
        this.actorsName = jceInputStream.readString(14, false);
        this.uiType = jceInputStream.read(this.uiType, 15, false);
        this.markLabel = (MarkLabel) jceInputStream.read((JceStruct) cache_markLabel, 16, false);
        this.isLikeShow = jceInputStream.read(this.isLikeShow, 17, false);
        this.popularity = jceInputStream.read(this.popularity, 18, false);
        this.isPopularityShow = jceInputStream.read(this.isPopularityShow, 19, false);
    }

    /**
     * Each null-checked field is left out when null, so its tag is absent and the matching
     * optional read in readFrom applies. Primitive fields have no null state and are always
     * emitted.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        // pid and poster are written without a null check, matching their required reads, so both
        // must be set before encoding.
        jceOutputStream.write(this.pid, 0);
        jceOutputStream.write((JceStruct) this.poster, 1);
        if (this.vodVideoData != null) {
            jceOutputStream.write((JceStruct) this.vodVideoData, 2);
        }
        if (this.liveVideoData != null) {
            jceOutputStream.write((JceStruct) this.liveVideoData, 3);
        }
        if (this.action != null) {
            jceOutputStream.write((JceStruct) this.action, 4);
        }
        // Because primitives are always written, a false here reaches the reader as false instead
        // of falling back to the true default.
        jceOutputStream.write(this.isAutoPlayer, 5);
        jceOutputStream.write(this.isLiveVideo, 6);
        jceOutputStream.write(this.startTime, 7);
        jceOutputStream.write(this.endTime, 8);
        if (this.actors != null) {
            jceOutputStream.write((Collection) this.actors, 9);
        }
        jceOutputStream.write(this.likeNums, 10);
        if (this.livePollKey != null) {
            jceOutputStream.write(this.livePollKey, 11);
        }
        if (this.starImageUrl != null) {
            jceOutputStream.write(this.starImageUrl, 12);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 13);
        }
        if (this.actorsName != null) {
            jceOutputStream.write(this.actorsName, 14);
        }
        jceOutputStream.write(this.uiType, 15);
        if (this.markLabel != null) {
            jceOutputStream.write((JceStruct) this.markLabel, 16);
        }
        jceOutputStream.write(this.isLikeShow, 17);
        jceOutputStream.write(this.popularity, 18);
        jceOutputStream.write(this.isPopularityShow, 19);
    }
}
