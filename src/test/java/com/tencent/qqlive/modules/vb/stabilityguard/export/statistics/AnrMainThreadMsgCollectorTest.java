/*
 * Checks that parseMessageCallback strips "@9f3c2a1b" from the callback in a message description,
 * leaving "com.example.LoadTask", although 0x9f3c2a1b is above Integer.MAX_VALUE (0x7fffffff) and
 * does not fit a signed int.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AnrMainThreadMsgCollectorTest {

    @Test
    public void callbackHashCodeAboveIntRangeIsStripped() {
        String desc = "Handler (android.os.Handler) {7d2c0e5} com.example.LoadTask@9f3c2a1b: 0";

        assertEquals("com.example.LoadTask", new AnrMainThreadMsgCollector().parseMessageCallback(desc));
    }
}
