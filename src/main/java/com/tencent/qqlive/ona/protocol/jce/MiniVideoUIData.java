/*
 * Describes one mini video card on tags 0–6: a required CircleShortVideoUrl, plus an optional
 * ActorInfo user, a likes list, a content string, a comments list, and like and comment counts.
 * Each MiniVideoItem requires this struct on its tag 0, so decoding a timeline response runs this
 * readFrom once per item.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MiniVideoUIData extends JceStruct {
    public static ArrayList<CircleCommentFeed> cache_comments;
    public static ArrayList<CircleLikeInfo> cache_likes;
    public static ActorInfo cache_user;
    public static CircleShortVideoUrl cache_video;
    public String content;
    public int commentCount;
    public ArrayList<CircleCommentFeed> comments;
    public int likeCount;
    public ArrayList<CircleLikeInfo> likes;
    public ActorInfo user;
    public CircleShortVideoUrl video;

    static {
        cache_video = new CircleShortVideoUrl();
        cache_user = new ActorInfo();
        cache_likes = new ArrayList();
        cache_likes.add(new CircleLikeInfo());
        cache_comments = new ArrayList();
        cache_comments.add(new CircleCommentFeed());
    }

    public MiniVideoUIData() {
        this.video = null;
        this.user = null;
        this.likes = null;
        this.content = "";
        this.comments = null;
        // likeCount and commentCount are separate fields from the lists. Nothing here keeps them
        // equal to likes.size() or comments.size().
        this.likeCount = 0;
        this.commentCount = 0;
    }

    /**
     * Only tag 0 is required, so a missing video fails this struct and the enclosing item. Missing
     * list or string tags yield null, and missing counts keep their prior value.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.video = (CircleShortVideoUrl) jceInputStream.read(cache_video, 0, true);
        this.user = (ActorInfo) jceInputStream.read(cache_user, 1, false);
        this.likes = (ArrayList) jceInputStream.read(cache_likes, 2, false);
        this.content = jceInputStream.readString(3, false);
        this.comments = (ArrayList) jceInputStream.read(cache_comments, 4, false);
        this.likeCount = jceInputStream.read(this.likeCount, 5, false);
        this.commentCount = jceInputStream.read(this.commentCount, 6, false);
    }

    /**
     * video is written without a null check and must be set. The other object fields are skipped
     * when null, and both counts are always written, even when they are 0.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.video, 0);
        if (this.user != null) {
            jceOutputStream.write(this.user, 1);
        }
        if (this.likes != null) {
            jceOutputStream.write(this.likes, 2);
        }
        if (this.content != null) {
            jceOutputStream.write(this.content, 3);
        }
        if (this.comments != null) {
            jceOutputStream.write(this.comments, 4);
        }
        jceOutputStream.write(this.likeCount, 5);
        jceOutputStream.write(this.commentCount, 6);
    }

    public MiniVideoUIData(CircleShortVideoUrl video, ActorInfo user, ArrayList<CircleLikeInfo> likes, String content, ArrayList<CircleCommentFeed> comments, int likeCount, int commentCount) {
        this.video = null;
        this.user = null;
        this.likes = null;
        this.content = "";
        this.comments = null;
        this.likeCount = 0;
        this.commentCount = 0;
        this.video = video;
        this.user = user;
        this.likes = likes;
        this.content = content;
        this.comments = comments;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
    }
}
