/*
 * Drives ShareDispatcher's QQ entry points against a Robolectric activity and records listener
 * callbacks as strings. A link share is expected to start QQShareEntryActivity with action
 * "share_qq" and a params bundle carrying the link as targetUrl, with the empty title and summary
 * replaced by a single space. An image share whose local file does not exist is expected to fail
 * with code 1001 before any screen opens, under scene 106 for shareWithQqSdk and 102 for
 * shareWithQqSdkSimple.
 */
package com.tencent.qqlive.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.qqlive.share.qq.QQShareEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShareDispatcherTest {

    private Activity activity;
    /**
     * Shared by every dispatcher the test builds, so the callbacks land here in call order.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        // ShareConfig is initialized with the application before any dispatcher is made; "test"
        // and null are passed as they stand.
        ShareConfig.init((Application) RuntimeEnvironment.getApplication(), "test", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each call builds a new dispatcher, but all of them append to the same results list, so the
     * second test reads index 0 and then index 1.
     */
    private ShareDispatcher dispatcher() {
        ShareDispatcher dispatcher = new ShareDispatcher();
        dispatcher.setListener(new ShareListener() {
            @Override
            public void onSuccess(int scene, ShareContent content) {
                results.add("success " + scene);
            }

            @Override
            public void onFailure(int scene, int errorCode, ShareContent content, String errorMessage) {
                // The failure entry joins the scene, error code and message with spaces, so one
                // string comparison checks all three.
                results.add("failure " + scene + " " + errorCode + " " + errorMessage);
            }

            @Override
            public void onCancel(int scene, ShareContent content) {
                results.add("cancel " + scene);
            }
        });
        return dispatcher;
    }

    @Test
    public void shareWithQqSdk_opensTheQqEntryScreenWithTheLinkAndAPaddedTitle() {
        ShareContent content = new ShareContent();
        // A link set through setLocalPath is expected to come out as the bundle's targetUrl; no
        // title is set at all.
        content.setLocalPath("https://video.example/v/1");
        content.setDescription("");

        dispatcher().shareWithQqSdk(activity, content);

        // getNextStartedActivity returns null when nothing was started, so assertNotNull comes
        // first to confirm that an activity was launched.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(QQShareEntryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("share_qq", started.getStringExtra("key_action"));
        Bundle params = started.getBundleExtra("key_params");
        assertEquals("https://video.example/v/1", params.getString("targetUrl"));
        // an empty title and summary go to the QQ SDK as a single space
        assertEquals(" ", params.getString("title"));
        assertEquals(" ", params.getString("summary"));
    }

    @Test
    public void qqResults_reachTheListenerUnderTheSceneTheShareWasMadeIn() {
        ShareContent image = new ShareContent();
        image.setShareType(ShareContent.ShareContentType.Image);
        ArrayList<ShareItem2> items = new ArrayList<>();
        // The picture path points at a file that does not exist, so the local copy step must fail.
        items.add(new ShareItem2("pic", "/no/such/picture.png"));
        image.setShareItems(items);

        // a local image that cannot be copied fails with 1001 before any QQ screen opens
        dispatcher().shareWithQqSdk(activity, image);
        assertEquals("failure 106 1001 文件不存在", results.get(0));

        // the Qzone path reports under scene 102
        dispatcher().shareWithQqSdkSimple(activity, image);
        // The second failure is appended after the first, hence index 1.
        assertEquals("failure 102 1001 文件不存在", results.get(1));
    }
}
