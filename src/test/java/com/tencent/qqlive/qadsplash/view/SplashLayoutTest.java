package com.tencent.qqlive.qadsplash.view;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SplashLayoutTest {

    /** An order of type 2 (top panel) builds its layout when the host set no logo. */
    @Test
    public void topPanelLayoutWithoutLogo() {
        SplashLayout layout = new SplashLayout(RuntimeEnvironment.getApplication(), null, null, 2, "跳过", 0);
        assertNotNull(layout.getImageLayout());
        assertNotNull(layout.getSkipView());
    }
}
