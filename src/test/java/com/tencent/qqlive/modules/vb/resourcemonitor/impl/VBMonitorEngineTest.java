/*
 * Tests two parts of the resource monitor. The first configures VBMonitorEngine with a one-thread
 * scheduled pool, a memory collect threshold of 10 and a report object, opens "MEMORY", and polls
 * until a manual report for "home" delivers memory samples. The report's manual callback writes
 * the size of the memory list into reportedMemorySamples, which the polling loop and the final
 * assertion both read. The second test runs a shell loop through VBMonitorAssistant.execCommand
 * that floods stdout and stderr together, and checks the exit code and both captured texts.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBCpuCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBMemoryCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.config.VBMonitorConfig;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.config.VBResourceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VBMonitorEngineTest {
    /**
     * Starts at -1 so the loop's "<= 0" test keeps polling until a manual report hands over at
     * least one sample; a null memory list is recorded as 0 and also keeps the loop going.
     */
    private int reportedMemorySamples = -1;

    @Test
    public void openedMonitorCollectsSamplesThatTheManualReportHandsOn() throws Exception {
        // The auto report is left empty, so only manualReport can change the field and pass the
        // test.
        IMonitorDataReport report = new IMonitorDataReport() {
            @Override
            public void doDataAutoReport(List<VBFpsCollectData> fps, List<VBMemoryCollectData> memory,
                                         List<VBCpuCollectData> cpu) {
            }

            @Override
            public void doDataManualReport(@NonNull String key, @Nullable List<VBFpsCollectData> fps,
                                           @Nullable List<VBMemoryCollectData> memory, @Nullable List<VBCpuCollectData> cpu) {
                reportedMemorySamples = memory == null ? 0 : memory.size();
            }

            @Override
            public String getDataKey() {
                // The key returned here is "home", the same key the loop passes to manualReport.
                return "home";
            }
        };
        VBMonitorEngine.init(RuntimeEnvironment.getApplication(), new VBResourceConfig.Builder()
                .enable(true)
                .setExecutorService(Executors.newScheduledThreadPool(1))
                .setMonitorConfig(new VBMonitorConfig.Builder().setMemoryCollectThreshold(10).build())
                .setMonitorDataReport(report)
                .build());

        VBMonitorEngine.open("MEMORY", RuntimeEnvironment.getApplication());
        // samples are taken on the executor and handed over on the main thread
        for (int i = 0; i < 100 && reportedMemorySamples <= 0; i++) {
            Thread.sleep(20);
            // Idling first runs any hand-offs already posted to the main looper, so manualReport
            // sees them; idling again runs main-thread work queued by the report before the loop
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            VBMonitorEngine.manualReport("home");
            shadowOf(Looper.getMainLooper()).idle();
        }
        VBMonitorEngine.close("MEMORY");

        assertTrue(reportedMemorySamples > 0);
    }

    @Test(timeout = 20000)
    public void aCommandWithMoreOutputThanAPipeHoldsStillFinishes() {
        // The script echoes 0 to 19999 to stdout and to stderr, about 109 KB per stream, more than
        // a 64 KiB pipe holds, so the call can only return if both streams are read while the
        // command runs; the 20 s timeout turns a hang into a failure.
        VBMonitorAssistant.CommandResult result = VBMonitorAssistant.execCommand(
                "i=0; while [ $i -lt 20000 ]; do echo $i; echo $i 1>&2; i=$((i+1)); done");

        assertEquals(0, result.result);
        // 20000 pieces after splitting on newlines means no stdout line was lost.
        assertEquals(20000, result.successMsg.split("\n").length);
        // The stderr text is expected to be exactly "19999", the last number the loop writes
        // there.
        assertEquals("19999", result.errorMsg);
    }
}
