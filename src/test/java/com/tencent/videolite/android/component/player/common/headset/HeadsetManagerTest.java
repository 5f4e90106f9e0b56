/*
 * Drives HeadsetManager through real broadcasts sent on the Robolectric application. The thread
 * delegate runs submitted work inline, the music stream starts at its maximum, and a listener
 * records each state the manager reports. A wired plug, an audio-becoming-noisy broadcast and a
 * Bluetooth disconnect are then sent in that order. The main looper is drained after each one so
 * the receiver handles it before the next.
 */
package com.tencent.videolite.android.component.player.common.headset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.basicapi.thread.ThreadExecutorProvider;
import com.tencent.videolite.android.util.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * The headset job: plug broadcasts reach the manager's receiver, which tells the player's
 * listeners, and the first unplug lowers a full-volume stream to half.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadsetManagerTest {

    @Test
    public void plugBroadcastsReachListenersAndFirstUnplugHalvesFullVolume() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.setAppContext(app);
        UtilsConfig.setData(app, false, 1, "1");
        // Runs the manager's start-up state read on this thread, so it lands before the broadcasts.
        ThreadManager2.getInstance().setDelegate(new ThreadExecutorProvider() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }

            @Override
            public ExecutorService getSecondaryExecutor() {
                // Neither executor is provided, so only execute and executeSecondary can be used,
                // and both run the task on the calling thread.
                return null;
            }

            @Override
            public ExecutorService getPrimaryExecutor() {
                return null;
            }

            @Override
            public void executeSecondary(Runnable command) {
                command.run();
            }
        });
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Starting at the maximum is what the final check relies on to see the volume halved.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        final List<Boolean> states = new ArrayList<>();
        // The listener is added before the first idle and before any broadcast, so no reported
        // state is missed.
        HeadsetManager.getInstance().getStateNotifier().addListener(states::add);
        shadowOf(Looper.getMainLooper()).idle();

        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent(HeadsetIntents.ACTION_BLUETOOTH_HEADSET_STATE)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly two entries: the plug reports true, the noisy broadcast reports false, and the
        // Bluetooth disconnect adds nothing.
        assertEquals(Arrays.asList(true, false), states);
        // Integer halving: a maximum of 15, for example, would leave 7.
        assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
