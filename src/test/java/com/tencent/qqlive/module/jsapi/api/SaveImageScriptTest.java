/*
 * Checks that an H5 page gets the save-image script and that a long press on an image, played
 * through Rhino, opens a dialog. The test loads a page in the app's H5 view and reports progress
 * to make the script be evaluated. It then runs that script in a stub window with the page's Java
 * interface and fires the captured listener with a fake IMG event. The After method puts the
 * host's Instrumentation back into the current ActivityThread.
 */
package com.tencent.qqlive.module.jsapi.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.submarine.business.webview.interact.H5InteractView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** An H5 page gets the save-image script: a long press on a picture asks the page's JS API to save it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class SaveImageScriptTest {

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        // Gets the current ActivityThread and the test registry's Instrumentation by reflection,
        // then writes the latter into the thread's mInstrumentation field.
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void longPressOnPictureOffersToSaveIt() {
        // Runs tasks the application posted at startup before the activity is built.
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        H5InteractView page = new H5InteractView(activity);
        activity.setContentView(page);
        page.loadUrl("https://film.qq.com/h5/welfare.html");
        WebView web = (WebView) page.getInnerWebview();
        // Reporting progress 50 through the chrome client makes the view evaluate its script,
        // which the shadow then hands back.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 50);
        String script = shadowOf(web).getLastEvaluatedJavascript();

        Context js = Context.enter();
        try {
            // Level -1 runs Rhino in interpreted mode, with no bytecode generated.
            js.setOptimizationLevel(-1);
            Scriptable window = js.initStandardObjects();
            // Exposes the WebView's registered QQLiveJavaInterface to the script under the same
            // name.
            ScriptableObject.putProperty(window, "QQLiveJavaInterface",
                    Context.javaToJS(shadowOf(web).getJavascriptInterface("QQLiveJavaInterface"), window));
            // A minimal window and a document whose addEventListener just stores each listener, so
            // the script's handler can be called by hand.
            js.evaluateString(window, "var window = this, listeners = [];"
                    + "var document = {addEventListener: function (type, f) { listeners.push(f); }};", "page", 1, null);
            js.evaluateString(window, script, "saveimage.js", 1, null);
            // Calls the first stored listener with a fake event whose target is an IMG with a src
            // and whose preventDefault does nothing.
            js.evaluateString(window, "listeners[0]({target: {tagName: 'IMG', src: 'https://film.qq.com/a.png'},"
                    + " preventDefault: function () {}});", "page", 1, null);
        } finally {
            Context.exit();
        }
        // Runs the main-looper work queued by the interface call so the dialog is shown before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
