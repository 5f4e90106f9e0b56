/*
 * Hosts the friend-help invitation as a full screen and passes it the launching link's query. The
 * touch, configuration and user-interaction overrides only report events around the normal
 * Activity behaviour.
 */
package com.tencent.submarine.promotionevents.friendhelp;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.basic.component.activity.CommonActivity;
import com.tencent.submarine.business.route.ActionKey;
import com.tencent.submarine.promotionevents.R;

/**
 * 好友互助页面
 *
 */
public class FriendHelpActivity extends CommonActivity {

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The screen form of FriendHelpDialog: the layout closes this screen and reads the link's
        // parameters, as the dialog form hands it dismiss and the text after the link's '?'.
        FriendHelpLayout layout = (FriendHelpLayout) getLayoutInflater().inflate(R.layout.route_dialog_friend_help, null);
        setContentView(layout);
        layout.setOnCloseClickListener(this::finish);
        String url = getIntent().getStringExtra(ActionKey.K_ORIGINAL_URL);
        // When the K_ORIGINAL_URL extra is missing, setData is called with null instead of a query
        // string.
        layout.setData(url == null ? null : Uri.parse(url).getEncodedQuery());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reported twice: before dispatch, with no result yet, and after it, with the result of
        // the normal dispatch.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean res = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, res, false);
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reported after the superclass has handled the change.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onUserInteraction() {
        // The monitor is told of the interaction before the superclass handles it.
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
