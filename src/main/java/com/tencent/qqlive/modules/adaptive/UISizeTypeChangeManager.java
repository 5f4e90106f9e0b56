/*
 * Keeps, for each size host, a set of listeners for UI size type changes, and delivers
 * notifications to the set registered for one host. Registration resolves a View, Activity or
 * Context to a UISizeHost and keeps one ListenerMgr per host in a weak-keyed map, which is created
 * on first register. Both notify forms look that ListenerMgr up and walk its listeners, so a host
 * that never registered gets no call. The single process-wide instance comes from getInstance.
 */
package com.tencent.qqlive.modules.adaptive;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tencent.qqlive.utils.ListenerMgr;

import java.util.WeakHashMap;

public class UISizeTypeChangeManager {

    private final String TAG = "UISizeTypeChangeManager";

    /**
     * Keys are held weakly, so a host's entry and its ListenerMgr can disappear once nothing else
     * references the host. Unregister only removes a listener and never removes the entry itself.
     */
    private WeakHashMap<Object, ListenerMgr<IUISizeTypeChangeListener>> mListenerMgrMap = new WeakHashMap<>();

    /**
     * Private so that InstanceHolder.INSTANCE is the only instance.
     */
    private UISizeTypeChangeManager() {};

    public void notify(UISizeHost container, UISizeType uiSizeType, boolean changed) {
        // The lookup uses the host object itself; a host that was never registered has no entry,
        // and the call ends here.
        final ListenerMgr<IUISizeTypeChangeListener> listenerMgr = mListenerMgrMap.get(container);
        if (listenerMgr != null) {
            listenerMgr.startNotify(new ListenerMgr.INotifyCallback<IUISizeTypeChangeListener>() {
                @Override
                public void onNotify(IUISizeTypeChangeListener listener) {
                    // Every listener gets the one-argument callback first; a listener that also
                    // implements IUISizeTypeChangeListener2 then gets the two-argument one, so it
                    // sees two calls for one notify.
                    listener.onUISizeTypeChange(uiSizeType);
                    if (listener instanceof IUISizeTypeChangeListener2) {
                        IUISizeTypeChangeListener2 listener2 = (IUISizeTypeChangeListener2) listener;
                        listener2.onUISizeTypeChange(uiSizeType, changed);
                    }
                }
            });
        }
    }

    /**
     * Resolves the view's Activity. Nothing happens unless that Activity implements
     * UISizeHost.
     */
    public void unregister(View view, IUISizeTypeChangeListener uiSizeTypeChangeListener) {
        unregister(AdaptiveUIUtils.getActivity(view), uiSizeTypeChangeListener);
    }
    /**
     * Anything that is not a UISizeHost, including null, is ignored because instanceof is false.
     */
    public void unregister(Activity activity, IUISizeTypeChangeListener uiSizeTypeChangeListener) {
        if (activity instanceof UISizeHost) {
            unregister((UISizeHost) activity, uiSizeTypeChangeListener);
        }
    }
    /**
     * A host with no entry has nothing to remove, so the call does nothing.
     */
    private void unregister(UISizeHost adaptiveContainer, IUISizeTypeChangeListener uiSizeTypeChangeListener) {
        if (adaptiveContainer == null) {
            return;
        }
        ListenerMgr<IUISizeTypeChangeListener> listenerMgr = mListenerMgrMap.get(adaptiveContainer);
        if (listenerMgr != null) {
            listenerMgr.unregister(uiSizeTypeChangeListener);
        }
    }

    public void register(View view, IUISizeTypeChangeListener uiSizeTypeChangeListener) {
        // Passes whatever the view resolves to on to the overload matching its type; a result that
        // is not a UISizeHost ends up ignored there.
        register(AdaptiveUIUtils.getActivity(view), uiSizeTypeChangeListener);
    }

    public void register(Activity activity, IUISizeTypeChangeListener uiSizeTypeChangeListener) {
        if (activity instanceof UISizeHost) {
            register((UISizeHost) activity, uiSizeTypeChangeListener);
        }
    }

    /**
     * Creates the host's ListenerMgr on first registration and stores it before adding the
     * listener, so later notify calls for the same host find it.
     */
    private void register(UISizeHost adaptiveContainer, IUISizeTypeChangeListener uiSizeTypeChangeListener) {
        if (adaptiveContainer == null) {
            return;
        }
        ListenerMgr<IUISizeTypeChangeListener> listenerMgr = mListenerMgrMap.get(adaptiveContainer);
        if (listenerMgr == null) {
            listenerMgr = new ListenerMgr<>();
            mListenerMgrMap.put(adaptiveContainer, listenerMgr);
        }
        listenerMgr.register(uiSizeTypeChangeListener);
    }

    /**
     * @deprecated use registerContainer
     * @param context activity
     * @param uiSizeTypeChangeListener Listener
     */
    @Deprecated
    public void register(Context context, IUISizeTypeChangeListener uiSizeTypeChangeListener) {
        // Only Activity contexts are forwarded, and the Activity overload then also requires
        // UISizeHost.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            register(activity, uiSizeTypeChangeListener);
        }
    }

    /**
     *
     * @param view view whose adaptive container is registered, resolved via getContainer
     * @param uiSizeTypeChangeListener Listener
     */
    public void registerContainer(View view, IUISizeTypeChangeListener uiSizeTypeChangeListener) {
        // Registers against the host resolved from the view rather than its Activity, so notify
        // must be given that same host object for this listener to be called.
        register(AdaptiveUIUtils.getAdaptiveHost(view), uiSizeTypeChangeListener);
    }

    /**
     * @deprecated use unregisterContainer
     * @param context activity
     * @param uiSizeTypeChangeListener Listener
     */
    @Deprecated
    public void unregister(Context context, IUISizeTypeChangeListener uiSizeTypeChangeListener) {
        // Unlike the deprecated register(Context), this casts straight to UISizeHost without first
        // requiring an Activity.
        if (context instanceof UISizeHost) {
            UISizeHost container = (UISizeHost)context;
            unregister(container, uiSizeTypeChangeListener);
        }
    }

    /**
     *
     * @param view view whose adaptive container is unregistered, resolved via getContainer
     * @param uiSizeTypeChangeListener Listener
     */
    public void unregisterContainer(View view, IUISizeTypeChangeListener uiSizeTypeChangeListener) {
        unregister(AdaptiveUIUtils.getAdaptiveHost(view), uiSizeTypeChangeListener);
    }

    /**
     * 带是否发生变化参数的监听
     */
    public interface IUISizeTypeChangeListener2 extends IUISizeTypeChangeListener {
        /**
         * Called after the one-argument method on the same listener; changed is passed through
         * from notify as given.
         */
        void onUISizeTypeChange(UISizeType uiSizeType, boolean changed);
    }

    /**
     * 监听实例
     */
    @Deprecated
    public interface IUISizeTypeChangeListener {

        void onUISizeTypeChange(UISizeType uiSizeType);
    }

    /**
     * 获取实例
     * @return 单例
     */
    public static UISizeTypeChangeManager getInstance() {
        // The holder class is initialized on the first call, so the instance is created lazily and
        // only once, under the JVM's class-initialization guarantee.
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {

        private static final UISizeTypeChangeManager INSTANCE = new UISizeTypeChangeManager();

        private InstanceHolder() {

        }
    }

    /**
     * 监听实例notify
     */
    @Deprecated
    public void notify(UISizeHost container, final UISizeType uiSizeType) {
        // Same lookup as the three-argument notify, but only the one-argument callback is made,
        // even for IUISizeTypeChangeListener2 listeners.
        final ListenerMgr<IUISizeTypeChangeListener> listenerMgr = mListenerMgrMap.get(container);
        if (listenerMgr != null) {
            listenerMgr.startNotify(new ListenerMgr.INotifyCallback<IUISizeTypeChangeListener>() {
                @Override
                public void onNotify(IUISizeTypeChangeListener listener) {
                    listener.onUISizeTypeChange(uiSizeType);
                }
            });
        }
    }
}
