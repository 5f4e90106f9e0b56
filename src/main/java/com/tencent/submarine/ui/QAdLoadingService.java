/*
 * Provides the loading view shown by the ad service and, while loading, refreshes its bottom tip
 * with the current network speed once per UPDATE_INTERVAL on the main thread. getLoadingView
 * inflates the layout and keeps its ArrowLoadingView, and startLoading shows it and starts the
 * repeating update. stopLoading hides the view, cancels pending updates and drops it. The update
 * runnable reschedules itself only while a view is held, so clearing the view ends the loop.
 */
package com.tencent.submarine.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.submarine.R;
import com.tencent.submarine.android.component.playerwithui.utils.NetworkSpeedCalculator;
import com.tencent.submarine.basic.component.ui.loading.ArrowLoadingView;
import com.tencent.submarine.basic.log.QQLiveLog;

public class QAdLoadingService implements QADServiceHandler.LoadingService {
    private static final String TAG = "QADLoadingService";

    /**
     * Milliseconds between speed updates, as passed to postDelayed.
     */
    public static final int UPDATE_INTERVAL = 1000;
    private ArrowLoadingView mLoadingView;

    private final Handler mUpdateHandler = new Handler(Looper.getMainLooper());

    private final Runnable mUpdateDownloadRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLoadingView != null) {
                int speed = (int) NetworkSpeedCalculator.getInstance().getNetworkSpeed();
                QQLiveLog.i(TAG, "network speed=" + speed);
                mLoadingView.setBottomTips(mLoadingView.getResources().getString(R.string.net_speed, speed));
                mUpdateHandler.postDelayed(this, UPDATE_INTERVAL);
            }
        }
    };

    @Override
    public View getLoadingView(Context context) {
        // Ends any earlier loading session before replacing the view.
        stopLoading();
        View view = LayoutInflater.from(context).inflate(R.layout.loading_layout, null, false);
        mLoadingView = view.findViewById(R.id.loading_view);
        return view;
    }

    @Override
    public void startLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        mUpdateHandler.post(mUpdateDownloadRunnable);
    }

    @Override
    public void stopLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        mUpdateHandler.removeCallbacks(mUpdateDownloadRunnable);
        mLoadingView = null;
    }
}
