/*
 * Robolectric tests that build LoginActivity through its lifecycle and check that its layout is
 * inflated, once from an intent carrying pageId and source extras and once from a bare intent.
 * Only the first test installs a LogPrinter, one that discards every message, before building the
 * activity.
 */
package com.tencent.videolite.android.loginimpl.ui;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.log.LogPrinter;
import com.tencent.videolite.android.component.log.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LoginActivityTest {

    @Test
    public void theLoginScreenOpensWithItsQqAndWeChatEntries() {
        // LogUtil gets a printer whose methods do nothing and return 0, so any log call made while
        // the activity is created goes nowhere.
        LogUtil.init(new LogPrinter() {
            @Override
            public int printDebug(String tag, String msg) {
                return 0;
            }

            @Override
            public void flush(long timeout) {
            }

            @Override
            public int printError(String tag, String msg) {
                return 0;
            }

            @Override
            public int printInfo(String tag, String msg) {
                return 0;
            }
        }, "videolite", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("pageId", "page_test")
                .putExtra("source", 1);

        // setup() drives create, start, resume and visible, so the findViewById calls below search
        // the inflated view tree.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        // The views with ids px and y3 must both exist once setup() has finished.
        assertNotNull(activity.findViewById(R.id.px));
        assertNotNull(activity.findViewById(R.id.y3));
    }

    @Test
    public void theLoginScreenOpensFromAnIntentWithoutExtras() {
        // No extras are put here, so the activity must open when pageId and source are absent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        assertNotNull(activity.findViewById(R.id.px));
    }
}
