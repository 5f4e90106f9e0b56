/*
 * Contract for turning animation models and bitmaps into positioned ViewItems: isValidate checks
 * the inputs, setTargetView fixes the geometry, and createAnimationItems builds the views.
 */
package com.tencent.qqlive.qadfocus.animation.provider;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadfocus.animation.ViewItem;

import java.util.List;

/**
 * focus animation provider interface
 */
public interface IFocusAdAnimationProvider {
    boolean isValidate();
    void setTargetView(View view);

    List<ViewItem> createAnimationItems(@NonNull Activity activity);
}
