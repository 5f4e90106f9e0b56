/*
 * Walks RedEnvelopeDialogHelper through one dialog. The dialog is shown, and the right side is
 * built after a looper pass. Its privacy text holds two links. While the agreement is unchecked,
 * the login button shows a bubble, and checking the box hides it. The close view then dismisses
 * the dialog. A second helper on a finishing activity shows nothing and only calls its listener.
 * setUp builds a fresh activity after the start-up work has run, and restoreInstrumentation runs
 * after each test.
 */
package com.tencent.submarine.promotionevents.redenvelope.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.submarine.promotionevents.R;
import com.tencent.submarine.promotionevents.redenvelope.ui.widget.RedEnvelopeRightView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class RedEnvelopeDialogHelperTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Runs work the application posted during its start before the activity is built.
        shadowOf(Looper.getMainLooper()).idle();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        // ActivityThread and InstrumentationRegistry are reached by class name and reflection, and
        // mInstrumentation is the field written back.
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void showRedEnvelope_opensTheDialogAndItsAgreementDecidesTheLogin() {
        RedEnvelopeDialogHelper helper = new RedEnvelopeDialogHelper(activity);
        AtomicInteger dismissed = new AtomicInteger();
        helper.setOnDismissListener(dialog -> dismissed.incrementAndGet());

        helper.showRedEnvelope();
        assertTrue(helper.isDialogShowing());
        // The right view is found inside the helper's content view, which exists once
        // showRedEnvelope has run.
        RedEnvelopeRightView right = helper.contentView.findViewById(R.id.red_envelope_right_view);
        // the right side is built only once the left side says it is ready
        assertNull(right.loginButton);
        // One looper pass runs the posted work, after which loginButton exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(right.loginButton);
        TextView privacy = right.privacyText;
        // getSpans over the whole text finds the clickable links, and exactly two must be present.
        ClickableSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // without the agreement, the withdraw button shows the bubble instead of logging in
        assertFalse(right.isAgreementChecked());
        right.loginButton.performClick();
        // The bubble must be VISIBLE after the click with the agreement unchecked.
        assertEquals(View.VISIBLE, right.bubbleText.getVisibility());
        // checking the agreement hides the bubble at once
        right.checkBox.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The bubble must be INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, right.bubbleText.getVisibility());

        helper.contentView.findViewById(R.id.red_envelope_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(helper.isDialogShowing());
        // The check allows more than one listener call after closing.
        assertTrue(dismissed.get() >= 1);

        // on a finishing activity nothing is shown, and the listener alone is told
        activity.finish();
        // A new helper is built on the same activity after finish().
        RedEnvelopeDialogHelper late = new RedEnvelopeDialogHelper(activity);
        AtomicInteger lateDismissed = new AtomicInteger();
        late.setOnDismissListener(dialog -> lateDismissed.incrementAndGet());
        late.showRedEnvelope();
        // No dialog is created, yet the listener count is 1, so the dismiss path runs without a
        // dialog.
        assertNull(late.dialog);
        assertEquals(1, lateDismissed.get());
    }
}
