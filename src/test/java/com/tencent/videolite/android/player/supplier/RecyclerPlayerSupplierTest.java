/*
 * Checks RecyclerPlayerSupplier over a RecyclerView of ten 300-pixel rows inside a 480 by 1000
 * frame, with attachable VideoCells at even positions and plain TextCells at odd ones. Positions
 * come from the LinearLayoutManager after scrollTo forces a layout; items, keys and the on-screen
 * lookup come from the adapter's cells; getDataRange walks from a position to collect playable
 * configs for preloading. The nested classes are minimal MVVM cells: TextCell builds a
 * fixed-height RowView and a TextVM holding its string, and VideoCell adds the attachable methods,
 * keyed by its vid.
 */
package com.tencent.videolite.android.player.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlive.attachable.AttachPlayManager;
import com.tencent.qqlive.attachable.AttachableListener;
import com.tencent.qqlive.attachable.adapter.AttachableAdapter;
import com.tencent.qqlive.attachable.component.AttachableConfig;
import com.tencent.qqlive.attachable.component.AttachableItem;
import com.tencent.qqlive.modules.adapter_architecture.ItemProvider;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMViewHolder;
import com.tencent.videolite.android.component.log.LogPrinter;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.base.BaseCellVM;
import com.tencent.videolite.android.component.mvvm.report.ReportParams;
import com.tencent.videolite.android.component.player.LongVideoPlayerTest;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.player.convert.VideoDataConverter;
import com.tencent.videolite.android.preload2.PreloadListHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The full-screen feed's list as the attachable player sees it: positions from the list's layout
 * manager, items and play keys from the MVVM adapter's cells.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1000dp-mdpi", application = LongVideoPlayerTest.HostApplication.class)
public class RecyclerPlayerSupplierTest {
    /**
     * Used both as RowView's minimum height and in its layout params, so about 3.3 rows fit in
     * 1000 pixels.
     */
    private static final int ITEM_HEIGHT = 300;

    private RecyclerView list;
    private RecyclerPlayerSupplier supplier;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The same object is set as the list's adapter and handed to the supplier, so both see the
        // provider's ten cells.
        MVVMViewHolder adapter = new MVVMViewHolder(list);
        ItemProvider provider = new ItemProvider();
        List cells = new ArrayList();
        for (int i = 0; i < 10; i++) {
            // Even positions hold VideoCells vid0, vid2, vid4, vid6, vid8; odd ones hold TextCells
            // text1 through text9.
            cells.add(i % 2 == 0 ? new VideoCell("vid" + i) : new TextCell("text" + i));
        }
        provider.addItems(cells);
        adapter.setProvider(provider);
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(480, 1000));
        activity.setContentView(root);
        // Idling runs the first layout, so positions can be read before any scroll.
        shadowOf(Looper.getMainLooper()).idle();
        supplier = new RecyclerPlayerSupplier(list, adapter);
        supplier.setPreloadHelper(new PreloadListHelper(true));
    }

    /**
     * Puts the given position at the top with no offset, then measures and lays out at 480 by 1000
     * by hand so the layout manager's positions are current when the assertions run.
     */
    private void scrollTo(int position) {
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1000);
    }

    @Test
    public void positionsFollowTheLayoutManager() {
        assertEquals(0, supplier.getFirstVisiblePosition());
        assertEquals(0, supplier.getFirstChildPosition());
        scrollTo(4);
        assertEquals(4, supplier.getFirstVisiblePosition());
        assertEquals(4, supplier.getFirstChildPosition());
    }

    @Test
    public void itemsAndKeysComeFromTheCells() {
        assertEquals(10, supplier.getItemCount());
        // Position 2 holds an attachable cell, returned as the cell itself.
        VideoCell video = (VideoCell) supplier.getItem(2);
        assertEquals("vid2", video.getContainerKey());
        // A cell that is not attachable hands on its view model's data.
        assertEquals("text3", supplier.getItem(3));
        // 10 is one past the last item; keys exist only for attachable cells, so 5 and -1 give
        // null.
        assertNull(supplier.getItem(10));
        assertEquals("vid4", supplier.getKeyAt(4));
        assertNull(supplier.getKeyAt(5));
        assertNull(supplier.getKeyAt(-1));
    }

    @Test
    public void itemAtCountsFromTheFirstVisibleChildUpToTheLastVisible() {
        scrollTo(2);
        // Rows 2..5 are on screen (1000 / 300 rounded up).
        assertSame(supplier.getItem(4), supplier.getItemAt(2));
        // Offset 1 is row 3, a text cell, and gives null; offset 6 would be row 8, past the last
        // visible row 5.
        assertNull(supplier.getItemAt(1));
        assertNull(supplier.getItemAt(6));
        assertNull(supplier.getItemAt(-1));
    }

    @Test
    public void preloadTakesThePlayableItemsNearestTheFocus() {
        // The host sets its log printer and registers its converters at start-up; no converter
        // applies to the text cells' data.
        LogUtil.init(new LogPrinter() {
            @Override public int printDebug(String tag, String msg) { return 0; }
            @Override public void flush(long timeout) { }
            @Override public int printError(String tag, String msg) { return 0; }
            @Override public int printInfo(String tag, String msg) { return 0; }
        }, "test", false);
        VideoDataConverter.setConverters(new HashMap<Class, VideoDataConverter.Converter>());
        // The start position itself is left out: a positive count takes that many playable items
        // after it, a negative one walks backwards nearest first, and fewer come back when the
        // list runs out, as after 6 only vid8 remains.
        assertEquals(java.util.Arrays.asList("vid2", "vid4"), vids(supplier.getDataRange(0, 2)));
        assertEquals(java.util.Arrays.asList("vid4", "vid2"), vids(supplier.getDataRange(6, -2)));
        assertEquals(java.util.Arrays.asList("vid8"), vids(supplier.getDataRange(6, 3)));
    }

    /**
     * Each result must be an AttachableConfig whose target is a VideoInfo, or the casts fail.
     */
    private static List<String> vids(List<Object> configs) {
        List<String> vids = new ArrayList<>();
        for (Object config : configs) {
            vids.add(((VideoInfo) ((AttachableConfig) config).getTarget()).getVid());
        }
        return vids;
    }

    /**
     * View model holding its row's string; its binding, report and show hooks do nothing, and its
     * layout id is 1, the same value the cells give as view type.
     */
    static class TextVM extends BaseCellVM<String> {
        TextVM(String data) {
            super(data, null);
        }

        @Override
        protected void bindData(String data) {
        }

        @Override
        protected void bindView(View view, String eventName) {
        }

        @Override
        protected ReportParams findReport(String eventId) {
            return null;
        }

        @Override
        protected Map<String, String> onShow() {
            return Collections.emptyMap();
        }

        @Override
        public int getLayoutId() {
            return 1;
        }
    }

    /**
     * Bare row view with a 300-pixel minimum height so every row takes space in the layout.
     */
    static class RowView extends View implements MVVMView<TextVM> {
        RowView(Context context) {
            super(context);
            setMinimumHeight(ITEM_HEIGHT);
        }

        @Override
        public void bind(TextVM model) {
        }
    }

    /**
     * super receives null for its first two arguments and the string as data; that data is what
     * the supplier hands back for a non-attachable position, as with text3.
     */
    static class TextCell extends BaseCell<RowView, TextVM, String> {
        TextCell(String data) {
            super(null, null, data);
        }

        @Override
        public int getViewType(int variableType) {
            return 1;
        }

        @Override
        public int getViewType() {
            return 1;
        }

        @Override
        public com.tencent.qqlive.recycler.layout.grid.Fraction getLayoutSpec() {
            return null;
        }

        @Override
        public RowView createView(Context context) {
            RowView view = new RowView(context);
            // Explicit 480 by 300 layout params fix each row's size whatever the list measures.
            view.setLayoutParams(new RecyclerView.LayoutParams(480, ITEM_HEIGHT));
            return view;
        }

        @Override
        public TextVM createViewModel(String data) {
            return new TextVM(data);
        }
    }

    /**
     * Attachable cell keyed by its vid; getConfig builds a new config and VideoInfo on each call
     * with that vid as key and target, which is the shape getDataRange returns.
     */
    static class VideoCell extends TextCell implements AttachableItem {
        private final String key;

        VideoCell(String key) {
            super(key);
            this.key = key;
        }

        @Override public float getRatio() { return 1f; }
        @Override public void setAttachable(AttachPlayManager playManager) { }
        @Override public void setParent(AttachableListener attachableListener) { }
        /**
         * No content or attach view; the tests read only keys, configs and data.
         */
        @Override public View getContentView() { return null; }
        @Override public View getAttachView() { return null; }
        @Override public boolean isEnabled() { return true; }
        @Override public String getContainerKey() { return key; }
        @Override public AttachableConfig getConfig() {
            VideoInfo video = new VideoInfo();
            video.setVid(key);
            return new AttachableConfig().setKey(key).setTarget(video);
        }
        @Override public boolean isVisible() { return true; }
        @Override public AttachableAdapter getChildAdapter() { return null; }
        @Override public Object getData() { return key; }
    }
}
