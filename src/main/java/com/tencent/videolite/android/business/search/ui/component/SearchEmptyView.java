package com.tencent.videolite.android.business.search.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.a.f;

public class SearchEmptyView extends CommonEmptyView {

    public SearchEmptyView(Context context) {
        super(context);
    }

    public SearchEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Left empty, so the search empty view never registers a refresh listener. Whatever listener
     * callers pass is ignored.
     */
    @Override
    public void setOnRefreshListener(f onRefreshListener) {

    }
}
