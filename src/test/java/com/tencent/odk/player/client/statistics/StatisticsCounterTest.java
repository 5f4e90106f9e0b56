/*
 * Checks that counts added through one statistics counter are read back by a new counter that uses
 * the same preference name, even when it is given a different date.
 */
package com.tencent.odk.player.client.statistics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StatisticsCounterTest {

    @Test
    public void countsSurviveANewCounterOfTheSameDay() {
        Context context = RuntimeEnvironment.getApplication();
        StatisticsCounter counter = new StatisticsCounter(context, "odk_stat_test", "20260101");
        counter.addConEventCount(2);
        // 2 and then 3 are added, so the stored count is 5.
        counter.addConEventCount(3);
        counter.addRejectByServerCount(1);

        // Same name but a later date; the asserts expect the stored date to win over this
        // argument.
        StatisticsCounter reloaded = new StatisticsCounter(context, "odk_stat_test", "20270101");

        // the stored day stays; the counts are read back from the same file
        assertEquals("20260101", reloaded.getDate());
        assertEquals(5, reloaded.getConCount());
        assertEquals(1, reloaded.getRejectByServerCount());
    }
}
