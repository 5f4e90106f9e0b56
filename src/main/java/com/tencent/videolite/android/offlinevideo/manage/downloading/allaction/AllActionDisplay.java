/*
 * Minimal view contract: the presenter sets the label and the click handler.
 */
package com.tencent.videolite.android.offlinevideo.manage.downloading.allaction;

import android.view.View;

public interface AllActionDisplay {
    void setText(String text);
    void setClickListener(View.OnClickListener l);
}
