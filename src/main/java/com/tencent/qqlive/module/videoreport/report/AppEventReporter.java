package com.tencent.qqlive.module.videoreport.report;

import com.tencent.qqlive.module.videoreport.SessionChangeListener;
import com.tencent.qqlive.module.videoreport.SessionChangeReason;
import com.tencent.qqlive.utils.ListenerMgr;

/**
 * The app's own events of the DT reports (ReportCore tells it when the app comes to the front).
 * Each return of the app to the front after it was in the background begins a new session and tells
 * the session listeners, with the reason REASON_APP_IN.
 */
public class AppEventReporter {

    /** The app came back to the front. */
    public static final int REASON_APP_IN = 1;

    private static final AppEventReporter INSTANCE = new AppEventReporter();

    private final ListenerMgr<SessionChangeListener> mSessionChangeListeners = new ListenerMgr<>();
    private boolean mHasBeenIn;

    public static AppEventReporter getInstance() {
        return INSTANCE;
    }

    public void registerSessionChangeListener(SessionChangeListener listener) {
        mSessionChangeListeners.register(listener);
    }

    public void unregisterSessionChangeListener(SessionChangeListener listener) {
        mSessionChangeListeners.unregister(listener);
    }

    /**
     * The first time the app comes to the front it stays in the session that began at start.
     */
    public void onAppIn() {
        synchronized (this) {
            if (!mHasBeenIn) {
                mHasBeenIn = true;
                return;
            }
        }
        PublicParamImpl.getInstance().newSession();
        final SessionChangeReason reason = new SessionChangeReason(REASON_APP_IN);
        mSessionChangeListeners.startNotify(listener -> listener.onSessionChanged(reason));
    }
}
