/*
 * Contract for the entry control: its enabled state, its edit-mode display, and a click listener
 * that toggles editing.
 */
package com.tencent.videolite.android.business.framework.ui.editable.contract;

import android.view.View;

public interface EditEntryView {
    void setEnable(boolean enable);

    void setEditMode(boolean editMode);

    void setClickListener(View.OnClickListener clickListener);
}
