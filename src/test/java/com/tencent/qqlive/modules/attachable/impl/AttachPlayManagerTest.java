/*
 * Checks which feed item AttachPlayManager chooses to play after a scroll. Cells implement
 * IAttachableItem and take the key "video" + position when bound, and a BaseRecyclerViewSupplier
 * gives the manager the same keys. loadVideo is overridden to record the key it is asked to play.
 * After performTravels the test expects only the fully shown second item, not the half-shown first
 * one.
 */
package com.tencent.qqlive.modules.attachable.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.attachable.export.AttachableBuilder;
import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * At mdpi one dp is one pixel, so the pixel sizes below are exact and the 1000x900 list fits the
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h1600dp-mdpi")
public class AttachPlayManagerTest {

    /** A feed cell that can play, keyed by its position. */
    static class Cell extends FrameLayout implements IAttachableItem {
        /**
         * Set in onBindViewHolder; getPlayKey and getPlayParams both read it.
         */
        String key;
        Cell(Context context) { super(context); }
        public View getExposureRateAnchorView() { return this; }
        public View getAnchorView() { return this; }
        public boolean isFloatMode() { return false; }
        /**
         * Every cell uses the shared PLAYABLE_EXPOSURE_RATE threshold rather than a rate of its
         * own.
         */
        public float getPlayableExposureRate() { return PLAYABLE_EXPOSURE_RATE; }
        public String getPlayKey() { return key; }
        public ViewPlayParams getPlayParams() { return new ViewPlayParams().setPlayKey(key); }
        public IAttachableSupplier getSubIAttachableSupplier() { return null; }
        public Object getPlayerStateCallback() { return null; }
        public boolean canPlayNext() { return true; }
        public void bindAttachPlayManager(AttachPlayManager attachPlayManager) { }
        public void onBindPlayerEventHandler(IPlayerEventHandler playerEventHandler) { }
    }

    @Test
    public void playsTheFirstItemShownEnoughNotTheFirstOnScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The attachable config is initialised before the manager is created.
        AttachableConfig.getInstance().init(activity.getApplication(), false);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                Cell cell = new Cell(parent.getContext());
                // Trace: each cell is 600 high in a 900-high list; after scrolling 300, video0
                // shows rows 300 to 600 (half of it) and video1 fills 300 to 900 of the list, so
                // it is fully visible.
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
                return new RecyclerView.ViewHolder(cell) { };
            }
            // The key depends only on the adapter position, matching the supplier's getPlayKey.
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((Cell) holder.itemView).key = "video" + position;
            }
            public int getItemCount() { return 5; }
        });
        FrameLayout page = new FrameLayout(activity);
        page.addView(list, new FrameLayout.LayoutParams(1000, 900));
        activity.setContentView(page);
        // Lays the list out before scrolling, so scrollBy has laid-out children to move.
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 300); // video0 is half shown, video1 fully
        shadowOf(Looper.getMainLooper()).idle();

        final List<String> loaded = new ArrayList<>();
        AttachPlayManager manager = new AttachPlayManager(new AttachableBuilder()
                .bindActivity(activity).setSupplier(new BaseRecyclerViewSupplier(list) {
                    // Continuing playback moves to the next adapter position.
                    public int getNextContinuePosition(int currentPosition) { return currentPosition + 1; }
                    public Object getItemData(int position) { return null; }
                    public String getPlayKey(int position) { return "video" + position; }
                    public List<Object> getDataPreloadDataList(int current, int offset) { return null; }
                    public List<Object> getPlayerPreloadDataList(int current, int offset) { return null; }
                })) {
            @Override
            public synchronized boolean loadVideo(ViewPlayParams playParams, IAttachableSupplier supplier) {
                loaded.add(playParams.getPlayKey());
                return true;
            }
        };
        // Walks the current visible items to choose one to play; the idle that follows runs
        // anything it posted.
        manager.performTravels();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> expected = new ArrayList<>();
        expected.add("video1");
        // Exactly one load is expected, for video1; video0 is skipped because it is only half
        // shown.
        assertEquals(expected, loaded);
    }
}
