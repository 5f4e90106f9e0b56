/*
 * Carries one image ad card of a feed as a JCE struct, with twelve fields mapped to tags 0 through
 * 11. readFrom fills the fields from a JceInputStream, and writeTo emits them under the same tags,
 * so the tag-to-field mapping in both methods must stay in step. Only orderId at tag 0 is
 * required. It is read with the required flag and written without a null check. Every other field
 * is optional: object fields are decoded against a static template instance shared by all
 * instances of the class, and any null field is skipped on write.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片广告展现控件，用于效果广告信息流
 */
public final class ONABrandImageAdPoster extends JceStruct {
    private static final long serialVersionUID = 0;
    // 反序列化时用作类型模板的缓存实例
    public static AdcPoster cache_poster = new AdcPoster();
    public static AdAction cache_action = new AdAction();
    public static AdActionButtonInfo cache_actionButtonInfo = new AdActionButtonInfo();
    public static AdInSideVideoExposureItem cache_exposureItem = new AdInSideVideoExposureItem();
    public static AdShareItem cache_shareItem = new AdShareItem();
    public static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    public static AdPositionItem cache_positionItem = new AdPositionItem();
    public static Map<String, String> cache_adExperiment = new HashMap();
    public static AdAction cache_imageAction;
    /**
     * 广告订单ID
     */
    @Nullable
    public String orderId = "";
    @Nullable
    public AdcPoster poster = null;
    /**
     * poster的文字区域会显示这个文字
     */
    @Nullable
    public String bottomLeftTitle = "";
    @Nullable
    public AdAction action = null;
    @Nullable
    public AdActionButtonInfo actionButtonInfo = null;
    @Nullable
    public AdInSideVideoExposureItem exposureItem = null;
    /**
     * 分享的内容
     */
    @Nullable
    public AdShareItem shareItem = null;
    @Nullable
    public AdInSideExtraReportItem extraReportItem = null;
    /**
     * 包含了如何定位本ona是广告位第几位
     */
    @Nullable
    public AdPositionItem positionItem = null;
    /**
     * ad_cookie
     */
    @Nullable
    public String adCookie = "";
    /**
     * 专门为广告设置的 Map, 里面可以为每一个广告设置对应的实验
     */
    @Nullable
    public Map<String, String> adExperiment = null;
    /**
     * 整个这个ONA广告的跳转逻辑。
     */
    @Nullable
    public AdAction imageAction = null;

    static {
        // JCE map decoding takes the key and value types from the template's first entry, so this
        // single String-to-String entry is what lets tag 10 decode into a Map<String, String>; an
        // empty template map would leave no types to decode against.
        cache_adExperiment.put("", "");
        cache_imageAction = new AdAction();
    }

    public ONABrandImageAdPoster() {
    }

    /**
     * Stores each argument by reference exactly as given, with no null checks; note that writeTo
     * writes orderId at tag 0 without the null guard the other fields get.
     */
    public ONABrandImageAdPoster(String orderId, AdcPoster poster, String bottomLeftTitle, AdAction action, AdActionButtonInfo actionButtonInfo, AdInSideVideoExposureItem exposureItem, AdShareItem shareItem, AdInSideExtraReportItem extraReportItem, AdPositionItem positionItem, String adCookie, Map<String, String> adExperiment, AdAction imageAction) {
        this.orderId = orderId;
        this.poster = poster;
        this.bottomLeftTitle = bottomLeftTitle;
        this.action = action;
        this.actionButtonInfo = actionButtonInfo;
        this.exposureItem = exposureItem;
        this.shareItem = shareItem;
        this.extraReportItem = extraReportItem;
        this.positionItem = positionItem;
        this.adCookie = adCookie;
        this.adExperiment = adExperiment;
        this.imageAction = imageAction;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        // Tag 0 is read as required, so a stream lacking it fails to decode; every later read
        // passes false and treats its tag as optional.
        this.orderId = _os.readString(0, true);
        // Each struct read passes its static template so the stream knows which type to build for
        // that tag, and the cast must match that template's type.
        this.poster = (AdcPoster) _os.read(cache_poster, 1, false);
        this.bottomLeftTitle = _os.readString(2, false);
        this.action = (AdAction) _os.read(cache_action, 3, false);
        this.actionButtonInfo = (AdActionButtonInfo) _os.read(cache_actionButtonInfo, 4, false);
        this.exposureItem = (AdInSideVideoExposureItem) _os.read(cache_exposureItem, 5, false);
        this.shareItem = (AdShareItem) _os.read(cache_shareItem, 6, false);
        this.extraReportItem = (AdInSideExtraReportItem) _os.read(cache_extraReportItem, 7, false);
        this.positionItem = (AdPositionItem) _os.read(cache_positionItem, 8, false);
        this.adCookie = _os.readString(9, false);
        // The raw Map cast depends on the String-to-String sample entry put into
        // cache_adExperiment by the static block.
        this.adExperiment = (Map) _os.read(cache_adExperiment, 10, false);
        this.imageAction = (AdAction) _os.read(cache_imageAction, 11, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag numbers here must match readFrom exactly; renumbering one side alone makes a peer
        // decode values into the wrong fields.
        _os.write(this.orderId, 0);
        AdcPoster poster = this.poster;
        // A null field is skipped, so its tag is simply absent from the output, which readFrom
        // accepts because every tag after 0 is optional.
        if (poster != null) {
            _os.write(poster, 1);
        }
        String bottomLeftTitle = this.bottomLeftTitle;
        if (bottomLeftTitle != null) {
            _os.write(bottomLeftTitle, 2);
        }
        AdAction action = this.action;
        if (action != null) {
            _os.write(action, 3);
        }
        AdActionButtonInfo actionButtonInfo = this.actionButtonInfo;
        if (actionButtonInfo != null) {
            _os.write(actionButtonInfo, 4);
        }
        AdInSideVideoExposureItem exposureItem = this.exposureItem;
        if (exposureItem != null) {
            _os.write(exposureItem, 5);
        }
        AdShareItem shareItem = this.shareItem;
        if (shareItem != null) {
            _os.write(shareItem, 6);
        }
        AdInSideExtraReportItem extraReportItem = this.extraReportItem;
        if (extraReportItem != null) {
            _os.write(extraReportItem, 7);
        }
        AdPositionItem positionItem = this.positionItem;
        if (positionItem != null) {
            _os.write(positionItem, 8);
        }
        String adCookie = this.adCookie;
        if (adCookie != null) {
            _os.write(adCookie, 9);
        }
        Map<String, String> adExperiment = this.adExperiment;
        if (adExperiment != null) {
            _os.write(adExperiment, 10);
        }
        AdAction imageAction = this.imageAction;
        if (imageAction != null) {
            _os.write(imageAction, 11);
        }
    }
}
