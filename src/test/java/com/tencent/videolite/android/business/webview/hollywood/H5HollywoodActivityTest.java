package com.tencent.videolite.android.business.webview.hollywood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tencent.videolite.android.R;

import com.tencent.submarine.application.SubmarineApplication;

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
public class H5HollywoodActivityTest {

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    private <A extends Activity> A open(Class<A> screen, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("url", url);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The pay page opens on its hollywood web view, with the pay bridge in place; the web view
     * loads no plain-http scripts into the secure page. The app starts once per run, so both are
     * checked on one opening.
     */
    @Test
    public void payPageOpensOnHollywoodView() {
        H5HollywoodActivity activity = open(H5HollywoodActivity.class, "https://film.qq.com/h5/pay.html");
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.ip) instanceof H5HollywoodView);
        H5HollywoodView view = activity.findViewById(R.id.ip);
        WebSettings settings = ((WebView) view.getCustomWebView().getWebView()).getSettings();
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, settings.getMixedContentMode());
    }
}
