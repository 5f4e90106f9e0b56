/*
 * Contract for the select-all control: switch between its select-all and deselect-all states and
 * take clicks.
 */
package com.tencent.videolite.android.business.framework.ui.editable.contract;

import android.view.View;

public interface SelectAllView {
    void deselectAll();

    void selectAll();

    void setClickListener(View.OnClickListener clickListener);
}
