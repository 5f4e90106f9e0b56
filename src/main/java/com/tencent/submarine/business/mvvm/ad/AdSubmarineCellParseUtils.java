/*
 * Turns a feed Block that carries ad data into a list cell, or returns null when no cell should be
 * shown. parseADCell unpacks block.data into an AdFeedInfo and hands it to autoParse, which
 * switches on data_type and calls one of two builders. Video-poster ads give an
 * AdSubmarineFeedVideoCell when the search-style check passes and the "pdd-wormhole" engine status
 * is 0. Immersive-poster ads give the feed-video cell for dynamic-template data and an
 * AdSubmarineImmersiveCell otherwise. Exceptions thrown anywhere in this path are logged and end
 * as a null result.
 */
package com.tencent.submarine.business.mvvm.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ams.dsdk.core.wormhole.DKWormholeManager;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.report.QAdDynamicReportHelper;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.utils.QAdDynamicDataHelper;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.business.mvvm.ad.feed.immersive.AdSubmarineImmersiveCell;
import com.tencent.submarine.business.mvvm.ad.feed.search.AdSubmarineFeedVideoCell;

public class AdSubmarineCellParseUtils {
    private static final String TAG = "AdCellParseUtils";

    /**
     * A null data_type or any value other than the two poster types falls through to null. Nothing
     * is caught here, so a builder that throws reaches the catch in parseADCell.
     */
    private static BaseCell autoParse(@NonNull AdFeedInfo adFeedInfo, BaseSectionController controller, Block block,
                                      AdapterContext adapterContext) {
        // 根据dataType自动解析
        if (adFeedInfo.data_type != null) {
            switch (adFeedInfo.data_type) {
                case AD_FEED_DATA_TYPE_VIDEO_POSTER:
                    return parseFeedVideoCell(adapterContext, controller, block, adFeedInfo);
                case AD_FEED_DATA_TYPE_IMMERSIVE_POSTER:
                    return parseImmersiveCell(controller, block, adapterContext, adFeedInfo);
                default:
                    break;
            }
        }
        return null;
    }

    @Nullable
    public static BaseCell parseADCell(BaseSectionController controller, Block block, AdapterContext adapterContext) {
        try {
            // A null block makes block.data throw, and that is caught below. A payload that cannot
            // be read as AdFeedInfo gives null, which is returned without calling autoParse.
            AdFeedInfo adFeedInfo = PBParseUtils.parseAnyData(AdFeedInfo.class, block.data);
            if (adFeedInfo == null) {
                return null;
            }
            return autoParse(adFeedInfo, controller, block, adapterContext);
        } catch (Exception e) {
            QQLiveLog.i(TAG, e.toString());
        }
        return null;
    }

    private static BaseCell parseFeedVideoCell(AdapterContext adapterContext,
                                               BaseSectionController controller,
                                               Block block,
                                               AdFeedInfo adFeedInfo) {
        // When the search-style check fails, nothing is reported and no cell is built.
        if (QAdDynamicDataHelper.useVideoSearchStyle(adFeedInfo)) {
            // The begin event is reported before the engine is queried, so it is sent whether or
            // not the cell is built. The status value read next is reported as-is before it is
            // tested.
            QAdDynamicReportHelper.reportDynamicDataBegin(adFeedInfo, "pdd-wormhole");
            int isEngineReady = DKWormholeManager.getInstance().getWormholeEngineStatus("pdd-wormhole");
            QAdDynamicReportHelper.reportDynamicEngineReady(adFeedInfo, "pdd-wormhole", isEngineReady);
            // 0 表示引擎已就绪
            if (isEngineReady == 0) {
                return new AdSubmarineFeedVideoCell(adapterContext, controller, block);
            }
        }
        return null;
    }

    private static BaseCell parseImmersiveCell(BaseSectionController controller,
                                               Block block,
                                               AdapterContext adapterContext,
                                               AdFeedInfo adFeedInfo) {
        // 如果广告使用的是动态模板，使用通用的Cell进行渲染
        if (QAdDynamicDataHelper.useDynamicView(adFeedInfo)) {
            // Unlike the video-poster path, this branch reports under "reward-wormhole" and builds
            // the cell without asking for any engine status.
            QAdDynamicReportHelper.reportDynamicDataBegin(adFeedInfo, "reward-wormhole");
            return new AdSubmarineFeedVideoCell(adapterContext, controller, block);
        } else {
            return new AdSubmarineImmersiveCell(adapterContext, controller, block);
        }
    }
}
