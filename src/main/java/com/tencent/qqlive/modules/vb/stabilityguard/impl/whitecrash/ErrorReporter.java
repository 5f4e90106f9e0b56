package com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash;

import android.util.Log;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardCrashReport;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardDataReporter;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardGlobalConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Reports errors that the guard caught instead of letting them crash the app: each is logged and
 * handed to the host's crash report, or else sent as a "stability_guard_error" event through the
 * host's data reporter. The sample is a percentage (0 to 100) of the errors to send.
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    private static final String EVENT_NAME = "stability_guard_error";
    private static final Random sRandom = new Random();

    public static void reportError(Throwable throwable) {
        reportErrorWithSample(throwable, null, 100f, false);
    }

    public static void reportErrorWithSample(Throwable throwable, float sample) {
        reportErrorWithSample(throwable, null, sample, false);
    }

    public static void reportErrorWithSample(Throwable throwable, String extras, float sample) {
        reportErrorWithSample(throwable, extras, sample, false);
    }

    /** ignoreSample sends the error whatever the sample. */
    public static void reportErrorWithSample(Throwable throwable, float sample, boolean ignoreSample) {
        reportErrorWithSample(throwable, null, sample, ignoreSample);
    }

    /** In a debug build the error is thrown, so that it is seen at once; otherwise it is reported. */
    public static void reportOrThrowIfDebug(Throwable throwable) {
        if (StabilityGuardGlobalConfig.isDebug()) {
            if (throwable instanceof RuntimeException) {
                throw (RuntimeException) throwable;
            }
            if (throwable instanceof Error) {
                throw (Error) throwable;
            }
            throw new RuntimeException(throwable);
        }
        reportError(throwable);
    }

    private static void reportErrorWithSample(Throwable throwable, String extras, float sample, boolean ignoreSample) {
        if (throwable == null) {
            return;
        }
        SGLogger.e(TAG, throwable, extras == null ? "" : extras);
        if (StabilityGuardCrashReport.reportCrash(throwable, extras, ignoreSample ? 100f : sample)) {
            return;
        }
        if (!ignoreSample && sRandom.nextFloat() * 100f >= sample) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("error_class", throwable.getClass().getName());
        params.put("error_message", String.valueOf(throwable.getMessage()));
        params.put("error_stack", Log.getStackTraceString(throwable));
        if (extras != null) {
            params.put("error_extras", extras);
        }
        StabilityGuardDataReporter.reportEvent(EVENT_NAME, params, 100f);
    }
}
