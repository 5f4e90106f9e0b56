package com.tencent.qqlive.mediaad.data;

/**
 * Holds a numeric code, an optional extraCode, a message and an independent fail reason. Ranges:
 * 100 success, 1xx no ad, 2xx playback, 3xx cancel, 4xx internal, 5xx request, 6xx strategy.
 */
public class ErrorCode {

    // 100 正常情况
    public static final int EC100 = 100; // successful
    public static final String EC100_MSG = "OK.";

    // 101-199用于没有广告的情况
    public static final int EC101 = 101; // no ad for this vid
    public static final String EC101_MSG = "no ad for this vid.";

    public static final int EC102 = 102; // ad type not support
    public static final String EC102_MSG = "ad type not support mainly for TV.";

    public static final int EC103 = 103; // no ad request
    public static final String EC103_MSG = "no ad request";

    public static final int EC110 = 110; // os version too low
    public static final String EC110_MSG = "os version too low.";

    public static final int EC111 = 111; // ad service has been false
    public static final String EC111_MSG = "ad service has been set to false.";

    public static final int EC112 = 112; // 非wifi环境，无法请求广告
    public static final String EC112_MSG = "net status is not wifi.";

    /**
     * Private: within this class it is read only by isNoAdForStrategy. Its message constant stays
     * public.
     */
    private static final int EC113 = 113; // request is null or vid is null or vid is empty
    public static final String EC113_MSG = "request is null or vid is null or vid is empty.";

    public static final int EC115 = 115; // no ad in cache mode
    public static final String EC115_MSG = "no ad due to cache video.";

    public static final int EC116 = 116; // Ad closed by operating
    public static final String EC116_MSG = "no ad due to operating closed.";

    public static final int EC119 = 119; // no ad for hot video id
    public static final String EC119_MSG = "no ad due to hot video.";

    public static final int EC120 = 120; // no ad for continued play
    public static final String EC120_MSG = "no ad for continued play.";

    public static final int EC121 = 121; // no ad for mini
    public static final String EC121_MSG = "no ad due to mini view.";

    public static final int EC122 = 122; // no ad for whyme video
    public static final String EC122_MSG = "no ad due to WHYME VIDEO.";

    public static final int EC123 = 123; // no ad for loop pre video
    public static final String EC123_MSG = "no ad for loop pre.";

    public static final int EC124 = 124; // no ad for loop video
    public static final String EC124_MSG = "no ad for loop.";

    public static final int EC125 = 125; // no ad for vertical video
    public static final String EC125_MSG = "no ad due to vertical video.";

    public static final int EC126 = 126; // no ad for app crash
    public static final String EC126_MSG = "no ad due to app crash.";

    public static final int EC127 = 127; // WJ closed by user
    public static final String EC127_MSG = "no WJ due to user closed.";

    public static final int EC128 = 128; // no ad for silver config
    public static final String EC128_MSG = "no ad due to silver config";

    public static final int EC129 = 129; // no ad for multiple camera
    public static final String EC129_MSG = "no ad due to multi-camera video";

    public static final int EC130 = 130; // network is cellular and ad closed by cache
    public static final String EC130_MSG = "network status is cellular, no ad due to no cache";

    public static final int EC131 = 131; // network is cellular and ad closed
    public static final String EC131_MSG = "network status is cellular, no ad due to closed";

    public static final int EC132 = 132; // network is unavailable and ad closed by cache
    public static final String EC132_MSG = "network status is unavailable, no ad due to no cache";

    public static final int EC133 = 133; // network is unavailable and ad closed
    public static final String EC133_MSG = "network status is unavailable, no ad due to closed";

    public static final int EC135 = 135; // anchor ad not supported for live video
    public static final String EC135_MSG = "not support anchor ad for live video";

    public static final int EC141 = 141; // feeds视频穿插广告， 最小数量限制
    public static final String EC141_MSG = "no ad due to minimum quantity limit of video-ad in feeds";

    public static final int EC142 = 142; // feeds视频穿插广告， 时间频控限制
    public static final String EC142_MSG = "no ad due to time frequency limit of video-ad in feeds";

    // 200-299用于播放器播放广告
    public static final int EC200 = 200; // User is vip.
    public static final String EC200_MSG = "User is vip.";

    public static final int EC201 = 201; // transform adid from vid failed.
    public static final String EC201_MSG = "transform adid from video vid failed.";

    public static final int EC202 = 202; // transform oid from adid failed
    public static final String EC202_MSG = "transform oid from adid failed.";

    public static final int EC203 = 203; // transform ad video vid from oid failed.
    public static final String EC203_MSG = "transform ad video vid from oid failed.";

    public static final int EC204 = 204; // player played ad failed..
    public static final String EC204_MSG = "player played ad failed.";

    public static final int EC205 = 205; // ad request is timeout.
    /**
     * The "5 seconds" is only message text; this class sets no timeout.
     */
    public static final String EC205_MSG = "ad request is timeout, e.g. 5 seconds.";

    public static final int EC206 = 206; // Frequency control
    public static final String EC206_MSG = "Frequency control.";

    public static final int EC207 = 207; // AD is closed by partner
    public static final String EC207_MSG = "AD is closed by partner.";

    public static final int EC208 = 208; // request is closed by user
    public static final String EC208_MSG = "AD request is closed by user.";

    public static final int EC209 = 209; // Loop pre ad frequency control
    public static final String EC209_MSG = "Loop pre ad frequency control.";

    /**
     * Shares its message text with EC120, so tell them apart by code, not by msg.
     */
    public static final int EC210 = 210; // no ad for continued play
    public static final String EC210_MSG = "no ad for continued play.";

    // 220-229用于播放过程中缺失广告素材的情况
    public static final int EC220 = 220; // Failed loading ad image or video failed.
    public static final String EC220_MSG = "Failed loading ad image or video failed.";

    private static final int EC221 = 221; // Failed loading AdSelector images
    public static final String EC221_MSG = "Failed loading AdSelector images.";

    public static final int EC222 = 222; // widget ad image is loading
    public static final String EC222_MSG = "widget ad image is loading";

    public static final int EC230 = 230; // User is vip with Ad.
    public static final String EC230_MSG = "User is vip with Ad.";

    // 240-249用于播放过程中addelivery update time/richmedia/sens的情况
    public static final int EC240 = 240; // The richmedia is not pinged.
    public static final String EC240_MSG = "Richmedia is not pinged.";

    public static final int EC252 = 252; // super corner ad has no achorItem
    public static final String EC252_MSG = "super corner ad has no achor item.";

    public static final int EC253 = 253; // super corner ad has no creativeItem
    public static final String EC253_MSG = "super corner ad has no creative item.";

    public static final int EC254 = 254; // super corner ad creative item is error
    public static final String EC254_MSG = "super corner ad with error creative item.";

    // 300-399用于播放器主动取消广告或者意外的广告播放失败。
    private static final int EC300 = 300; // ad request is canceled by app
    public static final String EC300_MSG = "ad request is canceled by app.";

    public static final int EC301 = 301; // ad not played
    public static final String EC301_MSG = "ad not played.";

    // 401-499用于播放器内部错误，导致广告从缓冲中获取后的播放问题
    private static final int EC401 = 401; // md5 does not match
    public static final String EC401_MSG = "md5 does not match.";

    private static final int EC402 = 402; // parse xml document failed
    public static final String EC402_MSG = "parse xml document failed.";

    private static final int EC403 = 403; // timeout for read config file from server
    public static final String EC403_MSG = "timeout for read config file from server.";

    // 500-510用于ad request失败
    private static final int EC502 = 502; // ad request is successful, but no ad was returned.
    public static final String EC502_MSG = "ad request is successful, but no ad was returned due to problems such as xml parsing.";

    public static final int EC504 = 504; // ad request is failed
    public static final String EC504_MSG = "The ad request was unsuccessful due to network connectivity.";

    private static final int EC505 = 505; // internal exception
    public static final String EC505_MSG = "Something happened wrong internally.";

    public static final int EC510 = 510; // ad type not support
    public static final String EC510_MSG = "ad type not support.";

    //广告策略EC码 6XX
    public static final int EC601 = 601; // 达到广告最大次数
    public static final String EC601_MSG = "Maximum ad play frequency per day reached.";

    public static final int EC602 = 602; // 当天无法展示该时间段同类型广告.
    public static final String EC602_MSG = "No proper ad due to same ad interval control.";

    public static final int EC603 = 603; // 未达到最小广告展示时间间隔
    public static final String EC603_MSG = "Minimum ad play interval not reached.";

    public static final int EC604 = 604; // 最大广告数为0
    public static final String EC604_MSG = "MaxAdAmount is 0.";

    public static final int EC605 = 605; // 视频时长小于出广告的最小视频时长
    public static final String EC605_MSG = "The duration of current video is shorter than the MinVideoDurationForAd.";

    /**
     * A constructor that does not set a field leaves code and extraCode at 0 and msg as
     * initialized here.
     */
    private int code = 0;
    private int extraCode = 0;
    private String msg = "";
    private int mFailReason;

    /**
     * Sets only the fail reason. code stays 0, which matches no EC constant, so isNoAdForStrategy
     * returns true.
     */
    public ErrorCode(int failReason) {
        mFailReason = failReason;
    }

    public ErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ErrorCode(int code, int extraCode, String msg) {
        this.code = code;
        this.extraCode = extraCode;
        this.msg = msg;
    }

    /**
     * Chains first so code and msg are set, then the fail reason is added.
     */
    public ErrorCode(int code, String msg, int failReason) {
        this(code, msg);
        mFailReason = failReason;
    }

    public ErrorCode(int code, int extraCode, String msg, int failReason) {
        this(code, extraCode, msg);
        mFailReason = failReason;
    }


    public int getFailReason() {
        return mFailReason;
    }

    public int getCode(){
        return code;
    }

    public int getExtraCode(){
        return extraCode;
    }


    public String getMsg() {
        return msg;
    }

    /**
     * Only the fail reason can change after construction; code, extraCode and msg are fixed.
     */
    public void setFailReason(int failReason) {
        this.mFailReason = failReason;
    }

    @Override
    public String toString() {
        // Example: "504-The ad request was unsuccessful due to network connectivity." extraCode
        // and failReason are not included.
        return code + "-" + msg;
    }

    /**
     * 判断错误码是否为广告策略相关的错误。
     * @return 返回错误码是否为广告策略问题
     */
    public boolean isNoAdForStrategy() {
        // 请求、网络、素材加载、播放器及内部错误不属于策略问题
        int code = getCode();
        // Request, cancel, parse, material-loading, network and internal errors are not strategy
        // results. All branches return false, and the sets are disjoint, so their order does not
        // matter.
        if (code == EC113 || code == EC300 ||
                code == EC502 || code == EC220 || code == EC221 || code == EC504 || code == EC505) {
            return false;
        } else {
            switch (code) {
                case EC201:
                case EC202:
                case EC203:
                case EC204:
                case EC205:
                    return false;
            }
            switch (code) {
                case EC401:
                case EC402:
                case EC403:
                    return false;
            }
        }

        // Every code not listed above counts as strategy: all 1xx and 6xx codes, EC100 success, 0,
        // and any unknown value.
        return true;
    }
}
