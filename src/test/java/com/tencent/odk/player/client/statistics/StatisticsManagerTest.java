/*
 * Sends play, other and rejection events plus a database-ready signal to the statistics manager.
 * It then reads today's preference file, whose name is the manager's cache prefix followed by the
 * day in yyyyMMdd. The manager's loaded and ready flags are set off the test thread, so the test
 * polls for them before acting and before checking counts.
 */
package com.tencent.odk.player.client.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StatisticsManagerTest {

    /**
     * Polls every 20 ms for up to 5 seconds and returns quietly on timeout, so each caller checks
     * the flag itself afterward.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void playEventsAreCountedInTodaysFileAndOtherEventsDropped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final StatisticsManager manager = StatisticsManager.getInstance(context);
        // Events are sent only after loading finishes.
        waitFor(() -> manager.loaded);
        assertTrue(manager.loaded);

        StatisticsManager.onEvent(context, "boss_cmd_vv");
        StatisticsManager.onEvent(context, "boss_cmd_vv");
        // An event other than boss_cmd_vv adds to none of the counts checked below.
        StatisticsManager.onEvent(context, "other_event");
        StatisticsManager.onEventRejectByServer(context, "boss_cmd_vv", 3);
        StatisticsManager.onDbPrepared(context, false, 7);
        waitFor(() -> manager.ready);

        // Locale.US keeps the date digits ASCII so the file name matches the manager's.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        SharedPreferences prefs = context.getSharedPreferences(
                StatisticsManager.cachePrefixOf(context) + today, Context.MODE_PRIVATE);
        // The two boss_cmd_vv events land in con_et or dis_et, so the test checks their sum, 2.
        assertEquals(2, prefs.getInt("con_et", 0) + prefs.getInt("dis_et", 0));
        assertEquals(3, prefs.getInt("rj_se_c", 0));
        // 7 is the value passed to onDbPrepared.
        assertEquals(7, prefs.getInt("dbc", 0));
        assertTrue(manager.ready);
    }
}
