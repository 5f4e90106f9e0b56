/*
 * Contract for the edit action button: click callback plus enabled state and label.
 */
package com.tencent.videolite.android.offlinevideo.edit;

import android.view.View;

public interface EditActionView {
    // 设置edit按钮的点击回调
    void setClickListener(View.OnClickListener listener);
    // 设置edit按钮的可用状态，以及显示文本
    void setStatus(boolean enable, String actionText);

}
