/*
 * Process-wide broadcaster that passes card attach and detach events to each registered
 * VLCardEventListener. The single instance comes from a Singleton whose create() builds it.
 * Registering, unregistering and notifying are all delegated to one ListenerMgr.
 */
package com.tencent.vectorlayout;

import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.vectorlayout.vnutil.tool.Singleton;

public class VLCardEventDispatcher {
    private static final Singleton<VLCardEventDispatcher> PROVIDER
            = new Singleton<VLCardEventDispatcher>() {
        @Override
        public VLCardEventDispatcher create() {
            return new VLCardEventDispatcher();
        }
    };

    /**
     * Shared by every caller of getInstance(). How listeners are stored and iterated is decided by
     * ListenerMgr.
     */
    private final ListenerMgr<VLCardEventListener> mEventListenerMgr = new ListenerMgr<>();

    public static VLCardEventDispatcher getInstance() {
        return PROVIDER.get();
    }

    public void onCardAttached(VLCardView cardView) {
        // The card view is captured in a callback that ListenerMgr invokes once for each
        // registered listener.
        mEventListenerMgr.startNotify(new ListenerMgr.INotifyCallback<VLCardEventListener>() {
            @Override
            public void onNotify(VLCardEventListener cardEventListener) {
                cardEventListener.onCardAttached(cardView);
            }
        });
    }

    public void onCardDetached(VLCardView cardView) {
        mEventListenerMgr.startNotify(new ListenerMgr.INotifyCallback<VLCardEventListener>() {
            @Override
            public void onNotify(VLCardEventListener cardEventListener) {
                cardEventListener.onCardDetached(cardView);
            }
        });
    }

    public void registerListener(VLCardEventListener listener) {
        mEventListenerMgr.register(listener);
    }

    public void unregisterListener(VLCardEventListener listener) {
        mEventListenerMgr.unregister(listener);
    }
}
