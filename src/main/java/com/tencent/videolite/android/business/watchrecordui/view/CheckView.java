/*
 * A ConstraintLayout that inflates its own child layout. It shows a checked or unchecked state by
 * switching the selected flag of the one ImageView inside it.
 */
package com.tencent.videolite.android.business.watchrecordui.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.tencent.videolite.android.R;

public class CheckView extends ConstraintLayout {

    private ImageView icon;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so inflation runs once per instance whichever constructor is
     * used.
     */
    public CheckView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hg, this);
        icon = (ImageView) findViewById(R.id.d5);
    }

    /**
     * Uses the selected state, not a checked state, so the icon's drawable must react to
     * selection. icon is set in initView before any caller can reach this.
     */
    public void setChecked(boolean checked) {
        icon.setSelected(checked);
    }
}
