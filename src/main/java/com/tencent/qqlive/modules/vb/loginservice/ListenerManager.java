/*
 * Tracks pending login, logout and refresh requests and delivers their progress and results to the
 * caller's listener on the main thread. It also broadcasts account state changes to the registered
 * account listeners. A request is registered under a (type, invokeId) pair by one of the
 * set*Listener methods, and later fire* calls look it up by the same pair. Those calls post work
 * to a main-looper Handler, report timing through ReportHandler and invoke the listener. Success,
 * cancel and invokeId-based failure events remove the entry, while start and progress events leave
 * it in place. The shared mType2HolderMap is filled on demand and guarded by its own monitor.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ListenerManager {
    private static final String TAG = "ListenerManager";

    public ListenerManager() {
    }

    /**
     * One pending request. The listener is held weakly, so a caller that goes away is never kept
     * alive and simply gets no callback. mStartTime is captured at construction and is the base
     * for every duration that ReportHandler receives.
     */
    public static class Listener<T> {
        public static final int TYPE_LOGIN = 1;
        public static final int TYPE_LOGOUT = 3;

        /**
         * Only seen on a terminate pass when no entry was found for an id, so fireOnFailureEvent
         * dispatches nothing for it.
         */
        public static final int TYPE_NONE = 0;
        public static final int TYPE_REFRESH = 2;
        private final boolean mIsLoginByLocal;

        private final long mId;

        private final WeakReference<T> mListenerRef;

        private final int mLoginMode;

        private final long mStartTime = System.currentTimeMillis();

        private final int mType;

        /**
         * Used for logout and refresh entries, so loginMode is 0 and isLoginByLocal is false.
         */
        public Listener(int type, T listener, long sequence) {
            this(type, 0, listener, sequence, false);
        }

        public Listener(int type, int loginMode, T listener, long sequence, boolean isLoginByLocal) {
            mListenerRef = new WeakReference<>(listener);
            mId = sequence;
            mType = type;
            mLoginMode = loginMode;
            mIsLoginByLocal = isLoginByLocal;
        }

        public long getId() {
            return mId;
        }

        public T getListener() {
            return mListenerRef.get();
        }

        public int getLoginMode() {
            return mLoginMode;
        }

        public long getStartTime() {
            return mStartTime;
        }

        public int getType() {
            return mType;
        }

        public boolean isLoginByLocal() {
            return mIsLoginByLocal;
        }
    }

    /**
     * Posted with a delay on the main Handler to end a QR-code login that was never completed. It
     * keeps its own weak copy of the listener and session id, so it still fires after the registry
     * entry is gone, unless it has been cancelled through cancelFireOnQrCodeExpireEvent.
     */
    public static class ExpireTimeRunnable implements Runnable {
        private final WeakReference<IVBLoginEventListener> mListenerRef;
        private final long mSessionId;
        private final int mType;

        public ExpireTimeRunnable(int type, IVBLoginEventListener listener, long sessionId) {
            mType = type;
            mListenerRef = new WeakReference<>(listener);
            mSessionId = sessionId;
        }

        /**
         * Does nothing if the listener has been collected. It does not touch the registry, so the
         * request's entry stays until another event removes it. It reports login mode 1 and a
         * duration of -1 rather than a measured time.
         */
        @Override
        public void run() {
            IVBLoginEventListener listener = mListenerRef.get();
            if (listener != null) {
                listener.onLoginFailure(mSessionId, mType, 15,
                        "QrCode expired, need relogin", null);
                ReportHandler.reportOnLoginFinish(mType, 1, 15, "QrCode expired, need relogin", -1, false);
            }
        }
    }

    /**
     * All pending requests of one login type, keyed by invokeId. A holder can mix login, logout
     * and refresh entries because T is only a cast. The entry map is its own lock.
     */
    public static class ListenerHolder<T> {
        /**
         * Held weakly because the Handler queue keeps a strong reference while the runnable is
         * pending. Once it has run or been removed, get() may return null.
         */
        private WeakReference<ExpireTimeRunnable> mExpireRunnableRef;
        private final HashMap<Integer, Listener<T>> mInvokeId2ListenerMap = new HashMap<>();

        private ListenerHolder() {
        }

        /**
         * With removeWhenFound set, the lookup and the removal happen in one locked step. Two
         * concurrent terminal events for the same id therefore cannot both receive the entry: the
         * second one sees null.
         */
        private Listener<T> getListener(int invokeId, boolean removeWhenFound) {
            Listener<T> listener;

            synchronized (mInvokeId2ListenerMap) {
                listener = removeWhenFound ?
                        mInvokeId2ListenerMap.remove(invokeId) :
                        mInvokeId2ListenerMap.get(invokeId);
                LoginLog.d(TAG, "getListener, invokeId:" + invokeId
                        + " remove:" + removeWhenFound
                        + " listener:" + listener
                        + "mListener2InvokeIdMap size:" + mInvokeId2ListenerMap.size());
            }

            return listener;
        }

        /**
         * Returns a copy of the keys so that callers can remove entries while they iterate.
         */
        public ArrayList<Integer> getAllInvokeIds() {
            synchronized (mInvokeId2ListenerMap) {
                return new ArrayList<>(mInvokeId2ListenerMap.keySet());
            }
        }

        public ExpireTimeRunnable getExpireRunnable() {
            return mExpireRunnableRef != null ? mExpireRunnableRef.get() : null;
        }

        public void setExpireRunnable(ExpireTimeRunnable runnable) {
            if (runnable == null) {
                mExpireRunnableRef = null;
            } else {
                mExpireRunnableRef = new WeakReference<>(runnable);
            }
        }

        /**
         * Replaces any earlier entry with the same invokeId. The old listener then gets no further
         * callbacks.
         */
        public void setListener(int invokeId, Listener<T> listener) {
            synchronized (mInvokeId2ListenerMap) {
                mInvokeId2ListenerMap.put(invokeId, listener);
                LoginLog.d(TAG, "setListener, mInvokeId2ListenerMap size:" + mInvokeId2ListenerMap.size());
            }
        }
    }

    /**
     * Observers of account-wide changes, not tied to any single request.
     */
    public ListenerMgr<IVBLoginAccountListener> mAccountListeners = new ListenerMgr<>();
    /**
     * Holders are created on demand by getListenerHolder and never removed here. Initial capacity
     * is 4.
     */
    private final HashMap<Integer, ListenerHolder<?>> mType2HolderMap = new HashMap<>(4);
    /**
     * Bound to the main looper, so every listener callback and report below runs on the main
     * thread, whatever thread fired the event.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Used by fireOnTerminateEvent. It picks the failure callback from the recorded entry kind and
     * confirms it with instanceof, so a listener of the wrong interface is skipped. Each branch
     * passes the listener explicitly, so no registry lookup is made and the reported duration is
     * 0. For example, a login entry with id 7 becomes a posted onLoginFailure(7, type, 20, "daemon
     * disconnected", null).
     */
    private void fireOnFailureEvent(int type, int loginMode, Object listener,
                                    int listenerType, long id, boolean isLoginByLocal) {
        if (listener == null) {
            return;
        }

        if (listenerType == Listener.TYPE_LOGIN && listener instanceof IVBLoginEventListener) {
            fireOnLoginFailureEvent((IVBLoginEventListener) listener, id, type, loginMode,
                    20, "daemon disconnected",
                    null, isLoginByLocal);
        } else if (listenerType == Listener.TYPE_REFRESH && listener instanceof IVBRefreshEventListener) {
            fireOnRefreshFailureEvent((IVBRefreshEventListener) listener, id, type,
                    20, "daemon disconnected");
        } else if (listenerType == Listener.TYPE_LOGOUT && listener instanceof IVBLogoutEventListener) {
            fireOnLogoutFailureEvent((IVBLogoutEventListener) listener, id, type,
                    20, "daemon disconnected");
        }
    }

    /**
     * Creates an empty holder when the type is unseen, so callers never get null. The cast is
     * unchecked: generics are erased and T is not verified here.
     */
    @SuppressWarnings("unchecked")
    private <T> ListenerHolder<T> getListenerHolder(int type) {
        ListenerHolder<T> holder;

        synchronized (mType2HolderMap) {
            holder = (ListenerHolder<T>) mType2HolderMap.get(type);
            if (holder == null) {
                holder = new ListenerHolder<>();
                mType2HolderMap.put(type, holder);
            }
        }

        return holder;
    }

    /**
     * Creates the holder if it is missing. A pending runnable is still strongly held by the
     * Handler queue, so the weak reference cannot have been cleared before removeCallbacks runs.
     */
    public void cancelFireOnQrCodeExpireEvent(int type) {
        ListenerHolder<IVBLoginEventListener> listenerHolder = getListenerHolder(type);
        ExpireTimeRunnable runnable;

        synchronized (mType2HolderMap) {
            runnable = listenerHolder.getExpireRunnable();
            if (runnable != null) {
                mUIHandler.removeCallbacks(runnable);
            }

            listenerHolder.setExpireRunnable(null);
        }
    }

    /**
     * A delay of zero or less schedules nothing. The request must still be registered and its
     * listener alive. Any earlier timer for this type is cancelled first, so at most one expiry is
     * pending per type. For example, a delay of 120000 calls onLoginFailure on the main thread two
     * minutes later, unless it is cancelled.
     */
    public void delayFireOnQrCodeExpireEvent(int type, int invokeId, long delayMills) {
        if (delayMills <= 0) {
            return;
        }

        Listener<IVBLoginEventListener> listener = getListener(type, invokeId, false);
        if (listener == null || listener.getListener() == null) {
            return;
        }

        cancelFireOnQrCodeExpireEvent(type);

        ExpireTimeRunnable runnable = new ExpireTimeRunnable(type,
                listener.getListener(), listener.getId());
        ListenerHolder<IVBLoginEventListener> listenerHolder = getListenerHolder(type);

        synchronized (mType2HolderMap) {
            listenerHolder.setExpireRunnable(runnable);
            mUIHandler.postDelayed(runnable, delayMills);
        }
    }

    /**
     * Posted so that account listeners are called on the main thread. type and accountInfo are
     * captured as passed, with no registry lookup.
     */
    public void fireOnAccountFreezeEvent(int type, IVBLoginBaseAccountInfo accountInfo) {
        mUIHandler.post(() -> mAccountListeners.startNotify(
                listener -> listener.onAccountFreeze(type, accountInfo)));
    }

    public void fireOnAccountLoginEvent(int type, IVBLoginBaseAccountInfo accountInfo) {
        mUIHandler.post(() -> mAccountListeners.startNotify(
                listener -> listener.onAccountLogin(type, accountInfo)));
    }

    public void fireOnAccountLogoutEvent(int type) {
        mUIHandler.post(() -> mAccountListeners.startNotify(
                listener -> listener.onAccountLogout(type)));
    }

    public void fireOnAccountOverdueEvent(int type, IVBLoginBaseAccountInfo accountInfo) {
        mUIHandler.post(() -> mAccountListeners.startNotify(
                listener -> listener.onAccountOverdue(type, accountInfo)));
    }

    public void fireOnAccountRefreshEvent(int type, IVBLoginBaseAccountInfo accountInfo) {
        mUIHandler.post(() -> mAccountListeners.startNotify(
                listener -> listener.onAccountRefresh(type, accountInfo)));
    }

    /**
     * The validity check runs on the caller's thread, and the entry is looked up again on the main
     * thread. It may have been removed in between, in which case nothing is called. The entry
     * stays registered for later events.
     */
    public void fireOnGetQRCodeEvent(int type, int invokeId, Bitmap bitmap, long validTime) {
        if (isInvalidInvokeId(type, invokeId)) {
            return;
        }

        mUIHandler.post(() -> {
            IVBLoginEventListener listener = null;
            long id = -1;
            Listener<IVBLoginEventListener> holder = getListener(type, invokeId, false);
            if (holder != null) {
                listener = holder.getListener();
                id = holder.getId();
            }

            if (listener != null) {
                listener.onGetQRCode(id, type, bitmap, validTime);
            }
        });
    }

    /**
     * Not tied to any registered request, so the id given to the listener is always -1.
     */
    public void fireOnLocalLoginStartEvent(IVBLoginEventListener listener, int type) {
        mUIHandler.post(() -> {
            long id = -1;
            if (listener != null) {
                listener.onLoginStart(id, type);
            }
        });
    }

    public void fireOnLoginByLocalAccountOverdueEvent(IVBLoginEventListener listener, int type, int invokeId, int errorCode,
                                                      String errorMsg, Bundle extras) {
        // Posts when either a listener is passed directly or the invokeId is still registered.
        if (listener != null || !isInvalidInvokeId(type, invokeId)) {
            mUIHandler.post(() -> notifyLocalAccountOverdue(listener, type, invokeId, errorCode, errorMsg, extras));
        }
    }

    /**
     * A directly passed listener takes precedence and receives id -1. Only when it is null is the
     * registry entry read, without removing it.
     */
    private void notifyLocalAccountOverdue(IVBLoginEventListener listener, int type, int invokeId, int errorCode,
                                           String errorMsg, Bundle extras) {
        long id = -1;
        if (listener == null) {
            Listener<IVBLoginEventListener> holder = getListener(type, invokeId, false);
            if (holder != null) {
                listener = holder.getListener();
                id = holder.getId();
            }
        }

        if (listener != null) {
            listener.onLoginByLocalAccountOverdue(id, type, errorCode, errorMsg, extras);
        }
    }

    /**
     * Removes the entry, ending the request. The finish report is sent even if the listener has
     * been collected. Duration is measured from registration: an entry created at 1000 ms and
     * cancelled at 4500 ms reports 3500. It stays 0 if the entry was already gone.
     */
    public void fireOnLoginCancelEvent(int type, int loginMode, int invokeId, int errorCode, String errorMsg) {
        if (isInvalidInvokeId(type, invokeId)) {
            return;
        }

        mUIHandler.post(() -> {
            IVBLoginEventListener listener = null;
            long id = -1;
            long duration = 0;
            Listener<IVBLoginEventListener> holder = getListener(type, invokeId, true);
            if (holder != null) {
                listener = holder.getListener();
                id = holder.getId();
                duration = System.currentTimeMillis() - holder.getStartTime();
            }
            ReportHandler.reportOnLoginFinish(type, loginMode, errorCode, errorMsg, duration, false);
            if (listener != null) {
                listener.onLoginCancel(id, type);
            }
        });
    }

    /**
     * For callers that already hold the listener. invokeId -1 with no removal means no lookup
     * happens while the listener is non-null, so the report carries a duration of 0. If the
     * listener is null, posting depends on whether id -1 is registered.
     */
    public void fireOnLoginFailureEvent(IVBLoginEventListener listener, long sequence, int type,
                                        int loginMode, int errorCode, String errorMsg, Bundle bundle,
                                        boolean isLoginByLocal) {
        fireOnLoginFailureEvent(listener, sequence, type, loginMode, -1, false, errorCode, errorMsg, bundle, isLoginByLocal);
    }

    /**
     * For failures known only by invokeId. The entry is looked up and removed when the posted work
     * runs.
     */
    public void fireOnLoginFailureEvent(int type, int loginMode, int invokeId, int errorCode,
                                        String errorMsg, Bundle bundle, boolean isLoginByLocal) {
        fireOnLoginFailureEvent(null, -1, type, loginMode, invokeId, true, errorCode, errorMsg, bundle, isLoginByLocal);
    }

    private void fireOnLoginFailureEvent(IVBLoginEventListener listener, long sequence, int type,
                                         int loginMode,
                                         int invokeId, boolean removeWhenFound,
                                         int errorCode, String errorMsg, Bundle bundle,
                                         boolean isLoginByLocal) {
        if (listener != null || !isInvalidInvokeId(type, invokeId)) {
            mUIHandler.post(() -> notifyLoginFailure(listener, sequence, type, invokeId, removeWhenFound, loginMode, errorCode, errorMsg, isLoginByLocal, bundle));
        }
    }

    /**
     * Reports the login finish whether or not any listener is found. sequence and duration come
     * from the entry only when no listener was passed in.
     */
    private void notifyLoginFailure(IVBLoginEventListener listener, long sequence, int type,
                                    int invokeId, boolean removeWhenFound,
                                    int loginMode,
                                    int errorCode, String errorMsg, boolean isLoginByLocal, Bundle bundle) {
        long duration = 0;
        if (listener == null) {
            Listener<IVBLoginEventListener> holder = getListener(type, invokeId,
                    removeWhenFound);
            if (holder != null) {
                listener = holder.getListener();
                sequence = holder.getId();
                duration = System.currentTimeMillis() - holder.getStartTime();
            }
        }
        ReportHandler.reportOnLoginFinish(type, loginMode, errorCode, errorMsg, duration, isLoginByLocal);

        if (listener != null) {
            listener.onLoginFailure(sequence, type, errorCode, errorMsg, bundle);
        }
    }

    /**
     * Terminal event: it removes the entry and reports error code 0 with an empty message before
     * calling onLoginSuccess.
     */
    public void fireOnLoginSuccessEvent(int type, int loginMode, int invokeId, IVBLoginBaseAccountInfo accountInfo, boolean isLoginByLocal) {
        if (isInvalidInvokeId(type, invokeId)) {
            return;
        }

        mUIHandler.post(() -> {
            IVBLoginEventListener listener = null;
            long id = -1;
            long duration = 0;
            Listener<IVBLoginEventListener> holder = getListener(type, invokeId, true);
            if (holder != null) {
                listener = holder.getListener();
                id = holder.getId();
                duration = System.currentTimeMillis() - holder.getStartTime();
            }
            ReportHandler.reportOnLoginFinish(type, loginMode, 0, "", duration, isLoginByLocal);
            if (listener != null) {
                listener.onLoginSuccess(id, type, accountInfo);
            }
        });
    }

    /**
     * Same explicit-listener path as the login failure variant, with a reported duration of 0.
     */
    public void fireOnLogoutFailureEvent(IVBLogoutEventListener listener, long sequence, int type, int errorCode, String errorMsg) {
        fireOnLogoutFailureEvent(listener, sequence, type, -1, false, errorCode, errorMsg);
    }

    /**
     * Looks up the entry by invokeId and removes it when the posted work runs.
     */
    public void fireOnLogoutFailureEvent(int type, int invokeId, int errorCode, String errorMsg) {
        fireOnLogoutFailureEvent(null, -1, type, invokeId, true, errorCode, errorMsg);
    }

    private void fireOnLogoutFailureEvent(IVBLogoutEventListener listener, long sequence, int type, int invokeId, boolean removeWhenFound, int errorCode, String errorMsg) {
        if (listener != null || !isInvalidInvokeId(type, invokeId)) {
            mUIHandler.post(() -> notifyLogoutFailure(listener, sequence, type, invokeId, removeWhenFound, errorCode, errorMsg));
        }
    }

    /**
     * The logout finish report is sent even when no listener is left to notify.
     */
    private void notifyLogoutFailure(IVBLogoutEventListener listener, long sequence, int type, int invokeId, boolean removeWhenFound, int errorCode, String errorMsg) {
        long duration = 0;
        if (listener == null) {
            Listener<IVBLogoutEventListener> holder = getListener(type, invokeId, removeWhenFound);
            if (holder != null) {
                listener = holder.getListener();
                sequence = holder.getId();
                duration = System.currentTimeMillis() - holder.getStartTime();
            }
        }

        ReportHandler.reportOnLogoutFinish(type, errorCode, errorMsg, duration);
        if (listener != null) {
            listener.onLogoutFailure(sequence, type, errorCode, errorMsg);
        }
    }

    /**
     * Non-terminal: the entry stays so that the later success or failure can still find it. No
     * report is made.
     */
    public void fireOnLogoutStartEvent(int type, int invokeId) {
        if (isInvalidInvokeId(type, invokeId)) {
            return;
        }

        mUIHandler.post(() -> {
            IVBLogoutEventListener listener = null;
            long id = -1;
            Listener<IVBLogoutEventListener> holder = getListener(type, invokeId, false);
            if (holder != null) {
                listener = holder.getListener();
                id = holder.getId();
            }

            if (listener != null) {
                listener.onLogoutStart(id, type);
            }
        });
    }

    /**
     * Terminal: it removes the entry and reports code 0 with the elapsed time since registration.
     */
    public void fireOnLogoutSuccessEvent(int type, int invokeId) {
        if (isInvalidInvokeId(type, invokeId)) {
            return;
        }

        mUIHandler.post(() -> {
            IVBLogoutEventListener listener = null;
            long id = -1;
            long duration = 0;
            Listener<IVBLogoutEventListener> holder = getListener(type, invokeId, true);
            if (holder != null) {
                listener = holder.getListener();
                id = holder.getId();
                duration = System.currentTimeMillis() - holder.getStartTime();
            }

            ReportHandler.reportOnLogoutFinish(type, 0, "", duration);
            if (listener != null) {
                listener.onLogoutSuccess(id, type);
            }
        });
    }

    /**
     * Only reports the end of the auth step and makes no listener callback. The entry is kept for
     * the login result. The duration is measured from when the login listener was registered, not
     * from the prepare-token start.
     */
    public void fireOnPrepareTokenFinishEvent(
            int type, int loginMode, int invokeId, int errorCode, String errorMsg) {
        if (isInvalidInvokeId(type, invokeId)) {
            return;
        }

        mUIHandler.post(() -> {
            long duration = 0;
            Listener<IVBLoginEventListener> holder = getListener(type, invokeId, false);
            if (holder != null) {
                duration = System.currentTimeMillis() - holder.getStartTime();
            }

            ReportHandler.reportOnAuthFinish(type, loginMode, errorCode, errorMsg, duration);
        });
    }

    /**
     * Reports the start of the auth step, then tells the login listener that the login has
     * started. The entry is not removed.
     */
    public void fireOnPrepareTokenStartEvent(int type, int loginMode, int invokeId) {
        if (isInvalidInvokeId(type, invokeId)) {
            return;
        }

        mUIHandler.post(() -> {
            IVBLoginEventListener listener = null;
            long id = -1;
            Listener<IVBLoginEventListener> holder = getListener(type, invokeId, false);
            if (holder != null) {
                listener = holder.getListener();
                id = holder.getId();
            }

            ReportHandler.reportOnAuthStart(type, loginMode, 0);

            if (listener != null) {
                listener.onLoginStart(id, type);
            }
        });
    }

    /**
     * Non-terminal progress callback. The entry is kept for the final result.
     */
    public void fireOnQRCodeScannedEvent(int type, int invokeId) {
        if (isInvalidInvokeId(type, invokeId)) {
            return;
        }

        mUIHandler.post(() -> {
            IVBLoginEventListener listener = null;
            long id = -1;
            Listener<IVBLoginEventListener> holder = getListener(type, invokeId, false);
            if (holder != null) {
                listener = holder.getListener();
                id = holder.getId();
            }

            if (listener != null) {
                listener.onQRCodeScanned(id, type);
            }
        });
    }

    /**
     * Explicit-listener path. No lookup is made, and the reported duration is 0.
     */
    public void fireOnRefreshFailureEvent(IVBRefreshEventListener listener, long sequence, int type, int errorCode, String errorMsg) {
        fireOnRefreshFailureEvent(listener, sequence, type, -1, false, errorCode, errorMsg);
    }

    /**
     * Looks up the entry by invokeId and removes it when the posted work runs.
     */
    public void fireOnRefreshFailureEvent(int type, int invokeId, int errorCode, String errorMsg) {
        fireOnRefreshFailureEvent(null, -1, type, invokeId, true, errorCode, errorMsg);
    }

    private void fireOnRefreshFailureEvent(IVBRefreshEventListener listener, long sequence, int type, int invokeId, boolean removeWhenFound, int errorCode, String errorMsg) {
        if (listener != null || !isInvalidInvokeId(type, invokeId)) {
            mUIHandler.post(() -> notifyRefreshFailure(listener, sequence, type, invokeId, removeWhenFound, errorCode, errorMsg));
        }
    }

    /**
     * The refresh finish is reported even if the listener has been collected or was never found.
     */
    private void notifyRefreshFailure(IVBRefreshEventListener listener, long sequence, int type, int invokeId, boolean removeWhenFound, int errorCode, String errorMsg) {
        long duration = 0;
        if (listener == null) {
            Listener<IVBRefreshEventListener> holder = getListener(type, invokeId,
                    removeWhenFound);
            if (holder != null) {
                listener = holder.getListener();
                sequence = holder.getId();
                duration = System.currentTimeMillis() - holder.getStartTime();
            }
        }

        ReportHandler.reportOnRefreshFinish(type, errorCode, errorMsg, duration);
        if (listener != null) {
            listener.onRefreshFailure(sequence, type, errorCode, errorMsg);
        }
    }

    /**
     * Non-terminal. The entry is kept for the success or failure that follows.
     */
    public void fireOnRefreshStartEvent(int type, int invokeId) {
        if (isInvalidInvokeId(type, invokeId)) {
            return;
        }

        mUIHandler.post(() -> {
            IVBRefreshEventListener listener = null;
            long id = -1;
            Listener<IVBRefreshEventListener> holder = getListener(type, invokeId, false);
            if (holder != null) {
                listener = holder.getListener();
                id = holder.getId();
            }

            if (listener != null) {
                listener.onRefreshStart(id, type);
            }
        });
    }

    /**
     * Terminal: it removes the entry and reports code 0 with the elapsed time.
     */
    public void fireOnRefreshSuccessEvent(int type, int invokeId, IVBLoginBaseAccountInfo accountInfo) {
        if (isInvalidInvokeId(type, invokeId)) {
            return;
        }

        mUIHandler.post(() -> {
            IVBRefreshEventListener listener = null;
            long id = -1;
            long duration = 0;
            Listener<IVBRefreshEventListener> holder = getListener(type, invokeId, true);
            if (holder != null) {
                listener = holder.getListener();
                id = holder.getId();
                duration = System.currentTimeMillis() - holder.getStartTime();
            }

            ReportHandler.reportOnRefreshFinish(type, 0, "", duration);
            if (listener != null) {
                listener.onRefreshSuccess(id, type, accountInfo);
            }
        });
    }

    /**
     * Fails every pending request of every type with "daemon disconnected". It holds the type-map
     * lock for the whole pass, so no holder can be added meanwhile. Each entry is removed before
     * its failure is posted, so a result arriving later finds nothing. Callbacks are only posted
     * from here and run afterward on the main thread.
     */
    public void fireOnTerminateEvent() {
        synchronized (mType2HolderMap) {
            for (Map.Entry<Integer, ListenerHolder<?>> entry : mType2HolderMap.entrySet()) {
                int type = entry.getKey();
                ListenerHolder<?> holder = entry.getValue();

                // A snapshot copy, so removing entries inside the loop is allowed.
                ArrayList<Integer> invokeIds = holder.getAllInvokeIds();
                if (invokeIds == null || invokeIds.isEmpty()) {
                    continue;
                }

                for (Integer invokeId : invokeIds) {
                    Object listener = null;
                    long id = -1;
                    int listenerType = Listener.TYPE_NONE;
                    boolean isLoginByLocal = false;

                    Listener<?> listenerInfo = holder.getListener(invokeId, true);
                    // Stays -1 when no entry was found for the id. In that case listener is also
                    // null, and fireOnFailureEvent returns at once.
                    int loginMode = -1;
                    if (listenerInfo != null) {
                        listener = listenerInfo.getListener();
                        id = listenerInfo.getId();
                        listenerType = listenerInfo.getType();
                        isLoginByLocal = listenerInfo.isLoginByLocal();
                        loginMode = listenerInfo.getLoginMode();
                    }

                    fireOnFailureEvent(type, loginMode, listener, listenerType, id, isLoginByLocal);
                }
            }
        }
    }

    /**
     * Unlike getListenerHolder, this does not create a holder and returns null for an unseen type.
     * The type-map lock is released before the holder is queried, and the holder's own lock covers
     * the lookup.
     */
    @SuppressWarnings("unchecked")
    public <T> Listener<T> getListener(int type, int invokeId, boolean remove) {
        ListenerHolder<Object> holder;
        synchronized (mType2HolderMap) {
            holder = (ListenerHolder<Object>) mType2HolderMap.get(type);
        }

        if (holder != null) {
            return (Listener<T>) holder.getListener(invokeId, remove);
        }

        return null;
    }

    /**
     * True when no entry exists for the pair. An unseen type also gets an empty holder created as
     * a side effect. A registered entry whose listener has already been collected still counts as
     * valid.
     */
    public boolean isInvalidInvokeId(int type, int invokeId) {
        ListenerHolder<?> holder = getListenerHolder(type);
        return holder.getListener(invokeId, false) == null;
    }

    public void registerAccountListener(IVBLoginAccountListener listener) {
        mAccountListeners.register(listener);
    }

    /**
     * Defaults isLoginByLocal to false.
     */
    public void setLoginListener(int type, int loginMode, int invokeId,
                                 IVBLoginEventListener listener, long sequence) {
        setLoginListener(type, loginMode, invokeId, listener, sequence, false);
    }

    /**
     * Replaces any earlier entry with the same type and invokeId, and starts its duration clock
     * now.
     */
    public void setLoginListener(int type, int loginMode, int invokeId,
                                 IVBLoginEventListener listener, long sequence, boolean isLoginByLocal) {
        getListenerHolder(type).setListener(invokeId,
                new Listener<>(Listener.TYPE_LOGIN, loginMode, listener, sequence, isLoginByLocal));
    }

    /**
     * Logout entries record no login mode and are never local logins.
     */
    public void setLogoutListener(int type, int invokeId, IVBLogoutEventListener listener, long sequence) {
        getListenerHolder(type).setListener(invokeId,
                new Listener<>(Listener.TYPE_LOGOUT, listener, sequence));
    }

    /**
     * Refresh entries record no login mode and are never local logins.
     */
    public void setRefreshListener(int type, int invokeId, IVBRefreshEventListener listener, long sequence) {
        getListenerHolder(type).setListener(invokeId,
                new Listener<>(Listener.TYPE_REFRESH, listener, sequence));
    }

    public void unregisterAccountListener(IVBLoginAccountListener listener) {
        mAccountListeners.unregister(listener);
    }
}
