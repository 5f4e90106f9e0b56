package com.tencent.submarine.business.favorite.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.tencent.submarine.application.SubmarineApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;

/** Favorites and history opens on its favorites page, whose card engine starts with the app's native-library folder. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class VLFavoriteHistoryActivityTest {

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void opensOnFavorites() throws Exception {
        // a device unpacks the app's native libraries into a folder of its own
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = Files.createTempDirectory("lib").toString();
        shadowOf(Looper.getMainLooper()).idle();
        VLFavoriteHistoryActivity page = Robolectric.buildActivity(VLFavoriteHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        boolean favoritesShown = false;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            favoritesShown |= fragment instanceof VLFavoriteFragment && fragment.isResumed() && fragment.getView().isShown();
        }
        assertTrue(favoritesShown);
    }
}
