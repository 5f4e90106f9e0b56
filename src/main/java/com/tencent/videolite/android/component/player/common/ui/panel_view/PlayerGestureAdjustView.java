/*
 * Container that only inflates the h9 layout into itself at construction; the inflated children
 * carry all of its content.
 */
package com.tencent.videolite.android.component.player.common.ui.panel_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.videolite.android.R;

public class PlayerGestureAdjustView extends RelativeLayout {

    public PlayerGestureAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.h9, this);
    }
}
