/*
 * Keeps a registry from script card id to card, held through weak references so it does not keep
 * cards alive, plus one reactivity object per bundle. Subclasses supply the event bus and the
 * native view pool. Cards register through notifyCardScriptInit and are looked up by
 * findCardByScriptId, and both lock the same map.
 */
package com.tencent.vectorlayout.core.page;

import android.util.SparseArray;

import com.tencent.vectorlayout.IVLEventBus;
import com.tencent.vectorlayout.data.reactivity.VLReactivity;

import java.lang.ref.WeakReference;

public abstract class AbsVLBundle {

    private final SparseArray<WeakReference<ICardLike>> mScriptedCards = new SparseArray<>();

    private final VLReactivity mReactivity = new VLReactivity();

    public ICardLike findCardByScriptId(int cardId) {
        synchronized (mScriptedCards) {
            final WeakReference<ICardLike> cardRef = mScriptedCards.get(cardId);
            if (cardRef != null) {
                final ICardLike card = cardRef.get();
                if (card != null) {
                    return card;
                }
                // A cleared reference means the card was collected, so its entry is dropped and
                // null is returned.
                mScriptedCards.remove(cardId);
            }
            return null;
        }
    }

    public abstract IVLEventBus getEventBus();

    public abstract IVLNativeWidgetViewPool getNativeWidgetViewPool();

    public VLReactivity getReactivity() {
        return mReactivity;
    }

    public void notifyCardScriptInit(ICardLike card, int cardId) {
        synchronized (mScriptedCards) {
            mScriptedCards.put(cardId, new WeakReference<>(card));
        }
    }
}
