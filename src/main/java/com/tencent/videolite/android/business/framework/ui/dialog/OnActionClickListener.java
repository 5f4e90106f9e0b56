package com.tencent.videolite.android.business.framework.ui.dialog;

import android.view.View;

import com.tencent.videolite.android.datamodel.litejce.Action;

/**
 * Told which action a tapped entry of a menu or clause list carries.
 */
public interface OnActionClickListener {
    void onActionClick(Action action, View view, Object extra);
}
