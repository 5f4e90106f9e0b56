/*
 * Defines a fragment lifecycle listener model. LifeCycle is a base class of empty hooks that
 * listeners override selectively. FragmentObserver is an Observable of LifeCycle whose
 * notifyChanged maps an integer event code to the matching hook. One static FragmentObserver
 * collects events from every fragment that reports to it, and LifeCycleFragment also owns a
 * FragmentObserver per instance. A listener can therefore watch all such fragments or just one.
 */
package com.tencent.submarine.basic.lifecycle.fragment;

import androidx.fragment.app.Fragment;

import com.tencent.submarine.basic.injector.struct.Observable;

import java.util.List;

/**
 * Fragment 生命周期使用观察者模式，可通过 getObservable() 方法获取实例，对其进行注册，并继承 LifeCycle 类来监听感兴趣的生命周期。
 */
public class FragmentLifeCycle {
    /**
     * Process-wide observer that every LifeCycleFragment notifies after its own per-instance
     * observer.
     */
    private static FragmentObserver sObservable = new FragmentObserver();

    public static FragmentObserver getObservable() {
        return sObservable;
    }

    /**
     * Every hook is a no-op, so a subclass overrides only the events it needs.
     */
    public static class LifeCycle {
        public void onFragmentCreated(Fragment fragment) {
        }

        public void onFragmentDestroyed(Fragment fragment) {
        }

        public void onFragmentPaused(Fragment fragment) {
        }

        public void onFragmentResumed(Fragment fragment) {
        }

        public void onFragmentStarted(Fragment fragment) {
        }

        public void onFragmentStopped(Fragment fragment) {
        }

        public void onFragmentViewPagePaused(Fragment fragment) {
        }

        public void onFragmentViewPageResumed(Fragment fragment) {
        }
    }

    public static class FragmentObserver extends Observable<LifeCycle> {
        /**
         * Codes passed to notifyChanged. The VIEWPAGER variants mark visibility changes that are
         * reported apart from the ordinary resume and pause.
         */
        public static final int EVENT_FRAG_CREATE = 0; //进入onCreate
        public static final int EVENT_FRAG_START = 1; //进入onStart，但该时可能不可见
        public static final int EVENT_FRAG_RESUMED = 2; //进入onResumed
        public static final int EVENT_FRAG_VIEWPAGER_RESUMED = 3; //进入setUserVisibleHint(true)
        public static final int EVENT_FRAG_PAUSED = 4; //执行onPause()方法
        public static final int EVENT_FRAG_VIEWPAGER_PAUSED = 5; //执行setUserVisibleHint(false)
        public static final int EVENT_FRAG_STOPPED = 6; //执行onStop方法
        public static final int EVENT_FRAG_DESTROYED = 7; //执行onDestroy方法

        public void notifyChanged(Fragment fragment, int event) {
            // Each case walks from the last registered observer to the first. A code outside 0 to
            // 7 matches no case and notifies nobody.
            List<LifeCycle> list = getObservers();
            switch (event) {
                case EVENT_FRAG_CREATE:
                    for (int i = list.size() - 1; i >= 0; i--) {
                        list.get(i).onFragmentCreated(fragment);
                    }
                    break;
                case EVENT_FRAG_START:
                    for (int i = list.size() - 1; i >= 0; i--) {
                        list.get(i).onFragmentStarted(fragment);
                    }
                    break;
                case EVENT_FRAG_RESUMED:
                    for (int i = list.size() - 1; i >= 0; i--) {
                        list.get(i).onFragmentResumed(fragment);
                    }
                    break;
                case EVENT_FRAG_VIEWPAGER_RESUMED:
                    for (int i = list.size() - 1; i >= 0; i--) {
                        list.get(i).onFragmentViewPageResumed(fragment);
                    }
                    break;
                case EVENT_FRAG_STOPPED:
                    for (int i = list.size() - 1; i >= 0; i--) {
                        list.get(i).onFragmentStopped(fragment);
                    }
                    break;
                case EVENT_FRAG_DESTROYED:
                    for (int i = list.size() - 1; i >= 0; i--) {
                        list.get(i).onFragmentDestroyed(fragment);
                    }
                    break;
                case EVENT_FRAG_PAUSED:
                    for (int i = list.size() - 1; i >= 0; i--) {
                        list.get(i).onFragmentPaused(fragment);
                    }
                    break;
                case EVENT_FRAG_VIEWPAGER_PAUSED:
                    for (int i = list.size() - 1; i >= 0; i--) {
                        list.get(i).onFragmentViewPagePaused(fragment);
                    }
                    break;
            }
        }
    }
}
