/*
 * Pull-to-refresh header that shows pull hints and, when refreshing completes, a result tip. Each
 * move updates the hint by distance and makes the loading animation visible. onRefresh shows only
 * the animation, onComplete hides it and shows the tip text, and onReset hides both. Two flags
 * freeze move updates: one is set by onRelease, the other by onRefresh when no release came first.
 * Only onReset clears them. An optional OnMove listener receives every move regardless of the
 * flags.
 */
package com.tencent.submarine.basic.component.ui.swipetoloadlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.helper.DimenHelper;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.component.R;
import com.tencent.submarine.basic.component.ui.loading.LoadingWebpView;

import com.tencent.submarine.basic.swipetoloadlayout.RefreshListener;
import com.tencent.submarine.basic.swipetoloadlayout.SwipeMoveListener;

public class RefreshLinearTipsHeader extends FrameLayout implements SwipeMoveListener, RefreshListener {
    private static final String TAG = "RefreshLinearTipsHeader";

    public static final int STATUS_NONE = -1;
    public static final int STATUS_LESS = 0;
    public static final int STATUS_GT = 1;
    public static final int STATUS_REFRESHING = 2;
    private LoadingWebpView mPullLoadingView;
    private TextView mLoadingText;
    /**
     * Tip shown by onComplete. While Utils.isEmpty reports it empty, the built-in default text is
     * shown instead.
     */
    private String mLoadingTextStr = "";
    private int mStatus = STATUS_REFRESHING;
    /**
     * Pull threshold in pixels from DimenHelper.dp2px(48). The same 48 sizes the content height
     * through AppUIUtils.dip2px in init.
     */
    private int maxHeight = DimenHelper.dp2px(48.0F);

    private Context mContext;

    private boolean callByRelease;
    /**
     * Set by onRefresh only if no onRelease came first, meaning a refresh that began without a
     * release. Either flag stops onMove from touching the text and the animation.
     */
    private boolean callByRefresh;

    private OnMove onMoveLis;

    public RefreshLinearTipsHeader(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public RefreshLinearTipsHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public RefreshLinearTipsHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.refresh_tips_view, null);
        mPullLoadingView = view.findViewById(R.id.pull_to_refresh_image);
        mLoadingText = view.findViewById(R.id.pull_to_refresh_text);
        mLoadingText.setText(R.string.refresh_header_refreshing);
        // The content is added at a fixed height instead of matching this view, so a taller header
        // leaves the extra space below it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUIUtils.dip2px(48.0F));
        addView(view, layoutParams);
    }

    @Override
    public void onPrepare() {
        Log.d(TAG, "onPrepare: ");

        mStatus = STATUS_NONE;
    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
        Log.d(TAG, "onMove: ");
        if (!callByRelease && !callByRefresh) {
            if (mStatus != STATUS_REFRESHING) {
                int status;
                if (yScrolled < maxHeight) {
                    status = STATUS_LESS;
                } else {
                    status = STATUS_GT;
                }
                // Only the text changes here, not its visibility. onComplete, onRefresh and
                // onReset show or hide the text.
                if (mStatus != status) {
                    mStatus = status;
                    if (status == STATUS_LESS) {
                        mLoadingText.setText(R.string.refresh_header_less);
                    } else if (status == STATUS_GT) {
                        mLoadingText.setText(R.string.refresh_header_gt);
                    }
                }
            }

            UIUtils.setViewVisibility(mPullLoadingView, View.VISIBLE);
            // Progress is not wrapped as in RefreshLinearHeader: 40 gives 0.5 and 120 gives 1.5.
            mPullLoadingView.setProgress(yScrolled / 80f);
        }
        if (onMoveLis != null) {
            onMoveLis.onMove(yScrolled, isComplete, automatic);
        }
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete: ");
        UIUtils.setViewVisibility(mPullLoadingView, View.GONE);
        // Clearing the animation pairs with the startAnimation call in onRefresh.
        mPullLoadingView.clearAnimation();
        UIUtils.setViewVisibility(mLoadingText, View.VISIBLE);
        if (Utils.isEmpty(mLoadingTextStr)) {
            mLoadingText.setText("为您推荐10条新内容");
        } else {
            mLoadingText.setText(mLoadingTextStr);
        }
    }

    @Override
    public void onRelease() {
        Log.d(TAG, "onRelease: ");
        callByRelease = true;
    }

    @Override
    public boolean onRefresh() {
        Log.d(TAG, "onRefresh: ");
        // When onRelease already ran, only callByRelease stays set. onReset clears both flags.
        if (!callByRelease) {
            callByRefresh = true;
        }
        mStatus = STATUS_REFRESHING;
        UIUtils.setViewVisibility(mPullLoadingView, View.VISIBLE);
        mPullLoadingView.startAnimation(null);
        UIUtils.setViewVisibility(mLoadingText, View.GONE);
        // The text is updated while hidden, so it reads as refreshing if it is shown before
        // onComplete sets the tip.
        mLoadingText.setText(R.string.refresh_header_refreshing);
        return false;
    }

    @Override
    public void onReset() {
        Log.d(TAG, "onReset: ");
        callByRelease = false;
        callByRefresh = false;
        UIUtils.setViewVisibility(mPullLoadingView, View.GONE);
        UIUtils.setViewVisibility(mLoadingText, View.GONE);
    }

    public void setLoadingTextStr(String loadingTextStr) {
        mLoadingTextStr = loadingTextStr;
    }

    public void setOnMoveListener(OnMove move) {
        onMoveLis = move;
    }

    public interface OnMove {
        void onMove(int yScrolled, boolean isComplete, boolean automatic);
    }
}
