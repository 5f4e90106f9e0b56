/*
 * A check-mark widget whose constructor inflates its layout into itself and keeps the image from
 * that layout. setChecked then drives that image's selected state.
 */
package com.tencent.videolite.android.offlinevideo.edit;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.tencent.videolite.android.R;

/**
 * 勾选
 */
public class CheckView extends ConstraintLayout {
    private ImageView checkImage;

    public CheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context)
                        .inflate(R.layout.ge, this);

        // This lookup must follow the inflate call above; otherwise checkImage has nothing to find
        // and setChecked has no image to update.
        checkImage = findViewById(R.id.db);

    }

    public void setChecked(boolean checked) {
        checkImage.setSelected(checked);
    }
}
