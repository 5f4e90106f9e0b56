/*
 * Checks, on a Robolectric activity, that an H5Progressbar whose load has finished shows both
 * itself and its inner progress_bar child again when a new loading value arrives.
 */
package com.tencent.qqlive.qadcore.webview.business;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.tencent.qqlive.qadcore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H5ProgressbarTest {

    /**
     * A page load that follows a finished one shows its progress again.
     */
    @Test
    public void nextLoadAfterFinishShowsTheBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        H5Progressbar progressbar = new H5Progressbar(activity);
        View bar = progressbar.findViewById(R.id.progress_bar);

        // The sequence 40, finish, 10 is one page ending and the next starting at a lower value.
        // Both the container and the child are asserted, so showing only one of them still fails.
        progressbar.loading(40);
        progressbar.finish();
        progressbar.loading(10);

        assertEquals(View.VISIBLE, progressbar.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}
