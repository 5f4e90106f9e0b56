/*
 * Observable Integer field for footer loading status whose value reads as HIDE when nothing has
 * been set.
 */
package com.tencent.submarine.basic.mvvm.field;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

public class FooterLoadingStatusField extends BaseObservableField<Integer> {

    public static int HIDE = 0;
    public static int SHOW = 1;

    @Nullable
    @Override
    public Integer getValue() {
        Integer value = super.getValue();
        return value == null ? HIDE : super.getValue();
    }
}
