/*
 * Dispatches toggle events to two notifiers registered by initEventNotifierMap. The Common
 * notifier serves listeners of every toggle (get-invoked and request-finished events), and the
 * Info group notifier holds listeners grouped by toggle key. Each notify method looks up its
 * notifier and returns early when there are no listeners to reach; otherwise it wraps the event's
 * values in a task passed to execNotifyTask. When run, the task resolves the notifier through
 * getRef and calls notifyEventListeners, which hands each listener to the task's onNotifyItem. Add
 * and remove calls reach the listener lists through the same two notifier lookups.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;

import com.tencent.tab.sdk.core.export.api.ITabToggleListen;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.export.listener.ITabToggleEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabToggleInfoListener;

import java.util.EnumMap;

/**
 * 功能开关事件管理类
 */
final class TabToggleEventManager extends TabEventManager<TabToggleComponentSetting, TabDependInjector,
        TabToggleEventType> implements ITabToggleListen, ITabToggleEventNotify {

    
    /**
     * 日志标签
     */
    private static final String TAG = "TabToggleEventManager";

    
    public TabToggleEventManager(@NonNull TabToggleComponentSetting componentSetting, @NonNull TabDependInjector dependInjector) {
        super(componentSetting, dependInjector);
    }


    /**
     * Carries one get-invoked event. The key, toggle and report flag are fixed at construction, so
     * listeners see the values from the notify call even when the task runs later. The private
     * constructor means only the enclosing manager creates it.
     */
    public static class NotifyOnGetToggleInfoInvokedTask extends TabEventManager.NotifyTask<TabToggleCommonEventNotifier,
            ITabToggleEventListener> {

        
        private final String mKey;

        
        private final TabToggleInfo mToggleInfo;

        
        private final boolean mIsNeedReport;

        
        private NotifyOnGetToggleInfoInvokedTask(TabToggleCommonEventNotifier eventNotifier, String key,
                                                 TabToggleInfo toggleInfo, boolean isNeedReport) {
            super(eventNotifier);
            mKey = key;
            mToggleInfo = toggleInfo;
            mIsNeedReport = isNeedReport;
        }

        @Override
        public void onNotifyItem(@NonNull ITabToggleEventListener eventListener) {
            eventListener.onGetToggleInfoInvoked(mKey, mToggleInfo, mIsNeedReport);
        }

        /**
         * Does nothing when getRef yields null; otherwise every common listener receives
         * onNotifyItem with this task.
         */
        @Override
        public void run() {
            TabToggleCommonEventNotifier eventNotifier = getRef();
            if (eventNotifier == null) {
                return;
            }
            eventNotifier.notifyEventListeners(this);
        }
    }


    @Override
    public void addToggleEventListener(ITabToggleEventListener eventListener) {
        // Silently ignores the listener when the Common slot does not hold a
        // TabToggleCommonEventNotifier.
        ITabEventNotifier eventNotifier = getEventNotifier(TabToggleEventType.Common);
        if (eventNotifier instanceof TabToggleCommonEventNotifier) {
            ((TabToggleCommonEventNotifier) eventNotifier).addEventListener(eventListener);
        }
    }

    @Override
    public void addToggleInfoListener(String key, ITabToggleInfoListener eventListener) {
        ITabEventNotifier eventNotifier = getEventNotifier(TabToggleEventType.Info);
        if (eventNotifier instanceof TabToggleInfoGroupEventNotifier) {
            ((TabToggleInfoGroupEventNotifier) eventNotifier).addEventListener(key, eventListener);
        }
    }

    @NonNull
    @Override
    public Class<TabToggleEventType> getEventTypeClass() {
        return TabToggleEventType.class;
    }

    /**
     * Fills the only two slots this manager reads. Info and Common must map to these exact
     * notifier types, since every method here checks with instanceof and does nothing on a
     * mismatch.
     */
    @Override
    public void initEventNotifierMap(@NonNull EnumMap<TabToggleEventType, ITabEventNotifier> eventNotifierMap) {
        eventNotifierMap.put(TabToggleEventType.Info, new TabToggleInfoGroupEventNotifier());
        eventNotifierMap.put(TabToggleEventType.Common, new TabToggleCommonEventNotifier());
    }

    /**
     * Skips building a task when no common listener is registered, so a get call with no listeners
     * costs only the lookup.
     */
    @Override
    public void notifyOnGetToggleInfoInvoked(String toggleKey, TabToggleInfo toggleInfo, boolean execNeedReport) {
        ITabEventNotifier eventNotifier = getEventNotifier(TabToggleEventType.Common);
        if (!(eventNotifier instanceof TabToggleCommonEventNotifier)) {
            return;
        }
        if (((TabToggleCommonEventNotifier) eventNotifier).isEmpty()) {
            return;
        }

        NotifyOnGetToggleInfoInvokedTask notifyOnGetToggleInfoInvokedTask =
                new NotifyOnGetToggleInfoInvokedTask((TabToggleCommonEventNotifier) eventNotifier, toggleKey, toggleInfo, execNeedReport);
        execNotifyTask(notifyOnGetToggleInfoInvokedTask);
    }

    /**
     * Checks emptiness for toggleKey alone, so a change to a key nobody listens to schedules no
     * task even if other keys have listeners.
     */
    @Override
    public void notifyOnToggleInfoChanged(String toggleKey) {
        ITabEventNotifier eventNotifier = getEventNotifier(TabToggleEventType.Info);
        if (!(eventNotifier instanceof TabToggleInfoGroupEventNotifier)) {
            return;
        }
        if (((TabToggleInfoGroupEventNotifier) eventNotifier).isEmpty(toggleKey)) {
            return;
        }

        NotifyOnToggleInfoChangedTask notifyOnToggleInfoChangedTask =
                new NotifyOnToggleInfoChangedTask((TabToggleInfoGroupEventNotifier) eventNotifier, toggleKey);
        execNotifyTask(notifyOnToggleInfoChangedTask);
    }

    @Override
    public void notifyOnToggleRequestFinished(TabNetworkError error) {
        ITabEventNotifier eventNotifier = getEventNotifier(TabToggleEventType.Common);
        if (!(eventNotifier instanceof TabToggleCommonEventNotifier)) {
            return;
        }
        if (((TabToggleCommonEventNotifier) eventNotifier).isEmpty()) {
            return;
        }

        NotifyOnToggleRequestFinishedTask notifyOnToggleRequestFinishedTask =
                new NotifyOnToggleRequestFinishedTask((TabToggleCommonEventNotifier) eventNotifier, error);
        execNotifyTask(notifyOnToggleRequestFinishedTask);
    }

    @Override
    public void removeToggleEventListener(ITabToggleEventListener eventListener) {
        ITabEventNotifier eventNotifier = getEventNotifier(TabToggleEventType.Common);
        if (eventNotifier instanceof TabToggleCommonEventNotifier) {
            ((TabToggleCommonEventNotifier) eventNotifier).removeEventListener(eventListener);
        }
    }

    @Override
    public void removeToggleInfoListener(String key, ITabToggleInfoListener eventListener) {
        ITabEventNotifier eventNotifier = getEventNotifier(TabToggleEventType.Info);
        if (eventNotifier instanceof TabToggleInfoGroupEventNotifier) {
            ((TabToggleInfoGroupEventNotifier) eventNotifier).removeEventListener(key, eventListener);
        }
    }

    @NonNull
    @Override
    public String getLogTag() {
        return TAG;
    }


    /**
     * Carries one per-key change event; run passes mKey to notifyEventListeners so only listeners
     * grouped under that key are called.
     */
    public static class NotifyOnToggleInfoChangedTask extends TabEventManager.NotifyTask<TabToggleInfoGroupEventNotifier,
            ITabToggleInfoListener> {

        
        private final String mKey;

        
        private NotifyOnToggleInfoChangedTask(TabToggleInfoGroupEventNotifier eventNotifier, String key) {
            super(eventNotifier);
            mKey = key;
        }

        @Override
        public void onNotifyItem(@NonNull ITabToggleInfoListener eventListener) {
            eventListener.onToggleInfoChanged(mKey);
        }

        @Override
        public void run() {
            TabToggleInfoGroupEventNotifier eventNotifier = getRef();
            if (eventNotifier == null) {
                return;
            }
            eventNotifier.notifyEventListeners(this, mKey);
        }
    }


    /**
     * Carries the TabNetworkError of a finished toggle request to every common listener through
     * onToggleRequestFinished.
     */
    public static class NotifyOnToggleRequestFinishedTask extends TabEventManager.NotifyTask<TabToggleCommonEventNotifier,
            ITabToggleEventListener> {

        
        private final TabNetworkError mError;

        
        private NotifyOnToggleRequestFinishedTask(TabToggleCommonEventNotifier eventNotifier, TabNetworkError error) {
            super(eventNotifier);
            mError = error;
        }

        @Override
        public void onNotifyItem(@NonNull ITabToggleEventListener eventListener) {
            eventListener.onToggleRequestFinished(mError);
        }

        @Override
        public void run() {
            TabToggleCommonEventNotifier eventNotifier = getRef();
            if (eventNotifier == null) {
                return;
            }
            eventNotifier.notifyEventListeners(this);
        }
    }
}
