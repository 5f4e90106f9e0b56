/*
 * A TextView acting as the select-all control. It switches its label between two string resources
 * and forwards a click listener set through the SelectAllControl interface.
 */
package com.tencent.videolite.android.business.watchrecordui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.watchrecordui.edit.SelectAllControl;

public class SelectAllView extends TextView implements SelectAllControl {

    /**
     * The resource ids are fixed when the class loads. The text is looked up from the view's
     * resources on each call, so it follows the current configuration.
     */
    private static final int selectAllTextRes = R.string.lz;
    private static final int deselectAllTextRes = R.string.m0;

    public SelectAllView(Context context) {
        this(context, null);
    }

    public SelectAllView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectAllView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Neither label method tracks which label is showing. The caller decides which one to call
     * after each change in selection.
     */
    @Override
    public void setSelectAllText() {
        setText(getResources().getString(selectAllTextRes));
    }

    @Override
    public void setDeselectAllText() {
        setText(getResources().getString(deselectAllTextRes));
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
