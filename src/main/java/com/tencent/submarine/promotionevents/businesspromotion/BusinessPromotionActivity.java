/*
 * Shows the business promotion dialog layout as a screen of its own. The close icon and the
 * confirm button both just finish the activity, and each click is wrapped by EventCollector calls
 * before and after. Touch dispatch and configuration changes are passed to EventCollector, and
 * user interaction to SilentCallMonitor, so reporting also sees the events this screen handles.
 */
package com.tencent.submarine.promotionevents.businesspromotion;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.basic.component.activity.CommonActivity;
import com.tencent.submarine.promotionevents.R;

public class BusinessPromotionActivity extends CommonActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_dialog_business_promotion);
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            finish();
            EventCollector.getInstance().onViewClicked(v);
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            finish();
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // EventCollector hears about each touch twice: once before the normal dispatch, and once
        // after it with the result. The value returned is the unchanged result of
        // super.dispatchTouchEvent.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public void onUserInteraction() {
        // SilentCallMonitor is notified before the default handling runs.
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
