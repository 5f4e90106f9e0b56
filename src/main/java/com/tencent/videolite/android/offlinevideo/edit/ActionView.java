/*
 * A text button for the bottom edit bar whose enabled state and label are always set together
 * through setStatus. Its click listener is attached directly to the view.
 */
package com.tencent.videolite.android.offlinevideo.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.videolite.android.basicapi.helper.StringUtils;

public class ActionView extends TextView implements EditActionView {


    public ActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setStatus(boolean enable, String text) {
        setEnabled(enable);
        // A null label is turned into an empty string by nullToEmpty before setText, so callers
        // may pass null.
        setText(StringUtils.nullToEmpty(text));
    }

    @Override
    public void setClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
