/*
 * A text view that acts as the edit bar's action button. The caller sets whether it is enabled,
 * its label and its click handler through the ActionView contract.
 */
package com.tencent.videolite.android.business.framework.ui.editable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.basicapi.helper.StringUtils;

public class ActionView extends TextView implements com.tencent.videolite.android.business.framework.ui.editable.contract.ActionView {
    public ActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateAction(boolean isActionEnable, String actionText) {
        setEnabled(isActionEnable);
        // StringUtils.nullToEmpty is applied so that a null label is never handed to setText
        // directly.
        setText(StringUtils.nullToEmpty(actionText));
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
    }
}
