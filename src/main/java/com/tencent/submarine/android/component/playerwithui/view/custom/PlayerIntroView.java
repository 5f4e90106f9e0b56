/*
 * Fixed container that inflates the video intro entrance layout into itself; each constructor
 * chains to the three-argument form with defStyleAttr 0, so inflation happens once whichever one
 * is used.
 */
package com.tencent.submarine.android.component.playerwithui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;

public class PlayerIntroView extends LinearLayout {

    public PlayerIntroView(Context context) {
        this(context, null);
    }

    public PlayerIntroView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerIntroView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new BasicInflater(context).inflate(R.layout.layout_video_intro_entrance, this);
    }
}
