/*
 * A TextView that serves as the edit bar's ActionButton. Callers set its enabled state and its
 * text in one call, and attach a click listener through the interface rather than through the view
 * directly.
 */
package com.tencent.videolite.android.business.watchrecordui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.basicapi.helper.TextHelper;
import com.tencent.videolite.android.business.watchrecordui.edit.ActionButton;

public class ActionView extends TextView implements ActionButton {

    public ActionView(Context context) {
        this(context, null);
    }

    public ActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the enabled state before the text. The text passes through TextHelper.formatText before
     * it is shown.
     */
    @Override
    public void setEnabledText(boolean enabled, String text) {
        setEnabled(enabled);
        setText(TextHelper.formatText(text));
    }

    /**
     * Replaces any listener set earlier, because a View keeps only one click listener.
     */
    @Override
    public void setClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
