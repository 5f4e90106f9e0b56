/*
 * Checks that ReceiverMonitor scans messages queued at startup and passes the receiver message to
 * listeners with isStartup true. The message code that marks a receiver is restored from JSON as
 * 113. A second message with code 114 shows that other codes are skipped. QueuedReceiver carries
 * an intent field in the shape the monitor reads from a receiver message's obj.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Message;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardGlobalConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReceiverMonitorTest {

    /** Shaped like the platform's queued receiver record: the monitor reads its intent field. */
    static class QueuedReceiver {
        Intent intent = new Intent("com.example.START");
    }

    @Test
    public void receiverQueuedAtStartupIsReplayedToListeners() throws Exception {
        StabilityGuardGlobalConfig.setConfig(RuntimeEnvironment.getApplication(), false);
        ReceiverMonitor monitor = ReceiverMonitor.get();
        // receiverMsg = 113 tells the monitor which Message.what marks a receiver.
        monitor.restoreAllFieldValue(new JSONObject().put("receiverMsg", 113));
        final List<ReceiverMonitor.ReceiverData> startup = new ArrayList<>();
        monitor.registerListener(new ReceiverMonitorListener() {
            @Override
            public void onReceiver(ReceiverMonitor.ReceiverData data, boolean isStartup) {
                // Only startup deliveries are collected, so any calls with isStartup false do not
                // count toward the size check.
                if (isStartup) {
                    startup.add(data);
                }
            }

            @Override
            public void onRegisterReceiver(ReceiverMonitor.ReceiverData data) {
            }
        });
        Message other = Message.obtain();
        other.what = 114;
        Message receiver = Message.obtain();
        receiver.what = 113;
        // The monitor gets the intent from obj, so the action asserted below comes from this
        // record.
        receiver.obj = new QueuedReceiver();

        monitor.handleStartupMessage(Arrays.asList(other, receiver));

        // Exactly one entry: the 114 message produced nothing.
        assertEquals(1, startup.size());
        assertEquals("com.example.START", startup.get(0).intent.getAction());
    }
}
