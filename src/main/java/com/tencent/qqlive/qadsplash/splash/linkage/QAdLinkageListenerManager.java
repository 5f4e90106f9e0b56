/*
 * Singleton broadcaster for splash linkage states. Splash code calls notifyChanged with a
 * SplashState holding one of the STATE_ constants plus an optional extra. Each registered
 * ILinkageSplashListener then receives it through onStateChanged. The CancelType constants are the
 * values held in QAdLinkageSplashManager.cancelType.
 */
package com.tencent.qqlive.qadsplash.splash.linkage;

import com.tencent.qqlive.utils.ListenerMgr;

public enum QAdLinkageListenerManager {
    INSTANCE;

    public interface CancelType {
        /**没有取消，正常执行*/
        int NOT_CANCEL = 0;
        /**用户点击跳过，取消执行*/
        int USER_SKIP = 1;
        /**用户点击开屏，取消执行*/
        int USER_CLICK_SPLASH = 2;
    }

    /**
     * Immutable event made of a state code and an untyped extra; every call in this document
     * passes null as the extra.
     */
    public static class SplashState {
        public static final int STATE_SPLASH_START = 1;
        public static final int STATE_SPLASH_ANIMATION_START = 2;
        public static final int STATE_SPLASH_ANIMATION_VIEW_REMOVE = 3;
        public static final int STATE_GET_FOCUS_DATA = 4;

        private Object extra;
        private int state;

        public SplashState(Object extra, int state) {
            this.extra = extra;
            this.state = state;
        }

        public Object getExtra() {
            return extra;
        }

        public int getState() {
            return state;
        }
    }

    private ListenerMgr<ILinkageSplashListener> mListenerMgr = new ListenerMgr();

    public void clear() {
        mListenerMgr.clear();
    }

    /**
     * Delivery happens on the calling thread, and null entries are skipped, so the same state
     * object reaches each registered listener.
     */
    public void notifyChanged(final SplashState state) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ILinkageSplashListener>() {
            @Override
            public void onNotify(ILinkageSplashListener listener) {
                if (listener != null) {
                    listener.onStateChanged(state);
                }
            }
        });
    }

    public void register(ILinkageSplashListener listener) {
        mListenerMgr.register(listener);
    }

    public void unregister(ILinkageSplashListener listener) {
        mListenerMgr.unregister(listener);
    }

    public interface ILinkageSplashListener {
        void onStateChanged(SplashState state);
    }

}
