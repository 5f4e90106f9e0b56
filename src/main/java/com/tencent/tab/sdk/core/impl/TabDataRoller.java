/*
 * Holds the toggle module's current control values under one lock: each method is synchronized, so
 * a getter waits for an updatePropertyValue in progress to finish. Construction and
 * resetControlInfo both apply the defaults. equals and hashCode use all four values, which lets a
 * caller tell whether new control data changed anything.
 */
package com.tencent.tab.sdk.core.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.injector.log.ITabLog;
import com.tencent.tab.sdk.core.export.injector.thread.ITabThread;

/**
 * Polls the data: a delayed roll message, sent on the thread service's data-roll looper (the main
 * looper when none is given), is handed to the data manager's event listener while the roller is
 * in use (initUse and startUse called, stopUse not yet).
 */
abstract class TabDataRoller<Setting extends TabComponentSetting,
        DependInjector extends TabDependInjector,
        ComponentContext extends TabComponentContext<Setting, DependInjector, EventType, EventManager, DataType, DataKey, Data>,
        EventType extends Enum<EventType>,
        EventManager extends TabEventManager<Setting, DependInjector, EventType>,
        DataType extends Enum<DataType>,
        DataKey,
        Data> {

    /**
     * Hears each roll message.
     */
    public interface EventListener {
        void onHandleRollMessage(int what);
    }

    @NonNull
    private final Setting mSetting;
    @NonNull
    private final ComponentContext mComponentContext;
    @Nullable
    private final ITabLog mLogImpl;
    /**
     * Listener given at construction; it receives only messages that pass the use-state check in
     * handleMessage.
     */
    @NonNull
    private final EventListener mEventListener;
    /**
     * Set by initUse, startUse and stopUse; read both when a message is sent and when it is
     * handled.
     */
    @NonNull
    private final TabUseState mUseState = new TabUseState();
    @NonNull
    private final Handler mHandler;

    public TabDataRoller(@NonNull Setting setting,
                         @NonNull DependInjector injector,
                         @NonNull ComponentContext componentContext,
                         @NonNull EventListener eventListener) {
        mSetting = setting;
        mComponentContext = componentContext;
        mLogImpl = injector.getLogImpl();
        mEventListener = eventListener;
        ITabThread threadImpl = injector.getThreadImpl();
        // A missing thread service and a null looper both fall back to the main looper, so roll
        // messages then run on the UI thread.
        Looper looper = threadImpl != null ? threadImpl.getDataRollLooper() : null;
        mHandler = new Handler(looper != null ? looper : Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The state is checked when the message runs, not only when it is sent, so a
                // message that fires while the roller isn't in use is logged and dropped.
                if (!mUseState.isUsing()) {
                    logI("handleMessage-----return by not using, what = " + msg.what);
                    return;
                }
                mEventListener.onHandleRollMessage(msg.what);
            }
        };
    }

    @NonNull
    public abstract String getLogTag();

    public void initUse() {
        mUseState.setCalledInitUse();
        logI("initUse-----finish");
    }

    public void startUse() {
        mUseState.setCalledStartUse();
        logI("startUse-----finish");
    }

    public void stopUse() {
        mUseState.setCalledStopUse();
        // Clearing the queue here means no roll already scheduled survives stopUse.
        removeAllCallbacksAndMessages();
        logI("stopUse-----finish");
    }

    public void removeAllCallbacksAndMessages() {
        // A null token makes Handler remove every pending callback and message of this handler,
        // whatever their what code.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void sendRollMessageDelayed(int what, long delayMillis) {
        // Only stopUse blocks sending; before initUse or startUse the message is still queued and
        // then filtered in handleMessage.
        if (mUseState.isCalledStopUse()) {
            logI("sendRollMessageDelayed-----return by stopped");
            return;
        }
        // Negative delays are clamped to zero; for example, -500 ms becomes 0 and the message is
        // queued to run at once.
        mHandler.sendEmptyMessageDelayed(what, Math.max(0, delayMillis));
    }

    private void logI(String msg) {
        // Without an injected log service, logging is skipped entirely.
        if (mLogImpl == null) {
            return;
        }
        mLogImpl.i(getLogTag(), TabUtils.buildLogContent(mSetting.getEnvironment(), mSetting.getAppId(),
                mSetting.getSceneId(), mSetting.getGuid(), msg));
    }
}
