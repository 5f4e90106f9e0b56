/*
 * Reads the SIM operator code and the airplane-mode setting through the app context from
 * QADUtilsConfig. The operator code is cached once found, and getSimOperatorWithPrivateProtocol
 * hands its getter and an empty default to PrivateProtocolValueUtil.
 */
package com.tencent.qqlive.qadcore.utility.privacyfield;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdTelephoneInfoUtil {
    private static final String TAG = "QAdTelephoneInfoUtil";
    private static volatile String simOperator = "";
    private static final Object LOCK_SIM_OPERATOR = new Object();

    @NonNull
    public static String getSimOperator() {
        // Double-checked cache: the volatile field is read without the lock first, then checked
        // again under LOCK_SIM_OPERATOR, so only one thread at a time queries TelephonyManager.
        if (!TextUtils.isEmpty(simOperator)) {
            return simOperator;
        }
        synchronized (LOCK_SIM_OPERATOR) {
            if (!TextUtils.isEmpty(simOperator)) {
                return simOperator;
            }
            try {
                TelephonyManager telephonyManager = (TelephonyManager) QADUtilsConfig.getAppContext().getSystemService("phone");
                if (telephonyManager != null) {
                    // 5 == TelephonyManager.SIM_STATE_READY
                    if (telephonyManager.getSimState() == 5) {
                        simOperator = DeviceInfoMonitor.getSimOperator(telephonyManager);
                    }
                    // If the SIM is not ready the field stays empty and a later call tries again;
                    // a null from the monitor becomes an empty string so the non-null return
                    // holds.
                    if (simOperator == null) {
                        simOperator = "";
                    }
                }
            } catch (Throwable th) {
                QAdLog.e(TAG, th, "getSimOperator");
            }
            return simOperator;
        }
    }

    @NonNull
    public static String getSimOperatorWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(QAdTelephoneInfoUtil::getSimOperator, "");
    }

    public static boolean isAirplaneMode() {
        Context appContext = QADUtilsConfig.getAppContext();
        try {
            // The setting is 1 when airplane mode is on.
            return Settings.System.getInt(appContext.getContentResolver(), "airplane_mode_on", 0) == 1;
        } catch (Exception e) {
            QAdLog.e(TAG, e, "isAirplaneMode");
            // Any failure to read the setting, including a null context, reports airplane mode as
            // off, matching the default used when the setting is absent.
            return false;
        }
    }
}
