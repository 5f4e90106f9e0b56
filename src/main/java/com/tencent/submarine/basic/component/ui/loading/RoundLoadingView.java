/*
 * Variant of the arrow loading view that only swaps in a different layout. The parent constructor
 * inflates it and binds the same loading and tip views by id.
 */
package com.tencent.submarine.basic.component.ui.loading;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.submarine.basic.component.R;

public class RoundLoadingView extends ArrowLoadingView {

    public RoundLoadingView(Context context) {
        super(context);
    }

    public RoundLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getContentLayout() {
        return R.layout.round_loading_view;
    }
}
