/*
 * Builds a calc() length from a percentage, a css variable with a fallback and nested arithmetic.
 * It checks the value before any parent size is known, then checks that pushing in a parent size
 * recomputes it.
 */
package com.tencent.vectorlayout.css;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.vectorlayout.css.calc.CalcYogaValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A css calc() length is computed from its parts and follows its parent's size.
 */
@RunWith(RobolectricTestRunner.class)
public class VLCssCalcTest {

    @Test
    public void calcFollowsParentSize() {
        VLCssContext cssContext = VLCssContext.newAppInstance();
        CalcYogaValue value = new CalcYogaValue("calc(50% + var(--gap, 10) * 2 - (4 / 2))", cssContext);

        value.recompute(cssContext);
        // With no parent size yet the percent term adds nothing, and the fallback 10 is used: 0 +
        // 10 * 2 - 4 / 2 = 18.
        assertEquals(18f, value.getValue(), 0.001f);
        assertTrue(value.isLinkToParentSize());

        // Half of 200 is 100, so 100 + 20 - 2 = 118.
        assertTrue(value.updateParentSize(200f));
        assertEquals(118f, value.getValue(), 0.001f);
    }
}
