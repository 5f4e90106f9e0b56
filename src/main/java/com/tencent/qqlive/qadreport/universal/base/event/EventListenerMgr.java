/*
 * Keeps a separate group of listeners for each event source and passes events only to the group of
 * the source they name. Sources are weak keys in a WeakHashMap, so a source that is no longer
 * strongly referenced elsewhere can drop out of the map together with its listener group.
 * `register` creates a source's group when its first listener arrives, `unregister` removes a
 * listener from an existing group, and `notifyEvent` hands a callback to
 * `ListenerMgr.startNotify`. Every method locks on the map itself, so calls from different threads
 * run one at a time, and a null source, event or listener makes a call return without effect.
 */
package com.tencent.qqlive.qadreport.universal.base.event;

import com.tencent.qqlive.utils.ListenerMgr;

import java.util.WeakHashMap;

public class EventListenerMgr<Listener extends EventListener<Event>, Event> {
    // 以事件源为弱引用 key，每个事件源对应一组监听者
    private final WeakHashMap<Object, ListenerMgr<Listener>> mListenerMap = new WeakHashMap<Object, ListenerMgr<Listener>>();

    /**
     * 是否监听了某个事件源的事件
     *
     * @param source 事件源
     * @return 查询是否注册
     */
    public boolean contains(final Object source) {
        if (source == null) {
            return false;
        }
        synchronized (mListenerMap) {
            // This still returns true after every listener of the source has been unregistered,
            // because `unregister` leaves the source's group in the map.
            return mListenerMap.containsKey(source);
        }
    }

    /**
     * 通知事件给某个事件源注册的监听者
     *
     * @param source 事件源
     * @param event  事件的具体对象
     */
    public void notifyEvent(final Object source, final Event event) {
        if (source == null || event == null) {
            return;
        }
        // Listener callbacks run while this lock is held, so other threads calling `register`,
        // `unregister` or `contains` wait until notification finishes.
        synchronized (mListenerMap) {
            ListenerMgr<Listener> map = mListenerMap.get(source);
            if (map != null) {
                // The callback captures the final event, and it skips any null listener that
                // `ListenerMgr` hands to it.
                ListenerMgr.INotifyCallback<Listener> listener = new ListenerMgr.INotifyCallback<Listener>() {
                    @Override
                    public void onNotify(Listener listener) {
                        if (listener != null) {
                            listener.onEvent(event);
                        }
                    }
                };
                map.startNotify(listener);

            }
        }
    }

    /**
     * 注册事件源的监听者
     *
     * @param source   事件源
     * @param listener 响应事件的类型的实现类
     */
    public void register(final Object source, final Listener listener) {
        if (source == null || listener == null) {
            return;
        }
        synchronized (mListenerMap) {
            ListenerMgr<Listener> map = mListenerMap.get(source);
            if (map != null) {
                map.register(listener);
            } else {
                // The first listener for a source creates its group, which is then stored under
                // the weakly held source.
                map = new ListenerMgr<Listener>();
                map.register(listener);
                mListenerMap.put(source, map);
            }
        }
    }

    /**
     * 反注册事件的监听者
     *
     * @param source   事件源
     * @param listener 对应注册的实现类
     */
    public void unregister(final Object source, final Listener listener) {
        if (source == null || listener == null) {
            return;
        }
        synchronized (mListenerMap) {
            ListenerMgr<Listener> map = mListenerMap.get(source);
            if (map != null) {
                map.unregister(listener);
            }
        }
    }


}
