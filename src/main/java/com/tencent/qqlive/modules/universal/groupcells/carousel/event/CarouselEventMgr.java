/*
 * Broadcasts carousel events across the process. One eagerly created instance, reached through
 * get, keeps listeners in a ListenerMgr. notifyCarouselEvent hands each non-null event to every
 * non-null listener that manager supplies. A listener receives only the events sent after it
 * registers, until it unregisters.
 */
package com.tencent.qqlive.modules.universal.groupcells.carousel.event;

import com.tencent.qqlive.utils.ListenerMgr;

/**
 * 轮播巨图事件管理
 *
 */
public class CarouselEventMgr {
    private static CarouselEventMgr sInstance = new CarouselEventMgr();

    private ListenerMgr<CarouselEventListener> mListenerMgr = new ListenerMgr<>();

    private CarouselEventMgr() {
    }

    public static CarouselEventMgr get() {
        return sInstance;
    }

    public void notifyCarouselEvent(CarouselEvent event) {
        // A null event is dropped without notifying anyone.
        if (event == null) {
            return;
        }
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<CarouselEventListener>() {
            @Override
            public void onNotify(CarouselEventListener listener) {
                if (listener != null) {
                    listener.onCarouselEvent(event);
                }
            }
        });
    }

    public void register(CarouselEventListener listener) {
        mListenerMgr.register(listener);
    }

    public void unregister(CarouselEventListener listener) {
        mListenerMgr.unregister(listener);
    }
}
