package com.tencent.videolite.android.offlinevideo.edit;

/**
 * 可编辑的Item接口
 */
public interface EditableItem {
    // 设置编辑模式的状态
    void setEditMode(boolean editMode);

    // 是否选中的item
    boolean isSelected();

    // 设置选中状态
    void setSelected(boolean selected);

    // 返回内部的数据个数
    int getInnerNum();


}
