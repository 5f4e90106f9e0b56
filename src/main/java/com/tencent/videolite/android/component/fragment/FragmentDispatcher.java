/*
 * Fans fragment lifecycle and visibility events out to registered FragmentCallback listeners. One
 * static hub is shared by the whole process, and VisibilityAwareFragment also keeps a hub of its
 * own for each instance; both are fed by the same dispatch call. dispatch turns an integer event
 * code into the matching callback method and calls it on each listener.
 */
package com.tencent.videolite.android.component.fragment;

import android.support.v4.app.Fragment;

import com.tencent.videolite.android.util.common.ListenerRegistry;

import java.util.List;

public class FragmentDispatcher {

    /**
     * Process-wide hub: a listener registered here hears events from every fragment that
     * dispatches into it, not only from one fragment.
     */
    private static FragmentDispatchHub hub = new FragmentDispatchHub();

    public static FragmentDispatchHub getHub() {
        return hub;
    }

    public static class FragmentDispatchHub extends ListenerRegistry<FragmentCallback> {

        /**
         * Event codes: 0 created, 1 started, 2 resumed, 3 shown, 4 paused, 5 hidden, 6 stopped, 7
         * destroyed; any other value does nothing. For example, dispatch(f, 3) calls
         * onFragmentShown(f) on each listener.
         */
        public void dispatch(Fragment target, int type) {
            List<FragmentCallback> list = getListeners();
            switch (type) {
                case 0:
                    // Every case walks the listener list from its last index down to its first.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        list.get(i).onFragmentCreated(target);
                    }
                    break;
                case 1:
                    for (int i = list.size() - 1; i >= 0; i--) {
                        list.get(i).onFragmentStarted(target);
                    }
                    break;
                case 2:
                    for (int i = list.size() - 1; i >= 0; i--) {
                        list.get(i).onFragmentResumed(target);
                    }
                    break;
                case 3:
                    for (int i = list.size() - 1; i >= 0; i--) {
                        list.get(i).onFragmentShown(target);
                    }
                    break;
                case 4:
                    for (int i = list.size() - 1; i >= 0; i--) {
                        list.get(i).onFragmentPaused(target);
                    }
                    break;
                case 5:
                    for (int i = list.size() - 1; i >= 0; i--) {
                        list.get(i).onFragmentHidden(target);
                    }
                    break;
                case 6:
                    for (int i = list.size() - 1; i >= 0; i--) {
                        list.get(i).onFragmentStopped(target);
                    }
                    break;
                case 7:
                    for (int i = list.size() - 1; i >= 0; i--) {
                        list.get(i).onFragmentDestroyed(target);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Every method has an empty body, so a subclass overrides only the events it cares about and
     * inherits no-ops for the rest.
     */
    public static class FragmentCallback {

        /**
         * 当Fragment不可见开始进入可见状态时回调此方法
         * 注意：如果当前Fragment的父容器中嵌套有其他Fragment，此方法不会重入
         *
         * @param fragment fragment
         */
        public void onFragmentResumed(Fragment fragment) {
        }

        /**
         * 当Fragment经过设置可见，开始进入可见状态时执行此方法
         * 注意：如果当前Fragment的父容器中嵌套有其他Fragment，此方法可能重入。
         *
         * @param fragment fragment
         */
        public void onFragmentShown(Fragment fragment) {
        }

        /**
         * 注意：如果当前Fragment的父容器中嵌套有其他Fragment，此方法不会重入
         *
         * @param fragment fragment
         */
        public void onFragmentPaused(Fragment fragment) {
        }

        /**
         * 注意：如果当前Fragment的父容器中嵌套有其他Fragment，那么此方法可能会重入
         *
         * @param fragment fragment
         */
        public void onFragmentHidden(Fragment fragment) {
        }

        /**
         * 由fragment的{@link Fragment#onDestroy()}回调时调用
         *
         * @param fragment fragment
         */
        public void onFragmentDestroyed(Fragment fragment) {
        }

        /**
         * 由fragment的{@link Fragment#onCreate(Bundle)}回调时调用
         *
         * @param fragment fragment
         */
        public void onFragmentCreated(Fragment fragment) {
        }

        /**
         * 由fragment的{@link Fragment#onStart()}回调时调用
         *
         * @param fragment fragment
         */
        public void onFragmentStarted(Fragment fragment) {
        }

        /**
         * 由fragment的{@link Fragment#onStop()}回调时调用
         *
         * @param fragment fragment
         */
        public void onFragmentStopped(Fragment fragment) {
        }
    }
}
