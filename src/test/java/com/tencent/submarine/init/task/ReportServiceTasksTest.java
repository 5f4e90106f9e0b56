/*
 * Runs the report, image-loader, QIMEI and hot-fix launch tasks in a release-build application,
 * each after the thread task, and checks what each one registers. The QIMEI part drives
 * QimeiObserver directly: a null dispatch and then a real Qimei, idling the main looper after each
 * so any work the listener posts has run before the key-point state is read. ATTA reporting is
 * turned off before the RFix task runs, and the final check is that RFix holds the test's
 * application object.
 */
package com.tencent.submarine.init.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.qimei.sdk.Qimei;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.modules.vb.image.impl.VBImageLoadManager;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.rfix.lib.RFix;
import com.tencent.rfix.lib.atta.RFixATTASwitch;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.imageloaderimpl.report.ImageLoadListener;
import com.tencent.submarine.business.report.qimei.QimeiObserver;
import com.tencent.submarine.init.task.all.ImageLoaderInitTask;
import com.tencent.submarine.init.task.all.QimeiInitTask;
import com.tencent.submarine.init.task.all.RFixConfigTask;
import com.tencent.submarine.init.task.all.ThreadInitTask;
import com.tencent.submarine.init.task.all.VideoReportInitTask;
import com.tencent.submarine.rmonitor.point.KeyPointManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The report, image and hot-fix launch tasks of this group, run as the launch engine runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = ReportServiceTasksTest.App.class)
public class ReportServiceTasksTest {

    /** The app's base application, in a release build. */
    public static class App extends BasicApplication {
        public void doEarliestWork(Application base) { }
        public boolean isMainProcess() { return true; }
        public String getVersionName() { return "1.0"; }
        public int getVersionCode() { return 1; }
        /**
         * The only answer that differs from AppCreateServiceTasksTest.App, which reports a debug
         * build.
         */
        public boolean isDebug() { return false; }
        public boolean checkAppPermission(android.content.Context context, String name) { return true; }
        public String getAppProcessName() { return getPackageName(); }
    }

    @Test
    public void tasksStartReportImageLoaderQimeiAndRFix() {
        Application app = RuntimeEnvironment.getApplication();
        // Same RAFT set-up as the other task tests: initialised once per sandbox, with work run on
        // the calling thread.
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        assertTrue(new ThreadInitTask().execute()); // a priority task, run before these

        assertTrue(new VideoReportInitTask().execute());
        assertNotNull(VideoReport.getPublicParamInterface()); // null until the SDK starts with its component

        assertTrue(new ImageLoaderInitTask().execute());
        // The image loader must carry the app's load listener type and a URL interceptor once its
        // task has run.
        assertTrue(VBImageLoadManager.getInstance().getConfig().getImageLoadListener() instanceof ImageLoadListener);
        assertNotNull(VBImageLoadManager.getInstance().getUrlInterceptor());

        // the Qimei task's listener marks the key point once a Qimei arrives
        assertTrue(new QimeiInitTask().execute());
        // A dispatch without a Qimei must not mark the key point, checked after the looper has
        // drained.
        QimeiObserver.getInstance().notifyQimeiDispatch(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(KeyPointManager.getInstance().getStateWithKeyPoint("take_qimei"));
        // Any non-null Qimei counts as an arrival; the listener then marks the key point.
        QimeiObserver.getInstance().notifyQimeiDispatch(new Qimei("q16", "q36"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(KeyPointManager.getInstance().getStateWithKeyPoint("take_qimei"));

        RFixATTASwitch.setATTAReportEnable(false); // no metrics leave the test
        assertTrue(new RFixConfigTask().execute());
        // assertSame checks that RFix holds the very application object.
        assertSame(app, RFix.getInstance().getApplication());
    }
}
