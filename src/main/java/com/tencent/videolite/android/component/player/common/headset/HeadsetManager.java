/*
 * Keeps one app-wide record of whether a wired or Bluetooth headset is connected, and tells
 * listeners when either one changes. The singleton is created lazily and registers a
 * HeadsetReceiver for the noisy-audio, headset-plug and Bluetooth headset connection broadcasts.
 * The receiver calls back through getInstance().getStateNotifier().dispatchState with a type code.
 * The notifier fills in both flags on a background thread. On the first disconnect it sees, it may
 * halve the music volume. Listeners are added through the notifier's ListenerRegistry base.
 */
package com.tencent.videolite.android.component.player.common.headset;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.util.common.ListenerRegistry;

import java.util.List;

public class HeadsetManager {

    /**
     * Lazy singleton holder; create ignores its arguments, so every getInstance call returns the
     * same manager.
     */
    private static LazyValue<HeadsetManager> instanceHolder = new LazyValue<HeadsetManager>() {
        @Override
        protected HeadsetManager create(Object... objects) {
            return new HeadsetManager();
        }
    };

    public static HeadsetManager getInstance() {
        return instanceHolder.get();
    }

    private HeadsetStateNotifier stateNotifier = new HeadsetStateNotifier();
    private HeadsetReceiver receiver = new HeadsetReceiver();

    /**
     * Registering here means broadcasts start arriving the first time getInstance is called. If
     * registerReceiver throws, the error is swallowed and the manager still works, but it never
     * hears a broadcast.
     */
    private HeadsetManager() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        try {
            AppGlobals.getAppContext().registerReceiver(receiver, filter);
        } catch (Exception e) {
        }
    }

    public HeadsetStateNotifier getStateNotifier() {
        return stateNotifier;
    }

    public interface HeadsetListener {
        void onStateChanged(boolean isPlugIn);
    }

    public static class HeadsetStateNotifier extends ListenerRegistry<HeadsetListener> {

        /**
         * Written by the background seeding task and by dispatchState, so volatile makes each
         * write visible to the other thread.
         */
        private volatile boolean wiredConnected;
        private volatile boolean bluetoothConnected;
        /**
         * Music stream maximum read at construction; a current volume equal to it counts as full
         * volume.
         */
        private int savedVolume;
        /**
         * Set by the first disconnected dispatch, so the volume check below runs for that one
         * disconnect only.
         */
        private boolean initialized = false;

        HeadsetStateNotifier() {
            this.savedVolume = AndroidUtils.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Seeding runs asynchronously; until the task finishes, both flags read false.
            ThreadManager2.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    wiredConnected = isWiredHeadsetOn();
                    bluetoothConnected = AndroidUtils.isBluetoothA2dpOn();
                }
            });
        }

        /**
         * Notifies listeners only when the flag for that type actually changes, so repeated
         * broadcasts with the same state are dropped. Any other type code changes no flag, but it
         * still goes through the volume logic.
         */
        void dispatchState(int headsetType, boolean connected) {
            if (!connected && !initialized) {
                int currVolume = AndroidUtils.getStreamVolume(AudioManager.STREAM_MUSIC);
                // The volume is lowered only if it is still at maximum. For example, with max 15
                // and current 15 it is set to 7 by integer division; if the current volume is 10,
                // nothing changes.
                if (currVolume == savedVolume) {
                    AndroidUtils.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume / 2, AudioManager.FLAG_PLAY_SOUND);
                }
            }

            // 1: bluetooth headset, 2: wired headset
            switch (headsetType) {
                case 1: {
                    boolean old = bluetoothConnected;
                    if (old != connected) {
                        bluetoothConnected = connected;
                        List<HeadsetListener> listeners = getListeners();
                        // Walks the listeners from the highest index down to zero.
                        for (int i = listeners.size() - 1; i >= 0; i--) {
                            listeners.get(i).onStateChanged(connected);
                        }
                    }
                    break;
                }
                case 2: {
                    boolean old = wiredConnected;
                    if (old != connected) {
                        wiredConnected = connected;
                        List<HeadsetListener> listeners = getListeners();
                        for (int i = listeners.size() - 1; i >= 0; i--) {
                            listeners.get(i).onStateChanged(connected);
                        }

                    }
                }
            }

            // This is set after the switch, so the first disconnect of either type gets both the
            // volume check and its dispatch.
            if (!connected && !initialized) {
                initialized = true;
            }
        }
    }

    /**
     * 判断是否已连接有线耳机
     *
     * @return 是否已连接有线耳机
     */
    private static boolean isWiredHeadsetOn() {
        // Any Throwable, such as a missing context or service, is reported as no wired headset.
        try {
            AudioManager manager = (AudioManager) AppGlobals.getAppContext().getSystemService(Context.AUDIO_SERVICE);
            return manager.isWiredHeadsetOn();
        } catch (Throwable e) {
            return false;
        }
    }
}
