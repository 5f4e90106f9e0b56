/*
 * Adds a pager-style LifeCycleFragment to a resumed activity, sends it repeated and changing
 * visibility hints and a pause, and records each visibility callback with its smooth flag; the
 * single list comparison checks both the order and that a repeated hint fires nothing.
 */
package com.tencent.submarine.basic.lifecycle.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifeCycleFragmentTest {

    /**
     * Reports itself as a pager page and records each callback as text, so the order and the flag
     * can be compared in one list.
     */
    public static class PageFragment extends LifeCycleFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        public boolean isViewPageFragment() {
            return true;
        }

        @Override
        public void onFragmentVisible(boolean smooth) {
            calls.add("visible " + smooth);
        }

        @Override
        public void onFragmentInvisible(boolean smooth) {
            calls.add("invisible " + smooth);
        }
    }

    @Test
    public void pageSwitchAndHostPauseReachTheFragmentOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageFragment fragment = new PageFragment();
        // commitNow attaches the fragment synchronously, so it has reached the activity's resumed
        // state before the hints change.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "page").commitNow();

        fragment.setUserVisibleHint(false);
        // This repeats the false hint; the expected list holds only one invisible entry for the
        // switch, so a repeated hint must not fire again.
        fragment.setUserVisibleHint(false);
        fragment.setUserVisibleHint(true);
        // Calling onPause directly gives the final invisible entry without pausing the activity
        // itself.
        fragment.onPause();

        // Resume shows the page (host: smooth), the page switch hides it once (not smooth), the
        // switch back shows it, and the host's pause hides it again.
        List<String> expected = new ArrayList<>();
        expected.add("visible false");
        expected.add("invisible true");
        expected.add("visible true");
        expected.add("invisible false");
        assertEquals(expected, fragment.calls);
    }
}
