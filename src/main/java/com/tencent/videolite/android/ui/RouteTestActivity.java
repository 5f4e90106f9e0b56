/*
 * A test screen that opens whatever route the user types. Tapping the view with id s passes the
 * text of EditText x through ActionUtils.urlBuilder, sets the result as the url of a new Action,
 * and opens that Action with ActionUtils.open.
 */
package com.tencent.videolite.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.activity.TitleBarActivity;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.datamodel.litejce.Action;

public class RouteTestActivity extends TitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Action action = new Action();
                // The field is read on each tap, so edits made between taps take effect without
                // reopening the screen.
                action.url = ActionUtils.urlBuilder(((EditText) findViewById(R.id.x)).getText().toString()).getUrl();
                ActionUtils.open(RouteTestActivity.this, action);
                // The tap is also passed to EventCollector so the click is reported.
                EventCollector.getInstance().onViewClicked(v);
            }

        });
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "跳转测试";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.es;
    }

}
