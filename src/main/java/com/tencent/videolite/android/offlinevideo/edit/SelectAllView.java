/*
 * A text button whose show and hide calls swap its label between the select-all and deselect-all
 * strings, leaving its visibility unchanged. Clicks go to the listener set through
 * setClickListener.
 */
package com.tencent.videolite.android.offlinevideo.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.videolite.android.R;

/**
 * 全选，全不选
 */
public class SelectAllView extends TextView implements SelectAllView2 {

    private static final int selectAllTextRes = R.string.gc;
    private static final int deselectAllTextRes = R.string.gg;

    public SelectAllView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectAllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void show() {
        setText(getResources().getString(selectAllTextRes));
    }

    /**
     * EditController calls this once every editable item is selected, so the button then offers
     * clearing.
     */
    @Override
    public void hide() {
        setText(getResources().getString(deselectAllTextRes));
    }

    @Override
    public void setClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
