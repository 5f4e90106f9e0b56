/*
 * Invite-code entry screen built on FissionBaseActivity. initData reads the content type and
 * activity id from the launching intent. getContentLayout returns a FissionInputLayout only for
 * the "input" type, so any other type makes the base class finish the screen. The activity also
 * finishes when the "switch_fission_accept_on" toggle is off, closes after a successful bind, and
 * moves the input up or down as the visible height changes.
 */
package com.tencent.submarine.promotionevents.fission;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.promotionevents.fission.widget.FissionInputLayout;

import java.util.HashMap;
import java.util.Map;

public class FissionInviteActivity extends FissionBaseActivity {

    private static final String TAG = "FissionInviteActivity";

    private FissionInputLayout fissionInputLayout;
    private String contentType;
    private Map<String, String> fissionInviteInfo; // url param透传给邀请结果页

    /**
     * Last measured usable height. Zero means there is no baseline yet, so the first layout pass
     * only records it.
     */
    private int windowHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // Usable height is the visible display frame minus the title and status views, so only
            // the area left for the body is compared.
            int screenHeight = r.height() - titleView.getHeight() - statusLayout.getHeight();
            if (windowHeight <= 0) {
                windowHeight = screenHeight;
            } else {
                if (windowHeight != screenHeight) { // 输入框上移或下移
                    // The ratio is taken against the previous pass, not the first one. For
                    // example, 1000 px shrinking to 600 px gives 0.6, which is below 0.7, so
                    // translateInputViewUp receives 600. Growing back from 600 to 1000 gives about
                    // 1.67, so the input moves down.
                    float proportion = screenHeight / (float) windowHeight;
                    if (proportion < 0.7) { // 输入框上移
                        if (fissionInputLayout != null) {
                            fissionInputLayout.translateInputViewUp(screenHeight);
                        }
                    } else {
                        if (fissionInputLayout != null) {
                            fissionInputLayout.translateInputViewDown();
                        }
                    }
                }
                // Updated after every comparison, so a gradual change is judged step by step
                // against the previous pass.
                windowHeight = screenHeight;
            }
        }
    };

    @Override
    public View getContentLayout() {
        // Only the "input" content type builds a body; returning null makes the base class call
        // finish().
        if (FISSION_CONTENT_TYPE_INPUT.equals(contentType)) {
            fissionInputLayout = new FissionInputLayout(this);
            fissionInputLayout.setContentType(FISSION_CONTENT_TYPE_INPUT);
            fissionInputLayout.setFissionInviteInfo(fissionInviteInfo);

            fissionInputLayout.setOnBindHelperListener(isInviteSuccess -> {
                if (isInviteSuccess) {
                    // 完成邀请绑定后销毁页面
                    finish();
                }
            });
            return fissionInputLayout;
        }
        return null;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without an intent, contentType and fissionInviteInfo both stay null, so getContentLayout
        // returns null and the screen finishes.
        if (intent == null) {
            return;
        }
        contentType = intent.getStringExtra(FISSION_CONTENT_TYPE);
        String activityId = intent.getStringExtra(FISSION_CONTENT_ACTIVITY_ID);

        fissionInviteInfo = new HashMap<>();
        // A missing activity id is stored as an empty string, so the map always holds the
        // activity_id key handed to the input layout.
        activityId = TextUtils.isEmpty(activityId) ? "" : activityId;
        fissionInviteInfo.put(FISSION_CONTENT_ACTIVITY_ID, activityId);
        QQLiveLog.i(TAG, "initData() fissionResult : \n" + fissionInviteInfo.toString());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TabManagerHelper.isToggleOn("switch_fission_accept_on")) {
            finish();
            return;
        }
        // titleView is null when the base onCreate returned early for a logged-out user, so the
        // click hook is installed only when the layout was set up.
        if (this.titleView != null) {
            this.titleView.setOnClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (fissionInputLayout != null) {
                    fissionInputLayout.hideSoftKeyboard();
                }
                EventCollector.getInstance().onViewClicked(v);
            });
        }
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener registered in onCreate ends the keyboard tracking together with
        // the activity.
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onTitleBackClick() {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public void onUserInteraction() {
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
