/*
 * Describes one notice from a subscription: the source, a time, an action, text, image and video
 * parts, a reference and three report strings. readFrom decodes tags 0 to 9, and writeTo emits
 * them in the same ascending order. Every tag is optional on read. Nested parts are decoded
 * through the static templates, and MCSubscriptionInfo and MCNoticeReferenceInfo each decode their
 * own Action one level down.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCSubscriptionNoticeItem extends JceStruct {
    /**
     * Read templates shared by every instance. Image and video have separate ImageAction templates
     * although they decode the same type.
     */
    public static Action cache_action;
    public static TextAction cache_content;
    public static ImageAction cache_image;
    public static MCNoticeReferenceInfo cache_referenceInfo;
    public static MCSubscriptionInfo cache_subscriptionInfo;
    public static ImageAction cache_video;
    public MCSubscriptionInfo subscriptionInfo = null;
    public long time = 0;
    public Action action = null;
    public TextAction content = null;
    public ImageAction image = null;
    public ImageAction video = null;
    public MCNoticeReferenceInfo referenceInfo = null;
    public String reportKey = "";
    public String reportParams = "";
    public String stReportParams = "";

    static {
        // Each template here is a single new instance with no contents, since this struct has no
        // list tags.
        cache_subscriptionInfo = new MCSubscriptionInfo();
        cache_action = new Action();
        cache_content = new TextAction();
        cache_image = new ImageAction();
        cache_video = new ImageAction();
        cache_referenceInfo = new MCNoticeReferenceInfo();
    }

    public MCSubscriptionNoticeItem() {
    }

    public MCSubscriptionNoticeItem(MCSubscriptionInfo subscriptionInfo, long time, Action action, TextAction content, ImageAction image, ImageAction video, MCNoticeReferenceInfo referenceInfo, String reportKey, String reportParams, String stReportParams) {
        this.subscriptionInfo = subscriptionInfo;
        this.time = time;
        this.action = action;
        this.content = content;
        this.image = image;
        this.video = video;
        this.referenceInfo = referenceInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.stReportParams = stReportParams;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // All ten tags are read with required=false, so any subset may arrive. Time keeps its
        // current value, passed as the fallback, when tag 1 is absent.
        this.subscriptionInfo = (MCSubscriptionInfo) inputStream.read(cache_subscriptionInfo, 0, false);
        this.time = inputStream.read(this.time, 1, false);
        this.action = (Action) inputStream.read(cache_action, 2, false);
        this.content = (TextAction) inputStream.read(cache_content, 3, false);
        this.image = (ImageAction) inputStream.read(cache_image, 4, false);
        this.video = (ImageAction) inputStream.read(cache_video, 5, false);
        this.referenceInfo = (MCNoticeReferenceInfo) inputStream.read(cache_referenceInfo, 6, false);
        this.reportKey = inputStream.readString(7, false);
        this.reportParams = inputStream.readString(8, false);
        this.stReportParams = inputStream.readString(9, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        MCSubscriptionInfo subscription = this.subscriptionInfo;
        if (subscription != null) {
            outputStream.write(subscription, 0);
        }
        // Time is a primitive long and so is written on every call, while each reference field
        // around it is sent only when non-null.
        outputStream.write(this.time, 1);
        Action actionValue = this.action;
        if (actionValue != null) {
            outputStream.write(actionValue, 2);
        }
        TextAction contentValue = this.content;
        if (contentValue != null) {
            outputStream.write(contentValue, 3);
        }
        ImageAction imageValue = this.image;
        if (imageValue != null) {
            outputStream.write(imageValue, 4);
        }
        ImageAction videoValue = this.video;
        if (videoValue != null) {
            outputStream.write(videoValue, 5);
        }
        MCNoticeReferenceInfo reference = this.referenceInfo;
        if (reference != null) {
            outputStream.write(reference, 6);
        }
        // The three report strings on tags 7 to 9 follow the same rule: a null string leaves its
        // tag out of the output.
        String key = this.reportKey;
        if (key != null) {
            outputStream.write(key, 7);
        }
        String params = this.reportParams;
        if (params != null) {
            outputStream.write(params, 8);
        }
        String stParams = this.stReportParams;
        if (stParams != null) {
            outputStream.write(stParams, 9);
        }
    }
}
