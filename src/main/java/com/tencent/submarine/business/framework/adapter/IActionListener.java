/*
 * Callback for a click carrying an Action, the view that sent it, and an id.
 */
package com.tencent.submarine.business.framework.adapter;

import android.view.View;

import com.tencent.submariene.data.Action;

public interface IActionListener {
    void onViewActionClick(Action action, View sender, Object actionId);
}
