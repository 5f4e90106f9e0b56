package com.tencent.videolite.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;

/**
 * Frame wrapper around the inflated progress bar; it hides itself when loading reaches 100.
 */
public class H5Progressbar extends FrameLayout implements ProgressListener {
    private ProgressBar progressBar;

    public H5Progressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H5Progressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.bh, this);
        progressBar = (ProgressBar) findViewById(R.id.pi);
    }

    @Override
    public void setProgress(int progress) {
        if (progressBar == null) {
            return;
        }
        // Exactly 100 hides the whole frame, and any other value shows it and the inner bar again,
        // so a reload after completion brings the bar back.
        if (progress == 100) {
            ViewUtils.setVisibility(this, View.INVISIBLE);
        } else {
            ViewUtils.setVisibility(this, View.VISIBLE);
            ViewUtils.setVisibility(progressBar, View.VISIBLE);
        }
        progressBar.setProgress(progress);
    }

    @Override
    public void hide() {
        if (progressBar == null) {
            return;
        }
        // Hides only the inner bar; setProgress shows it again for any value other than 100.
        ViewUtils.setVisibility(progressBar, View.INVISIBLE);
    }
}
