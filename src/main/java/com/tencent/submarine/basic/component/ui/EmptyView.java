/*
 * Placeholder shown when there is nothing to display: it inflates a layout holding an image and a
 * tip text into itself and exposes a setter for each.
 */
package com.tencent.submarine.basic.component.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.component.R;

public class EmptyView extends RelativeLayout {

    public TextView tipsView;
    public ImageView imageView;

    public EmptyView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains down to this one, so the layout is inflated exactly once
     * whichever constructor is used.
     */
    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final void initView(@NonNull Context context) {
        // Attaching to this view adds the inflated children under it, which must happen before the
        // findViewById lookups below can succeed.
        LayoutInflater.from(context).inflate(R.layout.empty_view, this, true);
        tipsView = findViewById(R.id.empty_tips);
        imageView = findViewById(R.id.empty_image);
    }

    public void setImage(@NonNull Drawable drawable) {
        // If the layout lacks the expected id, the field is null and the call is silently ignored;
        // setTips behaves the same way.
        if (imageView == null) {
            return;
        }
        imageView.setImageDrawable(drawable);
    }

    public void setTips(String text) {
        if (tipsView == null) {
            return;
        }
        tipsView.setText(text);
    }
}
