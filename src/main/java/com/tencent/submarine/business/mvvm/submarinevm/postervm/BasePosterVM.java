/*
 * Abstract base view model for poster cells built from a Block. It holds bindable fields for the
 * title, subtitle, image, mark label and rb mark, which subclasses fill when they bind. It sets
 * FIT_XY as the default image scale and exposes fixed defaults for the poster ratio and the title
 * font sizes.
 */
package com.tencent.submarine.business.mvvm.submarinevm.postervm;

import android.widget.ImageView;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.TextField;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.submarine.business.mvvm.field.ImageUrlField;
import com.tencent.submarine.business.mvvm.field.UVMarkLabelField;
import com.tencent.submarine.business.mvvm.submarinevm.BaseBlockCellVM;

import java.util.Map;

public abstract class BasePosterVM extends BaseBlockCellVM {

    /**
     * Width over height of 5/7, about 0.714, so a default poster is taller than it is wide.
     */
    public static final float DEFAULT_POSTER_RATIO = 5.0f / 7.0f;

    public static final int NORMAL_TITLE_SIZE_DIP = 16;
    public static final int NORMAL_SUB_TITLE_SIZE_DIP = 13;

    public TextField titleField = new TextField();
    public TextField subTitleField = new TextField();
    public ImageUrlField imageUrlField = new ImageUrlField();
    public UVMarkLabelField markLabelField = new UVMarkLabelField();
    public TextField rbMarkField = new TextField();

    public BasePosterVM(Block data, AdapterContext adapterContext) {
        super(data, adapterContext);
        // This is only a default, because subclass constructors run after this one; the favorite
        // poster replaces it with CENTER_CROP.
        imageUrlField.setValue(ImageView.ScaleType.FIT_XY);
    }

    /**
     * 获取上报字段值
     */
    public String getValue(Map<String, String> reportDict, String key) {
        // A null map yields the empty string, but a present map that lacks the key yields null.
        return reportDict != null ? reportDict.get(key) : "";
    }

    public final float getDefaultPosterRatio() {
        return DEFAULT_POSTER_RATIO;
    }

    public final float getTitleFontSize() {
        return NORMAL_TITLE_SIZE_DIP;
    }

    public final float getSubTitleFontSize() {
        return NORMAL_SUB_TITLE_SIZE_DIP;
    }
}
