/*
 * Exercises the views held statically by UVFocusAdAnimUIHelper. A tag and a close button are
 * registered and hidden when the animation UI turns visible. They must be restored when it turns
 * off, even though another pair was registered in between.
 */
package com.tencent.qqlive.qadfocus.universal;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * List tags and close buttons are hidden while the animation UI shows and restored after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UVFocusAdAnimUIHelperTest {

    @Test
    public void viewsHiddenBeforeAnotherItemBindsAreRestored() {
        Context context = RuntimeEnvironment.getApplication();
        View tag = new View(context);
        View close = new View(context);
        // Registration is static, so this state carries over between calls and into later tests in
        // the same process.
        UVFocusAdAnimUIHelper.setUVFocusView(tag, close);

        UVFocusAdAnimUIHelper.onAdAnimUiVisibleChange(true);
        // The visibility changes are posted, so the main looper is idled before each check.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, tag.getVisibility());
        assertEquals(View.GONE, close.getVisibility());

        // Another list item binds while the animation UI is showing.
        UVFocusAdAnimUIHelper.setUVFocusView(new View(context), new View(context));
        UVFocusAdAnimUIHelper.onAdAnimUiVisibleChange(false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());
    }
}
