/*
 * Attaches the most recently captured parcel bytes from ParcelMonitor to a crash report, but only
 * for type 2 requests whose stack passes through a binder proxy transaction.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.parcel.ParcelMonitor;

import java.util.HashMap;
import java.util.Map;

public class LargeParcelCollector extends AbsCrashInfoCollector {

    private boolean shouldCollect(CrashInfoCollectRequest collectRequest) {
        if (collectRequest.type != 2) {
            return false;
        }

        String stack = collectRequest.stack;
        // With no stack the binder check cannot match, so nothing is collected.
        if (TextUtils.isEmpty(stack)) {
            return false;
        }

        // 仅当跨进程调用时才会碰到这个问题
        return stack.contains("android.os.BinderProxy.transact");
    }

    @Override
    public CrashCollectInfo collect(CrashMetaInfo crashMetaInfo, CrashInfoCollectRequest collectRequest) {
        if (!shouldCollect(collectRequest)) {
            return null;
        }

        byte[] parcelData = ParcelMonitor.obtainLatestParcel();
        // If no parcel was captured, the collector returns null rather than a flag alone.
        if (parcelData == null) {
            return null;
        }

        CrashCollectInfo collectInfo = new CrashCollectInfo();

        Map<String, byte[]> parcelMap = new HashMap<>();
        // Uptime in milliseconds gives each attached capture its own file name.
        String parcelFileName = "parcel_" + SystemClock.uptimeMillis() + ".bin";
        parcelMap.put(parcelFileName, parcelData);
        collectInfo.putAllByteData(parcelMap);
        collectInfo.putParam("LargeParcelExists", true);

        return collectInfo;
    }
}
