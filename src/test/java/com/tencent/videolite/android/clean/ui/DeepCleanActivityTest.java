package com.tencent.videolite.android.clean.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.videolite.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The deep-clean page under the program's start, where the older start never registered the clean
 * module: it scans the app's folders, offers what it found and removes what is selected; the
 * download page then shows the size that was selected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class DeepCleanActivityTest {

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void cleansTheCacheItFoundAndKeepsTheApkNotChosen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File image = write(new File(app.getCacheDir(), "images/a.jpg"), 3000);
        File clip = write(new File(app.getExternalCacheDir(), "clip.ts"), 2000);
        File apk = write(new File(app.getExternalFilesDir("Download"), "game.apk"), 1000);

        DeepCleanActivity activity = Robolectric.buildActivity(DeepCleanActivity.class).setup().get();
        Button clean = activity.findViewById(R.id.dg);
        waitFor(() -> clean.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.bj) + "(4.88K)", clean.getText().toString());

        clean.performClick();
        waitFor(() -> activity.findViewById(R.id.di) != null);
        assertEquals(app.getString(R.string.bq, "4.88K"), ((TextView) activity.findViewById(R.id.di)).getText().toString());
        assertFalse(image.exists());
        assertFalse(clip.exists());
        assertTrue(apk.exists());

        CleanMasterDownloadActivity download = Robolectric.buildActivity(CleanMasterDownloadActivity.class).setup().get();
        assertEquals(app.getString(R.string.bl, "4.88K"), ((TextView) download.findViewById(R.id.wd)).getText().toString());
    }

    private static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Runs the main looper (the scan and the clean run on a worker thread) until done. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
