/*
 * Lays out a 480x1000 list of five 300px rows in a real activity and checks
 * AttachableSupplierManager and the wrapper against it. The manager is first given the on-screen
 * rows by updateItemViewsOnScreen. It then finds rows by play key, maps a row back to its key, and
 * filters and sorts exposed rows with an AttachableManager's comparator. The last test drives the
 * RecyclerView adapter directly and reads what the wrapper hands to a DataChangeListener.
 */
package com.tencent.qqlive.attachable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.attachable.adapter.AttachableAdapter;
import com.tencent.qqlive.attachable.adapter.RecyclerAdapterWrapper;
import com.tencent.qqlive.attachable.adapter.observer.DataChangeListener;
import com.tencent.qqlive.attachable.component.AttachableConfig;
import com.tencent.qqlive.attachable.component.AttachableItem;
import com.tencent.qqlive.attachable.utils.AttachableSupplierManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The older autoplay's list side: a RecyclerView wrapped as an AttachableAdapter, its items found
 * by play key, filtered by exposure and ordered, and its data changes handed on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1200dp-mdpi")
public class AttachableSupplierTest {
    /**
     * With the 1000px list height from setUp, this row height fixes which rows show in full.
     */
    private static final int ITEM_HEIGHT = 300;

    private Activity activity;
    private RecyclerView list;
    private ItemsAdapter items;
    private Wrapper wrapper;

    @Before
    public void setUp() {
        // Built through Robolectric, so the list below sits in a window and gets laid out.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        items = new ItemsAdapter(5);
        list.setAdapter(items);
        FrameLayout root = new FrameLayout(activity);
        // At mdpi one dp is one pixel, so the 480x1000 px list fits the w480dp-h1200dp screen.
        root.addView(list, new FrameLayout.LayoutParams(480, 1000));
        activity.setContentView(root);
        // Idling the main looper runs the pending layout, so the RecyclerView has child rows
        // before any lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // The wrapper is built after layout, over the same RecyclerView that the items adapter
        // fills.
        wrapper = new Wrapper(list);
    }

    @Test
    public void findsOnScreenItemsByPlayKeyAndKeepsTheExposedOnesInOrder() {
        AttachableSupplierManager manager = new AttachableSupplierManager(wrapper);
        // Gives the manager the rows now on screen before any lookup.
        manager.updateItemViewsOnScreen(wrapper);

        // Keys come from the wrapper's getKeyAt, so child 2 at data position 2 has key vid2.
        assertSame(list.getChildAt(2), manager.getItemByPlayKey("vid2"));
        assertEquals("vid1", manager.getPlayKey((AttachableItem) list.getChildAt(1)));

        // Rows 0-2 are wholly on the 1000px list, row 3 shows 100 of its 300px: under its ratio.
        AttachableManager byKeyDescending = new AttachableManager(manager, (a, b) ->
                manager.getPlayKey(b).compareTo(manager.getPlayKey(a)));
        // Only exposed rows are returned, ordered by the AttachableManager's comparator, here play
        // keys descending.
        Collection<AttachableItem> visible = manager.getSortedVisibleItems(byKeyDescending);
        List<String> keys = new ArrayList<>();
        for (AttachableItem item : visible) {
            keys.add(manager.getPlayKey(item));
        }
        // Row 3 shows 100 of its 300px, a third and under its 0.5 ratio, and row 4 is off screen,
        // so three keys remain.
        assertEquals(java.util.Arrays.asList("vid2", "vid1", "vid0"), keys);
    }

    @Test
    public void aScheduledUpdateRebuildsOnTheNextLayoutThoughNoSnapshotIsStale() {
        AttachableSupplierManager manager = new AttachableSupplierManager(wrapper);
        manager.updateItemViewsOnScreen(wrapper);

        // New rows for the same data: the first and last data and the row count stay as they were.
        manager.scheduleUpdate();
        // A new adapter with the same count gives new row views for positions 0 to 4.
        list.setAdapter(new ItemsAdapter(5));
        shadowOf(Looper.getMainLooper()).idle();

        // The lookup returns the new child 2, not the row from before the adapter swap.
        assertSame(list.getChildAt(2), manager.getItemByPlayKey("vid2"));
    }

    @Test
    public void adapterChangesReachTheDataListenerInItsArgumentOrder() {
        List<String> calls = new ArrayList<>();
        // Each callback appends a line to calls, so the final list shows which callbacks ran and
        // in what order.
        wrapper.addDataChangeListener(new DataChangeListener() {
            @Override
            public void onChanged(AttachableAdapter adapter) {
                calls.add("changed");
            }

            @Override
            public void onItemRangeChanged(AttachableAdapter adapter, int itemCount, Object payload, int positionStart) {
                calls.add("changed " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeInserted(AttachableAdapter adapter, int itemCount, int positionStart) {
                calls.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeRemoved(AttachableAdapter adapter, int itemCount, int positionStart) {
                calls.add("removed " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeMoved(AttachableAdapter adapter, int fromPosition, int itemCount) {
                // The listener receives the wrapper itself as the adapter.
                assertSame(wrapper, adapter);
                calls.add("moved from " + fromPosition + " x" + itemCount);
            }
        });

        // The count is raised to 8 before the notify, which covers the three rows inserted at 2
        // into the five.
        items.count = 8;
        items.notifyItemRangeInserted(2, 3);
        // Moves row 4 to position 1; the listener gets the source 4 and a count of 1.
        items.notifyItemMoved(4, 1);
        // One row removed at position 6 of the 8 leaves 7.
        items.count = 7;
        items.notifyItemRangeRemoved(6, 1);

        assertEquals(java.util.Arrays.asList("inserted 2+3", "moved from 4 x1", "removed 6+1"), calls);
    }

    /** A row that autoplays once half of it shows. */
    static class Row extends FrameLayout implements AttachableItem {
        Row(Context context) {
            super(context);
        }

        @Override
        public float getRatio() {
            // Half of the row must show for it to count as exposed, which is 150 of its 300px.
            return 0.5f;
        }

        @Override
        public void setAttachable(AttachPlayManager playManager) {
        }

        @Override
        public void setParent(AttachableListener attachableListener) {
        }

        @Override
        public View getContentView() {
            return this;
        }

        @Override
        public View getAttachView() {
            return this;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getContainerKey() {
            return null;
        }

        @Override
        public AttachableConfig getConfig() {
            return null;
        }

        @Override
        public boolean isVisible() {
            return false;
        }

        @Override
        public AttachableAdapter getChildAdapter() {
            return null;
        }

        @Override
        public Object getData() {
            return null;
        }
    }

    static class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Mutable so a test can change the row count before notifying an adapter change.
         */
        int count;

        ItemsAdapter(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Row row = new Row(parent.getContext());
            // Each row fills the list width and is ITEM_HEIGHT tall.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ITEM_HEIGHT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        /**
         * Rows carry no data, so binding changes nothing.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /** The list's keys are "vid" + data position. */
    static class Wrapper extends RecyclerAdapterWrapper {
        /**
         * Wraps the list; items and keys come from the overrides below.
         */
        Wrapper(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public List<Object> getItemRange(int position, int range) {
            // These tests read no item or data ranges.
            return Collections.emptyList();
        }

        @Override
        public List<Object> getDataRange(int position, int range) {
            return Collections.emptyList();
        }

        @Override
        public Object getItem(int position) {
            // The data item is the position itself.
            return position;
        }

        @Override
        public String getKeyAt(int position) {
            // Key for a data position: for example, 2 gives vid2.
            return "vid" + position;
        }

        @Override
        public int getItemPosition(int index) {
            // Row index and data position are the same in this list.
            return index;
        }
    }
}
