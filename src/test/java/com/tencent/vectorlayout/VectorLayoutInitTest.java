package com.tencent.vectorlayout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.tdf.css.value.TDFLengthUnitType;
import com.tencent.vectorlayout.vnutil.VLEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The card SDK start, in the steps the app's VectorLayout launch task takes (card version 2).
 */
@RunWith(RobolectricTestRunner.class)
public class VectorLayoutInitTest {

    @Test
    public void sdkStartsAndDebugSwitchesTheTemplateCache() {
        Context app = RuntimeEnvironment.getApplication();
        // The host (Robolectric) gives the app no native library folder; SoLoader needs one.
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getAbsolutePath();
        VectorLayout.setVLCardVersion(VectorLayout.VL_CARD_VERSION_2);
        VectorLayout.getInstance().setJsUnit(TDFLengthUnitType.DP);
        VectorLayout.initWithContext(app);
        VectorLayout.getInstance().setEnableFileCache(true);
        VectorLayout.getInstance().setDebug(false);

        assertNotNull(VLEnvironment.getApplicationContext());
        assertTrue(VectorLayout.getInstance().isEnableFileCache());

        VectorLayout.getInstance().setDebug(true);
        assertTrue(VLEnvironment.isDebug());
        assertFalse(VectorLayout.getInstance().isEnableFileCache());
    }
}
