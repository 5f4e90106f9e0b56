/*
 * Drives the risk-report proxy singleton through a report before init, a first init, a repeated
 * init and a foreground report. It learns what the proxy did from its own log lines, which a log
 * proxy collects. The launch and foreground reports are polled for, because they can arrive after
 * the calls return.
 */
package com.tencent.submarine.attach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.log.wrapper.ILogProxy;
import com.tencent.submarine.basic.threadimpl.NXThreadServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/** Risk reports: dropped before init, one tagged launch after init, then one per foreground. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class StarTrailProxyTest {

    @Test
    public void initReportsLaunchRiskAndForegroundReportsFollow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // RAFT can be set up only once per process, so the guard skips setup when it is already
        // started; Runnable::run runs RAFT's tasks on the calling thread.
        if (!RAApplicationContext.getInstance().isStarted()) {
            RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        }
        // The thread manager gets a real thread service, so work the proxy posts can run.
        SubmarineThreadManager.getInstance().setThreadProxy(new NXThreadServiceImpl());
        // The list is copy-on-write because log callbacks can arrive on other threads while the
        // test filters it.
        List<String> lines = new CopyOnWriteArrayList<>();
        QQLiveLog.init(new ILogProxy() {
            // Error lines go through logi, so tagged errors are kept too; debug and warning lines
            // are dropped.
            public int loge(String tag, String msg) { return logi(tag, msg); }
            public int logd(String tag, String msg) { return 0; }
            public int logi(String tag, String msg) {
                if (StarTrailProxy.TAG.equals(tag)) lines.add(msg);
                return 0;
            }
            public int logw(String tag, String msg) { return 0; }
            public void syncFlush(long timeOutMills) { }
        }, false);

        StarTrailProxy.INSTANCE.reportRiskInfo(StarTrailProxy.ENTER_FOREGROUND_MODULE_ID);
        // The refusal before init is read at index 0 without waiting, so it must be logged before
        // reportRiskInfo returns.
        assertEquals("reportRiskInfo risk not init", lines.get(0));

        StarTrailProxy.INSTANCE.initStarTrail("q36");
        List<String> reports = awaitReports(lines, 1);
        // no risk data from the SDK goes out as an empty q_risk
        assertTrue(reports.get(0), reports.get(0).matches("reportRiskInfo: \\{.*q_risk=[,}].*"));
        assertTrue(reports.get(0), reports.get(0).contains("module_id=launch"));

        // A repeated init is refused with a log line, which is polled for up to 100 × 50 ms = 5 s.
        StarTrailProxy.INSTANCE.initStarTrail("q36");
        for (int i = 0; i < 100 && !lines.contains("initStarTrail double init"); i++) Thread.sleep(50);
        assertTrue(lines.contains("initStarTrail double init"));
        StarTrailProxy.INSTANCE.reportRiskInfo(StarTrailProxy.ENTER_FOREGROUND_MODULE_ID);
        reports = awaitReports(lines, 2);
        // Exactly two reports must exist: the launch one, then the foreground one.
        assertEquals(2, reports.size());
        assertTrue(reports.get(1), reports.get(1).contains("module_id=enter_foreground"));
    }

    /**
     * Polls up to 100 times at 50 ms for at least count report lines, then returns the last
     * filtered list even when it is short, so the caller's asserts show the shortfall.
     */
    private static List<String> awaitReports(List<String> lines, int count) throws InterruptedException {
        List<String> reports = null;
        for (int i = 0; i < 100; i++) {
            reports = lines.stream().filter(l -> l.startsWith("reportRiskInfo: ")).collect(Collectors.toList());
            if (reports.size() >= count) break;
            Thread.sleep(50);
        }
        return reports;
    }
}
