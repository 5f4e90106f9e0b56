/*
 * Groups a media type code with an optional nested MediaPoster, bulletin board and vote info,
 * encoded as JCE tags 0 to 3. mediaType is the only field read as required, so decoding fails on
 * input without tag 0, and writeTo always emits it. The three object fields are read only if their
 * tag is present and are written only when non-null. A nested MediaPoster is decoded with that
 * class's own readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MediaPosterMiddleInfo extends JceStruct {
    /**
     * These static instances serve only as type samples handed to the stream while reading, and
     * every MediaPosterMiddleInfo shares them.
     */
    public static MediaPoster cache_poster = new MediaPoster();
    public static ONABulletinBoardV2 cache_bulletinBoard = new ONABulletinBoardV2();
    public static FeedVoteInfo cache_voteInfo = new FeedVoteInfo();
    public int mediaType = 0;
    public MediaPoster poster = null;
    public ONABulletinBoardV2 bulletinBoard = null;
    public FeedVoteInfo voteInfo = null;

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.mediaType = jceInputStream.read(this.mediaType, 0, true);
        this.poster = (MediaPoster) jceInputStream.read(cache_poster, 1, false);
        this.bulletinBoard = (ONABulletinBoardV2) jceInputStream.read(cache_bulletinBoard, 2, false);
        this.voteInfo = (FeedVoteInfo) jceInputStream.read(cache_voteInfo, 3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.mediaType, 0);
        if (this.poster != null) {
            jceOutputStream.write(this.poster, 1);
        }
        if (this.bulletinBoard != null) {
            jceOutputStream.write(this.bulletinBoard, 2);
        }
        if (this.voteInfo != null) {
            jceOutputStream.write(this.voteInfo, 3);
        }
    }

    public MediaPosterMiddleInfo(int mediaType, MediaPoster poster, ONABulletinBoardV2 bulletinBoard, FeedVoteInfo voteInfo) {
        this.mediaType = mediaType;
        this.poster = poster;
        this.bulletinBoard = bulletinBoard;
        this.voteInfo = voteInfo;
    }

    public MediaPosterMiddleInfo() {
    }
}
