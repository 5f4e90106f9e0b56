/*
 * Contract for the tool slot: its view and the listener consulted on each click.
 */
package com.tencent.videolite.android.business.framework.ui.titlebar;

import android.view.View;

public interface ToolView {

    View getView();

    View.OnClickListener getClickListener();
}
