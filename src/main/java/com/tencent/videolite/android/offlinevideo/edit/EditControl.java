/*
 * Contract for the header edit control: edit mode, enabled state and click callback.
 */
package com.tencent.videolite.android.offlinevideo.edit;

import android.view.View;

public interface EditControl {
    void setEditMode(boolean editAll);

    void setEnable(boolean enable);

    void setClickListener(View.OnClickListener clickListener);
}
