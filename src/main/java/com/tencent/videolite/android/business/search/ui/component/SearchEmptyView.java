/*
 * Empty-state view for search that keeps the common empty view's look but ignores any refresh
 * listener.
 */
package com.tencent.videolite.android.business.search.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.OnRefreshListener;

public class SearchEmptyView extends CommonEmptyView {

    public SearchEmptyView(Context context) {
        super(context, null);
    }

    public SearchEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    /**
     * The empty body replaces the parent's handling, so a listener set here is neither stored nor
     * called.
     */
    @Override
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {

    }
}
