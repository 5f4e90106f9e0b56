/*
 * Base for poster cell view models. It holds bindable title, subtitle, tag, image and status
 * fields, and turns the font-size strings from overridable hooks into float sizes.
 */
package com.tencent.videolite.android.mvvm.vm.posterVm;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.TextProperty;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.videolite.android.component.mvvm.base.BaseCellVM;
import com.tencent.videolite.android.mvvm.vm.model.StringVM;
import com.tencent.videolite.android.mvvm.vm.model.UvMarkListVM;

import java.util.Map;

public abstract class BasePosterVM<DATA> extends BaseCellVM<DATA> {

    public TextProperty titleHolder = new TextProperty();
    public TextProperty subtitleHolder = new TextProperty();
    public TextProperty tagHolder = new TextProperty();
    public StringVM imageHolder = new StringVM();
    public UvMarkListVM statusHolder = new UvMarkListVM();

    /**
     * Parses the hook's string with StringUtils.toFloat and passes 15 as the default.
     * getSubtitleSize does the same with 13.
     */
    public final float getTitleSize() {
        return StringUtils.toFloat(getTitleFontSize(), 15f);
    }

    public final float getSubtitleSize() {
        return StringUtils.toFloat(getSubtitleFontSize(), 13f);
    }

    /**
     * Returns the map's value for the key, null when the key is absent, and an empty string when
     * the map itself is null.
     */
    public String getStyleValue(Map<String, String> styles, String key) {
        if (styles != null) {
            return styles.get(key);
        } else {
            return "";
        }

    }

    /**
     * Subclasses override this to supply a size string; the base version returns an empty string.
     */
    protected String getTitleFontSize() {
        return "";
    }

    protected String getSubtitleFontSize() {
        return "";
    }

    protected BasePosterVM(AdapterContext adapterContext, DATA data) {
        super(data, adapterContext);
    }
}
