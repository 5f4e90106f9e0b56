/*
 * Shows a playback speed panel with one item per entry of SPEED_LIST, and marks the 1.0 item as
 * chosen when the panel is built. Clicking an item sets the player's speed, shows a speed tip and
 * reports a click event. A speed LiveData observer keeps the chosen mark in step with the player's
 * actual speed. The observer is added when the live-data getter is set and removed in release.
 * Speed updates look up item views by their SPEED_LIST index, so itemViewList must hold one view
 * per entry before an update arrives.
 */
package com.tencent.submarine.android.component.playerwithui.panel.more;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerPanelTab;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.panel.SpeedData;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 倍速面板
 */
public class SpeedChooseView extends MorePanelListView {
    /**
     * The list order is the display order, and onSpeedChanged relies on index i here matching
     * index i of itemViewList. getDesc supplies the item text and report title, getChineseDesc the
     * tip, and getSpeed the ratio sent to the player.
     */
    public static final ArrayList<SpeedData> SPEED_LIST = new ArrayList<SpeedData>() {
        {
            add(new SpeedData("很慢", "0.5", "0.5倍", 0.5F));
            add(new SpeedData("慢一点", "0.75", "0.75倍", 0.75F));
            add(new SpeedData("正常", "1.0", "1倍", 1.0F));
            add(new SpeedData("快一点", "1.25", "1.25倍", 1.25F));
            add(new SpeedData("比较快", "1.5", "1.5倍", 1.5F));
            add(new SpeedData("很快", "2.0", "2倍", 2.0F));
        }
    };
    private static final String TAG = "SpeedChoosePanel";
    /**
     * Kept in a field so release can remove this same observer instance; a fresh lambda passed to
     * removeObserver would not match it.
     */
    private Observer<Float> onSpeedChanged = speed -> {
        onSpeedChanged(speed);
    };

    public SpeedChooseView(Context context) {
        super(context);
    }

    public SpeedChooseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SpeedChooseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @HookCaller("removeAllViews")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void removeAllChildViews(LinearLayout linearLayout) {
        // ViewHooker.onRemoveAllViews is called with the container before its children are
        // removed.
        ViewHooker.onRemoveAllViews(linearLayout);
        linearLayout.removeAllViews();
    }

    private void fillContentView() {
        // Clearing old children and starting a new list lets this run again without duplicating
        // items or leaving stale views in itemViewList.
        removeAllChildViews(itemContainerView);
        itemViewList = new ArrayList<>();
        for (SpeedData speedData : SPEED_LIST) {
            MorePanelItemView itemView = new MorePanelItemView(getContext(), R.layout.more_panel_speed_item_view);
            itemViewList.add(itemView);
            itemView.setContent(speedData.getDesc());
            TextView textView = itemView.findViewById(R.id.text_view);
            TextView endTextView = itemView.findViewById(R.id.text_view_end);
            // In the quarter-size panel both texts are resized, with the dimensions read as pixel
            // values.
            if (PlayerPanelTab.isQuarterPlayerPanel()) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.d16));
                endTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.d24));
            }
            // Only the 1.0 item starts out chosen, whatever the player's speed is, until the speed
            // observer corrects it.
            if (MorePanelUtils.isFloatEqual(speedData.getSpeed(), 1.0F)) {
                itemView.setChosen(true);
            }
            resetPadding(itemView);
            itemContainerView.addView(itemView);
            itemView.setOnClickListener(view ->
            {
                // The EventCollector before and after calls bracket the click, and the speed
                // change and report happen between them.
                EventCollector.getInstance().onViewClickedBefore(view);
                onItemClick(speedData, view);
                // The three entries from getReportParams are copied into a HashMap so eid and
                // dt_pgid can be added. Status is always "1" for a click.
                final Map<String, Object> params = new HashMap<>(getReportParams("1", speedData.getDesc()));
                params.put("eid", "set_button");
                params.put("dt_pgid", "page_play_set");

                VideoReportUtils.reportEventInNewThread("clck", params);
                EventCollector.getInstance().onViewClicked(view);
            });
        }
    }

    /**
     * A null title becomes an empty string. For example, status "1" with a null title gives
     * mod_id=speed, status=1, title="".
     */
    private Map<String, Object> getReportParams(String status, String title) {
        return PairMapOf3.ofPairs("mod_id", "speed",
                "status", status,
                "title", title == null ? "" : title);
    }

    private void initListener() {
        // observeForever is not bound to a lifecycle, so the observer stays until release removes
        // it.
        playerStatusLiveDataGetter.getLiveSpeed().observeForever(onSpeedChanged);
    }


    /**
     * Sets the player's speed ratio, shows the tip text, then passes the view on to the base
     * class's onItemClick.
     */
    private void onItemClick(SpeedData speedData, View view) {
        QQLiveLog.i(TAG, "changeToSpeed:" + speedData.getSpeed());
        richPlayer.setPlaySpeedRatio(speedData.getSpeed());
        richPlayer.showSpeedChangeTips(speedData.getChineseDesc());
        onItemClick(view);
    }

    private void onSpeedChanged(Float newSpeed) {
        // A null speed is treated as normal speed, so the 1.0 item gets marked.
        if (newSpeed == null) {
            newSpeed = 1.0F;
        }
        // Each item is marked or unmarked. For example, 1.5 marks index 4 and unmarks the rest. A
        // speed matching no entry leaves every item unmarked.
        for (int i = 0; i < SPEED_LIST.size(); i++) {
            final MorePanelItemView itemView = itemViewList.get(i);
            itemView.setChosen(MorePanelUtils.isFloatEqual(SPEED_LIST.get(i).getSpeed(), newSpeed));
        }
    }

    private void resetPadding(ViewGroup viewGroup) {
        // Only the end padding is set: d32 in the quarter panel, otherwise d30. The other sides
        // are zeroed.
        final int content_padding_end = getResources().getDimensionPixelOffset(R.dimen.d30);
        viewGroup.setPadding(0, 0, PlayerPanelTab.isQuarterPlayerPanel()
                ? getResources().getDimensionPixelOffset(R.dimen.d32) : content_padding_end, 0);
    }

    private void setReportParams(MorePanelItemView speedView, String statusOn, String title) {
        // Attaches the same set_button element id and mod_id/status/title params to the view for
        // reporting.
        VideoReportUtils.setElementId(speedView, "set_button");
        VideoReportUtils.setElementParams(speedView, getReportParams(statusOn, title));
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.player_icon_speed);
    }

    @Override
    public void initView() {
        super.initView();
        fillContentView();
    }

    @Override
    public void release() {
        // The observer is removed before the base class releases, while playerStatusLiveDataGetter
        // is still in use here.
        playerStatusLiveDataGetter.getLiveSpeed().removeObserver(onSpeedChanged);
        super.release();
    }

    @Override
    public void setPlayerStatusLiveDataGetter(@NonNull PlayerStatusLiveDataGetter playerStatusLiveDataGetter) {
        // The getter is stored by the base class first, because initListener reads
        // playerStatusLiveDataGetter.
        super.setPlayerStatusLiveDataGetter(playerStatusLiveDataGetter);
        initListener();
    }
}
