/*
 * Contract for the edit bar: it exposes its select-all and action views and shows or hides itself.
 */
package com.tencent.videolite.android.business.framework.ui.editable.contract;

public interface EditBarView {
    SelectAllView getSelectAllView();
    ActionView getActionView();
    void setVisible(boolean visible);
}
