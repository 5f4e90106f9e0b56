/*
 * Base for title rows. It holds the title and subtitle text properties and a hasAction flag for
 * subclasses to set. It sizes the row as 36dp plus the adaptive "h2" size of the adapter's view
 * context.
 */
package com.tencent.videolite.android.mvvm.vm;

import android.view.View;

import com.tencent.qqlive.modules.adaptive.UISizeResolver;
import com.tencent.qqlive.modules.dimens.AdaptiveDimens;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.TextProperty;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.mvvm.base.BaseCellVM;

public abstract class TitleVM<DATA> extends BaseCellVM<DATA>{

    public TextProperty titleView;
    public TextProperty subTitleView;

    /**
     * Set by subclasses during binding, and false until then.
     */
    protected boolean hasAction;

    @Override
    public void onViewUsed() {
        super.onViewUsed();
    }

    @Override
    public int getLayoutId() {
        return DensityUtils.dp(36.0F) + AdaptiveDimens
                .getDimenSize("h2", UISizeResolver.fromContext(getAdapterContext().getViewContext()));
    }

    @Override
    protected abstract void bindView(View view, String data);

    protected TitleVM() {
        super(null, null);
    }
}
