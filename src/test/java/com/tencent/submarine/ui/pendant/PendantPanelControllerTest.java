/*
 * Connects a PendantPanelController to a ViewModel taken from a real ComponentActivity and to a
 * bare LinearLayout, then drives the panel only through the model's setters and reads the results
 * off the layout. The controller places spot views in a fixed order whatever order the suppliers
 * arrive in, turns the bottom margin into a negative translationY, and hides the panel when
 * needShow is false.
 */
package com.tencent.submarine.ui.pendant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.submarine.business.framework.ui.PendantPanelViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PendantPanelControllerTest {

    @Test
    public void suppliedSpotViewsAreStackedThirdSecondFirstAndPanelFollowsTheModel() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        LinearLayout panel = new LinearLayout(activity);
        PendantPanelViewModel model = new ViewModelProvider(activity).get(PendantPanelViewModel.class);
        // The controller is not kept in a variable, so its effect is seen only through the panel.
        new PendantPanelController(model, activity, panel, true);
        View first = new View(activity);
        View second = new View(activity);
        View third = new View(activity);

        // The suppliers are set in the order first, third, second, yet the panel order checked
        // below is third, second, first.
        model.setFirstSpotViewSupplier(() -> first);
        model.setThirdSpotViewSupplier(() -> third);
        model.setSecondSpotViewSupplier(() -> second);
        model.setPanelMarginBottom(48f);
        model.setNeedShow(false);

        // The asserts come straight after the setters with no looper idle, so the controller's
        // updates must happen on this thread during those calls.
        assertEquals(3, panel.getChildCount());
        assertSame(third, panel.getChildAt(0));
        assertSame(second, panel.getChildAt(1));
        assertSame(first, panel.getChildAt(2));
        // A margin of 48 becomes a translationY of -48, which lifts the panel by that amount.
        assertEquals(-48f, panel.getTranslationY(), 0f);
        assertEquals(View.GONE, panel.getVisibility());
    }
}
