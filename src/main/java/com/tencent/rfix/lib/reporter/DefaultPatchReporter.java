/*
 * Sends each patch install result to quality reporting, resets safe mode when the patch succeeded,
 * and then passes the result to registered listeners. onPatchResult drives this sequence.
 * patchInstallReport always sends a quality event, and sends RAFTMeasure metrics only when the
 * ATTA switch is on. The public listener list is the shared state, and addPatchListener and
 * removePatchListener change it.
 */
package com.tencent.rfix.lib.reporter;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.raft.measure.RAFTMeasure;
import com.tencent.rfix.lib.atta.RFixATTASwitch;
import com.tencent.rfix.lib.entity.RFixPatchResult;
import com.tencent.rfix.loader.log.RFixLog;
import com.tencent.rfix.loader.safemode.RFixSafeModeKeeper;

import java.util.ArrayList;
import java.util.List;

/**
 * Default 补丁结果汇报实现。
 *
 */
public class DefaultPatchReporter implements IPatchReporter {

    private static final String TAG = "RFix.DefaultPatchReporter";

    public Context context;

    /**
     * A plain ArrayList, so duplicates are allowed: a listener added twice is notified twice, and
     * each removal drops one occurrence.
     */
    public List<PatchListener> listeners;

    public DefaultPatchReporter(Context context) {
        this.context = context;
        this.listeners = new ArrayList<>();
    }

    /**
     * 补丁安装结果汇报
     *
     * @param patchResult patchResult
     */
    private void patchInstallReport(RFixPatchResult patchResult) {
        String configId = String.valueOf(patchResult.configId);
        String configType = String.valueOf(patchResult.configType);
        String patchType = patchResult.patchType;
        // A non-empty version is cut to its first eight characters, so "abcdef0123" becomes
        // "abcdef01"; a null or empty version is sent as null. A non-empty version shorter than
        // eight characters makes substring throw.
        String patchVersion = TextUtils.isEmpty(patchResult.patchVersion) ? null : patchResult.patchVersion.substring(0, 8);
        boolean isSuccess = patchResult.isPatchSuccess();
        String result = patchResult.result.toString();
        String installResult = String.valueOf(patchResult.installResult);
        long timeCost = patchResult.timeCost;

        RFixQualityReporter.reportEvent(context, configId, configType, patchType, patchVersion,
                "Install", isSuccess, result, installResult, timeCost);

        // ATTA report
        if (RFixATTASwitch.isATTAReportEnable()) {
            // Success flag, average cost and result distribution go out as three metrics under the
            // config shared with RFixSLAReporter.
            RAFTMeasure.reportSuccess(context, RFixSLAReporter.RAFT_COM_CONFIG,
                    RFixSLAReporter.SLI_KEY_INSTALL_STATUS, isSuccess);
            RAFTMeasure.reportAvg(context, RFixSLAReporter.RAFT_COM_CONFIG,
                    RFixSLAReporter.SLI_KEY_INSTALL_COST, timeCost);
            RAFTMeasure.reportDistribution(context, RFixSLAReporter.RAFT_COM_CONFIG,
                    RFixSLAReporter.SLI_KEY_INSTALL_RESULT, result);
        }
    }

    @Override
    public void addPatchListener(PatchListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onPatchResult(RFixPatchResult patchResult) {
        // Reporting comes first, then the safe-mode reset, then the listeners, so listeners run
        // after both have finished.
        RFixLog.i(TAG, String.format("onPatchResult patchResult=%s", patchResult));
        // 基础数据上报
        patchInstallReport(patchResult);
        // 如果安装成功，重置安全模式
        if (patchResult.isPatchSuccess()) {
            // Safe mode is left untouched when the install failed.
            RFixSafeModeKeeper.resetSafeMode(context);
        }
        // 回调监听器
        for (PatchListener listener : listeners) {
            // Each listener's exception is swallowed, so one failing listener neither stops the
            // later ones nor reaches the caller.
            try {
                listener.onPatchResult(patchResult);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void removePatchListener(PatchListener listener) {
        listeners.remove(listener);
    }
}
