/*
 * Forwards wormhole engine init start and finish events, with engine name, result code and cost
 * time, unchanged to the matching report calls; initDKEngine registers it with the wormhole
 * manager.
 */
package com.tencent.business.ad.init;

import com.tencent.ams.dsdk.core.wormhole.DKWormholeManager;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.report.QAdDynamicReportHelper;

public class PddWormholeEngineEventListener implements DKWormholeManager.DKWormholeEngineEventListener {
    @Override
    public void onEngineInitStart(String engineName) {
        QAdDynamicReportHelper.reportWormholeEngineInitStart(engineName);
    }

    @Override
    public void onEngineInitFinish(String engineName, int resultCode, long costTime) {
        QAdDynamicReportHelper.reportWormholeEngineInitFinish(engineName, resultCode, costTime);
    }
}
