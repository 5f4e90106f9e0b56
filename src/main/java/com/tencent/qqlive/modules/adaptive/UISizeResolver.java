/*
 * Decides which UISizeType applies to a view or context. A per-context type comes from
 * AdaptiveUIUtils first, then from a context that implements UISizeTypeProvider, and otherwise
 * defaults to REGULAR. The device-wide maximum type is computed once, from remote config or from
 * the screen's physical width in inches. That result is kept in a static cache and returned to all
 * later calls.
 */
package com.tencent.qqlive.modules.adaptive;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.tencent.qqlive.utils.DensityUtils;

public class UISizeResolver {

    private static UISizeType cachedUISizeType;

    public static UISizeType fromView(View view) {
        return fromContext(AdaptiveUIUtils.getActivity(view));
    }

    public static UISizeType fromContext(Context context) {
        // A type from AdaptiveUIUtils takes precedence over one the context itself provides.
        UISizeType sizeType = AdaptiveUIUtils.getUISizeType(context);
        if (sizeType != null) {
            return sizeType;
        }

        // 由 context 自身提供
        if (context instanceof UISizeTypeProvider) {
            return ((UISizeTypeProvider) context).getUISizeType();
        }

        // 默认是 regular
        return UISizeType.REGULAR;
    }

    /**
     * The size type of the adaptive container (a UISizeHost such as AdaptiveRecyclerView or an
     * Adaptive*Activity) that holds the view; without one, the type of the view's activity.
     */
    public static UISizeType getContainerUISizeType(View view) {
        UISizeHost host = AdaptiveUIUtils.getAdaptiveHost(view);
        return host != null ? host.getUISizeType() : fromView(view);
    }

    /**
     * The first result is cached for the life of the process, including a REGULAR default from a
     * null context, and later context arguments are ignored.
     */
    public static UISizeType getMaxUISizeType(Context context) {
        // 已有缓存
        if (cachedUISizeType != null) {
            return cachedUISizeType;
        }
        // 远程配置命中
        if (AdaptiveConfigHolder.remoteConfig != null) {
            UISizeType hasRemoteConfig = AdaptiveConfigHolder.remoteConfig.getFoldPhoneMaxUISizeType();
            if (hasRemoteConfig != null) {
                if (AdaptiveConfigHolder.debugEnabled) {
                    Log.i("AdaptiveUI", "getMaxUISizeType: hasRemoteConfig = " + hasRemoteConfig.name());
                }
                // 缓存远程配置结果
                cachedUISizeType = hasRemoteConfig;
                return cachedUISizeType;
            }
        }

        if (context != null) {
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                // 根据物理分辨率来判断
                cachedUISizeType = UISizeType.getMatchType(getScreenWidth(appContext) / DisplayCompatUtil.getWidthPpi(appContext));
                return cachedUISizeType;
            }
        }

        // 默认是 regular
        cachedUISizeType = UISizeType.REGULAR;
        return cachedUISizeType;
    }

    public static int getScreenWidth(Context context) {
        if (AdaptiveUIUtils.isTablet(context)) {
            return DensityUtils.getTabletScreenWidth();
        }
        return DensityUtils.getScreenWidth();
    }
}
