/*
 * Runs H5Utils.checkUrlValid under a minimal BasicApplication subclass and checks two file urls:
 * one for a file created in the app's files folder passes, one for a temp file elsewhere fails.
 */
package com.tencent.submarine.basic.webview.webclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.submarine.basic.basicapi.BasicApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The web container's URL check: local pages are taken only from the app's own data folder. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = H5UtilsTest.App.class)
public class H5UtilsTest {

    /** The app's base application, which the check asks for the app's folders. */
    public static class App extends BasicApplication {
        /**
         * The overrides return fixed values: main process, version 1.0 with code 1, not debug,
         * every permission granted, and the package name as process name.
         */
        public void doEarliestWork(Application base) { }
        public boolean isMainProcess() { return true; }
        public String getVersionName() { return "1.0"; }
        public int getVersionCode() { return 1; }
        public boolean isDebug() { return false; }
        public boolean checkAppPermission(android.content.Context context, String name) { return true; }
        public String getAppProcessName() { return getPackageName(); }
    }

    @Test
    public void localFileOutsideTheAppsFolderIsRejected() throws Exception {
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "index.html");
        // createNewFile returns false when the file already exists, so this assertion also fails
        // if the file is already there.
        assertTrue(page.createNewFile());
        // createTempFile puts the file in the JVM's temp directory, outside the app's files
        // folder; deleteOnExit removes it when the JVM ends.
        File other = File.createTempFile("page", ".html");
        other.deleteOnExit();

        assertTrue(H5Utils.checkUrlValid("file://" + page.getAbsolutePath()));
        assertFalse(H5Utils.checkUrlValid("file://" + other.getAbsolutePath()));
    }
}
