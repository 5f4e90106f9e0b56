/*
 * Process-wide singleton receiver that relays player-change broadcasts to callbacks grouped by a
 * name. Callers register a Consumer under a name. A broadcast carrying that name in its
 * INTENT_NAME extra makes every consumer in that group receive PLAYER_MESSAGE, while other groups
 * are not notified. The map of groups is concurrent, and a group's manager is kept once it has
 * been created.
 */
package com.tencent.submarine.basic.basicapi.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Player监听广播
 */
public class PlayerBaseBroadcastReceiver extends BroadcastReceiver {


    public static final String TAG_INTENT_NAME = "INTENT_NAME";
    public static final String PLAYER_CHANGE_ACTION = "com.tencent.PLAYER_CHANGE_ACTION";

    public static final String SHOW_VOLUME_INTENT = "SHOW_VOLUME";   //显示音量条
    public static final String HIDE_VOLUME_INTENT = "HIDE_VOLUME";   //隐藏音量条

    public static PlayerBaseBroadcastReceiver getInstance() {
        return InstanceHolder.get();
    }

    public static class InstanceHolder {
        private static final PlayerBaseBroadcastReceiver INSTANCE = new PlayerBaseBroadcastReceiver();

        private InstanceHolder() {
        }

        public static PlayerBaseBroadcastReceiver get() {
            return INSTANCE;
        }
    }

    private final Map<String, ListenerMgr<Consumer<String>>> listenerMgrMap = new ConcurrentHashMap<>();

    private void startNotify(Intent intent) {
        // For example, an intent whose INTENT_NAME is SHOW_VOLUME notifies only consumers
        // registered under SHOW_VOLUME. A missing extra or an unknown name notifies nobody.
        final String intentName = intent.getStringExtra(TAG_INTENT_NAME);
        //分发消息在不同的Player中，注意player中不用的tag需要unregister，否则没有取消订阅的tag触发后也会通知player造成player不必要的刷新
        //只分发PLAYER_MESSAGE 和 intentName 对应的tag中
        if (intentName != null && listenerMgrMap.get(intentName) != null) {
            listenerMgrMap.get(intentName).startNotify(
                    consumer -> consumer.accept(PlayerEvent.PLAYER_MESSAGE));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action passes this check, so limiting delivery to PLAYER_CHANGE_ACTION depends on
        // the filter used at registration.
        if (intent.getAction() != null) {
            startNotify(intent);
        }
    }

    /**
     * @param consumer 对应的播放器回调
     * @param intentName 当前播放器类型
     */
    public void register(Consumer<String> consumer, String intentName) {
        ListenerMgr<Consumer<String>> listenerMgr;
        // intentName must not be null, because ConcurrentHashMap rejects null keys and get throws
        // here.
        if (listenerMgrMap.get(intentName) == null) {
            listenerMgr = new ListenerMgr<>();
            listenerMgrMap.put(intentName, listenerMgr);
        } else {
            listenerMgr = listenerMgrMap.get(intentName);
        }
        listenerMgr.register(consumer);
    }

    public void unRegister(Consumer<String> consumer, String intentName) {
        if (listenerMgrMap.get(intentName) != null) {
            listenerMgrMap.get(intentName).unregister(consumer);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayerEvent {
        /**
         * The only payload ever delivered to consumers; the annotation is kept in source only.
         */
        String PLAYER_MESSAGE = "PLAYER_MESSAGE";
    }
}
