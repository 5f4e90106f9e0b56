/*
 * Drives the link entry activity with a URL passed in its "action_key" extra, then checks what it
 * starts. One test registers a single path and expects that class to be launched with the query
 * values copied over. The others check that other hosts and unknown paths launch nothing, and that
 * both query parsers skip a broken escape.
 */
package com.tencent.videolite.android.component.literoute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** The older routing entry opens the activity registered for a videolite://v.qq.com/ link's path. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VideoLiteOpenActivityTest {

    @After
    public void tearDown() {
        // Clears the scheme, host, routes and navigator, because RouteManager keeps them
        // statically and a registration from one test would otherwise route links in the next.
        RouteManager.init(null, null, new HashMap<>(), null, null);
    }

    private static VideoLiteOpenActivity open(String url) {
        Intent intent = new Intent().putExtra("action_key", url);
        // setup() takes the activity through create, start and resume before returning it, so
        // anything it started is already recorded by its shadow.
        return Robolectric.buildActivity(VideoLiteOpenActivity.class, intent).setup().get();
    }

    @Test
    public void linkOpensTheRegisteredScreenWithItsParameters() {
        HashMap<String, Class> routes = new HashMap<>();
        routes.put("detail", Activity.class);
        // Every navigator hook returns null or false and fillIntent hands its input back
        // unchanged, so the extras checked below are not added by the navigator.
        RouteManager.init("videolite", "v.qq.com", routes, new RouteManager.RouteNavigator() {
            public String encodeParam(String key, Object obj) { return null; }
            public RouteManager.RouteResult resolve(Context context, Class cls, Uri uri) { return null; }
            public boolean navigate(Context context, RouteTarget target) { return false; }
            public Intent createIntent(Context context, Class cls, Uri uri, Map<String, String> parameters) { return null; }
            public Intent fillIntent(Intent output, Context context, Class cls, Uri uri, Map<String, String> parameters) { return output; }
        }, null);

        VideoLiteOpenActivity entry = open("videolite://v.qq.com/detail?vid=a1&exp_from=push");

        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("a1", next.getStringExtra("vid"));
        // exp_from is not copied under its own name: its value lands under "from" in a map stored
        // as the dataKeyMap extra.
        assertEquals("push", ((Map<?, ?>) next.getSerializableExtra("dataKeyMap")).get("from"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void otherHostOrUnknownPathStartsNothing() {
        VideoLiteOpenActivity otherHost = open("videolite://example.com/detail");
        assertNull(shadowOf(otherHost).getNextStartedActivity());
        assertTrue(otherHost.isFinishing());
        VideoLiteOpenActivity unknown = open("videolite://v.qq.com/nowhere");
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void malformedEscapeSkipsOnlyItsPair() {
        // "100%" is an invalid percent escape, yet both parsers must still return vid from the
        // pair after it.
        Uri uri = Uri.parse("videolite://v.qq.com/detail?q=100%&vid=a1");
        assertEquals("a1", VideoLiteOpenActivity.parseQueryParams(uri).get("vid"));
        assertEquals("a1", RouteUtils.getParams(uri).get("vid"));
    }
}
