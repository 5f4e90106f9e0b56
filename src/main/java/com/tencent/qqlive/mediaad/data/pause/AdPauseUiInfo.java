/*
 * Builds the display model for a pause ad from either an adx or an spa pause item. The spa item is
 * first copied into a fresh adx item, carrying its title, poster and pause order, so one builder
 * derives every field from the adx shape. pauseType is 1 for adx and 2 for spa, and only adx keeps
 * report and extra data. The bitmap starts null and is attached later through setBitmap, which
 * also recomputes aspectRatio. release recycles the bitmap and drops the rich media and title
 * references. canOpenApp decides, per action type, whether the action's target is already present
 * on the device.
 */
package com.tencent.qqlive.mediaad.data.pause;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideTitleInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdxPauseOrderItem;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadutils.AdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUtils;

//适用于展示的数据结构
public class AdPauseUiInfo {
    /**
     * 1 when built from an adx item and 2 when built from an spa item.
     */
    public int pauseType;
    public Bitmap bitmap;
    public AdInsideTitleInfo titleInfo;
    public int actionType;
    public boolean canOpenApp;
    public boolean hasRichMedia;
    /**
     * Always false on built instances, since isFlagSet returns a constant.
     */
    public boolean flagSet;
    public String md5;
    public String posterUrl;
    public AdRichMediaItem richMediaItem;
    public String reportData;
    public String extraData;
    public int index;//pauseUIInfo的索引

    /**
     * Both bounds are exclusive, so a ratio of exactly 1.0 or 2.0 is rejected.
     */
    private static float minAspectRatio = 1.0f;
    private static float maxAspectRatio = 2.0f;

    /**
     * -1 means there is no usable ratio: no bitmap yet, zero height, or a ratio outside the
     * bounds.
     */
    public float aspectRatio = -1f;

    private AdPauseUiInfo(int pauseType, Bitmap bitmap, AdInsideTitleInfo titleInfo, int actionType, boolean canOpenApp,
                          boolean hasRichMedia, boolean flagSet, String md5, String posterUrl, AdRichMediaItem richMediaItem, String reportData, String extraData, int index) {
        this.pauseType = pauseType;
        this.bitmap = bitmap;
        this.titleInfo = titleInfo;
        this.actionType = actionType;
        this.canOpenApp = canOpenApp;
        this.hasRichMedia = hasRichMedia;
        this.flagSet = flagSet;
        this.md5 = md5;
        this.posterUrl = posterUrl;
        this.richMediaItem = richMediaItem;
        this.reportData = reportData;
        this.extraData = extraData;
        this.index = index;
    }

    public void release() {
        // The isRecycled check avoids recycling twice. The bitmap field is not cleared, so it
        // keeps pointing at the recycled bitmap, and aspectRatio keeps its last value.
        if ((bitmap != null) && (!bitmap.isRecycled())) {
            QAdLog.error("QAdPauseController", "拉取图片没有被回收,现在进行回收");
            bitmap.recycle();
        }
        
        richMediaItem = null;
        titleInfo = null;
    }

    public static AdPauseUiInfo createAdxUiInfo(Context context, AdInsideCoolAdxPauseItem adxPauseItem, String reportData, String extraData, int index) {
        QAdLog.debug("QAdPauseBaseUIInfo", "AdInsideAdxPauseItem is created");
        return buildAdxUiInfo(context, adxPauseItem, 1, reportData, extraData, index);
    }

    public static AdPauseUiInfo createSpaUiInfo(Context context, AdInsideCoolSpaPauseItem spaPauseItem, int index) {
        // A new adx item is created even when spaPauseItem is null, so a null spa item still
        // yields an instance built from a blank item rather than null.
        AdInsideCoolAdxPauseItem adxAdItem = new AdInsideCoolAdxPauseItem();
        if (spaPauseItem != null) {
            adxAdItem.titleInfo = spaPauseItem.titleInfo;
            adxAdItem.poster = spaPauseItem.poster;
            adxAdItem.adxOrderItem = new AdxPauseOrderItem();
            adxAdItem.adxOrderItem.pauseOrderItem = spaPauseItem.pauseOrderItem;
        }

        QAdLog.debug("QAdPauseBaseUIInfo", "AdInsideStandardPauseItem is created");

        return buildAdxUiInfo(context, adxAdItem, 2, null, null, index);
    }

    private static AdPauseUiInfo buildAdxUiInfo(Context context, AdInsideCoolAdxPauseItem adxPauseItem, int pauseType, String reportData, String extraData, int index) {
        // The bitmap is passed as null. The getters below read item fields directly and rely on
        // this null check.
        if (adxPauseItem != null) {
            return new AdPauseUiInfo(pauseType, null, getTitleInfo(adxPauseItem),
                    getActionType(adxPauseItem), canOpenApp(context, adxPauseItem), hasRichMedia(adxPauseItem),
                    isFlagSet(), getMd5(adxPauseItem), getPosterUrl(adxPauseItem), getRichMediaItem(adxPauseItem), reportData, extraData, index);
        }
        return null;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // For example, a 300x200 bitmap gives 1.5 and is kept, while a 200x200 bitmap gives 1.0
        // and leaves -1.
        this.aspectRatio = computeAspectRatio(this.bitmap);
    }

    private float computeAspectRatio(Bitmap bitmap) {
        float result = -1f;
        // Height must be positive to avoid dividing by zero.
        if (bitmap != null && bitmap.getHeight() > 0) {
            float r = (float) bitmap.getWidth() / (float) bitmap.getHeight();
            if(r > minAspectRatio && r < maxAspectRatio){
                result = r;
            }
        }
        return result;
    }

    private static AdInsideTitleInfo getTitleInfo(AdInsideCoolAdxPauseItem item) {
        if (item.titleInfo != null) {
            QAdLog.debug("QAdPauseBaseUIInfo", "AdTitle: "
                    + "Title:" + item.titleInfo.title
                    + "FirstTitle:" + item.titleInfo.firstSubTitle
                    + "SecondTitle:" + item.titleInfo.secondSubTitle);

            return item.titleInfo;
        }

        return null;
    }

    /**
     * This needs a non-empty rich media URL that passes isValidUrl. getRichMediaItem returns the
     * item without that check, so richMediaItem can be set while hasRichMedia is false.
     */
    private static boolean hasRichMedia(AdInsideCoolAdxPauseItem item) {
        return (item.adxOrderItem != null && item.adxOrderItem.richMediaItem != null
                && (!TextUtils.isEmpty(item.adxOrderItem.richMediaItem.richMediaUrl)
                && AppUtils.isValidUrl(item.adxOrderItem.richMediaItem.richMediaUrl)));
    }

    private static int getActionType(AdInsideCoolAdxPauseItem item) {
        // Returns 0 when any link from the order down to its adAction is missing.
        if (item.adxOrderItem != null && item.adxOrderItem.pauseOrderItem != null
                && item.adxOrderItem.pauseOrderItem.orderItem != null && item.adxOrderItem.pauseOrderItem.orderItem.adAction != null) {
            QAdLog.debug("QAdPauseBaseUIInfo", "getActionType" + item.adxOrderItem.pauseOrderItem.orderItem.adAction.actionType);

            return item.adxOrderItem.pauseOrderItem.orderItem.adAction.actionType;
        }

        return 0;
    }

    private static boolean canOpenApp(Context context, AdInsideCoolAdxPauseItem item) {
        boolean result = false;
        AdAction action;
        // Types 100 and 102 depend only on isWeixinInstalled. Type 1 checks the download package
        // and type 2 the open-app package, both through isPackageInstalled. Type 4 checks the
        // package action URL through isAppInstall. Every other type gives false.
        if (item.adxOrderItem != null && item.adxOrderItem.pauseOrderItem != null
                && item.adxOrderItem.pauseOrderItem.orderItem != null && item.adxOrderItem.pauseOrderItem.orderItem.adAction != null) {
            action = item.adxOrderItem.pauseOrderItem.orderItem.adAction;
            // getActionType repeats the null chain just checked, so this is the type of the same
            // action.
            int actionType = getActionType(item);
            switch (actionType) {
                case 100:
                case 102: {
                    boolean isWxInstalled = ProductFlavorHandler.isWeixinInstalled();
                    result = isWxInstalled;
                    break;
                }
                case 1: {
                    result = (action.actionItem != null && action.actionItem.adDownload != null &&
                            (!TextUtils.isEmpty(action.actionItem.adDownload.packageName) && AdUtils.isPackageInstalled(context,action.actionItem.adDownload.packageName)));

                    break;
                }
                case 2: {
                    result = (action.actionItem != null && action.actionItem.adOpenApp != null &&
                            (!TextUtils.isEmpty(action.actionItem.adOpenApp.packageName) && AdUtils.isPackageInstalled(context,action.actionItem.adOpenApp.packageName)));
                    break;
                }
                case 4: {
                    result = (action.actionItem != null && action.actionItem.adOpenApp != null &&
                            action.actionItem.adOpenApp.packageAction != null
                            && (!TextUtils.isEmpty(action.actionItem.adOpenApp.packageAction.url) &&
                            OpenAppUtil.isAppInstall(context,action.actionItem.adOpenApp.packageAction.url)));
                    break;
                }

                default:
                    break;
            }
        }
        return result;
    }

    private static String getPosterUrl(AdInsideCoolAdxPauseItem item) {
        String result = null;
        // Returns null rather than an empty or invalid URL, so posterUrl is either null or a URL
        // that passed isValidUrl.
        if (item.poster != null && (!TextUtils.isEmpty(item.poster.imageUrl)) && AppUtils.isValidUrl(item.poster.imageUrl)) {
            result = item.poster.imageUrl;
        }
        return result;
    }

    private static String getMd5(AdInsideCoolAdxPauseItem item) {
        String result = null;
        // The md5 comes from the pause order. It is null when the wrapper or the pause order is
        // missing.
        if (item.adxOrderItem != null && item.adxOrderItem.pauseOrderItem != null) {
            result = item.adxOrderItem.pauseOrderItem.md5;
        }
        return result;
    }

    private static AdRichMediaItem getRichMediaItem(AdInsideCoolAdxPauseItem item) {
        AdRichMediaItem richMediaItem = null;
        if (item.adxOrderItem != null) {
            richMediaItem = item.adxOrderItem.richMediaItem;
        }
        return richMediaItem;
    }

    public static boolean canOpenApp(Context context, AdOrderItem item) {
        boolean result = false;
        AdAction action;
        // Applies the same per-type rules as the adx overload directly to an order item. item must
        // not be null, because its adAction is read without a check.
        if (item.adAction != null) {
            action = item.adAction;
            int actionType = action.actionType;
            switch (actionType) {
                case 100:
                case 102: {
                    boolean isWxInstalled = ProductFlavorHandler.isWeixinInstalled();
                    result = isWxInstalled;
                    break;
                }
                case 1: {
                    result = (action.actionItem != null && action.actionItem.adDownload != null &&
                            (!TextUtils.isEmpty(action.actionItem.adDownload.packageName) && AdUtils.isPackageInstalled(context, action.actionItem.adDownload.packageName)));

                    break;
                }
                case 2: {
                    result = (action.actionItem != null && action.actionItem.adOpenApp != null  &&
                            (!TextUtils.isEmpty(action.actionItem.adOpenApp.packageName) && AdUtils.isPackageInstalled(context, action.actionItem.adOpenApp.packageName)));
                    break;
                }
                case 4: {
                    result = (action.actionItem != null && action.actionItem.adOpenApp != null &&
                            action.actionItem.adOpenApp.packageAction != null
                            && (!TextUtils.isEmpty(action.actionItem.adOpenApp.packageAction.url) &&
                            OpenAppUtil.isAppInstall(context,action.actionItem.adOpenApp.packageAction.url)));
                    break;
                }
                default:
                    break;
            }
        }
        return result;
    }

    private static boolean isFlagSet() {
        // Returns a constant, so every built instance has flagSet false.
        return false;
    }
}
