/*
 * Checks which files LoggerAdapterImpl.getLogFiles returns for a two-hour window. Empty files with
 * assorted names are created in the log service's folder, and the names returned are compared as a
 * sorted set, so order and duplicates don't matter.
 */
package com.tencent.submarine.log;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.stream.Collectors;

/** The logs that a remote pull gets: the app's hourly logs inside the window, and logcat. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LoggerAdapterImplTest {

    @Test
    public void pullGetsTheAppLogsOfTheWindowAndLogcat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // RAFT is started only if it is not already running, and the inline executor runs its
        // tasks on the calling thread.
        if (!RAApplicationContext.getInstance().isStarted()) {
            RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        }
        File dir = new File(RAFT.get(IVBLogService.class).getLogFolderPath());
        dir.mkdirs();
        // Creates files for the hour before the window, the two hours inside it and the hour at
        // its end, plus a _1 split file, a file with another prefix, logcat.log and a text file.
        for (String name : Arrays.asList("SubmarineLog_2026121501.xlog", "SubmarineLog_2026121502.xlog",
                "SubmarineLog_2026121503_1.xlog", "SubmarineLog_2026121504.xlog", "OtherLog_2026121502.xlog",
                "logcat.log", "notes.txt")) {
            new File(dir, name).createNewFile();
        }
        // Window start in epoch seconds, the beginning of the hour named by the string in the
        // local time zone, and the window spans 2 × 3600 s.
        long begin = new SimpleDateFormat("yyyyMMddHH").parse("2026121502").getTime() / 1000;

        TreeSet<String> got = new LoggerAdapterImpl().getLogFiles(begin, begin + 2 * 3600).stream()
                .map(File::getName).collect(Collectors.toCollection(TreeSet::new));

        // Only the SubmarineLog files for the two hours inside the window come back, the _1 one
        // included, plus logcat.log. The file whose hour begins exactly at begin + 7200 is left
        // out.
        assertEquals(new TreeSet<>(Arrays.asList("SubmarineLog_2026121502.xlog", "SubmarineLog_2026121503_1.xlog",
                "logcat.log")), got);
    }
}
