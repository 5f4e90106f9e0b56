/*
 * Chooses and builds the proxy that renders a splash ad's action banner. createBannerProxy adds a
 * full-size FrameLayout to the background, may swap in a red-rain banner and logs the server
 * values. It falls back to the immersive proxy when the whitelist check passes or a hot-area style
 * lacks required data. Otherwise getBannerProxy preloads icon zips through BannerIconUtil and maps
 * the style number to a proxy class. The chosen proxy draws into the new child layout.
 */
package com.tencent.qqlive.qadsplash.view.splashbanner;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.BannerAnimation;
import com.tencent.qqlive.ona.protocol.jce.SplashAdActionBanner;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.view.interactive.rain.QAdRedRainHelper;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Iterator;
import java.util.Map;

public class BannerProxyUtil {
    private static final String TAG = "BannerProxyUtil";

    /**
     * Returns null, adding nothing, when context, background layout or order info is null; every
     * other path adds the child layout before a proxy is chosen.
     */
    public static BaseBannerProxy createBannerProxy(Context context, FrameLayout backgroundLayout, SplashAdOrderInfo splashAdOrderInfo, int bannerStyle) {
        if (context == null || backgroundLayout == null || splashAdOrderInfo == null) {
            return null;
        }
        FrameLayout parentLayout = new FrameLayout(context);
        backgroundLayout.addView(parentLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Red-rain orders force style 1 and overwrite the order's splashActionBanner, which
        // changes the caller's object. This has to happen before the banner is read below and
        // before a proxy constructor copies it. Style 1 passes isValid and then falls to the
        // immersive default in getBannerProxy.
        if (QAdRedRainHelper.isEnableBanner(splashAdOrderInfo)) {
            bannerStyle = 1;
            splashAdOrderInfo.splashActionBanner = QAdRedRainHelper.buildBannerInfo(splashAdOrderInfo);
        }

        final SplashAdActionBanner splashActionBanner = splashAdOrderInfo.splashActionBanner;
        logSplashAdActionBanner(bannerStyle, splashActionBanner);

        // 走沉浸style，以下情况
        // 1. 不在非白名单（白名单直接不支持）；
        // 2. 配置的数据不合法，比如设置热区相关样式，但是没有必需参数，认为配置下发有问题，降级，保证投放正常
        // 3. 没配置，默认也走沉浸样式
        if (QADUtil.isSplashBannerWhiteList() || !isValid(bannerStyle, splashActionBanner)) {
            // This fallback skips preloadBannerImage, which only runs inside getBannerProxy.
            // Example: style 2 with bannerMarginBottom 0 fails isHotAreaBannerEffect and ends up
            // here.
            return new ImmersiveBannerProxy(context, parentLayout, splashAdOrderInfo);
        }

        return getBannerProxy(context, parentLayout, splashAdOrderInfo, bannerStyle);
    }

    /**
     * Starts icon preloads for every animation of the banner, then maps styles 0, 2, 3, 6 and 7 to
     * their proxies. Any other number, including 1, gives the immersive proxy. Style 7 is not
     * checked by isValid, so it is built without the hot-area field checks.
     */
    public static BaseBannerProxy getBannerProxy(Context context, FrameLayout parentLayout, @NonNull SplashAdOrderInfo adOrderInfo, int bannerStyle) {
        preloadBannerImage(adOrderInfo.splashActionBanner);
        if (bannerStyle == 0) {
            return new NormalBannerProxy(context, parentLayout, adOrderInfo);
        } else if (bannerStyle == 2) {
            return new HotAreaBannerSurfaceProxy(context, parentLayout, adOrderInfo);
        } else if (bannerStyle == 3) {
            return new SlideHotAreaBannerSurfaceProxy(context, parentLayout, adOrderInfo);
        } else if (bannerStyle == 6) {
            return new DescHotAreaBannerSurfaceProxy(context, parentLayout, adOrderInfo);
        } else if (bannerStyle == 7) {
            return new HotAreaNoUIBannerSurfaceProxy(context, parentLayout, adOrderInfo);
        } else {
            return new ImmersiveBannerProxy(context, parentLayout, adOrderInfo);
        }
    }

    /**
     * Depends only on the enable flag; a null banner counts as invalid.
     */
    public static boolean isBannerValid(SplashAdActionBanner splashAdActionBanner) {
        if (splashAdActionBanner == null) {
            return false;
        }
        return splashAdActionBanner.enable;
    }

    /**
     * 判断是否是热区相关样式
     */
    private static boolean isHotAreaBannerEffect(SplashAdActionBanner splashActionBanner) {
        // bannerMarginBottom must be strictly positive, while the hot-area margins, height and
        // highlight duration may be zero; the highlight color must be non-empty. A null banner
        // fails.
        return splashActionBanner != null
                && splashActionBanner.bannerMarginBottom > 0
                && splashActionBanner.hotAreaMarginBottom >= 0
                && splashActionBanner.hotAreaMarginLeftRight >= 0
                && splashActionBanner.hotAreaHeight >= 0
                && !TextUtils.isEmpty(splashActionBanner.bannerHighlightColor)
                && splashActionBanner.bannerHighlightDuration >= 0;
    }

    /**
     * 用于判断下发数据合法性
     */
    private static boolean isValid(int bannerStyle, SplashAdActionBanner bannerData) {
        // 是热区相关样式，判断一下必要参数是否缺失，缺则判定不合法
        if (bannerStyle == 2 || bannerStyle == 3 || bannerStyle == 6) {
            return isHotAreaBannerEffect(bannerData);
        }
        // Other styles, including 7 and unknown numbers, are accepted without any field checks.
        return true;
    }

    private static void logSplashAdActionBanner(int mBannerStyle, SplashAdActionBanner splashActionBanner) {
        // Logs the style and the banner's toString even when the banner is null; the
        // field-by-field dump below runs only for a non-null banner.
        QAdLog.i(TAG, "[BannerProxy] logSplashAdActionBanner: mBannerStyle: " + mBannerStyle + ", splashActionBanner: " + splashActionBanner);
        if (splashActionBanner != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SplashAdActionBanner{" +
                    "enable=").append(splashActionBanner.enable).append(
                    ", bannerHeight=").append(splashActionBanner.bannerHeight).append(
                    ", bannerText='").append(splashActionBanner.bannerText).append('\'').append(
                    ", bannerTextSize=").append(splashActionBanner.bannerTextSize).append(
                    ", bannerTextColor='").append(splashActionBanner.bannerTextColor).append('\'').append(
                    ", bannerDescText='").append(splashActionBanner.bannerDescText).append(
                    ", bannerDescSize=").append(splashActionBanner.bannerDescSize).append(
                    ", bannerDescColor='").append(splashActionBanner.bannerDescColor).append(
                    ", bannerBgColor='").append(splashActionBanner.bannerBgColor).append('\'').append(
                    ", splashBannerStyle=").append(splashActionBanner.splashBannerStyle).append(
                    ", bannerMarginBottom=").append(splashActionBanner.bannerMarginBottom).append(
                    ", hotAreaMarginBottom=").append(splashActionBanner.hotAreaMarginBottom).append(
                    ", hotAreaMarginLeftRight=").append(splashActionBanner.hotAreaMarginLeftRight).append(
                    ", hotAreaHeight=").append(splashActionBanner.hotAreaHeight).append(
                    ", bannerHighlightColor='").append(splashActionBanner.bannerHighlightColor).append('\'').append(
                    ", bannerHighlightDuration=").append(splashActionBanner.bannerHighlightDuration).append(
                    ", isShowIcon=").append(splashActionBanner.isShowIcon).append('}');
            QAdLog.i(TAG, "[BannerProxy] ValuesFromServer: " + stringBuilder.toString());
        }
    }

    private static void preloadBannerImage(SplashAdActionBanner splashActionBanner) {
        if (splashActionBanner != null && !AdCoreUtils.isEmpty(splashActionBanner.bannerAnimationList)) {
            // Entries are keyed by Integer and only the values are used. Null values are skipped,
            // and BannerIconUtil itself ignores empty, non-HTTP or already cached iconZipUrl
            // values.
            Iterator<Map.Entry<Integer, BannerAnimation>> it = splashActionBanner.bannerAnimationList.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, BannerAnimation> entry = it.next();
                BannerAnimation animation = entry.getValue();
                if (animation != null) {
                    BannerIconUtil.preloadBannerImageUrl(animation.iconZipUrl);
                }
            }
        }
    }

}
