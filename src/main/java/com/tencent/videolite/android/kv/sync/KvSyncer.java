/*
 * Lets code watch stored values. Observers register per key in the shared cache, and a task posted
 * through the KvConfig executor reads each observed key from KvStore. It pushes the value into
 * that key's ObservedValue, which notifies each observer. The read type comes from the first
 * observer's default value.
 */
package com.tencent.videolite.android.kv.sync;

import com.tencent.videolite.android.kv.KvConfig;
import com.tencent.videolite.android.kv.KvStore;
import com.tencent.videolite.android.util.common.KeyedListenerRegistry;
import com.tencent.videolite.android.util.common.ListenerRegistry;
import com.tencent.videolite.android.util.thread.NamedRunnable;

import java.util.List;
import java.util.Map;

public class KvSyncer {

    /**
     * Judging by how the task iterates it, the registry maps each key to an ObservedValue that
     * holds that key's observers. A new ObservedValue is made for each listener list the registry
     * asks for.
     */
    private static KeyedListenerRegistry<String, ObservedValue, ValueObserver> cache = new KeyedListenerRegistry<String, ObservedValue, ValueObserver>() {
        @Override
        protected ListenerRegistry createListenerList() {
            return createObservedValue();
        }

        protected ObservedValue createObservedValue() {
            return new ObservedValue();
        }

    };

    public static void scheduleSync(long fixedDelay) {
        KvConfig.getExecutor().postDelayed(new NamedRunnable(KvSyncer.class.getCanonicalName()) {
            @Override
            public void doWork() {
                if (cache.getListeners().size() <= 0) {
                    return;
                }
                for (Map.Entry<String, ObservedValue> entry : cache.getListeners().entrySet()) {
                    String key = entry.getKey();
                    ObservedValue observedValue = entry.getValue();
                    // Keys absent from the store are skipped, so their observers get no callback.
                    if (!KvStore.contains(key)) {
                        // ignore
                        continue;
                    }
                    if (observedValue == null) {
                        continue;
                    }

                    List<ValueObserver> observers = observedValue.getListeners();
                    if (observers.isEmpty()) {
                        continue;
                    }
                    // Only the first observer's class decides how the key is read. For example, an
                    // observer built with Boolean.TRUE makes the read getBool(key, false).
                    ValueObserver sampleObserver = observers.get(0);
                    if (sampleObserver == null) {
                        continue;
                    }
                    Class valueClass = sampleObserver.getValueClass();
                    Object value = readByType(key, valueClass);
                    observedValue.setValue(value);
                }
            }
        }, fixedDelay);
    }

    /**
     * Maps a boxed type to its typed getter, with zero, false or "" as the fallback. Any other
     * class yields null. setValue then reports the old value as removed and calls neither
     * onNewValue nor onSameValue.
     */
    private static Object readByType(String key, Class clazz) {
        Object value = null;
        if (clazz == Boolean.class){
            value = KvStore.getBool(key,false);
        } else if (clazz == Integer.class) {
            value = KvStore.getInt(key,0);
        } else if (clazz == Long.class) {
            value = KvStore.getLong(key,0L);
        } else if (clazz == Float.class) {
            value = KvStore.getFloat(key,0f);
        } else if (clazz == Double.class) {
            value = KvStore.getDouble(key,0);
        } else if (clazz == String.class) {
            value = KvStore.getString(key,"");
        }
        return value;
    }

    public static KeyedListenerRegistry<String, ObservedValue, ValueObserver> getCache() {
        return cache;
    }

    private static class ObservedValue extends ListenerRegistry<ValueObserver> {

        private Object value;

        /**
         * Observers are walked from last to first. Example: stored "a", read "b": each observer
         * gets onOldValueRemoved("a"), then onNewValue("b"), or onSameValue if its own value is
         * already "b". All observers then hold "b".
         */
        public void setValue(Object value) {
            ValueObserver observer;
            List<ValueObserver> list = getListeners();
            for (int i = list.size() - 1; i >= 0; i--) {
                observer = list.get(i);
                if (observer != null) {
                    if (this.value != null && !this.value.equals(value)) {
                        observer.onOldValueRemoved(this.value);
                    }
                    if (value != null) {
                        if (value.equals(observer.getValue())) {
                            observer.onSameValue(value);
                        } else {
                            observer.onNewValue(value);
                        }
                        observer.value = value;
                    }
                }
            }
            this.value = value;
        }
    }

    /**
     * defVal must be non-null, because its runtime class fixes the read type. It is also the
     * starting value, so a stored value equal to it triggers onSameValue.
     */
    public static class ValueObserver<T> {

        private T       value;
        private Class<T> valueClass;

        public ValueObserver(T defVal) {
            value = defVal;
            valueClass = (Class<T>)defVal.getClass();
        }

        private Class<T> getValueClass() {
            return valueClass;
        }

        private T getValue() {
            return value;
        }

        public void onNewValue(T value) {

        }

        public void onSameValue(T value) {

        }

        public void onOldValueRemoved(T value) {

        }

    }
}
