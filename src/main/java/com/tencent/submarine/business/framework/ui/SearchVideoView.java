/*
 * A search entry view for a title bar: it inflates search_video_view into itself and hands itself
 * to the IToolView host as both the tool view and its click listener. A click opens the
 * "/SearchPage" route through ActionUtils, wrapped in EventCollector before and after calls.
 */
package com.tencent.submarine.business.framework.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.business.framework.R;
import com.tencent.submarine.business.framework.ui.titlebar.IToolView;
import com.tencent.submarine.business.route.ActionUtils;

public class SearchVideoView extends LinearLayout implements IToolView, View.OnClickListener {


    public SearchVideoView(@NonNull Context context) {
        this(context, null);
    }

    public SearchVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Each shorter constructor funnels into this one with null attributes and zero style values,
     * so the layout is inflated exactly once per instance.
     */
    public SearchVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    public View provideToolView() {
        return this;
    }

    @Override
    public OnClickListener provideEventListener() {
        return this;
    }

    private void initView(@NonNull Context context) {
        // Passing this as the parent with attach set to true adds the inflated children directly
        // under this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.search_video_view, this, true);
    }

    @Override
    public void onClick(View v) {
        // The navigation sits between onViewClickedBefore and onViewClicked, so the collector sees
        // both ends of the same click on v.
        EventCollector.getInstance().onViewClickedBefore(v);
        Action action = new Action();
        action.url = ActionUtils.createUrlBuilderByPath("/SearchPage").getUrl();
        ActionUtils.doAction(getContext(), action);
        EventCollector.getInstance().onViewClicked(v);
    }
}
