/*
 * Fans push-channel events out to every registered PushListener through one shared instance.
 * Channels report through the notify methods: connect results become register success or failure,
 * and received or clicked messages are passed on after a null check and after making sure push
 * set-up has run. Listeners sit in a CopyOnWriteArrayList, so each dispatch walks a snapshot and a
 * listener may add or remove listeners while being notified.
 */
package com.tencent.videolite.android.push.api.connection;

import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.videolite.android.push.PushManager;
import com.tencent.videolite.android.push.api.SimplePushContext;
import com.tencent.videolite.android.push.api.constants.PushConnectType;
import com.tencent.videolite.android.push.api.msg.TextSimplePushMsg;

import com.tencent.videolite.android.util.AppGlobals;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the push channels' register results and messages on to the registered listeners.
 */
public class PushConnectionManager {

    public interface PushListener {
        void onRegisterSuccess(PushConnectType pushType, String token);

        void onRegisterFail(PushConnectType pushType, String failMessage);

        void onUnRegister();

        void onReceiveMessage(TextSimplePushMsg pushMessage);

        void onClickMessage(TextSimplePushMsg pushMessage);
    }

    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static final PushConnectionManager INSTANCE = new PushConnectionManager();

    /**
     * Copy-on-write: adding or removing during a dispatch changes only later dispatches, never the
     * loop already running.
     */
    private final CopyOnWriteArrayList<PushListener> listeners = new CopyOnWriteArrayList<>();

    public static PushConnectionManager getInstance() {
        return INSTANCE;
    }

    public void addListener(PushListener listener) {
        // Null listeners and ones already present, by equals, are ignored, so a listener is called
        // once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PushListener listener) {
        listeners.remove(listener);
    }

    public void onRegisterSuccess(PushConnectType type, String token) {
        for (PushListener listener : listeners) {
            listener.onRegisterSuccess(type, token);
        }
    }

    public void onRegisterFailed(PushConnectType type, String message) {
        for (PushListener listener : listeners) {
            listener.onRegisterFail(type, message);
        }
    }

    public void onUnregistered() {
        for (PushListener listener : listeners) {
            listener.onUnRegister();
        }
    }

    /** A channel connected: its token is the register result. */
    public void notifyConnectSuccess(PushConnectType type, String token) {
        onRegisterSuccess(type, token);
    }

    public void notifyConnectFailed(PushConnectType type, String message) {
        onRegisterFailed(type, message);
    }

    public void notifyMessageReceived(TextSimplePushMsg message) {
        // Null messages are dropped before set-up runs or any listener is called.
        if (message == null) {
            return;
        }
        // Runs before the loop, so listeners registered during set-up are in the list this
        // dispatch walks.
        initPushIfNeverRun();
        for (PushListener listener : listeners) {
            listener.onReceiveMessage(message);
        }
    }

    public void notifyMessageClicked(TextSimplePushMsg message) {
        if (message == null) {
            return;
        }
        initPushIfNeverRun();
        for (PushListener listener : listeners) {
            listener.onClickMessage(message);
        }
    }

    /**
     * The push set-up the older start runs first once RAFT has started (PushManager.initPush adds
     * the app's listener that opens a clicked message; its settings live in the RAFT key-value
     * service), when that start never ran.
     */
    public static void initPushIfNeverRun() {
        // A null config stands for set-up not having run; the RAFT context check keeps it from
        // running before RAFT has started.
        if (SimplePushContext.getInstance().getConfig() == null
                && RAApplicationContext.getInstance().getContext() != null) {
            PushManager.initPush(AppGlobals.getAppContext(), false);
        }
    }
}
