/*
 * Sets up the crash reporting library with user and device ids and strategy flags. It installs
 * Java crash handling through SubmarineCrashHandle, native crash capture into a private directory
 * and ANR monitoring. updateAccountId later refreshes the ids.
 */
package com.tencent.submarine.basic.crash;

import android.content.Context;

import com.tencent.feedback.anr.ANRReport;
import com.tencent.feedback.eup.CrashReport;
import com.tencent.feedback.eup.CrashStrategyBean;
import com.tencent.submarine.basic.injector.Config;

public class CrashModule {
    public static void init(Context context, boolean merged, String uin, String devId, boolean enableCatchTrace , boolean recordAnrMainStack, boolean enableAllStack) {

        CrashStrategyBean strategy = new CrashStrategyBean();
        // The strategy's merged flag is always set to true here, while the merged argument goes
        // separately to initCrashReport.
        strategy.setMerged(true);
        strategy.setMaxLogRow(350);
        CrashReport.setUserId(context, uin);
        CrashReport.setDeviceId(context, devId);
        SubmarineCrashHandle crashHandle = new SubmarineCrashHandle();
        if (Config.isDebug()) {
            // Library logging is switched on only when Config.isDebug() is true.
            CrashReport.setLogAble(true, true);
        }
        strategy.setEnableRecordAnrMainStack(recordAnrMainStack);
        strategy.setEnableCatchAnrTrace(enableCatchTrace);
        CrashReport.setAllThreadStackEnable(context,true, enableAllStack);

        CrashReport.initCrashReport(
                context,
                crashHandle,
                null,
                merged,
                strategy);

        // Native crash files go to the app-private "tomb" directory; mode 0 is
        // Context.MODE_PRIVATE.
        String nativeCrashPath = context.getDir("tomb", 0).getAbsolutePath();
        CrashReport.initNativeCrashReport(context, nativeCrashPath, true);
        ANRReport.startANRMonitor(context);
    }

    public static void updateAccountId(Context context, String uid, String devId) {
        CrashReport.setUserId(context, uid);
        CrashReport.setDeviceId(context, devId);
        CrashReport.uploadUserInfo();
    }
}
