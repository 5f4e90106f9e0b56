/*
 * Full-screen playback screen. It parses a FullScreenVideoBean from the intent and finishes with a
 * short toast if parsing gives null. Otherwise it makes the window immersive and adds a
 * FullScreenOverlay fragment that receives the intent extras. On each system UI visibility change
 * it cancels any pending re-hide and posts a new one for 3 seconds later. The same runnable is
 * removed in finish and onDestroy, so no re-hide stays queued once the screen closes.
 */
package com.tencent.videolite.android.business.fullscreenplayer.ui;

import android.os.Bundle;
import android.view.View;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basicapi.helper.FragmentUtils;
import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.business.fullscreenplayer.ui.base.FullScreenOverlay;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.datamodel.model.FullScreenVideoBean;

/**
 * 全屏播放页面
 */
public class FullscreenFeedsActivity extends CommonActivity {

    private Runnable hideSystemUiRunnable = new Runnable() {
        @Override
        public void run() {
            applyImmersiveMode();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        FullScreenVideoBean fullScreenVideoBean = RouteUtils.parseIntent(getIntent(), FullScreenVideoBean.class);
        if (fullScreenVideoBean == null) {
            // super.onCreate still runs on the failure path, because an Activity must call it even
            // when it finishes at once.
            super.onCreate(savedInstanceState);
            ToastUtils.showShortText(getApplicationContext(), getString(R.string.nf));
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        // Applied before the content view is set. onResume applies it again each time the screen
        // comes back.
        applyImmersiveMode();

        setContentView(R.layout.a4);

        FragmentUtils.addFragment(this, R.id.qs, FullScreenOverlay.class, getIntent().getExtras(), null);

        // Removing before posting keeps at most one re-hide pending, so repeated visibility
        // changes restart the 3000 ms countdown instead of stacking runnables.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // 3s后重新隐藏
                MainThreadHandler.remove(hideSystemUiRunnable);
                MainThreadHandler.postDelayed(hideSystemUiRunnable, 3000);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyImmersiveMode();
    }

    private void applyImmersiveMode() {
        AppUtils.setFullScreen(this, true);
    }

    @Override
    public void finish() {
        super.finish();
        // Removed here as well as in onDestroy, so a pending re-hide is cancelled as soon as the
        // screen starts closing.
        MainThreadHandler.remove(hideSystemUiRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainThreadHandler.remove(hideSystemUiRunnable);
    }


}
