/*
 * Contract a title bar uses to place, wire and show or hide its back control.
 */
package com.tencent.videolite.android.business.framework.ui.titlebar;

import android.view.View;

public interface BackView {

    View getView();

    View.OnClickListener getClickListener();

    void show();

    void hide();
}
