/*
 * Exercises the work-thread lag monitor. A main-thread message that runs too long must reach a
 * registered looper listener, a lag with stacks must be uploaded to a loopback server, and a stack
 * provider given no thread must refuse to prepare. The first test enables plugin config 158 with
 * full sampling and starts monitoring the main looper. It then posts a 1 s message and drains the
 * main and monitor loopers, so detection and reporting finish before the asserts.
 */
package com.tencent.rmonitor.looper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.sun.net.httpserver.HttpServer;
import com.tencent.rmonitor.RMonitor;
import com.tencent.rmonitor.RMonitorConstants;
import com.tencent.rmonitor.base.config.ConfigProxy;
import com.tencent.rmonitor.base.config.data.RPluginConfig;
import com.tencent.rmonitor.base.config.data.WorkThreadLagConfig;
import com.tencent.rmonitor.base.meta.LooperMeta;
import com.tencent.rmonitor.base.plugin.listener.ILooperListener;
import com.tencent.rmonitor.base.reporter.ReporterMachine;
import com.tencent.rmonitor.common.thread.ThreadManager;
import com.tencent.rmonitor.looper.provider.LagParam;
import com.tencent.rmonitor.looper.provider.QuickStackProvider;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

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
        // Listener callbacks may come from another thread, so a copy-on-write list collects them.
        List<LooperMeta> reports = new CopyOnWriteArrayList<>();
        RMonitor.addProperty(RMonitorConstants.PROPERTY_LOOPER_LISTENER, (ILooperListener) reports::add);
        RMonitor.setProperty(RMonitorConstants.PROPERTY_CONTEXT, RuntimeEnvironment.getApplication());
        RPluginConfig config = ConfigProxy.INSTANCE.getConfig().getPluginConfig(158).config;
        config.enabled = true;
        // A sample ratio of 1 keeps the single lag from being sampled out, and the daily limit of
        // 10 leaves room for it.
        config.sampleRatio = 1f;
        config.dailyReportLimit = 10;
        WorkThreadMonitorWrapper.getInstance()
                .startMonitor(Looper.getMainLooper(), WorkThreadLagConfig.WorkThreadType.NORMAL);
        RMonitor.startMonitors(config.pluginMode);

        Handler main = new Handler(Looper.getMainLooper());
        // a message far over the 400 ms threshold of NORMAL work
        main.post(() -> SystemClock.sleep(1000));
        // Runs the slow message, then lets the monitor thread handle whatever the lag detection
        // queued for it.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ThreadManager.getMonitorThreadLooper()).idle();

        // Exactly one report is expected, for the single slow message.
        assertEquals(1, reports.size());
        LooperMeta meta = reports.get(0);
        assertEquals(Looper.getMainLooper().getThread().getName(), meta.threadName);
        assertTrue(meta.params.getLong("duration_in_ms") >= 1000);
    }

    @Test
    public void aLagWithStacksIsSentToTheReporter() throws Exception {
        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(2);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", exchange -> {
            try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
                // The \A delimiter makes next() return the whole inflated body as one token.
                bodies.offer(new Scanner(in, "utf-8").useDelimiter("\\A").next());
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        ReporterMachine.INSTANCE.setReportUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/report");
        // Clears any wait between uploads left over from earlier sends.
        ReporterMachine.INSTANCE.delayNextSend(0);
        MonitorInfo info = new MonitorInfo();
        info.setThreadName("worker");

        // Calls the after-stack step directly with a MonitorInfo that only names a thread, so the
        // upload must carry that name.
        new ImportantThreadMonitor(Looper.getMainLooper(), new LagParam()).onAfterStack(info);

        String body = bodies.poll(10, TimeUnit.SECONDS);
        server.stop(0);
        // String.valueOf turns a timed-out null into "null", so the assert fails rather than
        // throwing.
        assertTrue(String.valueOf(body).contains("\"thread_name\":\"worker\""));
    }

    @Test
    public void aProviderWithoutAThreadStaysUnprepared() {
        QuickStackProvider provider = new QuickStackProvider();
        // The second call is also refused, so a failed prepare leaves nothing prepared.
        assertFalse(provider.prepare(null, new LagParam(), null));
        assertFalse(provider.prepare(null, new LagParam(), null));
    }
}
