/*
 * Contract for the action button: set its enabled state and label text, and take a click listener.
 */
package com.tencent.videolite.android.business.framework.ui.editable.contract;

import android.view.View;

public interface ActionView {
    void updateAction(boolean enable, String text);
    void setClickListener(View.OnClickListener clickListener);
}
