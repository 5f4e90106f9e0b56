/*
 * Process-wide event bus for ad events. One lazily created instance keeps an Observable of
 * AdEventListener, and listeners register and unregister through it. notifyEvent logs the event
 * and passes the same event code and payload to each registered listener.
 */
package com.tencent.videolite.android.ad;

import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.util.common.Observable;

public class AdEventBus {

    private final static String tag = "e";

    /**
     * Built on the first getInstance call through LazyValue.create; the constructor is private, so
     * this holder is the only way to get an instance.
     */
    private static LazyValue<AdEventBus> instanceHolder = new LazyValue<AdEventBus>() {
        @Override
        protected AdEventBus create(Object... args) {
            return new AdEventBus();
        }
    };

    public static AdEventBus getInstance() {
        return instanceHolder.get();
    }

    private Observable<AdEventListener> listeners;

    private AdEventBus() {
        listeners = new Observable<>();
    }

    /**
     * data may be null; it is then passed on as null to the listeners, and only the class log line
     * is skipped.
     */
    public void notifyEvent(final int event, final Object data) {
        LogUtil.debug(tag, "notifyEvent:: event=" + event);
        if (data != null) {
            LogUtil.debug(tag, "data class=" + data.getClass());
        }
        listeners.notifyObservers(new Observable.ObserverAction<AdEventListener>() {
            @Override
            public void apply(AdEventListener adEventListener) {
                adEventListener.onEvent(event, data);
            }
        });
    }

    public void addListener(AdEventListener listener) {
        listeners.addObserver(listener);
    }

    public void removeListener(AdEventListener listener) {
        listeners.removeObserver(listener);
    }

    public interface AdEventListener {
        void onEvent(int event, Object data);
    }
}
