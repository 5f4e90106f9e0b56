/*
 * Swaps an activity window's callback through QAdBackKeyHacker and checks where the back key goes.
 * While hacked, a back down/up pair reaches IQAdBackPresses once and is reported as handled. After
 * unHack, the very same original callback object must be back in place, and the press count must
 * stay at 1.
 */
package com.tencent.qqlive.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class QAdBackKeyHackerTest {

    @Test
    public void backKeyGoesToTheAdWhileHackedAndToTheActivityAfter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Window.Callback original = activity.getWindow().getCallback();
        AtomicInteger backPresses = new AtomicInteger();
        // Returns true to claim the press, which the proxy is expected to pass back from
        // dispatchKeyEvent.
        IQAdBackPresses presses = () -> {
            backPresses.incrementAndGet();
            return true;
        };
        QAdBackKeyHacker hacker = new QAdBackKeyHacker(presses);

        hacker.hack(activity);
        Window.Callback proxy = activity.getWindow().getCallback();
        // The down event goes first so that the up event completes one press; only the up result
        // is asserted.
        proxy.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(proxy.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, backPresses.get());

        hacker.unHack(activity);
        assertSame(original, activity.getWindow().getCallback());
        assertEquals(1, backPresses.get());
        // Keeps presses strongly reachable up to this point, so garbage collection cannot clear it
        // while the hacker is in use.
        java.lang.ref.Reference.reachabilityFence(presses);
    }
}
