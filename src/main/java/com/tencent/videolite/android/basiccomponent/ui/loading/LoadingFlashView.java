/*
 * A concrete loading indicator that names pull_loading_view.json as its animation asset and
 * inherits the visibility-driven animation of LoadingBaseView.
 */
package com.tencent.videolite.android.basiccomponent.ui.loading;

import android.content.Context;
import android.util.AttributeSet;

public class LoadingFlashView extends LoadingBaseView {

    public LoadingFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getAssertJsonName() {
        return "pull_loading_view.json";
    }
}
