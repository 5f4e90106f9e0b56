/*
 * Holds the data for one media poster card and converts it to and from the JCE tagged binary
 * format. readFrom fills the ten fields from tags 0 through 9, all of them optional, and writeTo
 * emits the same tags in the same order, skipping any field that is null. The static cache objects
 * are shared by every instance. Their only job is to tell the stream which struct type to decode
 * at each tag, so they must be built before any decoding happens.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAMediaPoster extends JceStruct {
    /**
     * These are set once in the static block below. readFrom passes each one to the stream as the
     * type template for its tag.
     */
    public static MediaPosterMiddleInfo cache_middleInfo;
    public static MediaPosterTopInfo cache_topInfo;
    public static MediaPosterBottomInfo cache_bottomInfo;
    public static ShareItem cache_shareItem;
    public static VideoAttentItem cache_attentItem;
    public static Action cache_action;
    public static FeedInfo cache_feedInfo;

    public MediaPosterMiddleInfo middleInfo = null;
    public MediaPosterTopInfo topInfo = null;
    public MediaPosterBottomInfo bottomInfo = null;
    /**
     * Strings start empty rather than null, so a default-built object still writes tags 3, 6 and
     * 7. Decoding input that lacks those tags turns them into null.
     */
    public String contentText = "";
    public ShareItem shareItem = null;
    public VideoAttentItem attentItem = null;
    public String reportKey = "";
    public String reportParams = "";
    public Action action = null;
    public FeedInfo feedInfo = null;

    public ONAMediaPoster() {
    }

    /**
     * The arguments are stored as given, so the caller's objects are shared with this one. Any
     * null argument is allowed and simply leaves that tag out of the encoding.
     */
    public ONAMediaPoster(MediaPosterMiddleInfo middleInfo, MediaPosterTopInfo topInfo, MediaPosterBottomInfo bottomInfo, String contentText, ShareItem shareItem, VideoAttentItem attentItem, String reportKey, String reportParams, Action action, FeedInfo feedInfo) {
        this.middleInfo = middleInfo;
        this.topInfo = topInfo;
        this.bottomInfo = bottomInfo;
        this.contentText = contentText;
        this.shareItem = shareItem;
        this.attentItem = attentItem;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.action = action;
        this.feedInfo = feedInfo;
    }

    static {
        cache_middleInfo = new MediaPosterMiddleInfo();
        cache_topInfo = new MediaPosterTopInfo();
        cache_bottomInfo = new MediaPosterBottomInfo();
        cache_shareItem = new ShareItem();
        cache_attentItem = new VideoAttentItem();
        cache_action = new Action();
        cache_feedInfo = new FeedInfo();
    }

    /**
     * Every tag here is optional. When a struct or string tag is missing, its field becomes null,
     * so callers must null-check the fields after decoding even though the field defaults are
     * non-null.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.middleInfo = (MediaPosterMiddleInfo) jceInputStream.read(cache_middleInfo, 0, false);
        this.topInfo = (MediaPosterTopInfo) jceInputStream.read(cache_topInfo, 1, false);
        this.bottomInfo = (MediaPosterBottomInfo) jceInputStream.read(cache_bottomInfo, 2, false);
        this.contentText = jceInputStream.readString(3, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 4, false);
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 5, false);
        this.reportKey = jceInputStream.readString(6, false);
        this.reportParams = jceInputStream.readString(7, false);
        this.action = (Action) jceInputStream.read(cache_action, 8, false);
        this.feedInfo = (FeedInfo) jceInputStream.read(cache_feedInfo, 9, false);
    }

    /**
     * The tag numbers must match those in readFrom. A null field is skipped, so the peer sees it
     * as absent, and reading that data back gives null again.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.middleInfo != null) {
            jceOutputStream.write(this.middleInfo, 0);
        }
        if (this.topInfo != null) {
            jceOutputStream.write(this.topInfo, 1);
        }
        if (this.bottomInfo != null) {
            jceOutputStream.write(this.bottomInfo, 2);
        }
        if (this.contentText != null) {
            jceOutputStream.write(this.contentText, 3);
        }
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 4);
        }
        if (this.attentItem != null) {
            jceOutputStream.write(this.attentItem, 5);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 6);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 7);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 8);
        }
        if (this.feedInfo != null) {
            jceOutputStream.write(this.feedInfo, 9);
        }
    }
}
