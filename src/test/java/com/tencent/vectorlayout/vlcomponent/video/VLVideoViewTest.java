/*
 * Adds a VLVideoView to a live activity's layout and removes it at once, before any attributes
 * reach it. The test passes if detaching throws nothing and the view ends up with no parent.
 */
package com.tencent.vectorlayout.vlcomponent.video;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VLVideoViewTest {

  /** A video view removed from the window before its attributes arrive detaches quietly. */
  @Test
  public void viewDetachedBeforeConfigDoesNotCrash() {
    // setup() takes the activity through create, start and resume, so the added view is attached
    // to a real window before it is removed.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout root = new FrameLayout(activity);
    activity.setContentView(root);
    VLVideoView view = new VLVideoView(activity);
    root.addView(view);
    root.removeView(view);
    assertNull(view.getParent());
  }
}
