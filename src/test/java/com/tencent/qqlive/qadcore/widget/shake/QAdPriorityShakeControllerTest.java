/*
 * Places two shake targets side by side in an activity, binds both to a
 * QAdPriorityShakeController, and starts shaking on the first and then the second. It then fires
 * the second bound view's shake-complete callback by reading the private listener field of its
 * OlympicShakeIconView. It records what the controller's shaking-end listener receives. The
 * expected result is exactly one entry: the report view inside the second target, not the first
 * target's.
 */
package com.tencent.qqlive.qadcore.widget.shake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.ams.fusion.widget.olympicshake.OlympicShakeIconView;
import com.tencent.ams.fusion.widget.olympicshake.OnShakeListener;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.widget.shake.view.PriorityBaseShakeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class QAdPriorityShakeControllerTest {

    /**
     * A second bound view starts shaking after a first one did; a shake it completes ends with
     * its own report view.
     */
    @Test
    public void aShakeOnTheSecondShakingViewEndsWithItsOwnReportView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        FrameLayout targetA = shakeTarget(activity);
        FrameLayout targetB = shakeTarget(activity);
        // Each target is 300 by 300 inside the linear layout, so both have area on screen.
        page.addView(targetA, new LinearLayout.LayoutParams(300, 300));
        page.addView(targetB, new LinearLayout.LayoutParams(300, 300));
        activity.setContentView(page);
        QAdPriorityShakeController controller = new QAdPriorityShakeController(activity);
        controller.bindShakeView(new QAdShakeData(targetA));
        // bindShakeView returns a view that is cast to PriorityBaseShakeView. Only the second one
        // is kept, because its callback is the one triggered.
        PriorityBaseShakeView viewB = (PriorityBaseShakeView) controller.bindShakeView(new QAdShakeData(targetB));
        // Gives the icon view a minimum of 10 by 10 px, so it has a nonzero size when the looper
        // runs layout.
        viewB.getMShakeView().setMinimumWidth(10);
        viewB.getMShakeView().setMinimumHeight(10);
        // Runs the main-looper work queued by setContentView and binding, including layout, before
        // any shake starts.
        shadowOf(Looper.getMainLooper()).idle();
        final List<View> ended = new ArrayList<>();
        // The end listener is a Kotlin function type, so the Java lambda must return
        // Unit.INSTANCE.
        controller.setShakingEndListener(view -> {
            ended.add(view);
            return Unit.INSTANCE;
        });

        // Order is the case under test: A starts first, then B starts while A has already begun.
        controller.startShake(targetA);
        controller.startShake(targetB);
        // Reflection reaches the listener the icon view holds. Calling onShakeComplete(2.0) on it
        // directly replaces sensor input.
        Field listener = OlympicShakeIconView.class.getDeclaredField("mOnShakeListener");
        listener.setAccessible(true);
        ((OnShakeListener) listener.get(viewB.getMShakeView())).onShakeComplete(2.0);

        // singletonList means exactly one end event. It must be B's report view, looked up inside
        // targetB because both targets reuse the same ids.
        assertEquals(Collections.singletonList(targetB.findViewById(R.id.shake_report_view)), ended);
    }

    /**
     * Builds the hierarchy the controller finds by id: a FrameLayout holding rl_shake_layout,
     * which holds shake_report_view. Each call makes fresh views with the same ids, so lookups
     * must be scoped to a target.
     */
    private static FrameLayout shakeTarget(Context context) {
        FrameLayout target = new FrameLayout(context);
        RelativeLayout shakeLayout = new RelativeLayout(context);
        shakeLayout.setId(R.id.rl_shake_layout);
        View reportView = new View(context);
        reportView.setId(R.id.shake_report_view);
        shakeLayout.addView(reportView);
        target.addView(shakeLayout);
        return target;
    }
}
