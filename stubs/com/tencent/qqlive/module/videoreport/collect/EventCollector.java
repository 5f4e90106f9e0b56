// Plain stand-in for DT VideoReport's event collector: the app's views hand their UI events to it;
// clicks go on to the in-tree reporting core (ReportCore), the other events are dropped.
package com.tencent.qqlive.module.videoreport.collect;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import java.util.List;

/**
 * Singleton that receives the views' UI events. Only the two click callbacks do anything: each
 * passes the view on to ReportCore's singleton. Every other callback has an empty body and records
 * nothing.
 */
public class EventCollector {
    private static final EventCollector INSTANCE = new EventCollector();

    public static EventCollector getInstance() {
        return INSTANCE;
    }

    public void onViewClickedBefore(View view) {
        com.tencent.qqlive.module.videoreport.core.ReportCore.getInstance().onViewClickedBefore(view);
    }

    public void onViewClicked(View view) {
        com.tencent.qqlive.module.videoreport.core.ReportCore.getInstance().onViewClicked(view);
    }

    public void onViewLongClickedBefore(View view) {
    }

    public void onViewLongClicked(View view) {
    }

    public void onActivityDispatchTouchEvent(Activity activity, MotionEvent event, boolean result, boolean before) {
    }

    public void onActivityConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onRecyclerBindViewHolder(Object holder, int position, long itemId) {
    }

    public void onRecyclerBindViewHolder(Object holder, int position, List<Object> payloads, long itemId) {
    }

    public void onCompoundButtonCheckedBefore(CompoundButton button, boolean isChecked) {
    }

    public void onCompoundButtonChecked(CompoundButton button, boolean isChecked) {
    }

    public void onListGetView(int position, View convertView, ViewGroup parent, long itemId) {
    }

    public void onListScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onStopTrackingTouchBefore(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onChildViewAdded(View parent, View child) {
    }

    public void onChildViewRemoved(View parent, View child) {
    }

    public void onRecyclerViewScrollToPosition(Object layoutManager) {
    }

    public void onRecyclerViewScrollToPositionWithOffset(Object layoutManager) {
    }
}
