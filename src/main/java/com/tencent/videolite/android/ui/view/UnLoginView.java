/*
 * Shows a logged-out placeholder whose button starts the login flow. The owning screen should call
 * setPageId first, because the stored page id is passed to the login controller when the button is
 * tapped. Login starts only when the view's context is an EventActivity.
 */
package com.tencent.videolite.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.activity.EventActivity;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.datamodel.viewtype.SubModIdMaps;

public class UnLoginView extends RelativeLayout implements View.OnClickListener {

    private View   loginButton;
    private String pageId;

    public UnLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.iw, this);
        loginButton = findViewById(R.id.wj);
        loginButton.setOnClickListener(this);
    }

    /**
     * Until this is called, pageId stays null and null is what reaches login.
     */
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public void onClick(View v) {
        if (v == loginButton) {
            // If the context is not an EventActivity, the tap starts no login but is still
            // reported to EventCollector below.
            if (getContext() instanceof EventActivity) {
                EventActivity activity = (EventActivity) getContext();
                LoginHolder.getController().withParams(SubModIdMaps.loginSubModIds)
                        .login(activity, pageId, 2);
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }
}
