/*
 * Process-wide listener registry, created lazily through LazyValue, that fans out the ready and
 * updated events raised by CacheCallback. It remembers readiness, so a listener added later gets
 * onReady at once. Updates are not remembered.
 */
package com.tencent.videolite.android.cloudconfig;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.util.common.LazyValue;

import java.util.ArrayList;
import java.util.List;

public class ConfigObservers {

    private static LazyValue<ConfigObservers> instanceHolder = new LazyValue<ConfigObservers>() {
        @Override
        protected ConfigObservers create(Object... args) {
            return new ConfigObservers();
        }
    };

    public static ConfigObservers getInstance() {
        return instanceHolder.get();
    }

    private List<ConfigListener> listeners;
    // 标记是否已经准备好，如果有添加监听者的情况下，如果需要立即出发
    private boolean ready = false;
    /**
     * When true and not ready, addListener calls onFailed on each new listener.
     */
    private boolean loadFailed = false;

    private ConfigObservers() {
        listeners = new ArrayList<>();
    }

    /**
     * The remembered state is replayed before the listener is stored. The listener is still added
     * afterwards, so it also receives later notifyReady and notifyUpdated calls. Adding the same
     * listener twice stores it twice.
     */
    public void addListener(ConfigListener listener) {
        if (listener == null) {
            return;
        }
        // 如果已经准备好，直接出发
        if (ready) {
            listener.onReady();
        } else if (loadFailed) {
            listener.onFailed();
        }
        listeners.add(listener);
    }

    public void removeListener(ConfigListener listener) {
        listeners.remove(listener);
    }

    public void notifyReady() {
        // The flag is set before the empty check, so listeners added later still get the immediate
        // onReady.
        ready = true;
        if (AndroidUtils.isEmpty(listeners)) {
            return;
        }
        for (ConfigListener l : listeners) {
            l.onReady();
        }
    }

    /**
     * Nothing is recorded here, so listeners added later miss earlier updates.
     */
    public void notifyUpdated(Object result) {
        if (AndroidUtils.isEmpty(listeners)) {
            return;
        }
        for (ConfigListener l : listeners) {
            l.onUpdated(result);
        }
    }

    /**
     * Listeners are notified in the order they were added.
     */
    public static abstract class ConfigListener {
        /**
         * cloud config初始化完成，默认位置的读取也已经执行完毕
         */
        public abstract void onReady();

        /**
         * cloud config的读和写部分都操作完成，比如在线请求完和刷新完
         */
        public abstract void onUpdated(Object result);

        public abstract void onFailed();
    }
}
