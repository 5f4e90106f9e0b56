/*
 * Static publish point for landing-page timing. Callers register ILandPageInfoCallback listeners,
 * and one notifyAllListeners call hands the same LandPageInfo to each of them and then drops every
 * registration. A listener has to register again to receive a later publish.
 */
package com.tencent.qqlive.qadcore.view;

import com.tencent.qqlive.utils.ListenerMgr;

/**
 * 将落地页的加载耗时和停留耗时发布给注册上来的listener
 */
public class QAdLandPageInfoPublisher {

    /**
     * Static, so registrations are shared across all callers and are not tied to any instance.
     */
    private static ListenerMgr<ILandPageInfoCallback> landPageInfoCallbackListenerMgr = new ListenerMgr<>();

    /**
     * 落地页信息
     */
    public static class LandPageInfo {

        /**
         * Both durations are stored exactly as passed, with no range check; the -1 initializer on
         * the stay field is always replaced here.
         */
        public LandPageInfo(long lpLoadDuration, long lpStayDuration) {
            this.lpLoadDuration = lpLoadDuration;
            this.lpStayDuration = lpStayDuration;
        }

        /**
         * 落地页的加载耗时
         */
        private long lpLoadDuration;

        /**
         * 落地页的停留耗时
         */
        private long lpStayDuration = -1;

        public long getLpLoadDuration() {
            return lpLoadDuration;
        }

        public long getLpStayDuration() {
            return lpStayDuration;
        }
    }


    public interface ILandPageInfoCallback {
        void onPublishLandPage(LandPageInfo landPageInfo);
    }

    public static void register(ILandPageInfoCallback listener) {
        landPageInfoCallbackListenerMgr.register(listener);
    }

    public static void unregister(ILandPageInfoCallback listener) {
        landPageInfoCallbackListenerMgr.unregister(listener);
    }

    /**
     * Notifying and then clearing makes each registration one-shot: a listener registered before
     * this call is told once and then removed.
     */
    public static void notifyAllListeners(LandPageInfo landPageInfo) {
        landPageInfoCallbackListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ILandPageInfoCallback>() {
            @Override
            public void onNotify(ILandPageInfoCallback listener) {
                listener.onPublishLandPage(landPageInfo);
            }
        });
        //将所有的listener移除
        landPageInfoCallbackListenerMgr.clear();
    }
}
