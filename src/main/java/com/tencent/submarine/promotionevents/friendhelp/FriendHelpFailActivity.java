/*
 * Shows the friend-help failure layout as a full screen. It adds the same reporting hooks around
 * touch dispatch, configuration changes and user interaction as the invitation screen.
 */
package com.tencent.submarine.promotionevents.friendhelp;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.basic.component.activity.CommonActivity;
import com.tencent.submarine.promotionevents.R;

/**
 * 好友互助失败页面
 *
 */
public class FriendHelpFailActivity extends CommonActivity {

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The resource is set directly, without calling setData, so the text stays as the resource
        // defines it.
        setContentView(R.layout.layout_friend_help_fail);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        // The second report carries whether the normal dispatch consumed the event.
        boolean res = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, res, false);
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onUserInteraction() {
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
