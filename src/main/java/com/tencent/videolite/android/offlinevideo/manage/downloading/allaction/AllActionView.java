/*
 * FrameLayout that inflates its own layout and uses the inner text view as both the label and the
 * click target.
 */
package com.tencent.videolite.android.offlinevideo.manage.downloading.allaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.StringUtils;

public class AllActionView extends FrameLayout implements AllActionDisplay {

    private TextView actionText;

    /**
     * Two-argument form used for XML inflation; delegates with default style 0.
     */
    public AllActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gb, this);

        // Clicks are wired to this text view only, so taps elsewhere in the frame do not reach the
        // listener.
        actionText = findViewById(R.id.n5);
    }

    @Override
    public void setText(String text) {
        // A null label is shown as empty text.
        actionText.setText(StringUtils.nullToEmpty(text));
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        actionText.setOnClickListener(listener);
    }


}
