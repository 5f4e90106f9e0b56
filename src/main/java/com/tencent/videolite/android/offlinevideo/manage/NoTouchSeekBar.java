/*
 * Seek bar that swallows no touches at all, so the user cannot drag it.
 */
package com.tencent.videolite.android.offlinevideo.manage;

import android.content.Context;
import androidx.appcompat.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoTouchSeekBar extends AppCompatSeekBar {


    public NoTouchSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public NoTouchSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false drops every touch event before the seek bar handles it. Progress can
        // then change only through calls such as setProgress.
        return false;
    }
}
