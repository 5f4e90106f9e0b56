/*
 * Checks that applying a remote tab configuration whose text is unset leaves a home tab model's
 * label unchanged, with the app-wide context set before the call and reset after each test.
 */
package com.tencent.videolite.android.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.videolite.android.data.model.HomeTabModel;
import com.tencent.videolite.android.util.AppGlobals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class HomeTabManagerTest {

    @After
    public void clearContext() {
        AppGlobals.setAppContext(null);
    }

    /** A remote tab entry without text keeps the tab's own label. */
    @Test
    public void configWithoutTextKeepsTheLabel() {
        AppGlobals.setAppContext(RuntimeEnvironment.getApplication());
        HomeTabModel tab = new HomeTabModel(0, 0, "小游戏", false, false);
        // A freshly built TabConfig carries no text, like an entry sent without it.
        HomeTabManager.TabConfig config = new HomeTabManager.TabConfig();
        HomeTabManager.applyTabConfig(tab, config);
        assertEquals("小游戏", tab.text);
    }
}
