package jalmerex.sdk.internal;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import sdk.api.KcState;
import talvarix.internal.ContextUtils;
import talvarix.internal.SdkEnv;

/**
 * The card front's core: which process is the SDK's base process (the app's main process, where
 * the SDK's service runs and the card checks are made), the SDK's init state and the host's state
 * listener.
 */
public class KcCore {
    /**
     * Told of every card check's result, before the changed-only filtering of the result listeners.
     */
    public interface StateListener {
        void onStateChanged(KcState state);
    }

    /**
     * The SDK core's init flag (SdkEnv.init sets it once the licence has been accepted).
     */
    static final AtomicBoolean initDone = SdkEnv.initialized;
    private static volatile KcCore instance;
    private StateListener stateListener;
    private Boolean baseProcess;

    public static KcCore getInstance() {
        if (instance == null) {
            synchronized (KcCore.class) {
                if (instance == null) {
                    instance = new KcCore();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the SDK core's init when it has not run yet; returns when it has finished (SdkEnv.init
     * is synchronized, so a concurrent init is waited for).
     */
    static void ensureInit() {
        if (initDone.get()) {
            return;
        }
        Context context = SdkEnv.getAppContext();
        if (context != null) {
            SdkEnv.init(context, SdkEnv.hasPermission());
        }
    }

    public boolean isBaseProcess() {
        if (baseProcess == null) {
            Context context = SdkEnv.getAppContext();
            String name = ContextUtils.getProcessName(context);
            baseProcess = TextUtils.isEmpty(name) || TextUtils.equals(name, context.getApplicationInfo().processName);
        }
        return baseProcess;
    }

    public StateListener getStateListener() {
        return stateListener;
    }

    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    /**
     * Asks for a card check now: the base process checks, another process asks the base process
     * through the force-check event.
     */
    void refresh() {
        if (isBaseProcess()) {
            NetworkStateMonitor.getInstance().notifyCheck("REFRESH", true);
        } else {
            EventDispatcher.getInstance().dispatchEvent(EventDispatcher.EventType.TO_BASE_FORCE_CHECK, "REFRESH");
        }
    }
}
