/*
 * Receives a DK view's creation and show-status callbacks and turns load-complete and show into
 * dynamic-view reports, each tagged with the module id given at construction. Those reports use
 * whatever feed info updateData stored last, so updateData must run before load or show for them
 * to carry data. updateData also reports that data arrived, and the other callbacks are empty.
 */
package com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.wrapper;

import android.view.View;

import com.tencent.ams.dsdk.core.DKEngine;
import com.tencent.ams.dsdk.core.wormhole.DKWormholeView;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.report.QAdDynamicReportHelper;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;

/**
 * 视图加载和曝光监听
 *
 */
public class WormholeViewListener implements DKEngine.OnViewCreateListener,
        DKWormholeView.OnShowStatusChangedListener {
    private String mModuleId;
    private AdFeedInfo mAdFeedInfo;

    public WormholeViewListener(String moduleId) {
        this.mModuleId = moduleId;
    }

    @Override
    public void onViewCreate(View view, int code) {
    }

    @Override
    public void onViewInitialized() {
    }

    @Override
    public void onViewInitializeError(int code) {
    }

    @Override
    public void onViewLoadComplete() {
        // Reports with the stored feed info, which is still null if updateData has not run yet.
        QAdDynamicReportHelper.reportDynamicViewScreen(mAdFeedInfo, mModuleId);
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onShow() {
        QAdDynamicReportHelper.reportDynamicViewShow(mAdFeedInfo, mModuleId);
    }

    public void updateData(AdFeedInfo adFeedInfo) {
        mAdFeedInfo = adFeedInfo;
        QAdDynamicReportHelper.reportDynamicDataReceived(adFeedInfo, mModuleId);
    }
}
