/*
 * Checks that the logo factory maps a splash type number to a generator class, and that each
 * generator brings its own layout params.
 */
package com.tencent.business.ad.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoFactoryTest {
  @Test
  public void splashTypePicksTheLogoAndWhereItSits() {
    assertTrue(LogoFactory.newLogoGenerator(1) instanceof LuxuryLogoGenerator);
    assertTrue(LogoFactory.newLogoGenerator(2) instanceof LinkageLogoGenerator);
    // Type 7 yields the normal generator.
    assertTrue(LogoFactory.newLogoGenerator(7) instanceof NormalLogoGenerator);

    // Each call builds a new generator, and the gravity read here comes from that generator's own
    // layout params.
    assertEquals(Gravity.BOTTOM, LogoFactory.newLogoGenerator(1).getLogoViewParams().gravity);
    assertEquals(Gravity.TOP | Gravity.LEFT, LogoFactory.newLogoGenerator(2).getLogoViewParams().gravity);
    // For type 0 the asserts expect params that span the full parent width.
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, LogoFactory.newLogoGenerator(0).getLogoViewParams().width);
  }
}
