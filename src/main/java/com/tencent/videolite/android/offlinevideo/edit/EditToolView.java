/*
 * Bottom edit toolbar: visibility, action button and select-all view.
 */
package com.tencent.videolite.android.offlinevideo.edit;

public interface EditToolView {
    void setVisible(boolean visible);

    EditActionView getActionView();

    SelectAllView2 getSelectAllView();
}
