/*
 * Drives the log service obtained from RAFT. One test logs a line, flushes it and searches every
 * file in the log folder for it. The other test writes a file straight into the app's files
 * directory and checks that clear() leaves it in place. Each test starts RAFT only when
 * RAFT.isInit() reports it is not yet initialized.
 */
package com.tencent.qqlive.modules.vb.log;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VBLogServiceTest {

    @Test
    public void lineLoggedThroughRaftLandsInTheLogFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        IVBLogService log = RAFT.get(IVBLogService.class);
        log.i("VBLogServiceTest", "hello from the log service");
        // Blocks with a bound of 2000 so the buffered line has reached disk before the folder is
        // read.
        log.syncFlush(2000);

        StringBuilder all = new StringBuilder();
        // listFiles returns null when the folder is missing or unreadable. That case becomes an
        // empty array, so the assertion fails with the collected text as its message instead of a
        // NullPointerException.
        File[] files = new File(log.getLogFolderPath()).listFiles();
        for (File f : files == null ? new File[0] : files) {
            // Subfolders are skipped and every file's contents are joined, since the test does not
            // fix which file receives the line.
            if (f.isFile()) all.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        }
        assertTrue(all.toString(), all.toString().contains("hello from the log service"));
    }

    @Test
    public void clearKeepsTheAppsOtherFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        File settings = new File(app.getFilesDir(), "settings.json");
        // A file directly under filesDir stands for the app's other data, which clear() must not
        // remove.
        Files.write(settings.toPath(), "{}".getBytes(StandardCharsets.UTF_8));

        RAFT.get(IVBLogService.class).clear();
        assertTrue(settings.exists());
    }
}
