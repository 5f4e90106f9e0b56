/*
 * Select-all control that can be shown, hidden and given a click callback.
 */
package com.tencent.videolite.android.offlinevideo.edit;

import android.view.View;

public interface SelectAllView2 {

    void show();

    void hide();

    void setClickListener(View.OnClickListener clickListener);
}
