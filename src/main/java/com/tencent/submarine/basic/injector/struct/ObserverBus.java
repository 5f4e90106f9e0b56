/*
 * Routes listeners into one Observable per key. createObservable builds that Observable lazily on
 * the first registration for a key, and the key is dropped once its last listener is unregistered.
 * Register and unregister are synchronized on the bus, so the check-then-create and
 * check-then-remove steps on the concurrent map cannot interleave with each other.
 */
package com.tencent.submarine.basic.injector.struct;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 较于Observable, ObserverBus能够处理一个拥有多个空间的观察者模式问题,允许不同空间下同名的监听者存在
 * 需要自行实现createObservable来传递一个Observable观察者
 * <p>
 * map中内key为空间名，不同空间下相同的Tag值互不影响
 */
public abstract class ObserverBus<K, V extends Observable<Listener>, Listener> {
    private Map<K, V> map;

    public ObserverBus() {
        this.map = new ConcurrentHashMap<>();
    }

    public Map<K, V> getMap() {
        return map;
    }

    public synchronized void register(K key, Listener listener) {
        V observable;
        if (key == null || listener == null) {
            return;
        } else if (map.containsKey(key)) {
            observable = map.get(key);
        } else {
            observable = createObservable();
            map.put(key, observable);
        }
        observable.registerObserver(listener);
    }

    /**
     * Called under the bus lock each time a key gets its first listener.
     */
    public abstract V createObservable();

    public synchronized void unregister(K key, Listener listener) {
        if (key == null || listener == null) {
            return;
        } else if (map.containsKey(key)) {
            V observable = map.get(key);
            observable.unregisterObserver(listener);
            if (observable.getObservers().isEmpty()) {
                map.remove(key);
            }
        } else {
            return;
        }
    }
}
