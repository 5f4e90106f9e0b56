/*
 * CommonEmptyView whose setOnRefreshListener does nothing, so tapping the root never starts a
 * refresh, even though setMode still marks the root clickable.
 */
package com.tencent.videolite.android.basiccomponent.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.OnRefreshListener;

public class NoopCommonEmptyView extends CommonEmptyView {

    public NoopCommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 不支持点击刷新
    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
    }
}
