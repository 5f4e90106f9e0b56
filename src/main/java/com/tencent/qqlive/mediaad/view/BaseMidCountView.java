package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The countdown shown on the content before a mid-roll ad starts. Subclasses build their UI in
 * {@link #createUI()}, set {@link #mCountTextView} and format the seconds left in
 * {@link #getCountText(int)}.
 */
public abstract class BaseMidCountView extends FrameLayout {

    public final Context mContext;
    public TextView mCountTextView;

    public BaseMidCountView(Context context) {
        super(context);
        mContext = context;
        createUI();
    }

    public abstract void createUI();

    public abstract String getCountText(int seconds);

    /**
     * Adds this view to the parent, moving it there if it sits elsewhere.
     */
    public void attachTo(final ViewGroup parent) {
        if (parent == null) {
            return;
        }
        runOnUi(() -> {
            ViewParent current = getParent();
            if (current == parent) {
                return;
            }
            if (current instanceof ViewGroup) {
                ((ViewGroup) current).removeView(BaseMidCountView.this);
            }
            parent.addView(BaseMidCountView.this);
        });
    }

    /**
     * Shows the time left; countDownMs is in milliseconds and is shown in whole seconds.
     */
    public void setCountDown(final int countDownMs) {
        runOnUi(() -> {
            if (mCountTextView != null) {
                mCountTextView.setText(getCountText(countDownMs / 1000));
            }
        });
    }

    public void close() {
        runOnUi(() -> {
            ViewParent current = getParent();
            if (current instanceof ViewGroup) {
                ((ViewGroup) current).removeView(BaseMidCountView.this);
            }
        });
    }

    private void runOnUi(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
