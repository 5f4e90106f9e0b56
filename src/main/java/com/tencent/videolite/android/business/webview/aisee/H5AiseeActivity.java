/*
 * Handles feedback-link navigation for an H5 page: when the URL in the message contains the
 * feedback scheme, it sets the video page host's status and claims the URL, while other URLs fall
 * through.
 */
package com.tencent.videolite.android.business.webview.aisee;

import android.os.Message;

import com.tencent.videolite.android.business.framework.activity.H5BaseActivity;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.service.VideoPageHost;

public class H5AiseeActivity extends H5BaseActivity {

    @Override
    protected boolean interceptSchema(Message msg) {
        // msg.obj must be a non-null String, and the scheme match is a substring search anywhere
        // in the URL.
        String baseUrl = (String) msg.obj;
        final String AISEE_FEEDBACK_SCHEMA = "aisee://feedback";
        if (baseUrl.indexOf(AISEE_FEEDBACK_SCHEMA) != -1) {
            VideoPageHost videoPageHost = ServiceRegistry.get(VideoPageHost.class);
            if (videoPageHost != null) {
                videoPageHost.setStatus(false, 3);
            }
            return true;
        }
        return false;
    }
}
