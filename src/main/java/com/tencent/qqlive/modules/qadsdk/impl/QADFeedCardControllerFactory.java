/*
 * Chooses and builds the card controller for a feed ad from its data type, feed style and
 * dynamic-template state. The public create method switches on data_type. Video posters get the
 * video dynamic controller when the data asks for a dynamic view. Immersive posters pick the
 * submarine or plain immersive controller by feed_style, and focus posters get the focus
 * controller. Image posters get the dynamic controller only when the template switch, a positive
 * template id and an initialized HippyWormholeSDK all allow it. The chosen controller receives the
 * host provider, and null or unhandled types yield null.
 */
package com.tencent.qqlive.modules.qadsdk.impl;

import android.content.Context;

import com.tencent.ams.dsdk.core.wormhole.DKWormholeManager;
import com.tencent.qqlive.modules.qadsdk.export.IQADFeedCardController;
import com.tencent.qqlive.modules.qadsdk.export.IQADHostProvider;
import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.modules.qadsdk.impl.feed.QADFeedController;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.QADFeedDynamicController;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.QADFeedVideoDynamicController;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.report.QAdDynamicReportHelper;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.utils.QAdDynamicDataHelper;
import com.tencent.qqlive.modules.qadsdk.impl.focus.QADFocusController;
import com.tencent.qqlive.modules.qadsdk.impl.immersive.QADImmersiveController;
import com.tencent.qqlive.modules.qadsdk.impl.immersive.submarine.QADSubmarineImmersiveController;
import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedStyle;
import com.tencent.qqlive.qadconfig.adinfo.QAdDynamicConfig;
import com.tencent.qqlive.qadfeed.dynamic.HippyWormholeSDK;
import com.tencent.qqlive.qadutils.QAdLog;

public class QADFeedCardControllerFactory {
    private static final String TAG = "QADFeedCardControllerFactory";

    /**
     * 能否创建dr精品卡
     *
     * @param feedInfo AdFeedInfo
     * @return 能否创建dr精品卡
     */
    private static boolean canCreateDrCell(AdFeedInfo feedInfo) {
        // 开关是否打开
        boolean enableFeedTemplate = QAdDynamicConfig.getDynamicSplashConfig("enablePosterFeedTemplate", false);
        // 模板是否存在
        long adTemaplteID = feedInfo != null && feedInfo.ad_template_id != null ? feedInfo.ad_template_id : 0;
        // 是否之前已经初始化过
        boolean hasInitialize = HippyWormholeSDK.getInstance().hasInit();
        // All three conditions must hold. For example, the switch on, template id 12 and an
        // initialized SDK give true, while a missing template id counts as 0 and gives false.
        boolean returnValue = enableFeedTemplate && adTemaplteID > 0 && hasInitialize;
        QAdLog.i(TAG, "canCreateDrCell(), enableFeedTemplate=" + enableFeedTemplate
                + ", adTemaplteID=" + adTemaplteID
                + ", hasInitialize= " + hasInitialize
                + ", returnValue=" + returnValue);
        return returnValue;

    }

    /**
     * 判断能否创建图片海报dr精品卡
     *
     * @param feedInfo AdFeedInfo
     * @return 能否创建图片海报dr精品卡
     */
    private static boolean canCreatePosterDrCell(AdFeedInfo feedInfo) {
        boolean canCreatePosterDrCell = canCreateDrCell(feedInfo);
        // A feed that passes the template checks but has another data type still returns false
        // here.
        boolean returnValue = canCreatePosterDrCell && feedInfo.data_type == AdFeedDataType.AD_FEED_DATA_TYPE_IMAGE_POSTER;
        QAdLog.i(TAG, "canCreatePosterDrCell(), canCreatePosterDrCell=" + canCreatePosterDrCell
                + ", adFeedInfo.data_type=" + feedInfo.data_type);
        return returnValue;
    }

    /**
     * 创建精品卡动态视频控制器
     * 1.DR是否可以使用控制器
     *
     * @param adFeedInfo  数据
     * @param context 上下文
     * @return 精品卡动态视频控制器
     */
    public static QADFeedVideoDynamicController createDynamicController(AdFeedInfo adFeedInfo, Context context) {
        // 判断dr模板是否存在&下载完成
        String moduleId = QAdDynamicDataHelper.getDynamicModuleId(adFeedInfo);
        // The engine status for the feed's module id is read and reported before the decision, so
        // it is reported even when no controller is created.
        int engineStatus = DKWormholeManager.getInstance().getWormholeEngineStatus(moduleId);
        // 动态引擎状态上报
        QAdDynamicReportHelper.reportDynamicEngineReady(adFeedInfo, moduleId, engineStatus);
        // 判断dr引擎是否可以使用
        if (QAdDynamicDataHelper.useDynamicView(adFeedInfo) && engineStatus == 0) {
            // A controller is made only when useDynamicView is true and the status equals 0. Any
            // other combination returns null, and no fallback controller is built here.
            return new QADFeedVideoDynamicController(context);
        }
        return null;
    }

    private static IQADFeedCardController createFocus(Context context) {
        return new QADFocusController(context);
    }

    private static IQADFeedCardController createImmersive(AdFeedInfo adFeedInfo, Context context) {
        // Only the submarine immersive style gets its own controller. Every other style, including
        // a null style, gets the plain immersive controller.
        if (adFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_SUBMARINE_IMMERSIVE) {
            return new QADSubmarineImmersiveController(context);
        }else {
            return new QADImmersiveController(context);
        }
    }

    private static IQADFeedCardController createPosterImage(Context context, AdFeedInfo adFeedInfo) {
        if (canCreatePosterDrCell(adFeedInfo)) {
            return new QADFeedDynamicController(context);
        }
        return new QADFeedController(context);
    }

    private static IQADFeedCardController createPosterVideo(Context context, AdFeedInfo adFeedInfo) {
        // Unlike createDynamicController, this checks only useDynamicView and not the engine
        // status.
        if (QAdDynamicDataHelper.useDynamicView(adFeedInfo)) {
            return new QADFeedVideoDynamicController(context);
        } else {
            return new QADFeedController(context);
        }
    }

    public static <C extends IQADFeedCardController> C createQADFeedCardController(Context context, AdFeedInfo adFeedInfo,
                                                                                   QAdCardExtraData qadExtraData,
                                                                                   IQADHostProvider qadHostProvider) {
        // 创建具体广告业务实现
        IQADFeedCardController adFeedCardController = null;

        // adFeedInfo must be non-null here. The init task rejects null before reaching the factory
        // through the manager.
        AdFeedDataType type = adFeedInfo.data_type;
        // A null data type skips the switch and leaves the controller null, as do types without a
        // case below.
        if (type != null) {
            switch (type) {
                case AD_FEED_DATA_TYPE_VIDEO_POSTER:
                    adFeedCardController = createPosterVideo(context, adFeedInfo);
                    break;
                case AD_FEED_DATA_TYPE_IMMERSIVE_POSTER:
                    adFeedCardController = createImmersive(adFeedInfo, context);
                    break;
                case AD_FEED_DATA_TYPE_FOCUS_POSTER:
                    adFeedCardController = createFocus(context);
                    break;
                case AD_FEED_DATA_TYPE_IMAGE_POSTER:
                    adFeedCardController = createPosterImage(context, adFeedInfo);
                    break;
                default:
                    break;
            }
        }
        if (null != adFeedCardController) {
            // The host provider is attached before returning, so the player-backed legacy methods
            // can find a player service.
            adFeedCardController.setHostProvider(qadHostProvider);
        }
        // The cast is unchecked and null passes through. A type mismatch fails only where the
        // caller assigns the result.
        return (C) adFeedCardController;
    }
}
