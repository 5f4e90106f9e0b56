/*
 * Contract for a title bar back button: its view, visibility and click listener.
 */
package com.tencent.submarine.business.framework.ui.titlebar;

import android.view.View;

public interface IBackView {

    View provideBackView();

    void show();

    void hide();

    View.OnClickListener provideEventListener();
}
