package com.tencent.rmonitor.looper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rmonitor.RMonitor;
import com.tencent.rmonitor.RMonitorConstants;
import com.tencent.rmonitor.base.config.ConfigProxy;
import com.tencent.rmonitor.base.config.data.RPluginConfig;
import com.tencent.rmonitor.base.config.data.WorkThreadLagConfig;
import com.tencent.rmonitor.base.meta.LooperMeta;
import com.tencent.rmonitor.base.plugin.listener.ILooperListener;
import com.tencent.rmonitor.common.thread.ThreadManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
// the main looper runs its own loop here, so its message logging is called
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class WorkThreadMonitorTest {

    @Test
    public void slowMainThreadMessageIsReported() throws Exception {
        List<LooperMeta> reports = new CopyOnWriteArrayList<>();
        RMonitor.addProperty(RMonitorConstants.PROPERTY_LOOPER_LISTENER, (ILooperListener) reports::add);
        RMonitor.setProperty(RMonitorConstants.PROPERTY_CONTEXT, RuntimeEnvironment.getApplication());
        RPluginConfig config = ConfigProxy.INSTANCE.getConfig().getPluginConfig(158).config;
        config.enabled = true;
        config.sampleRatio = 1f;
        config.dailyReportLimit = 10;
        WorkThreadMonitorWrapper.getInstance()
                .startMonitor(Looper.getMainLooper(), WorkThreadLagConfig.WorkThreadType.NORMAL);
        RMonitor.startMonitors(config.pluginMode);

        Handler main = new Handler(Looper.getMainLooper());
        // a message far over the 400 ms threshold of NORMAL work
        main.post(() -> SystemClock.sleep(1000));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ThreadManager.getMonitorThreadLooper()).idle();

        assertEquals(1, reports.size());
        LooperMeta meta = reports.get(0);
        assertEquals(Looper.getMainLooper().getThread().getName(), meta.threadName);
        assertTrue(meta.params.getLong("duration_in_ms") >= 1000);
    }
}
