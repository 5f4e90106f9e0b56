/*
 * Inflates the red envelope login layout into itself in the constructor and adds no behaviour.
 * RedEnvelopeRightView inflates the same layout separately in initContent.
 */
package com.tencent.submarine.promotionevents.redenvelope.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.submarine.promotionevents.R;

public class RedEnvelopeLoginView extends ConstraintLayout {

    public RedEnvelopeLoginView(Context context) {
        this(context, null);
    }

    public RedEnvelopeLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedEnvelopeLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.red_envelope_login, this);
    }
}
