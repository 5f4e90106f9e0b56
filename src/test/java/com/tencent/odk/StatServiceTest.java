/*
 * Tracks one custom key-value event and asks the dispatch service to commit events. The test waits
 * on a latch that the commit callback counts down, then queries the event buffer's SQLite table.
 * It expects exactly one stored row for the event, and that row's content holds the event's
 * property as JSON.
 */
package com.tencent.odk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.odk.client.store.EventBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StatServiceTest {

    @Test
    public void committedEventIsKeptWhenItCannotBeUploaded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The app key is set before init, which starts the service with it.
        StatConfig.setAppKey("test-key");
        StatService.init(context);
        Properties properties = new Properties();
        properties.setProperty("page", "home");
        StatService.trackCustomKVEvent(context, "video_click", properties);

        CountDownLatch committed = new CountDownLatch(1);
        // The engine holds the callback weakly, so the test keeps it until the commit is told.
        OdkCommitEventCallback callback = committed::countDown;
        // Fully qualified because this package has its own StatService class, the one used above
        // for init and tracking.
        com.tencent.odk.client.service.dispatch.StatService.getInstance(context).commitEvents(callback);
        // Bounded to 10 seconds, so a callback that never runs fails the test instead of hanging
        // it.
        assertTrue(committed.await(10, TimeUnit.SECONDS));
        assertNotNull(callback);

        SQLiteDatabase db = EventBuffer.getInstance(context).getReadableDatabase();
        // The event name sits between % wildcards, so any row whose content contains it matches,
        // and it is passed as a bound argument. try-with-resources closes the cursor.
        try (Cursor c = db.rawQuery("SELECT content FROM events WHERE content LIKE ?", new String[] {"%video_click%"})) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertTrue(c.getString(0).contains("\"page\":\"home\""));
        }
    }
}
