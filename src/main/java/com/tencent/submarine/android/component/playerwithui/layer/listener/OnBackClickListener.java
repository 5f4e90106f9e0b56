/*
 * Single-method callback fired with no arguments on a back click.
 */
package com.tencent.submarine.android.component.playerwithui.layer.listener;

public interface OnBackClickListener {
    void onBackClick();
}
