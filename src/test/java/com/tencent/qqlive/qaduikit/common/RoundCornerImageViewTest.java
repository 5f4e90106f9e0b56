package com.tencent.qqlive.qaduikit.common;

import android.graphics.Canvas;

import com.tencent.qqlive.utils.UtilsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoundCornerImageViewTest {

    /** A view that has no size yet, before layout or collapsed, is drawn without a crash. */
    @Test
    public void drawsWithoutSize() {
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
        RoundCornerImageView view = new RoundCornerImageView(RuntimeEnvironment.getApplication());
        view.draw(new Canvas());
    }
}
