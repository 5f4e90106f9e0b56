package com.bytedance.tools.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.InfoItem;

/**
 * The ad tool's row for a type-1 info item: the title with the item's value, and the extra text
 * below it. bind shows another item in the same view.
 */
public class InfoItemView extends LinearLayout {
    private final TextView titleView;
    private final TextView extraView;

    public InfoItemView(Context context, String title, InfoItem item, String extra) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#222222"));
        extraView = new TextView(context);
        extraView.setTextColor(Color.parseColor("#666666"));
        addView(titleView);
        addView(extraView);
        bind(title, item, extra);
    }

    public void bind(String title, InfoItem item, String extra) {
        String value = item == null ? null : item.getValue();
        titleView.setText(value == null || value.isEmpty() ? title : title + ": " + value);
        extraView.setText(extra);
        extraView.setVisibility(extra == null || extra.isEmpty() ? GONE : VISIBLE);
    }
}
