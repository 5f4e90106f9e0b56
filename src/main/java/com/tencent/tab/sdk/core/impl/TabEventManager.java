/*
 * Base for managers that hold one ITabEventNotifier per constant of an enum event type. The
 * constructor pulls the log and thread implementations from the injector, asks the subclass for
 * the enum class, builds the map, and lets the subclass fill it. Notification tasks are handed to
 * the injected thread implementation, and log lines are stamped with fields of the current
 * setting. Because the abstract hooks run inside the superclass constructor, subclass fields are
 * not yet assigned when they execute.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.injector.log.ITabLog;
import com.tencent.tab.sdk.core.export.injector.thread.ITabThread;

import java.util.EnumMap;

abstract class TabEventManager<Setting extends TabComponentSetting, DependInjector extends TabDependInjector, EventType extends Enum<EventType>> {
    /**
     * Not final: updateSetting swaps it, and logI reads whichever setting is current at call time.
     */
    @NonNull
    public Setting mSetting;
    @NonNull
    public final DependInjector mDependInjector;
    @Nullable
    private final ITabLog mLogImpl;
    @Nullable
    public final ITabThread mThreadImpl;

    @NonNull
    private final Class<EventType> mEventTypeClass;
    @NonNull
    private final EnumMap<EventType, ITabEventNotifier> mEventNotifierMap;

    public TabEventManager(@NonNull Setting setting, @NonNull DependInjector dependInjector) {
        this.mSetting = setting;
        this.mDependInjector = dependInjector;

        this.mLogImpl = dependInjector.getLogImpl();
        this.mThreadImpl = dependInjector.getThreadImpl();
        // Must be fetched before the map is created, because EnumMap needs the key class.
        this.mEventTypeClass = getEventTypeClass();
        this.mEventNotifierMap = new EnumMap<>(mEventTypeClass);
        // Runs during construction, so an override must not depend on its own subclass's instance
        // fields, which are still unassigned.
        initEventNotifierMap(mEventNotifierMap);
    }

    //获取事件类型class
    @NonNull
    public abstract Class<EventType> getEventTypeClass();

    //初始化事件Notifier
    public abstract void initEventNotifierMap(@NonNull EnumMap<EventType, ITabEventNotifier> eventNotifierMap);

    //输出的关键字
    @NonNull
    public abstract String getLogTag();

    //执行一个任务
    public void execNotifyTask(@NonNull Runnable task) {
        // With no thread implementation the task is dropped and never runs, rather than being run
        // on the caller's thread.
        if (mThreadImpl == null) {
            return;
        }
        mThreadImpl.execNotifyTask(task);
    }

    //获取通知者
    @Nullable
    public ITabEventNotifier getEventNotifier(EventType eventType) {
        if (eventType == null) {
            return null;
        }
        // Returns null for event types the subclass did not put in the map during
        // initEventNotifierMap.
        return mEventNotifierMap.get(eventType);
    }

    //输出的日志
    public void logI(String msg) {
        if (mLogImpl == null) {
            return;
        }
        // Each line combines the subclass tag with the environment, app id, scene id and guid of
        // the setting current at that moment.
        mLogImpl.i(getLogTag(), TabUtils.buildLogContent(mSetting.getEnvironment(), mSetting.getAppId(),
                mSetting.getSceneId(), mSetting.getGuid(), msg));
    }

    //更新设置
    public void updateSetting(@NonNull Setting setting) {
        this.mSetting = setting;
        logI("updateSetting-----finish");
    }

    //通知任务
    public static abstract class NotifyTask<EventNotifier extends ITabEventNotifier<EventListener>, EventListener> extends TabWeakTask<EventNotifier> implements ITabEventNotifyCallback<EventListener> {
        public NotifyTask(EventNotifier notifier) {
            super(notifier);
        }
    }
}
