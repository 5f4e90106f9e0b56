/*
 * Checks UVPaddingUtils.getCellSpacing after UtilsConfig is given the test application, covering a
 * mixed-case key, a null size mode and a key with no entry.
 */
package com.tencent.qqlive.modules.utils;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.utils.UtilsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Cell spacing keys resolve, case-insensitively, to the dimension of the size mode's column.
 */
@RunWith(RobolectricTestRunner.class)
public class UVPaddingUtilsTest {

    @Test
    public void cellSpacingKeyResolvesToItsDimension() {
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
        assertEquals(24, UVPaddingUtils.getCellSpacing("W2", UISizeType.LARGE));
        // A null size mode still resolves to a spacing instead of failing.
        assertEquals(12, UVPaddingUtils.getCellSpacing("w1", null));
        // A key with no entry yields 0 rather than an exception.
        assertEquals(0, UVPaddingUtils.getCellSpacing("unknown", UISizeType.REGULAR));
    }
}
