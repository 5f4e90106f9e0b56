/*
 * Pull-to-refresh header that swaps its hint text by pull distance and drives a loading animation
 * from each move. mStatus works as a small state machine: onPrepare resets it to none, onMove
 * switches it between below and past the threshold, and onRefresh locks it to refreshing until the
 * next onPrepare. onRelease freezes text and animation updates until onReset. An optional OnMove
 * listener still receives every move.
 */
package com.tencent.submarine.basic.component.ui.swipetoloadlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.submarine.basic.basicapi.helper.DimenHelper;
import com.tencent.submarine.basic.component.R;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import com.tencent.submarine.basic.component.ui.loading.LoadingWebpView;

import com.tencent.submarine.basic.swipetoloadlayout.RefreshListener;
import com.tencent.submarine.basic.swipetoloadlayout.SwipeMoveListener;

public class RefreshLinearHeader extends LinearLayout implements SwipeMoveListener, RefreshListener {
    private static final String TAG = "RefreshLinearHeader";

    public static final int STATUS_NONE = -1;
    public static final int STATUS_LESS = 0;
    public static final int STATUS_GT = 1;
    public static final int STATUS_REFRESHING = 2;
    private LoadingWebpView mPullLoadingView;
    private TextView mLoadingText;
    /**
     * Starts as refreshing, so onMove changes no text until onPrepare has run once.
     */
    private int mStatus = STATUS_REFRESHING;
    /**
     * Pull threshold in pixels, from 48 passed through DimenHelper.dp2px. Offsets below it show
     * the less hint, and offsets at or above it show the gt hint.
     */
    private final int maxHeight = DimenHelper.dp2px(48.0F);

    private Context mContext;

    private boolean isRelease;

    private OnMove onMoveLis;

    public RefreshLinearHeader(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public RefreshLinearHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public RefreshLinearHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        BasicInflater inflater = new BasicInflater(mContext);

        View view = inflater.inflate(R.layout.refresh_view, null);
        mPullLoadingView = view.findViewById(R.id.pull_to_refresh_image);
        mLoadingText = view.findViewById(R.id.pull_to_refresh_text);
        mLoadingText.setText(R.string.refresh_header_refreshing);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
    }

    @Override
    public void onPrepare() {
        Log.d(TAG, "onPrepare: ");

        mStatus = STATUS_NONE;
    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
        if (!isRelease) {
            // While refreshing, the hint stays on the refreshing text even if the user keeps
            // pulling.
            if (mStatus != STATUS_REFRESHING) {
                int status;
                if (yScrolled < maxHeight) {
                    status = STATUS_LESS;
                } else {
                    status = STATUS_GT;
                }
                // Text is set only when the status changes. With a threshold of 144, moves of 100
                // and then 120 set the less text once, and a move to 150 switches it to gt.
                if (mStatus != status) {
                    mStatus = status;
                    if (status == STATUS_LESS) {
                        mLoadingText.setText(R.string.refresh_header_less);
                    } else if (status == STATUS_GT) {
                        mLoadingText.setText(R.string.refresh_header_gt);
                    }
                }
            }

            // Progress repeats every 80 pixels: 100 gives 20 / 80 = 0.25 and 160 gives 0. A
            // negative offset gives a negative remainder, so -20 gives -0.25.
            mPullLoadingView.setProgress(yScrolled % 80 / 80.0F);
        }
        // Forwarded outside the release check, so the listener also sees moves after a release.
        if (onMoveLis != null) {
            onMoveLis.onMove(yScrolled, isComplete, automatic);
        }
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete: ");
    }

    @Override
    public void onRelease() {
        Log.d(TAG, "onRelease: ");
        isRelease = true;
    }

    @Override
    public boolean onRefresh() {
        Log.d(TAG, "onRefresh: ");
        // This state lasts until onPrepare and keeps onMove from changing the hint.
        mStatus = STATUS_REFRESHING;
        mLoadingText.setText(R.string.refresh_header_refreshing);

        return false;
    }

    @Override
    public void onReset() {
        Log.d(TAG, "onReset: ");
        isRelease = false;
    }

    public void setOnMoveListener(OnMove move) {
        onMoveLis = move;
    }

    public interface OnMove {
        void onMove(int yScrolled, boolean isComplete, boolean automatic);
    }
}
