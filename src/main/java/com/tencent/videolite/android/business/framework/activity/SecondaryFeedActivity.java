/*
 * Shows a secondary feed screen: the intent is parsed into a SecondaryFeedBean whose title feeds
 * the title bar, and a SecondaryFeedFragment receiving the intent extras is added to the content
 * container the base class set up.
 */
package com.tencent.videolite.android.business.framework.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.FragmentUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.framework.fragment.SecondaryFeedFragment;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.datamodel.model.SecondaryFeedBean;

public class SecondaryFeedActivity extends TitleBarActivity {
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When parsing fails, a toast is shown and super.onCreate still runs so the base setup
        // completes before finish.
        SecondaryFeedBean bean = RouteUtils.parseIntent(getIntent(), SecondaryFeedBean.class);
        if (bean == null) {
            ToastUtils.showShortText(getApplicationContext(), getString(R.string.nf));
            super.onCreate(savedInstanceState);
            SecondaryFeedActivity.this.finish();
            return;
        }
        // title is set before super.onCreate because the base class reads getTitleText while
        // building the title bar; an empty bean title leaves it null.
        if (!TextUtils.isEmpty(bean.title)) {
            title = bean.title;
        }
        super.onCreate(savedInstanceState);
        // R.id.dx is the container TitleBarActivity also fills with this screen's layout, so the
        // fragment is added after that layout.
        FragmentUtils.addFragment(this, R.id.dx, SecondaryFeedFragment.class, getIntent().getExtras(), null);
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        titleBar.setDividerVisible(true);
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e7;
    }
}
