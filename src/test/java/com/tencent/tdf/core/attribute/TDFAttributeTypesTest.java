/*
 * Checks that TDFAttributeTypes parse raw CSS text into values and store them on a
 * TDFCompiledStyle, and that malformed colors and fractions give null instead of a value.
 */
package com.tencent.tdf.core.attribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.tdf.css.compiled.TDFCompiledStyle;
import com.tencent.tdf.css.value.TDFFractionValue;
import com.tencent.tdf.css.value.TDFTimeUnitValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TDFAttributeTypesTest {

    @Test
    public void dynamicAnimationAttributesAreStoredOnAStyleWithoutAnimation() {
        TDFCompiledStyle style = new TDFCompiledStyle();
        TDFAttributeType<?> name = TDFAttributeTypes.INSTANCE.getANIMATION_NAME();
        TDFAttributeType<?> duration = TDFAttributeTypes.INSTANCE.getANIMATION_DURATION();

        // Each value is parsed by its own attribute type and then written onto a style that has no
        // animation set up.
        name.setAttribute(style, name.parse("fade"));
        duration.setAttribute(style, duration.parse("1.5s"));

        assertEquals("fade", name.getAttribute(style).getRawValue());
        // A duration of 1.5 s must read back as 1500 milliseconds.
        assertEquals(1500L, ((TDFTimeUnitValue) duration.getAttribute(style)).getMillis());
    }

    @Test
    public void malformedColorsParseToNoValue() {
        TDFAttributeType<?> color = TDFAttributeTypes.INSTANCE.getBACKGROUND_COLOR();
        // Non-hex digits and a fractional rgb channel both parse to null.
        assertNull(color.parse("#zzzzzz"));
        assertNull(color.parse("rgb(10.5, 20, 30)"));
    }

    @Test
    public void malformedFractionsParseToNoValue() {
        // Spaces around the slash are accepted, giving numerator 2. A decimal numerator or a
        // non-numeric denominator gives null.
        assertEquals(2, TDFFractionValue.Companion.createWithRawValue("2 / 3").getNumerator());
        assertNull(TDFFractionValue.Companion.createWithRawValue("1.5/2"));
        assertNull(TDFFractionValue.Companion.createWithRawValue("1/half"));
    }
}
