/*
 * Holds one process-wide ListenerDispatcher, which forwards CommonDialog show and dismiss events
 * to registered DialogObserver instances, chosen by a numeric event id.
 */
package com.tencent.videolite.android.business.framework.dialog;

import com.tencent.videolite.android.util.common.ListenerRegistry;

import java.util.List;

/**
 * 弹窗管理器
 */
public class DialogManager {

    private static ListenerDispatcher instance = new ListenerDispatcher();

    public static ListenerDispatcher getInstance() {
        return instance;
    }

    public static class ListenerDispatcher extends ListenerRegistry<DialogObserver> {

        /**
         * Event 0 calls onShow and event 1 calls onDismiss on each listener, walking from the last
         * in the list to the first; any other id is ignored.
         */
        public void dispatch(CommonDialog dialog, int eventId) {
            List<DialogObserver> localListeners = getListeners();
            switch (eventId) {
                case 0:
                    for (int i = localListeners.size() - 1; i >= 0; i--) {
                        localListeners.get(i).onShow(dialog);
                    }
                    break;
                case 1:
                    for (int i = localListeners.size() - 1; i >= 0; i--) {
                        localListeners.get(i).onDismiss(dialog);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both callbacks are empty by default, so an observer overrides only the event it needs.
     */
    public static class DialogObserver {

        public void onShow(CommonDialog dialog) {
        }

        public void onDismiss(CommonDialog dialog) {
        }
    }

}
