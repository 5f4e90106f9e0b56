package com.tencent.qqlive.qadcore.webview.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.qqlive.qadcore.R;
import com.tencent.submarine.business.webview.H5LoadingProxy;

/**
 * 默认的h5 加载进度条
 *
 */
public class H5Progressbar extends FrameLayout implements H5LoadingProxy {


    private ProgressBar mProgressBar;



    public H5Progressbar(Context context) {
        this(context, null);
    }

    public H5Progressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H5Progressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.qad_h5_progressbar, this);
        mProgressBar = view.findViewById(R.id.progress_bar);
    }


    @Override
    public void loading(int progress) {
        if(mProgressBar == null) {
            return ;
        }

        // At 100 the whole frame is hidden, not just the bar. INVISIBLE keeps its layout space.
        // Any other value shows the frame and the inner bar again.
        if(progress == 100) {
            setViewVisibility(this, View.INVISIBLE);
        }else {
            setViewVisibility(this, View.VISIBLE);
            setViewVisibility(mProgressBar, View.VISIBLE);
        }

        mProgressBar.setProgress(progress);
    }

    @Override
    public void finish() {
        if(mProgressBar == null) {
            return ;
        }

        // Hides only the inner bar. loading() shows the bar again for any value other than 100.
        setViewVisibility(mProgressBar, View.INVISIBLE);
    }

    public void setViewVisibility(View view, int visibility) {
        // Skips the call when the visibility is unchanged, and ignores values other than VISIBLE,
        // INVISIBLE and GONE.
        if (view != null && view.getVisibility() != visibility) {
            if (visibilityValid(visibility)) {
                view.setVisibility(visibility);
            }
        }
    }
    private boolean visibilityValid(int visibility) {
        return visibility == View.VISIBLE || visibility == View.GONE || visibility == View.INVISIBLE;
    }

}
