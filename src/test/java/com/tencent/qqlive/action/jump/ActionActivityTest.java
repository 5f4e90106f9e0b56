package com.tencent.qqlive.action.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A page on the old base activity is kept in the activity list from its creation to its finish,
 * and the page under it becomes the top again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ActionActivityTest {

    @Test
    public void openedPage_isTheTopUntilItFinishes() {
        ActionActivity first = Robolectric.buildActivity(ActionActivity.class).setup().get();
        ActivityController<ActionActivity> second = Robolectric.buildActivity(ActionActivity.class).setup();
        ActionActivity top = second.get();
        assertEquals(top.getActivityId(), ActivityListManager.getTopActivityId());
        assertSame(top, ActivityListManager.getActivityForActivityId(top.getActivityId()));
        assertEquals("ActionActivity", PageRefHolder.getCurrentPageId());

        top.finish();
        second.destroy();
        assertNull(ActivityListManager.getActivityForActivityId(top.getActivityId()));
        assertEquals(first.getActivityId(), ActivityListManager.getTopActivityId());
    }
}
