/*
 * Checks that QAdMidInfoHandler exposes mid-roll points as times sorted in ascending order,
 * whatever the input order, and that removing one by its key drops only that point.
 */
package com.tencent.qqlive.mediaad.controller;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.mediaad.data.QAdMidInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QAdMidInfoHandlerTest {

    @Test
    public void midRollPointsAreOrderedAndAPlayedAnchorIsDropped() {
        QAdMidInfoHandler handler = new QAdMidInfoHandler();
        // Given as 300000, 60000, 900000 so the sort is visible; keys b, a and c stay tied to
        // those times.
        ArrayList<QAdMidInfo> infos = new ArrayList<>(Arrays.asList(
                new QAdMidInfo("b", 300000), new QAdMidInfo("a", 60000), new QAdMidInfo("c", 900000)));
        handler.setMidInfo(infos);
        assertEquals(Arrays.asList(60000, 300000, 900000), handler.getValues());

        handler.removeWithKey("b");
        assertEquals(Arrays.asList(60000, 900000), handler.getValues());
    }
}
