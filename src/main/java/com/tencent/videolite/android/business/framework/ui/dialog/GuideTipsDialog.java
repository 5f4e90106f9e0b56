package com.tencent.videolite.android.business.framework.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A small tips dialog showing the given layout next to the view it points at. Tapping the tips
 * closes the dialog and tells the listener (with no action: the tips carry none).
 */
public class GuideTipsDialog extends Dialog {

    private OnActionClickListener onActionClickListener;

    public GuideTipsDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(content);
        setCanceledOnTouchOutside(true);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onActionClickListener != null) {
                    onActionClickListener.onActionClick(null, v, null);
                }
            }
        });
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.onActionClickListener = listener;
    }

    /**
     * Places the dialog just below the anchor, at its left edge.
     */
    public void updateDialogPosition(View anchor) {
        Window window = getWindow();
        if (window == null || anchor == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = location[0];
        params.y = location[1] + anchor.getHeight();
        window.setAttributes(params);
    }
}
