/*
 * Runs RecyclerImpressionHelper directly against a parent ImpressionRecyclerView and a stub
 * SimpleItem whose one real behavior is handing over a single nested list through
 * bindSubViewGroup. NestedList records the last visibility pushed to it. The nested list must read
 * visible after binding. After one unbind, the parent is set visible again, and the nested list
 * must not pick that up. The item is bound twice but unbound once, so a duplicate bind must not
 * leave the nested list tracked.
 */
package com.tencent.videolite.android.business.framework.impression;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

/**
 * A nested impression list follows its parent's visibility while its item is bound, and no longer
 * once the item is unbound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class RecyclerImpressionHelperTest {

    @Test
    public void aNestedListIsTrackedWhileBoundAndDroppedWhenUnbound() {
        Context context = RuntimeEnvironment.getApplication();
        ImpressionRecyclerView parent = new ImpressionRecyclerView(context, null);
        final NestedList nested = new NestedList(context);
        // Every override except bindSubViewGroup returns zero or null or does nothing, because the
        // helper only needs the sub view groups from the item.
        SimpleItem<Object> item = new SimpleItem<Object>(null) {
            @Override
            protected int getLayoutId() {
                return 0;
            }

            @Override
            public int getViewType() {
                return 0;
            }

            @Override
            protected RecyclerView.ViewHolder createHolder(View itemView) {
                return null;
            }

            @Override
            protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
            }

            @Override
            public void bindAction(HashMap<Integer, Object> actionMap) {
            }

            @Override
            public Object getImpression() {
                return null;
            }

            @Override
            public void bindSubViewGroup(RecyclerView.ViewHolder holder, List<ViewGroup> subViewGroup) {
                // The nested list is the only sub view group, so it is the one view the helper can
                // link to the parent.
                subViewGroup.add(nested);
            }
        };
        RecyclerImpressionHelper helper = new RecyclerImpressionHelper();
        // The parent is made visible before any bind, so the nested list can only read true if
        // binding passes the parent's state down.
        parent.setIsVisibility(true);

        // The adapter reports the model on bind and again on attach.
        helper.onBindModel(parent, null, item);
        // The second report repeats the first. Because the test unbinds only once, a helper that
        // counted the two binds separately would still be tracking the nested list at the end.
        helper.onBindModel(parent, null, item);
        assertTrue(nested.visible);

        helper.onUnbindModel(parent, null, item);
        // The parent is shown again after unbinding. A nested list that was still tracked would
        // take true here and fail the assertFalse below.
        parent.setIsVisibility(true);
        assertFalse(nested.visible);
    }

    private static class NestedList extends ImpressionRecyclerView {
        boolean visible;

        NestedList(Context context) {
            super(context, null);
        }

        @Override
        public void setIsVisibility(boolean isVisibility) {
            super.setIsVisibility(isVisibility);
            // The flag is written after super returns, so it always holds the value most recently
            // pushed to this list.
            visible = isVisibility;
        }
    }
}
