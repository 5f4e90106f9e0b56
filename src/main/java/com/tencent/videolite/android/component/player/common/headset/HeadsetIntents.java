package com.tencent.videolite.android.component.player.common.headset;

import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Reads the headset broadcasts that HeadsetManager registers for: the Bluetooth headset's
 * connection change, the wired plug event and "audio becoming noisy" (the output left the
 * headset).
 */
public final class HeadsetIntents {

    static final String ACTION_BLUETOOTH_HEADSET_STATE =
            "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED";

    private HeadsetIntents() {
    }

    public static boolean isHeadsetEvent(Intent intent) {
        return isBluetoothEvent(intent) || isWiredEvent(intent);
    }

    public static boolean isBluetoothEvent(Intent intent) {
        return intent != null && ACTION_BLUETOOTH_HEADSET_STATE.equals(intent.getAction());
    }

    public static boolean isBluetoothConnected(Intent intent) {
        return intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
                == BluetoothProfile.STATE_CONNECTED;
    }

    public static boolean isWiredEvent(Intent intent) {
        return intent != null && (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())
                || AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()));
    }

    /**
     * A plug event carries state 1 when plugged in; "becoming noisy" means the headset went away.
     */
    public static boolean isWiredConnected(Intent intent) {
        return Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.getIntExtra("state", 0) == 1;
    }
}
