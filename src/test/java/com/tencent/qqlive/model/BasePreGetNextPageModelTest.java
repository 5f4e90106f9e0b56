/*
 * Checks the prefetching page model. After the first page loads, the model sends the next-page
 * request at once, holds that response back, and shows it only when getNextPage is called, without
 * a new request. The test feeds both responses by hand through updateData and idles the main
 * looper before each check.
 */
package com.tencent.qqlive.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BasePreGetNextPageModelTest {

    /** A page model whose requests are answered by the test, as the network would. */
    static class Pages extends BasePreGetNextPageModel<String> {
        final List<String> sent = new ArrayList<>();
        /**
         * Each request method records what was sent so the test can assert the order and count of
         * requests.
         */
        public Object sendRequest() { sent.add("first"); return "first"; }
        public Object sendGetNextPageRequest() { sent.add("next"); return "next"; }
        public void cancelRequest(Object request) { }
    }

    @Test
    public void loadsFirstPagePrefetchesNextAndShowsItOnDemand() {
        Pages model = new Pages();
        final List<List<String>> shown = new ArrayList<>();
        model.register(new AbstractModel.IModelListener<ResponseInfo<String>>() {
            public void onLoadFinish(AbstractModel m, int errorCode, boolean isCache, ResponseInfo<String> info) {
                // Copies the data on each callback so later changes to the model's list do not
                // alter what was recorded.
                shown.add(new ArrayList<>(info.getData()));
            }
        });

        model.refresh();
        // Two responses answer the two requests in turn: the first page holds a and b, the
        // prefetched page holds c.
        model.updateData(0, new ResponseInfo<>(true, true, new ArrayList<>(Arrays.asList("a", "b"))));
        model.updateData(0, new ResponseInfo<>(false, false, new ArrayList<>(Arrays.asList("c"))));
        shadowOf(Looper.getMainLooper()).idle();
        // The next-page request went out without a call to getNextPage, yet only a and b were
        // shown.
        assertEquals(Arrays.asList("first", "next"), model.sent);
        assertEquals(Arrays.asList(Arrays.asList("a", "b")), shown);

        // Showing the held page adds c to the data list, and no third request is sent.
        model.getNextPage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Arrays.asList("a", "b"), Arrays.asList("c")), shown);
        assertEquals(Arrays.asList("a", "b", "c"), model.getDataList());
        assertEquals(Arrays.asList("first", "next"), model.sent);
    }
}
