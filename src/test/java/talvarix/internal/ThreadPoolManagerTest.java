/*
 * Checks that ThreadPoolManager.post accepts a task and runs it on a pool thread whose name is
 * "talvarix_" followed by the tag passed with it.
 */
package talvarix.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ThreadPoolManagerTest {

    @Test
    public void postedTaskRunsOnANamedPoolThread() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the lambda record the name; the latch makes the write visible
        // to the test thread.
        final String[] name = new String[1];
        assertTrue(ThreadPoolManager.getInstance().post(() -> {
            name[0] = Thread.currentThread().getName();
            done.countDown();
        }, "upload"));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("talvarix_upload", name[0]);
    }
}
