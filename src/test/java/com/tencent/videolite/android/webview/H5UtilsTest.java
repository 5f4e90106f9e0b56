package com.tencent.videolite.android.webview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.videolite.android.component.log.LogPrinter;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.util.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;

/** The older web container's URL check: local pages are taken only from the app's own data folder. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class H5UtilsTest {

    @Test
    public void localFileOutsideTheAppsFolderIsRejected() throws Exception {
        // A log printer that drops every line, in the place of the program's log service.
        LogUtil.init((LogPrinter) Proxy.newProxyInstance(LogPrinter.class.getClassLoader(), new Class[] {LogPrinter.class},
                (proxy, method, args) -> method.getReturnType() == int.class ? 0 : null), "test", false);
        AppGlobals.setAppContext(RuntimeEnvironment.getApplication());
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "index.html");
        assertTrue(page.createNewFile());
        File other = File.createTempFile("page", ".html");
        other.deleteOnExit();

        assertTrue(H5Utils.isUrlValid("file://" + page.getAbsolutePath()));
        assertFalse(H5Utils.isUrlValid("file://" + other.getAbsolutePath()));
    }
}
