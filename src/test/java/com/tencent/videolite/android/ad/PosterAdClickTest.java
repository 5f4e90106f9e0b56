/*
 * Checks that tapping a rendered image-poster ad opens the landing page carried in its poster
 * action. The test builds a web action, wraps it in a feed item's action map under the poster
 * field, and renders that item into a list. It then clicks a view in the first row and reads the
 * intent that the activity started. The ad set-up and the lifecycle tracker must both be
 * initialised before rendering and clicking.
 */
package com.tencent.videolite.android.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdPoster;
import com.tencent.qqlive.protocol.pb.AdWebAction;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * A tap on a rendered poster ad opens its page from the top activity, which the activity tracker
 * gives. The tracker's counts are static, so this runs in a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PosterAdClickTest {

    @Test
    public void tappingTheTitleOfAPosterWithoutActionButtonOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the app a native-library folder that exists, as a device would, for set-up code
        // that reads this path.
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getAbsolutePath();
        AdClickTest.initAds(app);
        // Started before the activity is built, so that the tracker can report that activity as
        // the top one when the click happens.
        LifecycleManager.init(app, null);
        AdWebAction web = new AdWebAction.Builder().url("https://land.example/poster").build();
        // The landing URL travels only inside these encoded bytes, packed as an Any with the type
        // name AdWebAction; the final assertion checks that it comes out unchanged.
        AdAction action = new AdAction.Builder()
                .action_type(AdActionType.AD_ACTION_TYPE_OPEN_H5)
                .data(new Any("AdWebAction", okio.ByteString.of(AdWebAction.ADAPTER.encode(web))))
                .build();
        // The poster sets a title and an image and nothing else.
        AdFeedImagePoster poster = new AdFeedImagePoster.Builder()
                .poster(new AdPoster.Builder().title("No button").image_url("https://img.example/p.png").build())
                .build();
        AdFeedInfo feed = new AdFeedInfo.Builder()
                .data_type(AdFeedDataType.AD_FEED_DATA_TYPE_IMAGE_POSTER)
                .order_item(AdClickTest.order("oid5"))
                .data(new Any("AdFeedImagePoster", okio.ByteString.of(AdFeedImagePoster.ADAPTER.encode(poster))))
                .action_dict(Collections.singletonMap(AdActionField.AD_ACTION_FIELD_POSTER.getValue(), action))
                .build();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = AdClickTest.renderPoster(activity, feed);

        // Clicks the view with id ay in the first rendered row.
        list.getChildAt(0).findViewById(R.id.ay).performClick();

        // A non-null intent shows that the page was started from this activity.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("https://land.example/poster", opened.getStringExtra("AD_LANDING_PAGE_URL"));
    }
}
