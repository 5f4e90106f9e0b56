/*
 * Relays a host's lifecycle and orientation events to registered observers and remembers the last
 * fixed lifecycle event, so callers can ask where the host currently is. Event codes 0 to 12 map
 * one-to-one to the observer methods. dispatchEvent records the code in state, except for the two
 * orientation codes. It then invokes the matching method on every live observer through
 * ObserverList, which holds observers only weakly.
 */
package com.tencent.qqlive.lifecycle;

public class LifecycleDispatcher{
    public static final int LIFECYCLE_STATE_ATTACH = 0;
    public static final int LIFECYCLE_STATE_CREATE = 1;
    public static final int LIFECYCLE_STATE_CREATE_VIEW = 2;
    public static final int LIFECYCLE_STATE_ACTIVITY_CREATE = 3;
    public static final int LIFECYCLE_STATE_START = 4;
    public static final int LIFECYCLE_STATE_RESUME = 5;
    public static final int LIFECYCLE_STATE_PAUSE = 6;
    public static final int LIFECYCLE_STATE_STOP = 7;
    public static final int LIFECYCLE_STATE_DESTROY_VIEW = 8;
    public static final int LIFECYCLE_STATE_DESTROY = 9;
    public static final int LIFECYCLE_STATE_DETACH = 10;
    public static final int LIFECYCLE_STATE_LANDSCAPE = 11;
    public static final int LIFECYCLE_STATE_PORTRAIT = 12;

    public interface LifecycleObserver{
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
        void onLandscape();
        void onPortrait();
    }

    /**
     * Starts at -1, meaning no lifecycle event has been dispatched yet, and getState returns -1
     * until the first one.
     */
    private int state = -1;
    private ObserverList<LifecycleObserver> observers = new ObserverList<>();

    public void dispatchEvent(int event){
        // Orientation codes 11 and 12 leave state untouched. For example, RESUME (5) followed by
        // LANDSCAPE (11) still leaves getState returning 5.
        if (!(event == LIFECYCLE_STATE_LANDSCAPE || event == LIFECYCLE_STATE_PORTRAIT)){
            // 横竖屏也会收到，所以只缓存固定生命周期
            state = event;
        }
        // A code outside 0 to 12 matches no case and reaches no observer, but it has already been
        // stored in state above.
        switch (event){
            case LIFECYCLE_STATE_ATTACH:
                observers.dispatch(observer -> observer.onAttach());
                break;
            case LIFECYCLE_STATE_CREATE:
                observers.dispatch(observer -> observer.onCreate());
                break;
            case LIFECYCLE_STATE_CREATE_VIEW:
                observers.dispatch(observer -> observer.onCreateView());
                break;
            case LIFECYCLE_STATE_ACTIVITY_CREATE:
                observers.dispatch(observer -> observer.onActivityCreated());
                break;
            case LIFECYCLE_STATE_START:
                observers.dispatch(observer -> observer.onStart());
                break;
            case LIFECYCLE_STATE_RESUME:
                observers.dispatch(observer -> observer.onResume());
                break;
            case LIFECYCLE_STATE_PAUSE:
                observers.dispatch(observer -> observer.onPause());
                break;
            case LIFECYCLE_STATE_STOP:
                observers.dispatch(observer -> observer.onStop());
                break;
            case LIFECYCLE_STATE_DESTROY_VIEW:
                observers.dispatch(observer -> observer.onDestroyView());
                break;
            case LIFECYCLE_STATE_DESTROY:
                observers.dispatch(observer -> observer.onDestroy());
                break;
            case LIFECYCLE_STATE_DETACH:
                observers.dispatch(observer -> observer.onDetach());
                break;
            case LIFECYCLE_STATE_LANDSCAPE:
                observers.dispatch(observer -> observer.onLandscape());
                break;
            case LIFECYCLE_STATE_PORTRAIT:
                observers.dispatch(observer -> observer.onPortrait());
                break;
        }
    }

    public int getState(){
        return state;
    }

    /**
     * Duplicates are matched by identity and kept once, and null is ignored. An observer added
     * late is not told about events dispatched before it joined.
     */
    public void addObserver(LifecycleObserver observer){
        observers.add(observer);
    }
}
