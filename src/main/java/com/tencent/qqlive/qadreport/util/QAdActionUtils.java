/*
 * Static checks and small conversions over a QADCoreActionInfo and its AdActionItem, deciding
 * whether a click can go to an Android app market, open an app, load a landing page or start a
 * download. Each check walks the nested objects and returns false or null at the first missing
 * link, so callers may pass null or partly filled data. Market data is read along two parallel
 * paths, one from adActionItem.adDownload and one from adActionItem.adOpenApp.downloadItem, and
 * the market-download getter tries the first before the second. convertDownloadType changes the
 * action item in place.
 */
package com.tencent.qqlive.qadreport.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdAndroidMarketInfo;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenHapAppItem;
import com.tencent.qqlive.ona.protocol.jce.PackageAction;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBIntelligentJumpAction;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;

import java.util.Map;

public class QAdActionUtils {

    /**
     * True only when adDownload carries market info with enableMarketDownload set. The deep link
     * and package name are not checked here; isAndroidMarketDownloadValid checks them.
     */
    public static boolean androidMarketInfoIsValid(@Nullable QADCoreActionInfo qadCoreActionInfo) {
        if (qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null) {
            AdDownloadItem downloadItem = qadCoreActionInfo.adActionItem.adDownload;
            return downloadItem != null && downloadItem.androidMarketInfo != null && downloadItem.androidMarketInfo.enableMarketDownload;
        }
        return false;
    }

    /**
     * Same test as above, but on the download item nested inside adOpenApp.
     */
    public static boolean androidMarketInfoIsValidWhenOpenApp(@Nullable QADCoreActionInfo qadCoreActionInfo) {
        if (qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null) {
            AdOpenAppItem adOpenAppItem = qadCoreActionInfo.adActionItem.adOpenApp;
            return adOpenAppItem != null && adOpenAppItem.downloadItem != null
                    && adOpenAppItem.downloadItem.androidMarketInfo != null
                    && adOpenAppItem.downloadItem.androidMarketInfo.enableMarketDownload;
        }
        return false;
    }

    public static boolean canJumpAndroidMarket(boolean isForbiddenDownloadInApp, @Nullable QADCoreActionInfo qadCoreActionInfo) {
        // The validity check runs first, so qadCoreActionInfo and its adDownload are known to be
        // non-null before canJumpMarket and adDownload are read. canJumpMarket must be true and
        // in-app download must not be forbidden.
        if (androidMarketInfoIsValid(qadCoreActionInfo)
                && qadCoreActionInfo.canJumpMarket
                && !isForbiddenDownloadInApp) {
            AdDownloadItem adDownloadItem = qadCoreActionInfo.adActionItem.adDownload;
            // Only download types 3 and 4 qualify here; type 0, for example, returns false even
            // with a full market deep link.
            return isAndroidMarketDownload(adDownloadItem.downloadType, adDownloadItem.androidMarketInfo);
        }
        return false;
    }

    public static boolean canJumpAndroidMarketWhenOpenApp(boolean isForbiddenDownloadInApp, @Nullable QADCoreActionInfo qadCoreActionInfo) {
        if (androidMarketInfoIsValidWhenOpenApp(qadCoreActionInfo)
                && qadCoreActionInfo.canJumpMarket
                && !isForbiddenDownloadInApp) {
            AdDownloadItem adDownloadItem = qadCoreActionInfo.adActionItem.adOpenApp.downloadItem;
            // The open-app path also accepts download type 0, so an item whose type was never
            // converted can still jump to the market.
            return isAndroidMarketDownloadWhenOpenApp(adDownloadItem.downloadType, adDownloadItem.androidMarketInfo);
        }
        return false;
    }

    /**
     * 检查落地页智能跳转参数是否合法
     * 1.落地页链接存在__ISINSTALL__字段
     * 2.并且pkgName存在
     */
    public static boolean checkIntellectJump(QADCoreActionInfo qadCoreActionInfo) {
        // Both the landing page item and the open-app item must exist, because the URL parameters
        // come from one and the package name from the other.
        if (qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null
                && qadCoreActionInfo.adActionItem.adH5UrlItem != null && qadCoreActionInfo.adActionItem.adOpenApp != null) {
            Map<String, String> params = qadCoreActionInfo.adActionItem.adH5UrlItem.dstLinkUrlAppendParams;
            if (params == null) {
                return false;
            }
            String value = QAdUrlUtil.getKey(params, "__ISINSTALL__");
            String pkgName = qadCoreActionInfo.adActionItem.adOpenApp.packageName;
            // An empty __ISINSTALL__ value or an empty package name makes the jump invalid.
            return !TextUtils.isEmpty(value) && !TextUtils.isEmpty(pkgName);
        }
        return false;
    }

    /**
     * 转换跳转pb对象，目前用于上报
     */
    public static PBIntelligentJumpAction convert(AdActionItem adActionItem) {
        if (adActionItem == null || adActionItem.adH5UrlItem == null || adActionItem.adOpenApp == null) {
            return null;
        }
        PBIntelligentJumpAction action = new PBIntelligentJumpAction();
        // The returned action holds the same map instance as adH5UrlItem, not a copy, so an edit
        // made through either is visible in both.
        action.dstLinkUrlAppendParams = adActionItem.adH5UrlItem.dstLinkUrlAppendParams;
        action.pkgName = adActionItem.adOpenApp.packageName;
        return action;
    }

    /**
     * 去服务转为下载，需要根据是否存在解析信息判断转换的下载类型
     */
    public static void convertDownloadType(@Nullable QADCoreActionInfo qadCoreActionInfo) {
        if (qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null && qadCoreActionInfo.adActionItem.adDownload != null) {
            AdDownloadItem downloadItem = qadCoreActionInfo.adActionItem.adDownload;
            // Only an unset type 0 is rewritten; any other type is left as it is. With isNeedParse
            // true and isDownloadWhenNeedParse false the result is 4, and only both true gives 3.
            // Both results are types that isAndroidMarketDownload accepts.
            if (downloadItem.downloadType == 0) {
                downloadItem.downloadType = (qadCoreActionInfo.isNeedParse && qadCoreActionInfo.isDownloadWhenNeedParse) ? 3 : 4;
            }
        }
    }

    // isMarketInfoValidWhenDownload返回true时，info的adDownload一定不为空
    // isMarketInfoValidWhenOpenApp返回true时，info的adOpenApp一定不为空
    @Nullable
    public static AdDownloadItem getDownloadInfoWhenMarketDownloadValid(@Nullable QADCoreActionInfo info) {
        AdDownloadItem downloadItem = isMarketInfoValidWhenDownload(info) ? info.adActionItem.adDownload : null;
        // The open-app download item is used only when adDownload gave nothing, so when both carry
        // enabled market info, the adDownload item is returned.
        if (downloadItem == null && isMarketInfoValidWhenOpenApp(info)) {
            downloadItem = info.adActionItem.adOpenApp.downloadItem;
        }
        return downloadItem;
    }

    /**
     * 获取并联落地页地址
     */
    public static String getParallelUrl(QADCoreActionInfo qadCoreActionInfo) {
        if (qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null && qadCoreActionInfo.adActionItem.adH5UrlItem != null) {
            return qadCoreActionInfo.adActionItem.adH5UrlItem.url;
        }
        return null;
    }

    /**
     * 获取小程序wx地址
     */
    @Nullable
    public static String getXjWxNativeUrl(@Nullable QADCoreActionInfo qadCoreActionInfo) {
        return qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null
                && qadCoreActionInfo.adActionItem.adH5UrlItem != null ? qadCoreActionInfo.adActionItem.adH5UrlItem.xjWechatCanvasInfo : null;
    }

    public static boolean isAndroidMarketDownload(int downloadType, @Nullable AdAndroidMarketInfo info) {
        // The null check on info comes first because isAndroidMarketDownloadValid reads its fields
        // without checking for null.
        return (info != null) && (downloadType == 3 || downloadType == 4) && isAndroidMarketDownloadValid(info);
    }

    public static boolean isAndroidMarketDownloadValid(@androidx.annotation.NonNull AdAndroidMarketInfo info) {
        // All three must hold: market download is enabled, the deep link is non-empty and the
        // market package name is non-empty.
        return info.enableMarketDownload && !TextUtils.isEmpty(info.marketDeepLink) && !AdCoreUtils.isEmpty(info.marketPackageName);
    }

    public static boolean isAndroidMarketDownloadWhenOpenApp(int downloadType, @Nullable AdAndroidMarketInfo info) {
        return (info != null) && (downloadType == 3 || downloadType == 4 || downloadType == 0) && isAndroidMarketDownloadValid(info);
    }

    private static boolean isDownloadUrlValidInDownload(@Nullable QADCoreActionInfo qadCoreActionInfo) {
        return qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null && qadCoreActionInfo.adActionItem.adDownload != null
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adDownload.packageName);
    }

    /**
     * 检查OpenApp中下载信息是否合法
     */
    private static boolean isDownloadUrlValidInOpenApp(@Nullable QADCoreActionInfo qadCoreActionInfo) {
        return qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null && qadCoreActionInfo.adActionItem.adOpenApp != null
                && qadCoreActionInfo.adActionItem.adOpenApp.downloadItem != null
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenApp.downloadItem.packageName);
    }

    /**
     * reportInfo 移除后，删除
     */
    public static boolean isDownloadValid(QAdReportBaseInfo reportInfo, QADCoreActionInfo actionInfo) {
        // Valid when either adDownload or the download item under adOpenApp has a non-empty
        // package name.
        return QAdActionUtils.isDownloadUrlValidInDownload(actionInfo) ||
                QAdActionUtils.isDownloadUrlValidInOpenApp(actionInfo);
    }

    public static boolean isHapAppActionUrlValid(@androidx.annotation.NonNull QADCoreActionInfo qadCoreActionInfo) {
        // Returns false on a null argument, on any missing link, or when hapAppUrl is empty.
        return qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null
                && qadCoreActionInfo.adActionItem.adOpenHapApp != null
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenHapApp.hapAppUrl);
    }

    private static boolean isMarketInfoValidWhenDownload(@Nullable QADCoreActionInfo qadCoreActionInfo) {
        if (qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null) {
            AdDownloadItem downloadItem = qadCoreActionInfo.adActionItem.adDownload;
            return downloadItem != null && downloadItem.androidMarketInfo != null && downloadItem.androidMarketInfo.enableMarketDownload;
        }
        return false;
    }

    /**
     * 检查OpenApp中应用市场信息是否合法
     */
    private static boolean isMarketInfoValidWhenOpenApp(@Nullable QADCoreActionInfo qadCoreActionInfo) {
        if (qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null) {
            AdOpenAppItem openAppItem = qadCoreActionInfo.adActionItem.adOpenApp;
            return openAppItem != null && openAppItem.downloadItem != null
                    && openAppItem.downloadItem.androidMarketInfo != null
                    && openAppItem.downloadItem.androidMarketInfo.enableMarketDownload;
        }
        return false;
    }

    public static boolean isPackageActionUrlValid(@androidx.annotation.NonNull QADCoreActionInfo qadCoreActionInfo) {
        // Requires adOpenApp.packageAction with a non-empty url; a null at any level returns
        // false.
        return qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null
                && qadCoreActionInfo.adActionItem.adOpenApp != null
                && qadCoreActionInfo.adActionItem.adOpenApp.packageAction != null
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenApp.packageAction.url);
    }
}
