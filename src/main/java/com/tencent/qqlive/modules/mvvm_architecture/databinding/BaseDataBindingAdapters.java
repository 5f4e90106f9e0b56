/*
 * Registers default binding adapters for four widget classes with DataBinding, each keyed by its
 * widget class.
 */
package com.tencent.qqlive.modules.mvvm_architecture.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.adpater.ImageViewBindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.adpater.ProgressBarBindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.adpater.TextViewBindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.adpater.ViewBindingAdapter;

/**
 * Registers the base binding adapters for View, TextView, ImageView and ProgressBar, for a host that
 * has not registered its own.
 */
public class BaseDataBindingAdapters {

    /**
     * Creates a new adapter instance for each class on every call, so calling it again hands
     * DataBinding fresh instances under the same keys.
     */
    public static void init() {
        DataBinding.registerAdapter(View.class, new ViewBindingAdapter());
        DataBinding.registerAdapter(TextView.class, new TextViewBindingAdapter());
        DataBinding.registerAdapter(ImageView.class, new ImageViewBindingAdapter());
        DataBinding.registerAdapter(ProgressBar.class, new ProgressBarBindingAdapter());
    }
}
