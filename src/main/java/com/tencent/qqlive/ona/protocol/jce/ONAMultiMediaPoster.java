/*
 * Holds the data for a multi-media poster card and converts it to and from JCE tags 0 through 8,
 * all optional. readFrom decodes each tag into its field, leaving null where a tag is absent.
 * writeTo writes only the non-null fields under the same tags. The static cache objects are shared
 * template instances that tell the stream which struct to decode for tags 0, 1, 2, 4, 5 and 8. Tag
 * numbers must stay the same in both methods for encoded data to round-trip.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAMultiMediaPoster extends JceStruct {
    /**
     * These are filled once in the static block and only passed to the stream as type templates.
     * They are never assigned to the instance fields directly.
     */
    public static MultiMediaPosterMiddleInfo cache_middleInfo;
    public static MediaPosterTopInfo cache_topInfo;
    public static MediaPosterBottomInfo cache_bottomInfo;
    public static ShareItem cache_shareItem;
    public static VideoAttentItem cache_attentItem;
    public static Action cache_action;

    public MultiMediaPosterMiddleInfo middleInfo = null;
    public MediaPosterTopInfo topInfo = null;
    public MediaPosterBottomInfo bottomInfo = null;
    /**
     * The empty defaults mean a fresh object writes tags 3, 6 and 7. After readFrom these fields
     * are null when their tags were missing.
     */
    public String contentText = "";
    public ShareItem shareItem = null;
    public VideoAttentItem attentItem = null;
    public String reportKey = "";
    public String reportParams = "";
    public Action action = null;

    public ONAMultiMediaPoster() {
    }

    public ONAMultiMediaPoster(MultiMediaPosterMiddleInfo middleInfo, MediaPosterTopInfo topInfo, MediaPosterBottomInfo bottomInfo, String contentText, ShareItem shareItem, VideoAttentItem attentItem, String reportKey, String reportParams, Action action) {
        this.middleInfo = middleInfo;
        this.topInfo = topInfo;
        this.bottomInfo = bottomInfo;
        this.contentText = contentText;
        this.shareItem = shareItem;
        this.attentItem = attentItem;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.action = action;
    }

    static {
        cache_middleInfo = new MultiMediaPosterMiddleInfo();
        cache_topInfo = new MediaPosterTopInfo();
        cache_bottomInfo = new MediaPosterBottomInfo();
        cache_shareItem = new ShareItem();
        cache_attentItem = new VideoAttentItem();
        cache_action = new Action();
    }

    /**
     * Every read is optional. An absent struct or string tag sets its field to null instead of
     * keeping the previous value.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.middleInfo = (MultiMediaPosterMiddleInfo) jceInputStream.read(cache_middleInfo, 0, false);
        this.topInfo = (MediaPosterTopInfo) jceInputStream.read(cache_topInfo, 1, false);
        this.bottomInfo = (MediaPosterBottomInfo) jceInputStream.read(cache_bottomInfo, 2, false);
        this.contentText = jceInputStream.readString(3, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 4, false);
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 5, false);
        this.reportKey = jceInputStream.readString(6, false);
        this.reportParams = jceInputStream.readString(7, false);
        this.action = (Action) jceInputStream.read(cache_action, 8, false);
    }

    /**
     * Each field is guarded, so a null field produces no tag and readFrom on the receiving side
     * sees it as absent.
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
    }
}
