/*
 * Checks that installApk hands the installer the APK through a content URI instead of a file path.
 * The started intent must carry read permission on that URI.
 */
package com.tencent.qqlive.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void theInstallerGetsTheApkThroughAContentUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // UtilsConfig gets the application before AppUtils runs; the other arguments are passed as
        // they stand.
        UtilsConfig.setData(app, false, 1, "1");
        File apk = new File(app.getCacheDir(), "app.apk");
        // An empty file is enough, because only the path and the URI it maps to are checked.
        apk.createNewFile();

        AppUtils.installApk(apk.getPath());

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        // Without the read-grant flag the installer could not open the content URI, so the flag
        // bit is tested directly.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
