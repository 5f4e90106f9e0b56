/*
 * Contract for the title slot: a view to add, a chainable text setter and the click listener the
 * slot takes.
 */
package com.tencent.videolite.android.business.framework.ui.titlebar;

import android.view.View;

public interface TitleView {

    View getView();

    TitleView setTitleText(String title);

    View.OnClickListener getClickListener();
}
