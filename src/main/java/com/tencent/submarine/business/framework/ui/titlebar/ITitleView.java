/*
 * Contract for a title bar centre view with settable text and click listener.
 */
package com.tencent.submarine.business.framework.ui.titlebar;

import android.view.View;

public interface ITitleView {

    View provideTitleView();

    ITitleView setTitleText(String title);

    View.OnClickListener provideEventListener();
}
