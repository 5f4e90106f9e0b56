/*
 * Poster view model that reads title and subtitle font sizes from the "font-size" entry of style
 * maps that subclasses supply. Those getters are final, so a subclass provides only the maps and
 * bindView.
 */
package com.tencent.videolite.android.mvvm.vm.posterVm;

import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;

import java.util.Map;

public abstract class BasePosterTopPicVM<DATA> extends BasePosterVM<DATA> {

    protected BasePosterTopPicVM(AdapterContext adapterContext, DATA data) {
        super(adapterContext, data);
    }

    @Override
    protected final String getTitleFontSize() {
        return getStyleValue(getTitleStyles(), "font-size");
    }

    @Override
    protected final String getSubtitleFontSize() {
        return getStyleValue(getSubtitleStyles(), "font-size");
    }

    @Override
    protected abstract void bindView(View selfView, String clickVideoID);

    /**
     * A null map gives an empty font-size string.
     */
    public abstract Map<String, String> getTitleStyles();

    public abstract Map<String, String> getSubtitleStyles();

}
