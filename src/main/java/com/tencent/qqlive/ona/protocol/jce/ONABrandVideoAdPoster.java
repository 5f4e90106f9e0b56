/*
 * Carries one video ad card of a feed as a JCE struct, with sixteen fields mapped to tags 0
 * through 15. readFrom decodes the fields from a JceInputStream, and writeTo encodes them back
 * under the same tags. Only orderId at tag 0 is required on read and written unconditionally. The
 * primitive isAutoPlayer at tag 12 is also always written, since it can't be null. All other
 * fields are optional: object fields decode against static templates shared across instances, and
 * null fields are left out on write.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频广告展现控件，用于效果广告信息流
 */
public final class ONABrandVideoAdPoster extends JceStruct {
    private static final long serialVersionUID = 0;
    // 反序列化时用作类型模板的缓存实例
    public static AdInSideVideoExposureItem cache_exposureItem = new AdInSideVideoExposureItem();
    public static AdPositionItem cache_positionItem = new AdPositionItem();
    public static AdActionButtonInfo cache_actionButtonInfo = new AdActionButtonInfo();
    public static AdAction cache_brandAction = new AdAction();
    public static AdAction cache_videoAction = new AdAction();
    public static AdShareItem cache_shareItem = new AdShareItem();
    /**
     * Filled in the static block with one String-to-String entry, because JCE map decoding reads
     * key and value types from the template's first entry.
     */
    public static Map<String, String> cache_adExperiment = new HashMap();
    public static AdAdvertiserInfo cache_adAdvertiserInfo;
    /**
     * 广告订单ID
     */
    @Nullable
    public String orderId = "";
    @Nullable
    public AdInSideVideoExposureItem exposureItem = null;
    /**
     * 包含了如何定位本ona是广告位第几位
     */
    @Nullable
    public AdPositionItem positionItem = null;
    /**
     * 开屏视频Ona标题上半部分，小尺寸icon,圆形头像
     */
    @Nullable
    public String brandPhotoUrl = "";
    /**
     * 开屏视频Ona标题上半部分
     */
    @Nullable
    public String brandName = "";
    /**
     * 开屏视频Ona标题下半部分
     */
    @Nullable
    public String slogan = "";
    @Nullable
    public AdActionButtonInfo actionButtonInfo = null;
    /**
     * 图片URL
     */
    @Nullable
    public String imageUrl = "";
    @Nullable
    public AdAction brandAction = null;
    @Nullable
    public AdAction videoAction = null;
    /**
     * 推广视频VID
     */
    @Nullable
    public String vid = "";
    /**
     * 分享的内容
     */
    @Nullable
    public AdShareItem shareItem = null;
    /**
     * 是否自动播放
     */
    public boolean isAutoPlayer = true;
    /**
     * 后台可以填写一些字符串用于调试使用。
     */
    @Nullable
    public String debugMsg = "";
    /**
     * 专门为广告设置的 Map, 里面可以为每一个广告设置对应的实验
     */
    @Nullable
    public Map<String, String> adExperiment = null;
    /**
     * 保存了广告主信息
     */
    @Nullable
    public AdAdvertiserInfo adAdvertiserInfo = null;

    static {
        cache_adExperiment.put("", "");
        // This template is created in the static block, which runs during class initialization, so
        // it exists before any readFrom call can use it at tag 15.
        cache_adAdvertiserInfo = new AdAdvertiserInfo();
    }

    public ONABrandVideoAdPoster() {
    }

    /**
     * Assigns all sixteen arguments as given, without copying or null checks; writeTo writes
     * orderId at tag 0 whether or not it is null.
     */
    public ONABrandVideoAdPoster(String orderId, AdInSideVideoExposureItem exposureItem, AdPositionItem positionItem, String brandPhotoUrl, String brandName, String slogan, AdActionButtonInfo actionButtonInfo, String imageUrl, AdAction brandAction, AdAction videoAction, String vid, AdShareItem shareItem, boolean isAutoPlayer, String debugMsg, Map<String, String> adExperiment, AdAdvertiserInfo adAdvertiserInfo) {
        this.orderId = orderId;
        this.exposureItem = exposureItem;
        this.positionItem = positionItem;
        this.brandPhotoUrl = brandPhotoUrl;
        this.brandName = brandName;
        this.slogan = slogan;
        this.actionButtonInfo = actionButtonInfo;
        this.imageUrl = imageUrl;
        this.brandAction = brandAction;
        this.videoAction = videoAction;
        this.vid = vid;
        this.shareItem = shareItem;
        this.isAutoPlayer = isAutoPlayer;
        this.debugMsg = debugMsg;
        this.adExperiment = adExperiment;
        this.adAdvertiserInfo = adAdvertiserInfo;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        // Required read: a stream without tag 0 fails to decode, while tags 1 through 15 are all
        // read with the optional flag.
        this.orderId = _os.readString(0, true);
        this.exposureItem = (AdInSideVideoExposureItem) _os.read(cache_exposureItem, 1, false);
        this.positionItem = (AdPositionItem) _os.read(cache_positionItem, 2, false);
        this.brandPhotoUrl = _os.readString(3, false);
        this.brandName = _os.readString(4, false);
        this.slogan = _os.readString(5, false);
        this.actionButtonInfo = (AdActionButtonInfo) _os.read(cache_actionButtonInfo, 6, false);
        this.imageUrl = _os.readString(7, false);
        // brandAction and videoAction share the AdAction type but are read through separate
        // templates at tags 8 and 9, so the tag number alone decides which field a value lands in.
        this.brandAction = (AdAction) _os.read(cache_brandAction, 8, false);
        this.videoAction = (AdAction) _os.read(cache_videoAction, 9, false);
        this.vid = _os.readString(10, false);
        this.shareItem = (AdShareItem) _os.read(cache_shareItem, 11, false);
        // The boolean overload takes the current field value as its default argument and returns a
        // primitive, so it needs no template or cast.
        this.isAutoPlayer = _os.read(this.isAutoPlayer, 12, false);
        this.debugMsg = _os.readString(13, false);
        // The raw Map cast relies on the String-to-String sample entry in cache_adExperiment.
        this.adExperiment = (Map) _os.read(cache_adExperiment, 14, false);
        this.adAdvertiserInfo = (AdAdvertiserInfo) _os.read(cache_adAdvertiserInfo, 15, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags must match readFrom one for one; changing a number on only one side misroutes
        // values for any peer using the other mapping.
        _os.write(this.orderId, 0);
        AdInSideVideoExposureItem exposureItem = this.exposureItem;
        // Null object and string fields are skipped, leaving their tag absent, which readFrom
        // tolerates because those tags are optional.
        if (exposureItem != null) {
            _os.write(exposureItem, 1);
        }
        AdPositionItem positionItem = this.positionItem;
        if (positionItem != null) {
            _os.write(positionItem, 2);
        }
        String brandPhotoUrl = this.brandPhotoUrl;
        if (brandPhotoUrl != null) {
            _os.write(brandPhotoUrl, 3);
        }
        String brandName = this.brandName;
        if (brandName != null) {
            _os.write(brandName, 4);
        }
        String slogan = this.slogan;
        if (slogan != null) {
            _os.write(slogan, 5);
        }
        AdActionButtonInfo actionButtonInfo = this.actionButtonInfo;
        if (actionButtonInfo != null) {
            _os.write(actionButtonInfo, 6);
        }
        String imageUrl = this.imageUrl;
        if (imageUrl != null) {
            _os.write(imageUrl, 7);
        }
        AdAction brandAction = this.brandAction;
        if (brandAction != null) {
            _os.write(brandAction, 8);
        }
        AdAction videoAction = this.videoAction;
        if (videoAction != null) {
            _os.write(videoAction, 9);
        }
        String vid = this.vid;
        if (vid != null) {
            _os.write(vid, 10);
        }
        AdShareItem shareItem = this.shareItem;
        if (shareItem != null) {
            _os.write(shareItem, 11);
        }
        // isAutoPlayer is primitive and has no null case, so tag 12 appears in every encoded
        // struct, whether it holds true or false.
        _os.write(this.isAutoPlayer, 12);
        String debugMsg = this.debugMsg;
        if (debugMsg != null) {
            _os.write(debugMsg, 13);
        }
        Map<String, String> adExperiment = this.adExperiment;
        if (adExperiment != null) {
            _os.write(adExperiment, 14);
        }
        AdAdvertiserInfo adAdvertiserInfo = this.adAdvertiserInfo;
        if (adAdvertiserInfo != null) {
            _os.write(adAdvertiserInfo, 15);
        }
    }
}
