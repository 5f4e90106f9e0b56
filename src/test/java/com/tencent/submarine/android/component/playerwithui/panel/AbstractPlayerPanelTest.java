/*
 * Checks that calling show while a hide is still under way leaves the panel's view visible once
 * all posted work has run. The panel sits in a frame that is the content of a real activity so it
 * can be drawn, and the anonymous subclass only adds a plain View to the content root and reports
 * it as its layer view.
 */
package com.tencent.submarine.android.component.playerwithui.panel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.submarine.android.component.playerwithui.view.common.DisallowInterceptFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A panel fades in on show and out on hide.
 */
@RunWith(RobolectricTestRunner.class)
public class AbstractPlayerPanelTest {

    @Test
    public void showDuringTheFadeOutLeavesThePanelVisible() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        View view = new View(activity);
        AbstractPlayerPanel panel = new AbstractPlayerPanel() {
            @Override
            public DisallowInterceptFrameLayout getDisallowInterceptLayout() {
                return null;
            }

            @Override
            public void initView(ViewGroup contentRootView) {
                contentRootView.addView(view);
            }

            @Override
            public boolean isSamePanel(@NonNull String tag) {
                return false;
            }

            @Override
            public View getLayerView() {
                return view;
            }
        };
        panel.initLayer(root, null);
        // Lets work posted while the layer was initialised run before the show and hide calls.
        shadowOf(Looper.getMainLooper()).idle();
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));

        panel.show();
        panel.hide();
        // One draw of the root gives the hide a frame, so it is in progress rather than only
        // requested when show is called again; the 100 by 100 bitmap is just a target for that
        // draw.
        root.draw(canvas);
        panel.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
