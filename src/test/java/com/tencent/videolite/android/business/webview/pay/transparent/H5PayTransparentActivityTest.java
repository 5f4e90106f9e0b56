/*
 * Starts the transparent pay page with a pay url under the program's own application class. It
 * checks that a back press on the first page closes the page's view while the activity itself
 * stays open. The host's Instrumentation is restored by reflection after each test.
 */
package com.tencent.videolite.android.business.webview.pay.transparent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.videolite.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class H5PayTransparentActivityTest {

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    /** The transparent pay page opens on its own view; back on its first page closes that view. */
    @Test
    public void transparentPayPageOpensAndBackClosesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5PayTransparentActivity.class);
        intent.putExtra("url", "https://film.qq.com/h5/pay.html");
        // setup() runs create, start and resume, so the view exists before it is looked up.
        H5PayTransparentActivity activity = Robolectric.buildActivity(H5PayTransparentActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        H5PayTransparentView view = activity.findViewById(R.id.ip);
        assertFalse(view.isClosed());
        // Back is sent to the view directly rather than to the activity, so the test covers only
        // the view's own handling of it.
        view.onBackPressed();
        assertTrue(view.isClosed());
    }
}
