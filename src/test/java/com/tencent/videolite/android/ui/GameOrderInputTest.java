/*
 * Checks that typing a lone minus sign into the game order test page's id field leaves the page
 * open, with the app-wide context set before the page is built and cleared after each test.
 */
package com.tencent.videolite.android.ui;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.widget.EditText;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.util.AppGlobals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class GameOrderInputTest {

    @After
    public void clearContext() {
        AppGlobals.setAppContext(null);
    }

    /** A lone minus sign in the id field is taken as empty input, not a crash. */
    @Test
    public void loneMinusDoesNotCrash() {
        AppGlobals.setAppContext(RuntimeEnvironment.getApplication());
        GameOrderTestActivity page = Robolectric.buildActivity(GameOrderTestActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.id)).setText("-");
        // setText runs any text watchers on the field synchronously, so an exception there would
        // fail the test; isFinishing also rules out the page closing itself.
        assertFalse(page.isFinishing());
    }
}
