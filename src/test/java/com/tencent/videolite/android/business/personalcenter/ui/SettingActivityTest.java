package com.tencent.videolite.android.business.personalcenter.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.impression.RecyclerImpressionHelper;
import com.tencent.videolite.android.component.simperadapter.AdapterConfig;
import com.tencent.videolite.android.component.log.LogPrinter;
import com.tencent.videolite.android.component.log.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SettingActivityTest {

    /** The settings screen opens with its four rows: notifications, cache definition, carrier cache, about. */
    @Test
    public void opensWithItsFourRows() {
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
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
        // The app's adapter setup installs the impression helper that every list item binds through.
        AdapterConfig.install(null, new RecyclerImpressionHelper());
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.sa);
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
