/*
 * Turns headset broadcasts into dispatchState calls on HeadsetManager's notifier. HeadsetIntents
 * classifies each intent; Bluetooth events use type 1 and wired events use type 2. A Bluetooth
 * connect is dispatched only once isBluetoothA2dpOn agrees; until then HeadsetHandler rechecks
 * with message 1 every 500 ms. A Bluetooth disconnect or any wired event removes that pending
 * recheck.
 */
package com.tencent.videolite.android.component.player.common.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;

public class HeadsetReceiver extends BroadcastReceiver {

    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the receiver.
     */
    private HeadsetHandler handler = new HeadsetHandler();

    @Override
    public void onReceive(Context context, Intent intent) {

        if (!HeadsetIntents.isHeadsetEvent(intent)) {
            return;
        }

        PlayerTracer.debugIfEnabled("PlayerTrace_Main_Headset", "", String.format("onReceive action: %s", intent.getAction()));

        if (HeadsetIntents.isBluetoothEvent(intent)) {
            PlayerTracer.debugIfEnabled("PlayerTrace_Main_Headset", "", "isBluetooth");
            boolean isConnected = HeadsetIntents.isBluetoothConnected(intent);
            // 蓝牙连上以后， 有可能延时， 导致状态错误， 多判断一次
            if (isConnected) {
                // The Bluetooth intent can report connected before A2DP audio is actually on.
                // Connected is only dispatched once isBluetoothA2dpOn agrees; until then a
                // recheck is queued 500 ms out.
                if (!AndroidUtils.isBluetoothA2dpOn()) {
                    PlayerTracer.debugIfEnabled("PlayerTrace_Main_Headset", "", "wrong state, check delay");
                    // Removing before sending keeps at most one recheck queued, so a burst of
                    // connect broadcasts does not stack up polls.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 500);
                } else {
                    PlayerTracer.debugIfEnabled("PlayerTrace_Main_Headset", "", "notifyChanged : " + isConnected);
                    HeadsetManager.getInstance().getStateNotifier().dispatchState(1, isConnected);
                    handler.removeMessages(1);
                }
            } else {
                PlayerTracer.debugIfEnabled("PlayerTrace_Main_Headset", "", "notifyChanged : " + isConnected);
                // A disconnect is dispatched at once. The pending recheck is then removed, so a
                // late poll cannot report connected after this.
                HeadsetManager.getInstance().getStateNotifier().dispatchState(1, isConnected);
                handler.removeMessages(1);
            }
        }

        // This is a separate if, not an else. An intent that matches both checks is handled by
        // both blocks.
        if (HeadsetIntents.isWiredEvent(intent)) {
            // A wired event also cancels any pending Bluetooth recheck.
            handler.removeMessages(1);
            PlayerTracer.debugIfEnabled("PlayerTrace_Main_Headset", "", "isWire");
            boolean isConnected = HeadsetIntents.isWiredConnected(intent);
            PlayerTracer.debugIfEnabled("PlayerTrace_Main_Headset", "", "notifyChanged : " + isConnected);
            HeadsetManager.getInstance().getStateNotifier().dispatchState(2, isConnected);
        }

    }

    /**
     * On message 1, it reschedules itself every 500 ms until A2DP reports on, then dispatches a
     * Bluetooth connect. The loop also stops when the receiver removes message 1.
     */
    static class HeadsetHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 蓝牙连上以后， 有可能延时， 导致状态错误， 多判断一次
                    if (!AndroidUtils.isBluetoothA2dpOn()) {
                        PlayerTracer.debugIfEnabled("PlayerTrace_Main_Headset", "", "wrong state, check delay again");
                        sendEmptyMessageDelayed(1, 500);
                    } else {
                        PlayerTracer.debugIfEnabled("PlayerTrace_Main_Headset", "", "get right state, notifyChanged : true");
                        HeadsetManager.getInstance().getStateNotifier().dispatchState(1, true);
                    }
                    break;
            }
        }
    }
}
