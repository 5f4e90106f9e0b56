/*
 * Stores the most recent lifecycle event and passes each incoming event on to registered listeners
 * through a listener manager. A host, such as the binding fragment, calls onState once per
 * framework callback. onState first updates the stored state, unless the event is an orientation
 * change, and then calls the matching ILifecycleListener method on the registered listeners.
 * Listeners are added and removed one at a time or cleared all at once, and the stored state is
 * kept across those changes.
 */
package com.tencent.qqlive.lifecycle;

import com.tencent.qqlive.utils.ListenerMgr;

public class LifeCycleObserver {

    /**
     * Starts at DISPOSED (-1), which is not among the State values, so getCurrentLifeState returns
     * -1 until the first non-orientation event arrives.
     */
    private int mCurrentEvent = LifecycleState.DISPOSED;
    /**
     * Holds the registered listeners; each event is delivered by passing startNotify a callback
     * that invokes one listener method.
     */
    private ListenerMgr<ILifecycleListener> mListenerMgr = new ListenerMgr<>();

    public LifeCycleObserver() {}

    /**
     * Only the listeners are dropped; mCurrentEvent is left as it is, so getCurrentLifeState still
     * reports the last event received.
     */
    public void clearListener() {
        mListenerMgr.clear();
    }

    public int getCurrentLifeState() {
        return mCurrentEvent;
    }

    /**
     * The state is stored before any listener runs, so a listener that reads getCurrentLifeState
     * inside its callback already sees the new value. For example, during onResume it reads RESUME
     * (5). If ORIENTATION_LANDSCAPE (11) follows, onOrientationLandscape runs while the stored
     * state stays 5.
     */
    public void onState(@LifecycleState.State int event) {
        // Orientation changes are notified but do not replace the current lifecycle state
        switch (event) {
            case LifecycleState.ORIENTATION_LANDSCAPE:
            case LifecycleState.ORIENTATION_PORTRAIT:
                break;
            default:
                mCurrentEvent = event;
                break;
        }
        // Each case maps one event value to one listener method. A value with no case, such as
        // DISPOSED, triggers no notification but has still been stored by the first switch.
        switch (event) {
            case LifecycleState.ATTACH:
                mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ILifecycleListener>() {
                    @Override
                    public void onNotify(ILifecycleListener observer) {
                        observer.onAttach();
                    }
                });
                break;
            case LifecycleState.CREATE:
                mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ILifecycleListener>() {
                    @Override
                    public void onNotify(ILifecycleListener observer) {
                        observer.onCreate();
                    }
                });
                break;
            case LifecycleState.CREATE_VIEW:
                mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ILifecycleListener>() {
                    @Override
                    public void onNotify(ILifecycleListener observer) {
                        observer.onCreateView();
                    }
                });
                break;
            case LifecycleState.ACTIVITY_CREATE:
                mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ILifecycleListener>() {
                    @Override
                    public void onNotify(ILifecycleListener observer) {
                        observer.onActivityCreated();
                    }
                });

                break;
            case LifecycleState.START:
                mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ILifecycleListener>() {
                    @Override
                    public void onNotify(ILifecycleListener observer) {
                        observer.onStart();
                    }
                });
                break;
            case LifecycleState.RESUME:
                mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ILifecycleListener>() {
                    @Override
                    public void onNotify(ILifecycleListener observer) {
                        observer.onResume();
                    }
                });
                break;
            case LifecycleState.PAUSE:
                mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ILifecycleListener>() {
                    @Override
                    public void onNotify(ILifecycleListener observer) {
                        observer.onPause();
                    }
                });
                break;
            case LifecycleState.STOP:
                mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ILifecycleListener>() {
                    @Override
                    public void onNotify(ILifecycleListener observer) {
                        observer.onStop();
                    }
                });
                break;
            case LifecycleState.DESTROY_VIEW:
                mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ILifecycleListener>() {
                    @Override
                    public void onNotify(ILifecycleListener observer) {
                        observer.onDestroyView();
                    }
                });
                break;
            case LifecycleState.DESTROY:
                mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ILifecycleListener>() {
                    @Override
                    public void onNotify(ILifecycleListener observer) {
                        observer.onDestroy();
                    }
                });
                break;
            case LifecycleState.DETACH:
                mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ILifecycleListener>() {
                    @Override
                    public void onNotify(ILifecycleListener observer) {
                        observer.onDetach();
                    }
                });
                break;
            case LifecycleState.ORIENTATION_LANDSCAPE:
                mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ILifecycleListener>() {
                    @Override
                    public void onNotify(ILifecycleListener observer) {
                        observer.onOrientationLandscape();
                    }
                });
                break;
            case LifecycleState.ORIENTATION_PORTRAIT:
                mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ILifecycleListener>() {
                    @Override
                    public void onNotify(ILifecycleListener observer) {
                        observer.onOrientationPortrait();
                    }
                });
                break;
        }
    }

    /**
     * Registering does not replay earlier events: a listener added after RESUME hears nothing
     * until the next onState call.
     */
    public void registerLifecycleListener(ILifecycleListener listener) {
        mListenerMgr.register(listener);
    }

    /**
     * Removal goes through the listener manager; the stored state is not affected.
     */
    public void unRegisterLifecycleListener(ILifecycleListener listener) {
        mListenerMgr.unregister(listener);
    }

    /**
     * Has one callback for each of the thirteen State values, so any implementation must supply
     * all of them, even those it ignores.
     */
    public interface ILifecycleListener {

        void onAttach();

        void onCreate();

        void onCreateView();

        void onActivityCreated();

        void onStart();

        void onResume();

        void onPause();

        void onStop();

        void onDestroyView();

        void onDestroy();

        void onDetach();

        /**
         * The two orientation callbacks fire without changing the state that getCurrentLifeState
         * reports.
         */
        void onOrientationLandscape();

        void onOrientationPortrait();
    }

}
