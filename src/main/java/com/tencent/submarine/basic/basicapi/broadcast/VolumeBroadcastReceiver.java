/*
 * Process-wide singleton receiver that turns media-stream volume-change broadcasts into calls of
 * registered Runnables. It posts the notification through HandlerUtils instead of running it
 * inside onReceive.
 */
package com.tencent.submarine.basic.basicapi.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ListenerMgr;

/**
 * 系统音量相关广播接收类
 */
public class VolumeBroadcastReceiver extends BroadcastReceiver {

    /**
     * Shared by every caller of getInstance, since the singleton is the instance registered in
     * BasicConfig.
     */
    private ListenerMgr<Runnable> listenerMgr = new ListenerMgr<>();

    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public VolumeBroadcastReceiver() {
    }

    public static VolumeBroadcastReceiver getInstance() {
        return InstanceHolder.get();
    }

    public static class InstanceHolder {
        private static final VolumeBroadcastReceiver INSTANCE = new VolumeBroadcastReceiver();

        private InstanceHolder() {
        }

        public static VolumeBroadcastReceiver get() {
            return INSTANCE;
        }
    }

    /**
     * 通知所有监听者
     */
    private void notifyListener() {
        // The ListenerMgr invokes each registered Runnable in turn.
        listenerMgr.startNotify(Runnable::run);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // 媒体音量改变才通知
        if (VOLUME_CHANGED_ACTION.equals(intent.getAction()) &&
                intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC) {
            // A missing stream-type extra yields -1, which never equals STREAM_MUSIC, so such
            // broadcasts are ignored along with changes to other streams.
            HandlerUtils.post(this::notifyListener);
        }
    }

    public void register(Runnable runnable){
        listenerMgr.register(runnable);
    }

    public void unRegister(Runnable runnable){
        listenerMgr.unregister(runnable);
    }


}
