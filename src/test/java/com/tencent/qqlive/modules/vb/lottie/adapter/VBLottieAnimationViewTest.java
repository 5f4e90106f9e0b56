package com.tencent.qqlive.modules.vb.lottie.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class VBLottieAnimationViewTest {
    /**
     * w and h set the 100 by 80 bounds whose width is checked later. Empty assets and layers keep
     * the document as small as parsing allows.
     */
    private static final String ANIMATION = "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":100,\"h\":80,"
            + "\"nm\":\"t\",\"ddd\":0,\"assets\":[],\"layers\":[]}";

    @Test
    public void loadsAnimationFromUrl() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File json = new File(context.getFilesDir(), "anim.json");
        try (FileOutputStream out = new FileOutputStream(json)) {
            out.write(ANIMATION.getBytes(StandardCharsets.UTF_8));
        }
        // The direct executor keeps the adapter's background work on the test thread.
        VBLottieInitTask.init(new VBLottieConfig.Builder(context).setExecutor(Runnable::run).build());

        VBLottieAnimationView view = new VBLottieAnimationView(context);
        // Integer.MIN_VALUE marks that the listener never ran, because 0 is the code the test
        // expects on success.
        final int[] error = {Integer.MIN_VALUE};
        // The view holds its listener weakly, so the test keeps it reachable until the end.
        VBLottieAnimationView.OnLoadFinishedListener listener = (animationView, code, msg) -> error[0] = code;
        view.setAnimationFromUrl("file://" + json.getAbsolutePath(), false, false, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // Using the listener after idle() keeps it strongly reachable until its callback has had
        // the chance to run.
        assertNotNull(listener);

        assertEquals(0, error[0]);
        assertNotNull(view.getComposition());
        assertEquals(100, view.getComposition().getBounds().width());
    }
}
