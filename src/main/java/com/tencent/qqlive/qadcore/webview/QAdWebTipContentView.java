/*
 * Tip view shown over a web page: a vertical, centered layout inflated from qad_web_h5_tip, whose
 * message text and retry button switch between a loading message, an error message with a retry
 * button, and nothing. The web view owner attaches its retry handler through
 * addOnRetryClickListener, and network errors are shown exactly like other errors.
 */
package com.tencent.qqlive.qadcore.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.webview.output.IVBWebTipView;
import com.tencent.qqlive.qadcore.R;

public class QAdWebTipContentView extends LinearLayout implements IVBWebTipView {
    private TextView mTipMsgTv;
    private TextView mRetryTv;

    public QAdWebTipContentView(Context context) {
        super(context);
        init();
    }

    public QAdWebTipContentView(Context context,
                                @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QAdWebTipContentView(Context context,
                                @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Every constructor ends here, so both text views are found before any interface method runs.
     * The layout must contain tip_msg and tip_retry, or those methods fail with a null pointer.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(getContext()).inflate(R.layout.qad_web_h5_tip, this);
        mTipMsgTv = findViewById(R.id.tip_msg);
        mRetryTv = findViewById(R.id.tip_retry);
    }

    @Override
    public void addOnRetryClickListener(View.OnClickListener onClickListener) {
        mRetryTv.setOnClickListener(onClickListener);
    }

    @Override
    public void showErrorView(String msg) {
        mTipMsgTv.setText(msg);
        mTipMsgTv.setVisibility(VISIBLE);
        mRetryTv.setVisibility(VISIBLE);
    }

    @Override
    public void showLoadingView(boolean isLoading) {
        if (isLoading) {
            mTipMsgTv.setText("页面加载中,请稍侯");
            mTipMsgTv.setVisibility(VISIBLE);
        } else {
            mTipMsgTv.setVisibility(GONE);
        }
        // Retry is hidden in both branches, so a loading state that starts after an error removes
        // the button.
        mRetryTv.setVisibility(GONE);
    }

    @Override
    public void showNetworkErrorView(String msg) {
        showErrorView(msg);
    }
}
