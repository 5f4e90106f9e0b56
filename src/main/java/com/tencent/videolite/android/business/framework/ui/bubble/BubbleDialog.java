package com.tencent.videolite.android.business.framework.ui.bubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A small bubble shown next to an anchor view (below or above it, left-aligned with it). It can let
 * touches pass through to the screen behind it, outside and inside the bubble.
 */
public class BubbleDialog extends Dialog {

    public enum Position {
        TOP, BOTTOM
    }

    private View anchorView;
    private Position position = Position.BOTTOM;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog addContentView(View view) {
        setContentView(view);
        return this;
    }

    public BubbleDialog setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    /**
     * outside: touches outside the bubble reach the screen behind it (and do not close it); inside:
     * touches on the bubble itself pass through to the screen behind it as well.
     */
    public BubbleDialog setThroughEvent(boolean outside, boolean inside) {
        Window window = getWindow();
        if (window != null) {
            if (outside) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                setCanceledOnTouchOutside(false);
            }
            if (inside) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
        return this;
    }

    public BubbleDialog setTransParentBackground() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null && anchorView != null) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = location[0];
            if (position == Position.BOTTOM) {
                params.y = location[1] + anchorView.getHeight();
            } else {
                View content = window.getDecorView();
                content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                params.y = location[1] - content.getMeasuredHeight();
            }
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        super.show();
    }
}
