/*
 * Adds player window handling on top of the volume-aware base. A PlayerUIWindowManager is created
 * in onCreate, bound to the window's decor view, and cleared in onDestroy. When the window regains
 * focus, phones let the manager react while tablets apply immersive full screen. The status layout
 * is sized from the left container width and handed to the same manager.
 */
package com.tencent.submarine.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.tencent.submarine.R;
import com.tencent.submarine.android.component.playerwithui.window.PlayerUIWindowManager;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.business.report.ViewTraverseOptHelper;

public abstract class BasePlayerControlUIActivity extends BasePlayerActivity {

    private static final String TAG = "BasePlayerWithUiActivity";
    private PlayerUIWindowManager playerUIWindowManager;
    public ViewGroup statusLayout;

    /**
     * Subclasses may override this; initStatusLayout derives the status layout's side margins from
     * it.
     */
    public int getLeftContainerWidth() {
        return UIUtils.getDimen(R.dimen.d154);
    }

    public PlayerUIWindowManager getPlayerUIWindowManager() {
        return playerUIWindowManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerUIWindowManager = new PlayerUIWindowManager();
        playerUIWindowManager.setDecorView(getWindow().getDecorView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playerUIWindowManager.clearViews();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus loss is ignored; only regaining focus triggers the phone or tablet handling below.
        if (hasFocus) {
            if (!DeviceUtil.isPad()) {
                playerUIWindowManager.onWindowFocusChanged(true);
            } else {
                UIUtils.fullScreenImmersive(getWindow().getDecorView());
            }
        }
    }

    /**
     * Requires the content view to be set and the status view's layout params to be
     * MarginLayoutParams. Both side margins become 29% of the left container width, truncated; a
     * 400 px width gives 116 px each side.
     */
    public void initStatusLayout() {
        statusLayout = findViewById(R.id.status_layout);
        if (statusLayout != null) {
            statusLayout.setPaddingRelative(0, 0, 0, 0);
            ViewGroup.MarginLayoutParams layoutParams
                    = (ViewGroup.MarginLayoutParams) statusLayout.getLayoutParams();
            layoutParams.leftMargin = (int) (getLeftContainerWidth() * 0.29);
            layoutParams.rightMargin = layoutParams.leftMargin;
            statusLayout.setLayoutParams(layoutParams);
            playerUIWindowManager.setStatusLayout(statusLayout);
        }
        ViewTraverseOptHelper.setElementExposureDetectionDisabledState(statusLayout, true);
    }
}
