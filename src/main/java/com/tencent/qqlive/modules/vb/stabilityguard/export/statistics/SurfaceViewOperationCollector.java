/*
 * Decides from the crash stack whether a crash concerns surface rendering. If so, it gathers four
 * items into one CrashCollectInfo: the SurfaceView fix switch, the position-update-replacement
 * flag, the recorded SurfaceView operations and the native surface call record.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.surfaceview.SurfaceViewMonitor;

public class SurfaceViewOperationCollector extends AbsCrashInfoCollector {
    private boolean canCollect(CrashInfoCollectRequest crashInfoCollectRequest) {
        // stack为空时不采集
        if (TextUtils.isEmpty(crashInfoCollectRequest.stack)) {
            return false;
        }
        // 类型1的堆栈包含libhwui.so时直接采集
        if (crashInfoCollectRequest.type == 1 && crashInfoCollectRequest.stack.contains("libhwui.so")) {
            return true;
        }
        // Plain substring checks, so any frame whose class name begins with android.view.Surface
        // matches, including the two longer names.
        return crashInfoCollectRequest.stack.contains("android.view.SurfaceView")
                || crashInfoCollectRequest.stack.contains("android.view.SurfaceControl")
                || crashInfoCollectRequest.stack.contains("android.view.Surface");
    }

    private CrashCollectInfo collectCrashInfo () {
        CrashCollectInfo collectInfo = new CrashCollectInfo();
        // SurfaceView生命周期不同步崩溃修复是否开启
        if (StabilityGuardConfig.isSurfaceViewCrashFixEnable()) {
            collectInfo.putParam("EnableSurfaceViewFix", "true");
        }
        // 是否发生了位置更新替换
        if (SurfaceViewMonitor.isIsPositionUpdateReplace()) {
            collectInfo.putParam("IsPositionUpdateReplace", "true");
        }
        String surfaceOperations = SurfaceViewMonitor.dumpSurfaceViewOperations();
        if (!TextUtils.isEmpty(surfaceOperations)) {
            collectInfo.putExtra("SurfaceViewOperations", surfaceOperations);
        }
        // The native records arrive as an array and are joined one record per line.
        String[] surfaceCallRecord = StabilityGuardJniBridge.dumpSurfaceCallRecord();
        if (surfaceCallRecord != null && surfaceCallRecord.length > 0) {
            collectInfo.putExtra("SurfaceCallRecord", TextUtils.join("\n", surfaceCallRecord));
        }
        return collectInfo;
    }

    @Override
    public CrashCollectInfo collect(CrashMetaInfo meta,
                                    CrashInfoCollectRequest request) {
        // The meta argument is not used; null means this collector adds nothing for the crash.
        if (canCollect(request)) {
            return collectCrashInfo();
        }
        return null;
    }
}
