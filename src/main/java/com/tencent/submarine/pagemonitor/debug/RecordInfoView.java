/*
 * A vertical stack of black-on-white text rows, one row per label and value appended. It never
 * clears itself, so callers remove the old children before printing again.
 */
package com.tencent.submarine.pagemonitor.debug;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.submarine.pagemonitor.PageRenderInfo;

class RecordInfoView extends LinearLayout {
    public RecordInfoView(@NonNull Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Each row reads "label: value". For example, a cost of 120 under the first-draw label shows
     * as "首次渲染: 120". The row is as wide as the panel and as tall as its text.
     */
    private void appendDetailMsgView(String msg, long ms) {
        String info = msg + ": " + ms;
        TextView textView = new TextView(getContext());
        textView.setTextSize(12);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.BLACK);
        textView.setText(info);
        addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Appends four rows after any existing ones, always in this order: start-load, first-draw,
     * load-data and final-render costs.
     */
    public void printDebugInfo(@NonNull PageRenderInfo info) {
        appendDetailMsgView("请求开始", info.getStartLoadCost());
        appendDetailMsgView("首次渲染", info.getFirstDrawCost());
        appendDetailMsgView("加载完成", info.getLoadDataCost());
        appendDetailMsgView("渲染完成", info.getFinalRenderCost());
    }
}
