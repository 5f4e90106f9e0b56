/*
 * A check mark widget that inflates its own layout into itself and shows the checked state as the
 * selected state of one inner image.
 */
package com.tencent.videolite.android.business.framework.ui.editable.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.tencent.videolite.android.R;

public class CheckView extends ConstraintLayout {

    private ImageView checkIcon;

    public CheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init runs from the three-argument constructor, which the two-argument one delegates to,
        // so checkIcon is set before setChecked can be called.
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.it, this);

        checkIcon = findViewById(R.id.db);
    }

    public void setChecked(boolean checked) {
        checkIcon.setSelected(checked);
    }

}
