/*
 * Routes config listener registration and event delivery to two notifiers kept by the base event
 * manager, one per TabConfigEventType. initEventNotifierMap puts a key-grouped notifier under Info
 * for per-key change listeners, and a flat notifier under Common for request-finished and
 * get-invoked listeners. Each add, remove and notify method looks up its notifier by type and does
 * nothing if the entry is not of the expected class. Notifications are wrapped in small task
 * objects and handed to execNotifyTask. When a task runs, it pushes its captured arguments to
 * listeners through onNotifyItem.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;

import com.tencent.tab.sdk.core.export.api.ITabConfigListen;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.export.listener.ITabConfigEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabConfigInfoListener;

import java.util.EnumMap;

/**
 * Tab 配置事件管理器
 */
final class TabConfigEventManager extends TabEventManager<TabConfigComponentSetting, TabDependInjector, TabConfigEventType> implements ITabConfigListen, ITabConfigEventNotify {

    private static final String TAG = "TabConfigEventManager";

    public TabConfigEventManager(@NonNull TabConfigComponentSetting componentSetting, @NonNull TabDependInjector dependInjector) {
        super(componentSetting, dependInjector);
    }

    @Override
    public void addConfigEventListener(ITabConfigEventListener listener) {
        // Common listeners get every request-finished and get-invoked event, whatever the key. The
        // instanceof check makes the call a no-op if the map holds some other notifier type.
        ITabEventNotifier eventNotifier = getEventNotifier(TabConfigEventType.Common);
        if (eventNotifier instanceof TabConfigCommonEventNotifier) {
            ((TabConfigCommonEventNotifier) eventNotifier).addEventListener(listener);
        }
    }

    @Override
    public void addConfigInfoListener(String key, ITabConfigInfoListener listener) {
        // Info listeners are registered under a config key. The group notifier's isEventKeyValid
        // treats null or empty keys as invalid.
        ITabEventNotifier eventNotifier = getEventNotifier(TabConfigEventType.Info);
        if (eventNotifier instanceof TabConfigInfoGroupEventNotifier) {
            ((TabConfigInfoGroupEventNotifier) eventNotifier).addEventListener(key, listener);
        }
    }

    @NonNull
    @Override
    public Class<TabConfigEventType> getEventTypeClass() {
        // Supplies the enum whose constants (Info, Common) index the notifier map that
        // initEventNotifierMap fills.
        return TabConfigEventType.class;
    }

    @Override
    public void initEventNotifierMap(@NonNull EnumMap<TabConfigEventType, ITabEventNotifier> eventNotifierMap) {
        // Only these two entries are put. Every lookup in this class depends on these exact
        // classes passing its instanceof check.
        eventNotifierMap.put(TabConfigEventType.Info, new TabConfigInfoGroupEventNotifier());
        eventNotifierMap.put(TabConfigEventType.Common, new TabConfigCommonEventNotifier());
    }

    @Override
    public void notifyOnConfigInfoChanged(String key) {
        ITabEventNotifier eventNotifier = getEventNotifier(TabConfigEventType.Info);
        if (!(eventNotifier instanceof TabConfigInfoGroupEventNotifier)) {
            return;
        }
        TabConfigInfoGroupEventNotifier configInfoGroupEventNotifier = (TabConfigInfoGroupEventNotifier) eventNotifier;
        // If no listener is registered for this key, no task is created at all. For example, a
        // change to key "a" with listeners only under "b" stops here.
        if (configInfoGroupEventNotifier.isEmpty(key)) {
            return;
        }
        // The task keeps the key so that run can address the listeners grouped under it.
        execNotifyTask(new NotifyOnConfigInfoChangedTask(configInfoGroupEventNotifier, key));
    }

    @Override
    public void notifyOnConfigRequestFinished(TabNetworkError error) {
        ITabEventNotifier eventNotifier = getEventNotifier(TabConfigEventType.Common);
        if (!(eventNotifier instanceof TabConfigCommonEventNotifier)) {
            return;
        }
        TabConfigCommonEventNotifier configCommonEventNotifier = (TabConfigCommonEventNotifier) eventNotifier;
        // Same early exit as for Info, but checked against the flat Common list, which is not
        // split by key.
        if (configCommonEventNotifier.isEmpty()) {
            return;
        }
        // The error is passed through as given, including null. This manager does not interpret
        // it.
        execNotifyTask(new NotifyOnConfigRequestFinishedTask(configCommonEventNotifier, error));
    }

    @Override
    public void notifyOnGetConfigInfoInvoked(String key, TabConfigInfo configInfo, boolean isNeedReport) {
        ITabEventNotifier eventNotifier = getEventNotifier(TabConfigEventType.Common);
        if (!(eventNotifier instanceof TabConfigCommonEventNotifier)) {
            return;
        }
        TabConfigCommonEventNotifier configCommonEventNotifier = (TabConfigCommonEventNotifier) eventNotifier;
        if (configCommonEventNotifier.isEmpty()) {
            return;
        }
        // isNeedReport is forwarded unchanged; this manager does not act on it.
        execNotifyTask(new NotifyOnGetConfigInfoInvokedTask(configCommonEventNotifier, key, configInfo, isNeedReport));
    }

    @Override
    public void removeConfigEventListener(ITabConfigEventListener listener) {
        ITabEventNotifier eventNotifier = getEventNotifier(TabConfigEventType.Common);
        if (eventNotifier instanceof TabConfigCommonEventNotifier) {
            ((TabConfigCommonEventNotifier) eventNotifier).removeEventListener(listener);
        }
    }

    @Override
    public void removeConfigInfoListener(String key, ITabConfigInfoListener listener) {
        ITabEventNotifier eventNotifier = getEventNotifier(TabConfigEventType.Info);
        if (eventNotifier instanceof TabConfigInfoGroupEventNotifier) {
            ((TabConfigInfoGroupEventNotifier) eventNotifier).removeEventListener(key, listener);
        }
    }

    @NonNull
    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Carries one request-finished event to the common listeners. Because its constructor is
     * private, it is created only inside TabConfigEventManager.
     */
    public static class NotifyOnConfigRequestFinishedTask extends NotifyTask<TabConfigCommonEventNotifier, ITabConfigEventListener> {

        private final TabNetworkError mError;

        private NotifyOnConfigRequestFinishedTask(@NonNull TabConfigCommonEventNotifier notifier, TabNetworkError error) {
            super(notifier);
            mError = error;
        }

        @Override
        public void onNotifyItem(@NonNull ITabConfigEventListener eventListener) {
            eventListener.onConfigRequestFinished(mError);
        }

        @Override
        public void run() {
            // If getRef yields null, the event is dropped without error.
            TabConfigCommonEventNotifier notifier = getRef();
            if (notifier == null) {
                return;
            }
            // Hands this task to the notifier. onNotifyItem is the per-listener step this task
            // supplies.
            notifier.notifyEventListeners(this);
        }
    }

    /**
     * Carries one get-invoked event: the key, the TabConfigInfo that was read, and the report
     * flag. The fields are final, so listeners see the values captured when the task was built.
     */
    public static class NotifyOnGetConfigInfoInvokedTask extends NotifyTask<TabConfigCommonEventNotifier, ITabConfigEventListener> {

        private final String mKey;
        private final TabConfigInfo mConfigInfo;
        private final boolean mIsNeedReport;

        private NotifyOnGetConfigInfoInvokedTask(@NonNull TabConfigCommonEventNotifier notifier, String key, TabConfigInfo configInfo, boolean isNeedReport) {
            super(notifier);
            mKey = key;
            mConfigInfo = configInfo;
            mIsNeedReport = isNeedReport;
        }

        @Override
        public void onNotifyItem(@NonNull ITabConfigEventListener eventListener) {
            eventListener.onGetConfigInfoInvoked(mKey, mConfigInfo, mIsNeedReport);
        }

        @Override
        public void run() {
            TabConfigCommonEventNotifier notifier = getRef();
            if (notifier == null) {
                return;
            }
            notifier.notifyEventListeners(this);
        }
    }

    /**
     * Carries one change event for a single key. Unlike the common tasks, run also passes mKey, so
     * only listeners grouped under that key are addressed.
     */
    public static class NotifyOnConfigInfoChangedTask extends NotifyTask<TabConfigInfoGroupEventNotifier, ITabConfigInfoListener> {

        private final String mKey;

        private NotifyOnConfigInfoChangedTask(@NonNull TabConfigInfoGroupEventNotifier notifier, String key) {
            super(notifier);
            mKey = key;
        }

        @Override
        public void onNotifyItem(@NonNull ITabConfigInfoListener eventListener) {
            eventListener.onConfigInfoChanged(mKey);
        }

        @Override
        public void run() {
            TabConfigInfoGroupEventNotifier notifier = getRef();
            if (notifier == null) {
                return;
            }
            notifier.notifyEventListeners(this, mKey);
        }
    }
}
