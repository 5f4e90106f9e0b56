package com.tencent.videolite.android.business.framework.activity;

import android.app.Activity;
import android.view.MotionEvent;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.basicapi.helper.TouchSwipeHelper;

/**
 * Swipe-back for a title-bar page: when enabled, a swipe to the right that starts at the left
 * edge of the screen closes the page, as its back button does.
 */
public class TitleBarHelper {

    private final Activity activity;
    private final TouchSwipeHelper swipeHelper;
    private final int edgeWidth;
    private boolean swipeEnabled;
    private boolean fromEdge;

    public TitleBarHelper(Activity activity) {
        this.activity = activity;
        this.swipeHelper = new TouchSwipeHelper(activity);
        this.edgeWidth = DensityUtils.dp(24.0F);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return;
        }
        swipeHelper.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fromEdge = event.getX() <= edgeWidth;
        } else if (event.getAction() == MotionEvent.ACTION_UP && fromEdge && swipeHelper.getDirection() == 4) {
            activity.finish();
        }
    }
}
