/*
 * Feeds a successful gesture result with an empty parameter map to a QAdFocusGestureEventHandler
 * that was given null data. The listener must be called exactly once, with false.
 */
package com.tencent.qqlive.qadfocus;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The end of a draw gesture on a focus ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QAdFocusGestureEventHandlerTest {

    @Test
    public void successfulGestureWithoutParamsOpensNoPage() {
        QAdFocusGestureEventHandler handler = new QAdFocusGestureEventHandler();
        List<Boolean> finished = new ArrayList<>();
        handler.setListener(finished::add);
        // Null for both data arguments is the case under test. The handler must still call its
        // listener once rather than throw.
        handler.updateData(null, null);

        handler.onGestureResult(true, new HashMap<>());

        assertEquals(1, finished.size());
        assertEquals(false, finished.get(0));
    }
}
