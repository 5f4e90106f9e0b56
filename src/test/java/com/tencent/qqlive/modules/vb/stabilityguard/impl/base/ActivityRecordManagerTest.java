/*
 * Checks that ActivityRecordManager reports the app as foreground once an activity resumes, even
 * though the shadowed ActivityManager lists this process as cached. The manager is initialised
 * with the application before the activity is created, so the resume comes after init.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ActivityRecordManagerTest {

    @Test
    public void resumedActivityMakesAppForeground() {
        Application app = RuntimeEnvironment.getApplication();
        // The process list alone says background, so only the resumed activity can say foreground.
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        // IMPORTANCE_CACHED is a background importance, so an answer based on the process list
        // alone would be false.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        ActivityRecordManager.getInstance().init(app);

        // setup() takes the activity through create, start and resume.
        Robolectric.buildActivity(Activity.class).setup();

        assertTrue(ActivityRecordManager.getInstance().isAppInForeground());
    }
}
