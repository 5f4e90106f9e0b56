/*
 * Contract for a title bar tool slot: its view and click listener.
 */
package com.tencent.submarine.business.framework.ui.titlebar;

import android.view.View;

public interface IToolView {

    View provideToolView();

    View.OnClickListener provideEventListener();
}
