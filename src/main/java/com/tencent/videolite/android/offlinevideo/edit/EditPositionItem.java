/*
 * Editable item that also reports an integer position through getPos.
 */
package com.tencent.videolite.android.offlinevideo.edit;

public interface EditPositionItem extends EditableItem {
    int getPos();
}
