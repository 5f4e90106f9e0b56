/*
 * A FrameLayout that inflates a progress bar and follows H5 load progress through H5LoadingProxy.
 * loading sets the value and shows both the container and the bar, and hides the container at 100.
 * finish hides only the inner bar, so the container stays visible and keeps its space.
 */
package com.tencent.submarine.business.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import com.tencent.submarine.business.webview.H5LoadingProxy;
import com.tencent.submarine.business.webview.R;

public class H5Progressbar extends FrameLayout implements H5LoadingProxy {

    /**
     * Checked for null before each use, so nothing is done if the inflated layout has no
     * progress_bar id.
     */
    private ProgressBar mProgressBar;

    /**
     * All constructors chain to the three-argument one, so initView runs exactly once.
     */
    public H5Progressbar(@NonNull Context context) {
        this(context, null);
    }

    public H5Progressbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H5Progressbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = new BasicInflater(getContext()).inflate(R.layout.h5_progressbar, this);
        mProgressBar = view.findViewById(R.id.progress_bar);
    }

    @Override
    public void finish() {
        if (mProgressBar == null) {
            return;
        }
        // Only the inner bar is hidden; a later loading call below 100 makes it visible again.
        UIUtils.setViewVisibility(mProgressBar, INVISIBLE);
    }

    @Override
    public void loading(int newProgress) {
        if (mProgressBar == null) {
            return;
        }
        // Visibility toggles the whole container, and any value but 100 shows the inner bar again
        // after finish(). At 100 the bar is still set to full before it disappears from view.
        if (newProgress == 100) {
            UIUtils.setViewVisibility(this, INVISIBLE);
        } else {
            UIUtils.setViewVisibility(this, VISIBLE);
            UIUtils.setViewVisibility(mProgressBar, VISIBLE);
        }
        mProgressBar.setProgress(newProgress);
    }
}
