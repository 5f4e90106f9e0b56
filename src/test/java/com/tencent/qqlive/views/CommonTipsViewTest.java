package com.tencent.qqlive.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.tencent.qqlive.commonmodules.R;
import com.tencent.qqlive.utils.UtilsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CommonTipsViewTest {

    @Test
    public void showsLoadingThenTheErrorKindTheStatusCodeNames() {
        // The app context the program's start sets (the view's sizes are read through it).
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
        CommonTipsView tips = new CommonTipsView(RuntimeEnvironment.getApplication());
        // startLoading defaults to true: the panel shows its spinner.
        assertEquals(View.VISIBLE, tips.findViewById(R.id.view_4_loading).getVisibility());
        assertTrue(tips.isLoadingView());

        // A code of the client's own transport shows the no-network message as a network error.
        tips.showErrorView(-800, "server said no", "no network");
        assertEquals(CommonTipsView.VIEW_NETWORK_ERROR, tips.getStatus());
        TextView stt = tips.findViewById(R.id.stt_text);
        assertEquals("no network", stt.getText().toString());
        assertEquals(View.VISIBLE, tips.mCommonImgView.getVisibility());

        // A server's code shows its own message; a first line becomes the title.
        tips.showErrorView(404, "Not found\nTry later", "no network");
        assertEquals(CommonTipsView.VIEW_ERROR, tips.getStatus());
        assertEquals("Not found", ((TextView) tips.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Try later", stt.getText().toString());

        tips.showLoadingView(false);
        assertTrue(tips.isGoneView());
        assertEquals(View.GONE, tips.getVisibility());
    }
}
