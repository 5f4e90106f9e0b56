/*
 * Static factory methods that return a new controller for each kind of feed ad placement: flow,
 * focus, user-center banner, immersive (vertical and horizontal) and literature. Each call builds
 * a fresh instance bound to the given context, and the class holds no state. Two private checks
 * decide whether a template-driven dynamic cell may be built for an ad. They combine a remote
 * config switch, the ad's template id and whether the Hippy wormhole SDK has been initialised.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.qadsdk.impl.feed.QADFeedUserCenterBannerController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.IQADFeedFlowController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.QADFeedFlowController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.usercenter.IQADFeedUserCenterController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.focus.IQADFeedFocusController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.focus.QADFeedFocusController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.immersive.IQADFeedImmersiveController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.immersive.QADFeedImmersiveController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.immersive.QADFeedImmersiveHorizontalController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.literature.IQADLiteratureController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.literature.QADLiteratureController;
import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadconfig.adinfo.QAdDynamicConfig;
import com.tencent.qqlive.qadfeed.dynamic.HippyWormholeSDK;
import com.tencent.qqlive.qadutils.QAdLog;

public class QADFeedControllerFactory {

    private static final String TAG = "QADFeedControllerFactory";

    /**
     * adFeedInfo is accepted but not read, so the result depends only on the context.
     */
    public static IQADFeedFlowController createFlowController(@NonNull Context context,
                                                              @NonNull AdFeedInfo adFeedInfo) {
        return new QADFeedFlowController(context);
    }

    public static IQADFeedFocusController createFocusController(@NonNull Context context) {
        return new QADFeedFocusController(context);
    }
    
    /**
     * As with the flow controller, adFeedInfo is not read here. The returned banner controller is
     * typed as the user-center interface.
     */
    public static IQADFeedUserCenterController createFeedUserCenterBanner(@NonNull Context context,
            @NonNull AdFeedInfo adFeedInfo) {
        return new QADFeedUserCenterBannerController(context);
    }

    public static IQADFeedImmersiveController createImmersiveController(@NonNull Context context) {
        return new QADFeedImmersiveController(context);
    }

    /**
     * Returns the same interface as createImmersiveController, so callers pick the orientation
     * here and handle both results the same way afterwards.
     */
    public static IQADFeedImmersiveController createImmersiveHorizontalController(@NonNull Context context) {
        return new QADFeedImmersiveHorizontalController(context);
    }

    public static IQADLiteratureController createLiteratureController(@NonNull Context context) {
        return new QADLiteratureController(context);
    }

    /**
     * 是否可以创建动态化视图。
     */
    private static boolean canCreateDrCell(AdFeedInfo adFeedInfo) {
        // The switch is read from dynamic config under the key shown and counts as off when the
        // key is absent.
        boolean enableFeedTemplate = QAdDynamicConfig.getDynamicSplashConfig(
                "enablePosterFeedTemplate", false);
        // A null info and a null boxed template id both fall back to 0, which the check below
        // treats as having no template. This also avoids unboxing a null Long.
        long adTemaplteID = adFeedInfo != null && adFeedInfo.ad_template_id != null
                ? adFeedInfo.ad_template_id : 0;
        boolean hasInitialize = HippyWormholeSDK.getInstance().hasInit();
        // All three conditions must hold. For example, a template id of 12 with the switch on
        // still gives false until the wormhole SDK reports that it has been initialised.
        boolean returnValue = enableFeedTemplate &&
                adTemaplteID > 0 && hasInitialize;

        QAdLog.i(TAG, "canCreateDrCell(), enableFeedTemplate=" + enableFeedTemplate +
                ", adTemaplteID=" + adTemaplteID + ", hasInitialize= " + hasInitialize +
                ", returnValue=" + returnValue);

        return returnValue;
    }

    /**
     * 是否可以创建动态化海报视图。
     */
    private static boolean canCreatePosterDrCell(AdFeedInfo adFeedInfo) {
        // Adds a data-type test on top of the generic check, so only image-poster ads qualify.
        // Note that the log below prints the generic result, not the final one.
        boolean can = canCreateDrCell(adFeedInfo);
        boolean returnValue = can
                && adFeedInfo.data_type == AdFeedDataType.AD_FEED_DATA_TYPE_IMAGE_POSTER;

        QAdLog.i(TAG, "canCreatePosterDrCell(), canCreatePosterDrCell=" + can +
                ", adFeedInfo.data_type=" + adFeedInfo.data_type);

        return returnValue;
    }
}
