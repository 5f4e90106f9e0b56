/*
 * Inflates the layout_new_user_guid layout into a FrameLayout that a caller attaches to a parent
 * together with a hide callback. showGuideView must come first: it adds the view and stores the
 * callback. hideGuideView then schedules a block through HandlerUtils.postDelayed that fires the
 * callback and sets the view GONE. A detached view drops its callback, so a later hide only
 * changes visibility.
 */
package com.tencent.submarine.beginners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.R;

public class NewUserGuideView extends FrameLayout {

    public interface OnNewUserGuideViewHideCallback {

        void onHide();
    }

    /**
     * Set by showGuideView and cleared by the hide block or on detach, so onHide runs at most once
     * per show.
     */
    private OnNewUserGuideViewHideCallback callback;

    public NewUserGuideView(@NonNull Context context) {
        this(context, null);
    }

    public NewUserGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewUserGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NewUserGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(context, R.layout.layout_new_user_guid, this);
    }

    public void hideGuideView() {
        hideGuideView(0);
    }

    public void hideGuideView(long delayMillis) {
        HandlerUtils.postDelayed(() -> {
            // Taking the field and nulling it before onHide means a second queued hide finds null
            // and skips the callback, though it still sets GONE.
            OnNewUserGuideViewHideCallback callback = NewUserGuideView.this.callback;
            NewUserGuideView.this.callback = null;
            if (callback != null) {
                callback.onHide();
            }
            setVisibility(GONE);
        }, delayMillis);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        callback = null;
    }

    public void showGuideView(@NonNull ViewGroup parent, @NonNull OnNewUserGuideViewHideCallback callback) {
        // addView throws if this view already has a parent, so each instance can be shown only
        // once.
        parent.addView(this);
        this.callback = callback;
    }
}
