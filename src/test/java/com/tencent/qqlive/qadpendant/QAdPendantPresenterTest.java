/*
 * Sets up enough app environment for QAdPendantPresenter: utils config, injector context and image
 * loader. It forces the pendant config open, with a validity period spanning now and a limit of
 * one show per day. The presenter is attached to a parent and given a load response. The first
 * showPendant makes the pendant visible; after closing, a second show on the same day leaves it
 * GONE.
 */
package com.tencent.qqlive.qadpendant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlive.protocol.pb.PendantAdResponse;
import com.tencent.qqlive.qadconfig.adinfo.QAdPendantAdConfig;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.submarine.basic.imageloaderimpl.ImageLoaderModule;
import com.tencent.submarine.basic.injector.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class QAdPendantPresenterTest {

    @Test
    public void pendantShowsNoMoreOftenADayThanTheLimit() {
        Application app = RuntimeEnvironment.getApplication();
        UtilsConfig.setData(app, false, 1, "1");
        // The app sets up the image loader at start; the pendant's image view needs it.
        Config.setContext(app);
        // Passing Runnable::run as the executor runs image-loader work inline on the calling
        // thread.
        ImageLoaderModule.init(null, Runnable::run);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A fixed GMT+8 zone keeps the formatted period strings independent of the machine's
        // default zone.
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        long now = System.currentTimeMillis();
        // Loads the stored (absent) config first, so the values set here are kept.
        QAdPendantAdConfig.sOpenStatus.get();
        QAdPendantAdConfig.sOpenPeriod.get();
        QAdPendantAdConfig.sShowTimesPerDay.get();
        QAdPendantAdConfig.sOpenStatus.mValue = true;
        QAdPendantAdConfig.sOpenPeriod.mValue = new ArrayList<>(Arrays.asList(
                format.format(new Date(now - 86400000L)), format.format(new Date(now + 86400000L))));
        // With one show per day, the second showPendant must be refused.
        QAdPendantAdConfig.sShowTimesPerDay.mValue = 1;
        QAdPendantPresenter presenter = new QAdPendantPresenter(app, false, null, null);
        FrameLayout parent = new FrameLayout(app);
        presenter.attachToParent(parent, 0);
        // The pendant is taken as the first child the presenter added to the parent.
        View pendant = parent.getChildAt(0);
        presenter.onLoadSuccess(1, new PendantAdResponse.Builder()
                .pendant_unFold_delay(1).pendant_fold_delay(5).build());

        presenter.showPendant();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pendant.getVisibility());
        // Closing between the two shows makes the second one a fresh attempt, counted against the
        // daily limit.
        presenter.closePendant();

        presenter.showPendant();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, pendant.getVisibility());
    }
}
