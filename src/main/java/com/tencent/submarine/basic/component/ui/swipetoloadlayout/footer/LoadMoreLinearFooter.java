/*
 * Footer for a swipe-to-load layout that shows a loading animation and text while the user pulls
 * up for more content. Move callbacks turn pull distance into animation progress until a release,
 * and a reset turns that tracking back on. The load, prepare and complete callbacks do nothing
 * here.
 */
package com.tencent.submarine.basic.component.ui.swipetoloadlayout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.submarine.basic.component.R;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import com.tencent.submarine.basic.component.ui.loading.LoadingWebpView;

import com.tencent.submarine.basic.swipetoloadlayout.LoadMoreListener;
import com.tencent.submarine.basic.swipetoloadlayout.SwipeMoveListener;

public class LoadMoreLinearFooter extends LinearLayout implements SwipeMoveListener, LoadMoreListener {

    /**
     * Pull distance in pixels that maps to progress 1. Pulls go past it without clamping, so 120
     * gives 1.5.
     */
    private static final float MAX_PULL_HEIGHT = 80;

    private LoadingWebpView mLoadingView;
    private TextView mLoadingText;
    private boolean mIsRelease;
    /**
     * Kept because init, which every constructor calls, inflates with it; it is assigned before
     * init runs.
     */
    private final Context mContext;

    public LoadMoreLinearFooter(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public LoadMoreLinearFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public LoadMoreLinearFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        BasicInflater inflater = new BasicInflater(mContext);
        // Inflated without a parent and then added with MATCH_PARENT in both directions, so this
        // view's own size decides the content's size.
        View view = inflater.inflate(R.layout.refresh_view, null);
        mLoadingView = view.findViewById(R.id.pull_to_refresh_image);
        mLoadingText = view.findViewById(R.id.pull_to_refresh_text);
        mLoadingText.setText(R.string.loading_more);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        addView(view, layoutParams);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
        if (!mIsRelease) {
            // The absolute value maps a negative offset to positive progress; for example, -40
            // gives 40 / 80 = 0.5.
            mLoadingView.setProgress(Math.abs(yScrolled) / MAX_PULL_HEIGHT);
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onRelease() {
        mIsRelease = true;
    }

    @Override
    public void onReset() {
        mIsRelease = false;
    }

    public void updateLoadingText(String content) {
        // Null only if the inflated layout has no view with that id.
        if (mLoadingText != null) {
            mLoadingText.setText(content);
        }
    }
}
