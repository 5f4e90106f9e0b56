package com.tencent.videolite.android.push.api.connection;

import com.tencent.videolite.android.push.api.constants.PushConnectType;
import com.tencent.videolite.android.push.api.msg.TextSimplePushMsg;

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

    private static final PushConnectionManager INSTANCE = new PushConnectionManager();

    private final CopyOnWriteArrayList<PushListener> listeners = new CopyOnWriteArrayList<>();

    public static PushConnectionManager getInstance() {
        return INSTANCE;
    }

    public void addListener(PushListener listener) {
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
        if (message == null) {
            return;
        }
        for (PushListener listener : listeners) {
            listener.onReceiveMessage(message);
        }
    }

    public void notifyMessageClicked(TextSimplePushMsg message) {
        if (message == null) {
            return;
        }
        for (PushListener listener : listeners) {
            listener.onClickMessage(message);
        }
    }
}
