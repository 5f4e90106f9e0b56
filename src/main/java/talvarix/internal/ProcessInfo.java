package talvarix.internal;

import android.os.Bundle;

/**
 * The service callback of a release build (CoreAdapter; RetryDispatcher serves debug builds):
 * it logs the outcome of each service call.
 */
public final class ProcessInfo extends RequestCallback {
    private static volatile ProcessInfo instance;

    public static ProcessInfo getInstance() {
        if (instance == null) {
            synchronized (ProcessInfo.class) {
                if (instance == null) {
                    instance = new ProcessInfo();
                }
            }
        }
        return instance;
    }

    /** The callback of the current process (BundleCommandHandler). */
    public static ProcessInfo currentProcess() {
        return getInstance();
    }

    @Override
    public final void onSuccess(Bundle bundle) {
        Logger.logDebug("ProcessInfo", bundle);
    }

    @Override
    public final void onFailure(Bundle bundle) {
        Logger.logDebug("ProcessInfo", bundle);
    }
}
