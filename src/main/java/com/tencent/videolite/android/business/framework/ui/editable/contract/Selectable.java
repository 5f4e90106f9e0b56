/*
 * Contract for an item model: a selected flag, an edit-mode flag, and an inner count that the
 * presenter adds to selection totals.
 */
package com.tencent.videolite.android.business.framework.ui.editable.contract;

public interface Selectable {

    boolean isSelected();

    void setSelected(boolean selected);

    void setEditMode(boolean editMode);

    int getInnerNum();
}
