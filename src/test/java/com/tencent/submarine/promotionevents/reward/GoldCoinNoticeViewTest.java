/*
 * Tests GoldCoinNoticeView.show and NoticeTextUtils.limitLines. The view test queues two notices
 * with a 1000 ms delay and expects empty text at 500 ms. At 1100 ms it expects the view visible,
 * with the second notice cut to two 20-character lines. hide then makes the view GONE after a
 * looper pass. The second test calls limitLines directly with text, width and line count.
 */
package com.tencent.submarine.promotionevents.reward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GoldCoinNoticeViewTest {

    @Test
    public void show_waitsItsDelayThenShowsTheNoticeInAtMostTwoLines() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoldCoinNoticeView notice = new GoldCoinNoticeView(activity);
        activity.setContentView(notice);

        notice.show("first notice", 1000, false);
        // a newer notice replaces the one still waiting
        notice.show("abcdefghijklmnopqrstuvwxyz0123456789abcdefghij", 1000, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("", notice.textView.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, notice.getVisibility());
        // The 46-character text becomes two 20-character lines and its last 6 characters are
        // dropped.
        assertEquals("abcdefghijklmnopqrst\nuvwxyz0123456789abcd", notice.textView.getText().toString());

        notice.hide();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void limitLines_keepsTheTextsOwnBreaksAndCutsTheRest() {
        // Short text comes back unchanged, an existing newline starts a new line so the third line
        // is dropped, and a 4-character line at width 3 breaks after 3.
        assertEquals("short", NoticeTextUtils.limitLines("short", 20, 2));
        assertEquals("ab\ncd", NoticeTextUtils.limitLines("ab\ncd\nef", 20, 2));
        assertEquals("abc\nd", NoticeTextUtils.limitLines("abcd", 3, 2));
    }
}
