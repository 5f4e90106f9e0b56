/*
 * An arrow loading animation used as the H5 loading indicator: it shows while progress is below
 * 100, turns INVISIBLE at 100 so it keeps its layout space, and becomes GONE on finish.
 */
package com.tencent.submarine.business.webview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.component.ui.loading.ArrowLoadingView;
import com.tencent.submarine.business.webview.H5LoadingProxy;
import com.tencent.submarine.business.webview.R;

public class H5LoadAnimView extends ArrowLoadingView implements H5LoadingProxy {

    public H5LoadAnimView(Context context) {
        super(context);
    }

    public H5LoadAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bottom tip is set only in this attribute constructor, so a view built from a context
        // alone shows no tip.
        this.setBottomTips(getResources().getString(R.string.h5_loading_tips));

    }

    @Override
    public void finish() {
        UIUtils.setViewVisibility(this, GONE);
    }

    @Override
    public void loading(int newProgress) {
        if (newProgress == 100) {
            UIUtils.setViewVisibility(this, INVISIBLE);
        } else {
            UIUtils.setViewVisibility(this, VISIBLE);
        }
    }
}
