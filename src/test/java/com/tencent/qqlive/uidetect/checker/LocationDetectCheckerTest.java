/*
 * Lays out a 1000 x 1000 root with one child view and a single forbidden region of (0.5, 0.5)-(1,
 * 1), which covers x and y from 500 to 1000. A target at (0,0)-(100,100) ends at 100, outside the
 * region, so check must return false. At (600,600)-(700,700) it lies fully inside, so check must
 * return true.
 */
package com.tencent.qqlive.uidetect.checker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlive.uidetect.data.QAdDisAllowUIParam;
import com.tencent.qqlive.uidetect.data.QAdUIDetectDefine;
import com.tencent.qqlive.uidetect.data.UIDetectInfo;
import com.tencent.qqlive.uidetect.data.UIDetectRequestParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LocationDetectCheckerTest {

    /** The region's percentages are taken of the root's size: (0.5, 0.5)-(1, 1) of 1000 x 1000. */
    @Test
    public void aViewHitsOnlyInsideTheForbiddenRegionOfTheRoot() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        View target = new View(RuntimeEnvironment.getApplication());
        root.addView(target);
        // The layout must happen before check, because the region's pixel bounds come from the
        // root's laid-out size.
        root.layout(0, 0, 1000, 1000);
        UIDetectInfo info = new UIDetectInfo(QAdUIDetectDefine.UIDetectType.LOCATION_STRATEGY);
        info.setDisAllowUIParams(Collections.singletonList(new QAdDisAllowUIParam(0.5f, 0.5f, 1f, 1f)));
        // The root is passed as the reference whose size the percentages scale; the true flag is
        // passed as it stands.
        UIDetectRequestParam params = new UIDetectRequestParam(root, true);

        target.layout(0, 0, 100, 100);
        assertFalse(new LocationDetectChecker().check(target, info, params));
        // Moving the same target view changes its reported position, so one info and params pair
        // serves both checks.
        target.layout(600, 600, 700, 700);
        assertTrue(new LocationDetectChecker().check(target, info, params));
    }
}
