/*
 * Polls the KV store on a repeating background loop and notifies listeners registered per key on a
 * shared observer bus. Each tick walks every key on the bus and skips keys absent from the store
 * or without a usable first listener. For the rest it reads the value as the first listener's
 * class and hands it to that key's observable. The observable remembers the previous value to
 * decide whether onValueUpdate fires. Call init after KVConfig has a thread proxy, since each call
 * starts another loop.
 */
package com.tencent.submarine.basic.kvimpl.observer;

import com.tencent.submarine.basic.injector.struct.Observable;
import com.tencent.submarine.basic.injector.struct.ObserverBus;
import com.tencent.videolite.android.util.thread.NamedRunnable;
import com.tencent.submarine.basic.kvimpl.KV;
import com.tencent.submarine.basic.kvimpl.KVConfig;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * 动态感知观察者，定时轮询KV中被监听的值并通知监听者
 * <p>
 */
public class KVObserver {

    /**
     * Created once in the static block and shared by all callers; getBus and getObserverBus return
     * this same instance, the latter raw-typed.
     */
    private static ObserverBus<String, KVObservable, OnValueChangeListener> sBus;

    static {
        sBus = new ObserverBus<String, KVObservable, OnValueChangeListener>() {
            @Override
            public KVObservable createObservable() {
                return new KVObservable();
            }
        };
    }

    public static ObserverBus<String, KVObservable, OnValueChangeListener> getBus() {
        return sBus;
    }

    @SuppressWarnings("unchecked")
    private static Object getValue(String key, Class clz) {
        if (clz == Boolean.class) {
            return KV.getBool(key, false);
        } else if (clz == Integer.class) {
            return KV.getInteger(key, 0);
        } else if (clz == Long.class) {
            return KV.getLong(key, 0);
        } else if (clz == Float.class) {
            return KV.getFloat(key, 0);
        } else if (clz == Double.class) {
            return KV.getDouble(key, 0);
        } else if (clz == String.class) {
            return KV.getString(key, "");
        }
        return null;
    }

    public static void init(long delay) {
        // With the thread proxy SubmarineKVHelper installs, the first pass runs at once and later
        // passes run every delay milliseconds.
        KVConfig.getThreadProxy().loop(new NamedRunnable(KVObserver.class.getCanonicalName()) {
            @Override
            public void doWork() {
                if (getObserverBus().getMap().size() <= 0) {
                    return;
                }
                for (Map.Entry<String, KVObservable> entry
                        : (Set<Map.Entry<String, KVObservable>>) getObserverBus().getMap().entrySet()) {
                    String key = entry.getKey();
                    KVObservable kvObservable = entry.getValue();
                    if (!KV.containsKey(key) || kvObservable == null) {
                        continue;
                    }
                    List<OnValueChangeListener> list = kvObservable.getObservers();
                    if (list.isEmpty()) {
                        continue;
                    }
                    // Only the first listener's class decides how the key is read, so every
                    // listener on that key receives a value of that type.
                    OnValueChangeListener listener = list.get(0);
                    if (listener == null) {
                        continue;
                    }
                    Object value = readValue(key, OnValueChangeListener.getValueClzOf(listener));
                    kvObservable.notifyChanged(value);
                }
            }
        }, delay);
    }

    public static ObserverBus getObserverBus() {
        return sBus;
    }

    public static Object readValue(String key, Class clz) {
        return getValue(key, clz);
    }

    public static class KVObservable extends Observable<OnValueChangeListener> {
        private Object preValue;

        private KVObservable() {
        }

        /**
         * With target true and two ticks both reading true, the first tick fires onValueUpdate
         * (true differs from the initial null) and onValueHitWanted. The second fires only
         * onValueHitWanted, so hit and miss callbacks repeat on every tick.
         */
        public void notifyChanged(Object value) {
            List<OnValueChangeListener> list = getObservers();
            for (int i = list.size() - 1; i >= 0; i--) {
                OnValueChangeListener listener = list.get(i);
                if (listener != null) {
                    if (!Objects.equals(value, preValue)) {
                        listener.onValueUpdate(value);
                    }
                    // A null value skips both hit and miss callbacks.
                    if (value != null) {
                        if (value.equals(OnValueChangeListener.getTargetValueOf(listener))) {
                            listener.onValueHitWanted(value);
                        } else {
                            listener.onValueHitMiss(value);
                        }
                    }
                }
            }
            // preValue is updated only after the loop, so every listener in this pass compares
            // against the same previous value.
            preValue = value;
        }

    }

    public static class OnValueChangeListener<T> {
        private T targetValue;
        private Class<T> valueClz;

        /**
         * targetValue must be non-null, and its runtime class becomes the type the poller reads.
         */
        public OnValueChangeListener(T targetValue) {
            this.targetValue = targetValue;
            this.valueClz = (Class<T>) targetValue.getClass();
        }

        /**
         * This constructor leaves targetValue null, so any non-null polled value calls
         * onValueHitMiss.
         */
        public OnValueChangeListener(Class<T> clz) {
            this.valueClz = clz;
        }

        private T getTargetValue() {
            return targetValue;
        }

        private Class<T> getValueClz() {
            return valueClz;
        }

        public static Object getTargetValueOf(OnValueChangeListener listener) {
            return listener.getTargetValue();
        }

        public static Class getValueClzOf(OnValueChangeListener listener) {
            return listener.getValueClz();
        }

        /**
         * No-op hooks that subclasses override to react to updates, hits and misses.
         */
        public void onValueUpdate(T value) {

        }

        public void onValueHitWanted(T value) {

        }

        public void onValueHitMiss(T value) {

        }

    }
}
