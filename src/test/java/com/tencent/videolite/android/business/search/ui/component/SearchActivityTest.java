/*
 * Opens the search screen for scene home and checks that the rank fragment is present, then posts
 * a search event on the default EventBus and checks that the result fragment is added and that the
 * request sent carries the key word and the scene.
 */
package com.tencent.videolite.android.business.search.ui.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.videolite.android.business.OlderVersionScreens;
import com.tencent.videolite.android.datamodel.event.search.SearchDoSearchEvent;
import com.tencent.videolite.android.datamodel.litejce.FastSearchRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The search screen: it opens on the rank list, and a search from the input box shows the result
 * list, which asks for the key word in the screen's scene.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SearchActivityTest {

    @Test
    public void opensOnRankAndSearchShowsResults() {
        // The test reads the list returned by OlderVersionScreens.start as the payloads of the
        // requests the screens send.
        List<Object> sent = OlderVersionScreens.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("scene", "home");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Idling runs the fragment transactions queued during setup, so the fragment lookup by tag
        // can find the rank fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SearchRankFragment"));

        EventBus.getDefault().post(new SearchDoSearchEvent("cat", "source_button"));
        // Runs any work the event queued on the main looper before the result fragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SearchResultFragment").isAdded());
        FastSearchRequest search = null;
        // The loop keeps the last FastSearchRequest in the list, so the assertions check the most
        // recent search.
        for (Object payload : sent) {
            if (payload instanceof FastSearchRequest) {
                search = (FastSearchRequest) payload;
            }
        }
        assertEquals("cat", search.keyWord);
        assertEquals("home", search.scene);
    }
}
