package com.tencent.videolite.android.business.webview.interact;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.log.LogPrinter;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.webview.H5Helper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class H5InteractActivityTest {

    /** The app's startup installs a log printer and the web view settings before any screen opens. */
    @Before
    public void startUp() {
        LogUtil.init(new LogPrinter() {
            @Override
            public int printDebug(String tag, String msg) {
                return 0;
            }

            @Override
            public void flush(long timeout) {
            }

            @Override
            public int printError(String tag, String msg) {
                return 0;
            }

            @Override
            public int printInfo(String tag, String msg) {
                return 0;
            }
        }, "videolite", false);
        H5Helper.syncInit();
    }

    private H5InteractActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5InteractActivity.class);
        intent.putExtra("url", url);
        return Robolectric.buildActivity(H5InteractActivity.class, intent).setup().get();
    }

    /** The host opens the interact page with a qq.com url: it stays open on its interact web view. */
    @Test
    public void opensQqPageInInteractView() {
        H5InteractActivity activity = open("https://m.v.qq.com/activity/index.html");
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.ip) instanceof H5InteractView);
    }

    /** A url outside qq.com (or none) is refused: the screen closes. */
    @Test
    public void refusesForeignOrMissingUrl() {
        assertTrue(open("https://example.com/pay").isFinishing());
        assertTrue(open(null).isFinishing());
    }
}
