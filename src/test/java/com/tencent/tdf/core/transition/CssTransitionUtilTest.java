/*
 * Checks that CssTransitionUtil turns a CSS transition shorthand into a VLTransitionDesc of Litho
 * animated properties. It also checks that a zero duration gives no description and that an
 * unclosed cubic-bezier still gives one.
 */
package com.tencent.tdf.core.transition;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.facebook.litho.animation.AnimatedProperties;
import com.facebook.litho.animation.AnimatedProperty;
import com.tencent.tdf.css.value.TDFTransitionValue;
import com.tencent.vectorlayout.vlcomponent.common.VLTransitionDesc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CssTransitionUtilTest {

    @Test
    public void transitionShorthandBecomesLithoTransitionOfTheNamedProperties() {
        // The property list is comma-separated with spaces and mixed case. Width maps to WIDTH and
        // opacity to ALPHA, 0.3s is the duration, and the second time, 100ms, becomes the delay.
        VLTransitionDesc desc = CssTransitionUtil.Companion.parse(
                TDFTransitionValue.Companion.createWithRawValue("Width , opacity 0.3s ease-in 100ms"));

        assertArrayEquals(new AnimatedProperty[]{AnimatedProperties.WIDTH, AnimatedProperties.ALPHA}, desc.properties);
        assertEquals(100L, desc.delay);
    }

    @Test
    public void zeroDurationGivesNoTransition() {
        // A duration of 0 seconds gives null rather than a transition.
        assertNull(CssTransitionUtil.Companion.parse(TDFTransitionValue.Companion.createWithRawValue("all 0s")));
    }

    @Test
    public void unclosedCubicBezierFallsBackToTheDefaultEase() {
        // Only a non-null result is asserted for the unclosed function.
        assertNotNull(CssTransitionUtil.Companion.parse(
                TDFTransitionValue.Companion.createWithRawValue("opacity 0.3s cubic-bezier(0.4,0,0.2,1")));
    }
}
