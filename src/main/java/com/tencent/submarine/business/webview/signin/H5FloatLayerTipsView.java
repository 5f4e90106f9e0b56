/*
 * An overlay on a web page while it loads, showing either a loading indicator with a bottom
 * caption or an error panel with a retry button. Each constructor inflates the layout into the
 * view through init. updateStatus chooses which of the two panels is visible, and reset hides both
 * and sets the status back to 0.
 */
package com.tencent.submarine.business.webview.signin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.submarine.basic.component.ui.loading.ArrowLoadingView;
import com.tencent.submarine.business.webview.R;

/**
 * 用于在h5加载阶段显示菊花/错误提示
 */
public class H5FloatLayerTipsView extends FrameLayout {

    /**
     * Status codes for updateStatus; 1 shows the loading indicator and 2 shows the error panel.
     */
    public static final int LOADING_STATUS = 1;
    public static final int ERROR_STATUS = 2;

    private ArrowLoadingView mLoadingView;
    private View mErrorView;
    private TextView mRetryBtn;
    /**
     * 0 means neither panel has been requested, as after reset.
     */
    private int mCurStatus = 0;

    public H5FloatLayerTipsView(Context context) {
        super(context);
        init(context);
    }

    public H5FloatLayerTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public H5FloatLayerTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(final Context context){
        // Passing this as the root attaches the inflated children to this view, so the lookups
        // below find them.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_h5_float_tips, this);
        mLoadingView = itemView.findViewById(R.id.h5_loading_view);
        mLoadingView.setBottomTips(getResources().getString(R.string.h5_loading_tips));
        mErrorView = itemView.findViewById(R.id.h5_float_error_ll);
        mRetryBtn = itemView.findViewById(R.id.h5_float_retry_tv);

    }

    public void reset(){
        mCurStatus = 0;
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
    }

    public void setRetryBtnClickListener(OnClickListener onClickListener){
        mRetryBtn.setOnClickListener(onClickListener);
    }

    /**
     * Values other than 1 or 2 are stored but leave visibility as it was; for example,
     * updateStatus(0) after updateStatus(2) keeps the error panel showing, so call reset to hide
     * both panels.
     */
    public void updateStatus(int status){
        mCurStatus = status;
        if (mCurStatus == LOADING_STATUS){
            mLoadingView.setVisibility(VISIBLE);
            mErrorView.setVisibility(GONE);
        }else if (mCurStatus == ERROR_STATUS){
            mLoadingView.setVisibility(GONE);
            mErrorView.setVisibility(VISIBLE);
        }
    }

}
