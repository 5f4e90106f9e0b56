/*
 * Builds the display model for a pause-time ad from a protocol item. The ADX overload of
 * createUIInfo passes its item straight to createBaseInfo, and the SPA overload first copies its
 * item into the ADX shape. createBaseInfo reads title, action type, install state, rich media,
 * poster URL, MD5 and show mode through the nested adxOrderItem.pauseOrderItem chain, checking
 * each level for null. It then attaches reward, light interaction, order item and custom button
 * data through setters. The poster bitmap is absent at build time: callers supply it later through
 * setPosterImg, which also derives posterImgRatio, and release it with recycle.
 */
package com.tencent.qqlive.mediaad.data.pausead;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.pause.shake.QAdShakeDataConvert;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdCustomActionButtonInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideTitleInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseLightInteractionInfo;
import com.tencent.qqlive.ona.protocol.jce.AdPauseOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseRewardInfo;
import com.tencent.qqlive.ona.protocol.jce.AdRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdxPauseOrderItem;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUtils;

public class QAdPauseUIInfo {

    private static final String TAG = "QAdPauseBaseUIInfo";

    /**
     * Exclusive bounds for the poster width/height ratio, so a square 1.0 image or an exact 2.0
     * image is rejected by getPosterImgRatio.
     */
    private static float MIN_POSTER_RATIO = 1.0F;
    private static float MAX_POSTER_RATIO = 2.0F;
    /**
     * Values stored in adType: createUIInfo sets GP_PAUSE_AD for ADX items and SPA_PAUSE_AD for
     * SPA items, and QAdPauseViewFactory branches on them.
     */
    public static final int GP_PAUSE_AD = 1;
    public static final int SPA_PAUSE_AD = 2;
    public static final int SUBMARINE_PAUSE_AD = 3;

    /**
     * 暂停物料类型
     */
    public int adType;
    /**
     * 暂停海报
     */
    public Bitmap posterImg;

    /**
     * Set only by setPosterImg; -1 when there is no bitmap, the height is not positive, or
     * width/height falls outside the open range (1.0, 2.0).
     */
    public float posterImgRatio;

    /**
     * 点击区域
     */
    public int clickableArea = 0;

    /**
     * 标题区域
     */
    public AdInsideTitleInfo adTitleInfo;
    /**
     * 卖量区域
     */
    public int adActionType;
    /**
     * 是否已安装应用
     */
    public boolean isInstall;

    /**
     * 是否是富媒体
     */
    public boolean isRichMedia;

    /**
     * Filled from isBlurBg(), which returns false, so it stays false unless a caller assigns the
     * field directly.
     */
    public boolean isBlurBg;

    public String md5;

    /**
     * Non-null only when the poster URL is non-empty and passes AppUtils.isHttpUrl.
     */
    public String posterImgUrl;

    /**
     * Taken from adxOrderItem whether or not isRichMedia accepted its URL, so it can be non-null
     * while isRichMedia is false; recycle clears it.
     */
    public AdRichMediaItem richMediaItem;

    /**
     * The ADX createUIInfo overload forwards requestId and definition unchanged; the SPA overload
     * passes null for both.
     */
    public String requestId;

    public String definition;

    public int screenMode;

    /**
     * Copied from pauseOrderItem.showMode, or 0 when any link of that chain is null; isLargeMode
     * compares it with 1.
     */
    private final int showMode;

    /**
     * Not constructor parameters: createBaseInfo fills light interaction, reward, custom button
     * and order item through setters right after construction.
     */
    private AdPauseLightInteractionInfo mLightInteractionInfo;

    private AdPauseRewardInfo adPauseRewardInfo;

    private AdCustomActionButtonInfo mAdCustomActionButtonInfo;

    private AdOrderItem mAdOrderItem;

    /**
     * Both written together by setFullPauseAdMode; they read false and 0 until it is called.
     */
    private boolean mIsFullPauseAdMode;

    private int mAdSplitType;

    /**
     * Private, so instances come only from createBaseInfo, which passes posterImg as null; the
     * bitmap arrives later through setPosterImg.
     */
    private QAdPauseUIInfo(int adType,
                           Bitmap posterImg,
                           AdInsideTitleInfo adTitleInfo,
                           int adActionType,
                           boolean isInstall,
                           boolean isRichMedia,
                           boolean isBlurBg,
                           String md5,
                           String imgUrl,
                           AdRichMediaItem richMediaItem,
                           String requestId,
                           String definition,
                           int screenMode,
                           int showMode) {
        this.adType = adType;
        this.posterImg = posterImg;
        this.adTitleInfo = adTitleInfo;
        this.adActionType = adActionType;
        this.isInstall = isInstall;
        this.isRichMedia = isRichMedia;
        this.isBlurBg = isBlurBg;
        this.md5= md5;
        this.posterImgUrl = imgUrl;
        this.richMediaItem = richMediaItem;
        this.requestId = requestId;
        this.definition = definition;
        this.screenMode = screenMode;
        this.showMode = showMode;
    }

    /**
     * Tags the result GP_PAUSE_AD; returns null when item is null.
     */
    public static QAdPauseUIInfo createUIInfo(Context context, AdInsideCoolAdxPauseItem item, String requestId, String definition, int screenMode) {
        QAdLog.d(TAG, "AdInsideAdxPauseItem is created");
        return createBaseInfo(context, item,  QAdPauseUIInfo.GP_PAUSE_AD, requestId, definition, screenMode);
    }

    public static QAdPauseUIInfo createUIInfo(Context context, AdInsideCoolSpaPauseItem item, int screenMode) {
        // Places the SPA title, poster, action button and pauseOrderItem into a fresh ADX item,
        // wrapping pauseOrderItem in a new AdxPauseOrderItem, so createBaseInfo's ADX-shaped reads
        // apply unchanged; no rich media item is assigned to the wrapper.
        AdInsideCoolAdxPauseItem adxItem = new AdInsideCoolAdxPauseItem();
        // With a null SPA item the empty ADX item is still passed on, so createBaseInfo's null
        // check does not return early for this overload.
        if (item != null) {
            adxItem.titleInfo = item.titleInfo;
            adxItem.poster = item.poster;
            adxItem.actionButton = item.actionButton;
            adxItem.adxOrderItem = new AdxPauseOrderItem();
            adxItem.adxOrderItem.pauseOrderItem = item.pauseOrderItem;
        }
        QAdLog.d(TAG, "AdInsideStandardPauseItem is created");
        return createBaseInfo(context, adxItem,  QAdPauseUIInfo.SPA_PAUSE_AD, null, null, screenMode);
    }


    /**
     * Each helper reads one value from the item and falls back to null, 0 or false when a link in
     * the nested chain is missing.
     */
    private static QAdPauseUIInfo createBaseInfo(Context context,
                                                 AdInsideCoolAdxPauseItem item,
                                                 int adType,
                                                 String requestId,
                                                 String definition,
                                                 int screenMode) {
        // Callers of either createUIInfo overload must therefore handle a null result.
        if (item == null) {
            return null;
        }

        QAdPauseUIInfo baseUIInfo = new QAdPauseUIInfo(adType,
                null,
                getTitleInfo(item),
                getActionType(item),
                isInstall(context, item),
                isRichMedia(item),
                isBlurBg(),
                getMd5(item),
                getPosterUrl(item),
                getRichMediaItem(item),
                requestId,
                definition,
                screenMode,
                getShowMode(item));
        // QAdShakeDataConvert and QAdPauseDataHelper derive their values from the same item that
        // fed the constructor.
        baseUIInfo.setAdPauseRewardInfo(getAdPauseRewardInfo(item));
        baseUIInfo.setLightInteractionInfo(QAdShakeDataConvert.INSTANCE.getPauseInteractData(item));
        baseUIInfo.setAdOrderItem(QAdPauseDataHelper.getOrderItem(item));
        baseUIInfo.setAdCustomActionButtonInfo(getActionButtonInfo(item));
        return baseUIInfo;
    }

    private static AdxPauseOrderItem getAdxOrderItem(AdInsideCoolAdxPauseItem item) {
        if (item != null) {
            return item.adxOrderItem;
        }

        return null;
    }

    /**
     * True only when a rich media item exists and its URL is non-empty and accepted by
     * AppUtils.isHttpUrl; getRichMediaItem does not apply this test.
     */
    private static boolean isRichMedia(AdInsideCoolAdxPauseItem item) {

        AdxPauseOrderItem adxOrderItem = getAdxOrderItem(item);
        if (adxOrderItem != null) {
            AdRichMediaItem richMediaItem = adxOrderItem.richMediaItem;
            return richMediaItem != null && !TextUtils.isEmpty(richMediaItem.richMediaUrl) &&
                    AppUtils.isHttpUrl(item.adxOrderItem.richMediaItem.richMediaUrl);
        }

        return false;
    }

    private static boolean isBlurBg() {
        return false;
    }

    private static AdRichMediaItem getRichMediaItem(AdInsideCoolAdxPauseItem item) {
        AdxPauseOrderItem adxOrderItem = getAdxOrderItem(item);
        return adxOrderItem != null ? adxOrderItem.richMediaItem : null;
    }


    /**
     * The empty check runs before AppUtils.isHttpUrl; an empty or non-HTTP URL yields null.
     */
    private static String getPosterUrl(AdInsideCoolAdxPauseItem item) {
        return item.poster != null &&
                        !TextUtils.isEmpty(item.poster.imageUrl) &&
                        AppUtils.isHttpUrl(item.poster.imageUrl)
                                ? item.poster.imageUrl : null;
    }

    private static int getShowMode(AdInsideCoolAdxPauseItem item) {
        if (item != null) {
            AdxPauseOrderItem adxPauseOrderItem = item.adxOrderItem;
            if (adxPauseOrderItem != null) {
                AdPauseOrderItem pauseOrderItem = adxPauseOrderItem.pauseOrderItem;
                if (pauseOrderItem != null) {
                    return pauseOrderItem.showMode;
                }
            }
        }
        return 0;
    }


    private static String getMd5(AdInsideCoolAdxPauseItem item) {
        AdxPauseOrderItem adxOrderItem = getAdxOrderItem(item);
        return (adxOrderItem != null && adxOrderItem.pauseOrderItem != null) ? adxOrderItem.pauseOrderItem.md5 : null;
    }

    /**
     * Returns adAction.actionType, or 0 when the chain is incomplete; 0 matches no case in
     * isInstall, which then reports false.
     */
    private static int getActionType(AdInsideCoolAdxPauseItem item) {
        AdxPauseOrderItem adxOrderItem = getAdxOrderItem(item);

        if (adxOrderItem != null
             && adxOrderItem.pauseOrderItem != null
                && adxOrderItem.pauseOrderItem.orderItem != null
                    && adxOrderItem.pauseOrderItem.orderItem.adAction != null) {
            QAdLog.d(TAG, "getActionType" + item.adxOrderItem.pauseOrderItem.orderItem.adAction.actionType);
            return item.adxOrderItem.pauseOrderItem.orderItem.adAction.actionType;
        }

        return 0;
    }

    private static AdPauseRewardInfo getAdPauseRewardInfo(AdInsideCoolAdxPauseItem item) {
        AdxPauseOrderItem adxOrderItem = getAdxOrderItem(item);
        return (item != null && adxOrderItem != null && adxOrderItem.pauseOrderItem != null)
                ? adxOrderItem.pauseOrderItem.rewardInfo : null;
    }

    /**
     * Takes an AdOrderItem directly and dereferences it at once, so orderItem must be non-null.
     * Unlike isInstall, it also sends 104 to the WeChat check, and it hands the extracted package
     * name to the install checks without the empty-string guard applied by the checkAction
     * helpers.
     */
    public static boolean getIsInstallByOrderItem(Context context, AdOrderItem orderItem) {
        if (orderItem.adAction != null) {
            // 1: download, 2: open app, 4: double link open app, 100/102/104: WeChat
            switch (orderItem.adAction.actionType) {
                case 1:
                    return PauseAdUtils.isAppInstalled(context, getDownloadPackage(orderItem));
                case 2:
                    return PauseAdUtils.isAppInstalled(context, getOpenAppPackage(orderItem));
                case 4:
                    return OpenAppUtil.isAppInstall(context, getDoubleLinkPackage(orderItem));
                case 100:
                case 102:
                case 104:
                    return ProductFlavorHandler.isWeixinInstalled();
                default:
                    return false;
            }
        }

        return false;
    }

    /**
     * Reads orderItem.adAction without its own null check and relies on the caller having checked
     * it, as getIsInstallByOrderItem does. The packageAction url, not a package name, is what
     * OpenAppUtil.isAppInstall receives.
     */
    private static String getDoubleLinkPackage(AdOrderItem orderItem) {
        if (null == orderItem) {
            return null;
        }
        String doubleLinkPackage = null;
        if (orderItem.adAction.actionItem != null
                && orderItem.adAction.actionItem.adOpenApp != null
                && orderItem.adAction.actionItem.adOpenApp.packageAction != null) {
            doubleLinkPackage = orderItem.adAction.actionItem.adOpenApp.packageAction.url;
        }
        return doubleLinkPackage;
    }

    /**
     * Returns null when any link from adAction to adOpenApp is missing.
     */
    private static String getOpenAppPackage(AdOrderItem orderItem) {
        if (null == orderItem) {
            return null;
        }
        String openApkPackage = null;
        if (orderItem.adAction != null && orderItem.adAction.actionItem != null
                && orderItem.adAction.actionItem.adOpenApp != null) {
            openApkPackage = orderItem.adAction.actionItem.adOpenApp.packageName;
        }
        return openApkPackage;
    }

    /**
     * Returns null when any link from adAction to adDownload is missing.
     */
    private static String getDownloadPackage(AdOrderItem orderItem) {
        if (null == orderItem) {
            return null;
        }
        String downloadPackage = null;
        if (orderItem.adAction != null && orderItem.adAction.actionItem != null
                && orderItem.adAction.actionItem.adDownload != null) {
            downloadPackage = orderItem.adAction.actionItem.adDownload.packageName;
        }
        return downloadPackage;
    }

    /**
     * The validity check guarantees the whole chain to adAction exists before it is read. The
     * switch value comes from getActionType, which reads this same adAction.actionType.
     */
    private static boolean isInstall(Context context, AdInsideCoolAdxPauseItem item) {
        if (!checkInstallADActionValid(item)) {
            return false;
        }
        AdAction adAction = item.adxOrderItem.pauseOrderItem.orderItem.adAction;
        // 1: download, 2: open app, 4: double link open app, 100/102: WeChat
        switch (getActionType(item)) {
            case 1:
                return checkActionDownLoadIsInstall(context, adAction);
            case 2:
                return checkActionOpenAppIsInstall(context, adAction);
            case 4:
                return checkActionDoubleLinkOpenAppIsInstall(context, adAction);
            case 100:
            case 102:
                return checkActionWXAppIsInstall();
            default:
                return false;
        }
    }

    /**
     * item must be non-null; createBaseInfo guarantees this by returning early on null.
     */
    private static boolean checkInstallADActionValid(AdInsideCoolAdxPauseItem item) {
        if (item.adxOrderItem != null
                && item.adxOrderItem.pauseOrderItem != null
                && item.adxOrderItem.pauseOrderItem.orderItem != null
                && item.adxOrderItem.pauseOrderItem.orderItem.adAction != null) {
            return true;
        }
        return false;
    }

    /**
     * Each checkAction helper requires a non-empty identifier before querying install state, so a
     * missing or empty value yields false without a platform lookup.
     */
    private static boolean checkActionOpenAppIsInstall(Context context, AdAction adAction) {
        return     adAction.actionItem != null
                && adAction.actionItem.adOpenApp != null
                && !TextUtils.isEmpty(adAction.actionItem.adOpenApp.packageName)
                && PauseAdUtils.isAppInstalled(context, adAction.actionItem.adOpenApp.packageName);
    }

    /**
     * Passes packageAction.url to OpenAppUtil.isAppInstall, matching getDoubleLinkPackage.
     */
    private static boolean checkActionDoubleLinkOpenAppIsInstall(Context context, AdAction adAction) {
        return     adAction.actionItem != null
                &&  adAction.actionItem.adOpenApp != null
                &&  adAction.actionItem.adOpenApp.packageAction != null
                &&  !TextUtils.isEmpty(adAction.actionItem.adOpenApp.packageAction.url)
                &&  OpenAppUtil.isAppInstall(context, adAction.actionItem.adOpenApp.packageAction.url);
    }

    private static boolean checkActionDownLoadIsInstall(Context context, @NonNull  AdAction adAction) {
        return      adAction.actionItem != null
                &&  adAction.actionItem.adDownload != null
                &&  !TextUtils.isEmpty(adAction.actionItem.adDownload.packageName)
                &&  PauseAdUtils.isAppInstalled(context, adAction.actionItem.adDownload.packageName);
    }

    /**
     * The WeChat cases need no package from the ad; install state comes from ProductFlavorHandler.
     */
    private static boolean checkActionWXAppIsInstall() {
        return  ProductFlavorHandler.isWeixinInstalled();
    }

    private static AdCustomActionButtonInfo getActionButtonInfo(AdInsideCoolAdxPauseItem item) {
        return item != null ? item.actionButton : null;
    }

    /**
     * Logs the three title strings before returning the item's titleInfo.
     */
    private static AdInsideTitleInfo getTitleInfo(AdInsideCoolAdxPauseItem item) {
        if (item.titleInfo != null) {
            QAdLog.d(TAG,"AdTitle: Title:" + item.titleInfo.title
                + "FirstTitle:" + item.titleInfo.firstSubTitle
                + "SecondTitle:" + item.titleInfo.secondSubTitle);
            return item.titleInfo;
        }

        return null;
    }

    public AdOrderItem getAdOrderItem() {
        return mAdOrderItem;
    }

    public void setAdOrderItem(AdOrderItem adOrderItem) {
        this.mAdOrderItem = adOrderItem;
    }

    public boolean isLargeMode() {
        return showMode == 1;
    }

    /**
     * Frees the poster bitmap unless already recycled, and drops the rich media and title
     * references. posterImg itself is not set to null, so afterwards it points at a recycled
     * Bitmap.
     */
    public void recycle() {
        if (posterImg != null && !posterImg.isRecycled()) {
            QAdLog.e("QAdPauseController", "拉取图片没有被回收,现在进行回收");
            posterImg.recycle();
        }
        richMediaItem = null;
        adTitleInfo = null;
    }

    /**
     * The ratio is recomputed on each call; passing null sets it to -1.
     */
    public void setPosterImg(Bitmap posterImg) {
        this.posterImg = posterImg;
        posterImgRatio = getPosterImgRatio(posterImg);
    }

    /**
     * Example: 1280x720 gives 1.777, inside (1.0, 2.0), so it is kept; 1000x1000 gives 1.0 and
     * 2000x1000 gives 2.0, both returning -1; a height of 0 returns -1 before the division.
     */
    private float getPosterImgRatio(Bitmap posterImg) {
        if (posterImg == null || posterImg.getHeight() <= 0) {
            return -1;
        }

        // The float cast is needed because integer division would give 1280/720 = 1, which the
        // exclusive lower bound would reject.
        float ratio = (float) posterImg.getWidth() / posterImg.getHeight();

        return (ratio > MIN_POSTER_RATIO
                && ratio < MAX_POSTER_RATIO)
                ? ratio : -1;
    }

    public void setAdCustomActionButtonInfo(AdCustomActionButtonInfo adCustomActionButtonInfo) {
        mAdCustomActionButtonInfo = adCustomActionButtonInfo;
    }

    public AdCustomActionButtonInfo getAdCustomActionButtonInfo() {
        return mAdCustomActionButtonInfo;
    }

    public void setAdPauseRewardInfo(AdPauseRewardInfo adPauseRewardInfo) {
        this.adPauseRewardInfo = adPauseRewardInfo;
    }

    public AdPauseRewardInfo getRewardInfo() {
        return adPauseRewardInfo;
    }

    /**
     * Returns "" when no reward info is attached, otherwise unLockTips as stored.
     */
    public String getRewardText() {
        if (adPauseRewardInfo == null) {
            return "";
        }
        return adPauseRewardInfo.unLockTips;
    }

    /**
     * Returns 0 when no reward info is attached, otherwise the reward's unLockDuration.
     */
    public long getDelayMills() {
        if (adPauseRewardInfo == null) {
            return 0;
        }
        return adPauseRewardInfo.unLockDuration;
    }

    /**
     * The mode flag and split type are stored together so they stay consistent.
     */
    public void setFullPauseAdMode(boolean isFullPauseAdMode, int adSplitType) {
        mIsFullPauseAdMode = isFullPauseAdMode;
        mAdSplitType = adSplitType;
    }

    public boolean isFullPauseAdMode() {
        return mIsFullPauseAdMode;
    }

    public int getAdSplitType() {
        return mAdSplitType;
    }

    public void setLightInteractionInfo(AdPauseLightInteractionInfo mLightInteractionInfo) {
        this.mLightInteractionInfo = mLightInteractionInfo;
    }

    public AdPauseLightInteractionInfo getLightInteractionInfo() {
        return mLightInteractionInfo;
    }
}
