package com.tencent.qqlive.qaduikit.immersive;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlashViewTest {

    /** A view set to manual run before its first layout does not start flashing on that layout. */
    @Test
    public void manualRunDoesNotStartOnLayout() {
        FlashView view = new FlashView(RuntimeEnvironment.getApplication());
        view.setAutoRun(false);
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertFalse(view.running);
    }
}
