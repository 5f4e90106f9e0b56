/*
 * Keeps the current UISizeType for one container view and decides when UISizeTypeChangeManager
 * should hear about it. onAttach registers a size-change listener for the view and a global layout
 * listener, and onDetach must undo both. Each layout reschedules a check 50 ms later on the main
 * looper. That check remeasures the view and notifies the host found from the view if the width
 * changed or a size-change notice arrived in the meantime.
 */
package com.tencent.qqlive.modules.adaptive;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tencent.qqlive.recycler.layout.AdaptiveLayoutManager;

public class AdaptiveContainerHelper {

    private static final String TAG = "AdaptiveContainerHelper";

    private View mView;
    private UISizeType mUISizeType;
    /**
     * -1 means not measured yet; only positive widths are ever stored.
     */
    private int mViewWidth = -1;

    /**
     * Set by the manager listener, and cleared once the delayed check has notified.
     */
    private boolean needNotify = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    // Re-checks the size type after a global layout and notifies the container's listeners
    private final Runnable mNotifyRunnable = new Runnable() {
        @Override
        public void run() {
            boolean changed = updateUISizeType(mView);
            if(AdaptiveLayoutManager.DEBUG) {
                Log.i(TAG, "mNotifyRunnable : " + needNotify + " " + changed);
            }

            // Example: the width stays 1080 but a notice arrived, so listeners get changed=false.
            // A width jump to 2200 notifies with changed=true even without a notice.
            if(needNotify || changed) {
                needNotify = false;
                UISizeHost adaptiveContainer = AdaptiveUIUtils.getAdaptiveHost(mView);
                if (adaptiveContainer != null) {
                    UISizeTypeChangeManager.getInstance().notify(adaptiveContainer, getUISizeType(), changed);
                }
            }
        }
    };

    /**
     * Marks a pending notification when the size type changes
     */
    private final UISizeTypeChangeManager.IUISizeTypeChangeListener2 mSizeTypeChangeListener =
            new UISizeTypeChangeManager.IUISizeTypeChangeListener2() {

        @Override
        public void onUISizeTypeChange(UISizeType sizeType, boolean changed) {
            if(AdaptiveLayoutManager.DEBUG) {
                Log.i(TAG, "onUISizeTypeChange : " + needNotify + " " + changed + " " + sizeType + " " + (mUISizeType != null ? mUISizeType : ""));
            }

            needNotify = true;
        }

        @Override
        public void onUISizeTypeChange(UISizeType sizeType) {

        }
    };

    private final ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    if(AdaptiveLayoutManager.DEBUG) {
                        Log.i(TAG, "onGlobalLayout: " + mView.getMeasuredWidth() + " " + mView.toString());
                    }

                    // Removing the pending check first debounces bursts of layouts, so only the
                    // check from the last layout within 50 ms runs.
                    mHandler.removeCallbacks(mNotifyRunnable);
                    mHandler.postDelayed(mNotifyRunnable, 50);
                }
            };

    public AdaptiveContainerHelper(View view) {
        mView = view;
    }

    /**
     * Returns whether newType differs from the stored type and stores it in either case through
     * finally; a null type is ignored and returns false. Example: stored REGULAR and new LARGE
     * returns true and leaves LARGE stored.
     */
    private boolean equalAndSetSizeType(UISizeType newType) {
        if (newType == null) {
            return false;
        }
        boolean ret = true;
        try {
            boolean equals = newType.equals(mUISizeType);
            ret = !equals;
            return ret;
        } finally {
            mUISizeType = newType;
        }
    }

    public UISizeType getUISizeType() {
        // Fills the type from the hosting activity on first use; if none can be found, REGULAR is
        // returned.
        if (mUISizeType == null) {
            Activity activity = AdaptiveUIUtils.getActivity(mView);
            if (activity != null) {
                updateUISizeType(activity);
            }
        }
        return mUISizeType == null ? UISizeType.REGULAR : mUISizeType;
    }

    public void onAttach() {
        // 设置 size type 变化监听
        UISizeTypeChangeManager.getInstance().register(mView, mSizeTypeChangeListener);

        mView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    public void onDetach() {
        UISizeTypeChangeManager.getInstance().unregister(mView, mSizeTypeChangeListener);
        mView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        mHandler.removeCallbacks(mNotifyRunnable);
    }

    public void onLayout() {
        // Measures only while no type or width is known, so later layouts skip the work here.
        if (mUISizeType == null || mViewWidth <= 0) {
            updateUISizeType(mView);
        }
    }

    /**
     * @param activity
     * @return whether the size type changed
     */
    public boolean updateUISizeType(Activity activity) {
        UISizeType newType = AdaptiveUIUtils.getUISizeType(activity);

        return equalAndSetSizeType(newType);
    }


    /**
     * @param view
     * @return whether the measured width changed
     */
    public boolean updateUISizeType(View view) {
        if (view == null) {
            return false;
        }

        int newViewWidth = view.getMeasuredWidth();
        if(AdaptiveLayoutManager.DEBUG) {
            Log.i(TAG, "updateViewUISizeType: " + newViewWidth + ", viewWidth=" + mViewWidth);
        }

        // A zero width (view not laid out) or an unchanged width returns false and keeps the
        // stored type.
        if (newViewWidth <= 0 || newViewWidth == mViewWidth) {
            return false;
        }
        mViewWidth = newViewWidth;
        UISizeType newType = AdaptiveUIUtils.getUISizeType(view);

        if(AdaptiveLayoutManager.DEBUG) {
            Log.i(TAG, "updateViewUISizeType : " + newType + " " + (mUISizeType != null ? mUISizeType : ""));
        }

        equalAndSetSizeType(newType);
        // True for any new width, even when the computed type matches the old one.
        return true;
    }
}
