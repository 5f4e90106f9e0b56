/*
 * Shows a short-lived text bubble below a given view and dismisses it after three seconds.
 */
package com.tencent.videolite.android.movement.index;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.ui.bubble.BubbleDialog;

public class MovementBubbleTip {

    public static void showBubbleTip(final View anchor, final String text) {
        if (anchor == null || TextUtils.isEmpty(text)) {
            return;
        }

        // Work is posted to the anchor's message queue, so the bubble is built on its UI thread
        // and dismissed through the same view 3000 ms after show().
        anchor.post(new Runnable() {
            @Override
            public void run() {
                // The inflated layout root is cast straight to TextView, so that layout must have
                // a TextView as its root.
                TextView textView = (TextView) LayoutInflater.from(anchor.getContext()).inflate(R.layout.f3, null, false);
                textView.setText(text);
                final BubbleDialog bubbleDialog = new BubbleDialog(anchor.getContext()).addContentView(textView).setAnchorView(anchor).setPosition(BubbleDialog.Position.BOTTOM).setThroughEvent(true, false).setTransParentBackground();
                bubbleDialog.show();

                anchor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bubbleDialog.dismiss();
                    }
                }, 3000);
            }
        });
    }
}
