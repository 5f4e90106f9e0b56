/*
 * Turns headset broadcasts into listener notifications through HeadsetManager's listener manager,
 * with type 1 for Bluetooth and type 2 for wired. A Bluetooth connect is reported only once
 * BluetoothUtils also sees a connected headset. Until then, message 1 on the handler re-checks
 * every 500 ms and reports connected when the check passes. A Bluetooth disconnect, a confirmed
 * connect or any wired broadcast cancels a pending re-check.
 */
package com.tencent.videolite.android.component.player.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tencent.qqlive.utils.BluetoothUtils;
import com.tencent.videolite.android.component.player.log.PlayerLogger;

/**
 * @hide 耳机插拔监听类
 */

public class HeadsetReceiver extends BroadcastReceiver {

    /**
     * Created with Handler's no-argument constructor, so it runs on the looper of the thread that
     * builds the receiver; each receiver has its own queue.
     */
    private HeadsetDelayHandler handler = new HeadsetDelayHandler();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Bluetooth and wired checks below are separate ifs, so an intent matching both
        // notifies both types.
        if (HeadsetIntentUtils.isHeadsetAction(intent)) {
            PlayerLogger.debug("PlayerTrace_Main_Headset", "",
                    String.format("onReceive action: %s", intent.getAction()));

            // bluetooth
            if (HeadsetIntentUtils.isBluetoothIntent(intent)) {
                PlayerLogger.debug("PlayerTrace_Main_Headset", "",
                        "isBluetooth");

                boolean isBluetoothConnected = HeadsetIntentUtils.isBluetoothConnected(intent);
                if (isBluetoothConnected) {
                    // 广播中的连接状态可能不准确，需要做延迟检查
                    if (!BluetoothUtils.isBluetoothHeadsetConnected()) {
                        PlayerLogger.debug("PlayerTrace_Main_Headset", "",
                                "wrong state, check delay");
                        // Removing before sending keeps at most one pending check, so repeated
                        // connect broadcasts do not start parallel retry loops.
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 500);
                    } else {
                        PlayerLogger.debug("PlayerTrace_Main_Headset", "",
                                "notifyChanged : " + isBluetoothConnected);
                        HeadsetManager.getInstance().getListenerManager().notifyChanged(1, isBluetoothConnected);
                        handler.removeMessages(1);
                    }
                } else {
                    PlayerLogger.debug("PlayerTrace_Main_Headset", "",
                            "notifyChanged : " + isBluetoothConnected);
                    HeadsetManager.getInstance().getListenerManager().notifyChanged(1, isBluetoothConnected);
                    handler.removeMessages(1);
                }
            }

            // wire
            if (HeadsetIntentUtils.isWireIntent(intent)) {
                // 有线状态也先移除延迟蓝牙检查消息
                handler.removeMessages(1);

                PlayerLogger.debug("PlayerTrace_Main_Headset", "",
                        "isWire");
                boolean isWireConnected = HeadsetIntentUtils.isWireConnected(intent);
                PlayerLogger.debug("PlayerTrace_Main_Headset", "",
                        "notifyChanged : " + isWireConnected);
                HeadsetManager.getInstance().getListenerManager().notifyChanged(2, isWireConnected);
            }
        }
    }

    static class HeadsetDelayHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored.
            if (msg.what == 1) {
                if (!BluetoothUtils.isBluetoothHeadsetConnected()) {
                    PlayerLogger.debug("PlayerTrace_Main_Headset", "",
                            "wrong state, check delay again");
                    // Retries with no limit until the check passes or a later broadcast calls
                    // removeMessages(1).
                    this.sendEmptyMessageDelayed(1, 500);
                } else {
                    PlayerLogger.debug("PlayerTrace_Main_Headset", "",
                            "get right state, notifyChanged : true");
                    HeadsetManager.getInstance().getListenerManager().notifyChanged(1, true);
                }
            }
        }
    }
}
