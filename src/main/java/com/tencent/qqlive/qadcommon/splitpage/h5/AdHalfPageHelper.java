/*
 * Finds and prepares the view that hosts the H5 half-screen page inside a FragmentActivity, and
 * forwards scene, open/close and landscape questions to the activity's half-page ViewModel. That
 * ViewModel is stored under one fixed key, so bindViewModel and every lookup here share one
 * instance per activity. Container lookup prefers the portrait or landscape ids that the ViewModel
 * supplies and falls back to the default layout ids. adjustHalfLandingContainer then sizes a
 * portrait container through a split-page policy unless the scene is BIG_LIVE. Without a
 * ViewModel, each query returns a neutral value instead of failing.
 */
package com.tencent.qqlive.qadcommon.splitpage.h5;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.qqlive.qadcommon.splitpage.viewpolicy.BaseSplitePagePolicy;
import com.tencent.qqlive.qadcommon.splitpage.viewpolicy.SplitePagePolicy;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.QAdLog;

public class AdHalfPageHelper {
    /**
     * Shared key: a ViewModel bound with a subclass is the one the base-class lookups below get
     * back, because get returns a stored instance of the requested class or of a subclass.
     */
    private static final String BIND_KEY = "BaseAdHalfPageViewModel";
    private static final String TAG = "AdHalfPageHelper";

    /**
     * Returns the container, or null if none is found. Landscape and BIG_LIVE containers come back
     * unchanged; for example, portrait with scene 1 skips the policy.
     */
    public static ViewGroup adjustHalfLandingContainer(FragmentActivity activity, @SplitePagePolicy.HalfScreenType int halfType, boolean isPortrait) {
        ViewGroup halfLandingContainer = getContainerView(activity, isPortrait);
        if (halfLandingContainer == null) {
            return null;
        }
        if (!isPortrait) {
            return halfLandingContainer;
        }
        // 大直播场景不调整容器大小
        int mode = getScene(activity);
        if (mode == AdHalfPageScene.BIG_LIVE) {
            return halfLandingContainer;
        }
        SplitePagePolicy policy = BaseSplitePagePolicy.createBaseSplitePagePolicy(halfType);
        policy.calculate(halfLandingContainer);
        return halfLandingContainer;
    }

    /**
     * Binds or fetches the ViewModel under BIND_KEY with the caller's class. Any exception from
     * the provider is logged and turns into null.
     */
    public static <T extends BaseAdHalfPageViewModel> T bindViewModel(FragmentActivity activity, Class<T> clazz) {
        if (activity == null) {
            return null;
        }
        try {
            return ViewModelProviders.of(activity).get(BIND_KEY, clazz);
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
        return null;
    }

    /**
     * 获取H5二屏的容器，优先使用业务侧提供的，其次使用半屏SDK默认的
     */
    public static ViewGroup getContainerView(FragmentActivity activity, boolean isPortrait) {
        if (activity == null) {
            return null;
        }
        // A missing ViewModel or a missing custom id both give null here, which sends the lookup
        // to the default containers.
        BaseAdHalfPageViewModel provider = getViewModel(activity);
        ViewGroup container = getContainerView(activity, provider, isPortrait);
        if (container == null) {
            return getDefaultContainerView(activity, isPortrait);
        } else {
            return container;
        }
    }

    // 半屏SDK默认的容器
    private static ViewGroup getDefaultContainerView(FragmentActivity activity, boolean isPortrait) {
        if (isPortrait) {
            return activity.findViewById(R.id.ad_half_landing_container_view);
        } else {
            return activity.findViewById(R.id.qad_split_screen_h5_container);
        }
    }

    /**
     * Returns UNKNOWN when no ViewModel can be obtained, so adjustHalfLandingContainer still
     * resizes in that case.
     */
    public static int getScene(FragmentActivity activity) {
        BaseAdHalfPageViewModel provider = getViewModel(activity);
        if (provider == null) {
            return AdHalfPageScene.UNKNOWN;
        }
        return provider.getScene();
    }

    private static BaseAdHalfPageViewModel getViewModel(FragmentActivity activity) {
        if (activity == null) {
            return null;
        }
        try {
            return ViewModelProviders.of(activity).get(BIND_KEY, BaseAdHalfPageViewModel.class);
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
        return null;
    }

    // 根据容器是否包含WebView来判断
    public static boolean isSplitHalfPageShowing(FragmentActivity activity, boolean isPortrait) {
        // The page counts as showing only while the WebView id is found within the container's
        // view tree.
        ViewGroup h5Container = getContainerView(activity, isPortrait);
        if (h5Container == null) {
            return false;
        }
        View h5View = h5Container.findViewById(R.id.qad_split_screen_webview);
        return h5View != null;
    }

    /**
     * 通过ViewModel传递H5二屏开启/关闭消息
     *
     * @param msg      二屏开启为{@link AdHalfPageMsg#OPEN}，关闭为{@link AdHalfPageMsg#CLOSE}
     */
    public static void onMsgDeliver(FragmentActivity activity, @AdHalfPageMsg int msg) {
        // Messages are dropped silently when no ViewModel can be obtained.
        BaseAdHalfPageViewModel provider = getViewModel(activity);
        if (provider == null) {
            return;
        }
        provider.onMsgDeliver(msg);
    }

    /**
     * 横屏打开落地页是限制竖屏
     *
     * @return true:不竖屏，false:可以竖屏
     */
    public static boolean unExitLandScape(FragmentActivity activity) {
        // Defaults to false, which allows portrait, when no ViewModel can be obtained.
        BaseAdHalfPageViewModel provider = getViewModel(activity);
        if (provider == null) {
            return false;
        }
        return provider.unExitLandScape();
    }

    private static ViewGroup getContainerView(FragmentActivity activity, BaseAdHalfPageViewModel provider, boolean isPortrait) {
        if (provider == null) {
            return null;
        }
        IAdHalfPageProvider.ViewId viewId = provider.getContainerViewId();
        if (viewId == null) {
            return null;
        }
        // 下面判断会遍历根视图,效率比较低
        if (isPortrait) {
            return activity.findViewById(viewId.getVerticalId());
        } else {
            return activity.findViewById(viewId.getHorizonId());
        }
    }
}
