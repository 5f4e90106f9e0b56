/*
 * Contract for a tab fragment that takes part in editing. The activity calls bindEditViews on the
 * current page so that the page drives the shared header edit control and the bottom edit toolbar.
 */
package com.tencent.videolite.android.offlinevideo.manage;

import com.tencent.videolite.android.offlinevideo.edit.EditControl;
import com.tencent.videolite.android.offlinevideo.edit.EditToolView;

public interface EditableFragment {
    /**
     * 绑定编辑视图。编辑界面使用头部和底部view同一份，fragment切换时，需要重新绑定一遍
     *
     * @param editControl       头部编辑的实际view，用于更新编辑状态
     * @param editToolView 底部编辑view
     */
    void bindEditViews(EditControl editControl, EditToolView editToolView);
}
