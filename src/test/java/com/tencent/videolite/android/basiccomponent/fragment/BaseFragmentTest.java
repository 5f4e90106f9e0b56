/*
 * Checks that a BaseFragment reports its page id to PageChangeNotifier again when it comes back
 * from the back stack. The test adds a page, replaces it with a plain Fragment on the back stack,
 * then pops it back. The listener is registered on the shared notifier for the length of the test
 * only.
 */
package com.tencent.videolite.android.basiccomponent.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.videolite.android.component.stats.PageChangeNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BaseFragmentTest {

    /**
     * A minimal page with the fixed id page_a and an empty FrameLayout as its view.
     */
    public static class Page extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public String getPageId() {
            return "page_a";
        }
    }

    /** A page that comes back from the back stack is reported as shown again. */
    @Test
    public void pageBackFromBackStackIsReportedAgain() {
        final List<String> shown = new ArrayList<>();
        PageChangeNotifier.PageChangeListener listener = new PageChangeNotifier.PageChangeListener() {
            @Override
            public void onPageChanged(String pageId) {
                shown.add(pageId);
            }
        };
        PageChangeNotifier.getInstance().addListener(listener);
        try {
            FragmentManager manager = Robolectric.buildActivity(FragmentActivity.class).setup().get()
                    .getSupportFragmentManager();
            // commitNow adds the page synchronously, so it is shown before the replace.
            manager.beginTransaction().add(android.R.id.content, new Page()).commitNow();
            // commit only queues the replace; the next call runs it, so the page is actually on
            // the back stack before the pop.
            manager.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
            manager.executePendingTransactions();
            // Drops the reports from the first showing, so that only the report on return is
            // counted.
            shown.clear();
            manager.popBackStackImmediate();
            // Exactly one report, from the page. The plain Fragment adds none.
            assertEquals(Collections.singletonList("page_a"), shown);
        } finally {
            // The notifier is a singleton, so a listener left on it would keep collecting in later
            // tests run in this JVM.
            PageChangeNotifier.getInstance().removeListener(listener);
        }
    }
}
