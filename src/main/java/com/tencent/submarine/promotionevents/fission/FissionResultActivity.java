/*
 * Shows the outcome of binding an invite code and routes the user onward from it. initData parses
 * the "fission_result" intent extra from JSON into a FissionBindResult. getContentLayout then
 * builds a failure layout when that result carries an error message, and a success layout
 * otherwise. Those layouts call back into jumpToInvite, jumpToReInput or onTitleBackClick.
 * getContentLayout and getReportParams both return null until initData has set result, so initData
 * has to run first.
 */
package com.tencent.submarine.promotionevents.fission;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.basicapi.utils.GsonSafe;
import com.tencent.submarine.basic.basicapi.utils.TimeUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.promotionevents.fission.bean.FissionBindResult;
import com.tencent.submarine.promotionevents.fission.widget.FissionResultFailureLayout;
import com.tencent.submarine.promotionevents.fission.widget.FissionResultSuccessLayout;

import java.util.HashMap;
import java.util.Map;

public class FissionResultActivity extends FissionBaseActivity
        implements FissionResultSuccessLayout.FissionResultSuccessCallback, FissionResultFailureLayout.FissionResultFailCallback {
    private static final String TAG = "FissionResultActivity";
    /**
     * Stays null when the intent, its extras or the "fission_result" extra is missing or empty.
     */
    private FissionBindResult result;
    private View contentView;

    @Override
    public View getContentLayout() {
        if (result == null) {
            return null;
        }
        // Each call builds a fresh layout, and contentView keeps only the most recent one.
        contentView = null;
        // A null or empty error message counts as success, so only a result with real error text
        // gets the failure layout.
        if (!StringUtils.isEmpty(result.getErrorMessage())) {
            FissionResultFailureLayout failureLayout = new FissionResultFailureLayout(this);
            // 设置错误的提示信息
            failureLayout.updateErrorMsg(result.getErrorMessage());
            // 设置按钮完成跳转的信息
            failureLayout.updateCustomInfo(result.getCustomInfo());
            // 设置按钮被点击时的回调
            failureLayout.addCallback(this);
            contentView = failureLayout;
        } else {
            FissionResultSuccessLayout successLayout = new FissionResultSuccessLayout(this);
            // 设置拉新开关状态
            successLayout.updateSwitchFissionOn(TabManagerHelper.isToggleOn("switch_fission_on"));
            // 设置按钮完成跳转的信息
            successLayout.updateCustomInfo(result.getCustomInfo());
            // 设置按钮被点击时的回调
            successLayout.addCallback(this);
            // 刷新金币数量
            successLayout.refreshRewardGoldAmount(result.getRewardGoldAmount());
            contentView = successLayout;
        }
        return contentView;
    }

    @Nullable
    @Override
    public Map<String, ?> getReportParams() {
        if (result != null) {
            // Capacity 1 because only the coin amount is reported; on a failure result the value
            // may be null.
            Map<String, Object> params = new HashMap<>(1);
            params.put("coins_amount", result.getRewardGoldAmount());
            return params;
        }
        return null;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // The extra must be a String, because any other type makes this cast throw
        // ClassCastException.
        String resultJson = (String) bundle.get("fission_result");
        if (StringUtils.isEmpty(resultJson)) {
            return;
        }
        // The data comes as JSON rather than a Parcel, so customInfo and inviteInfo come through,
        // which FissionBindResult's Parcel form drops.
        result = GsonSafe.fromJson(resultJson, FissionBindResult.class);
    }

    @Override
    public void jumpToInvite() {
        String url = TabManagerHelper.getConfigString("fission_friends_url");
        if (StringUtils.isEmpty(url)) {
            QQLiveLog.e(TAG, "fission_friends_url null");
            return;
        }
        // The flags are added with "?" when the configured url has no query and with "&" when it
        // has one, so url p becomes p?hidetitlebar=1&hidestatusbar=1&ovscroll=0 and p?a=1 becomes
        // p?a=1&hidetitlebar=1&hidestatusbar=1&ovscroll=0.
        String tempUrl = url + (url.contains("?") ? "&" : "?");
        url = tempUrl + "hidetitlebar=1&hidestatusbar=1&ovscroll=0";
        // 跳转到 h5 页面
        Action action = new Action();
        // The finished H5 address is passed as the "url" parameter of the internal
        // /H5CommonActivity route rather than opened directly.
        action.url = ActionUtils.createUrlBuilderByPath("/H5CommonActivity")
                .appendParams("url", url)
                .getUrl();
        ActionUtils.doAction(FissionResultActivity.this, action);
    }

    @Override
    public void jumpToReInput() {
        // Does nothing when the result's enterFrom is exactly "input".
        if (result != null && "input".equals(result.getEnterFrom())) {
            return;
        }
        // activity_id falls back to an empty string when inviteInfo or its "activity_id" entry is
        // absent, so the route always carries the parameter.
        String activityId = "";
        if ((result.getInviteInfo() != null) && (result.getInviteInfo().get("activity_id") != null)) {
            activityId = result.getInviteInfo().get("activity_id");
        }
        // 重新输入邀请码
        Action action = new Action();
        action.url = ActionUtils.createUrlBuilderByPath("/FissionInvite")
                .appendParams("contentType", "input")
                .appendParams("activity_id", activityId)
                .getUrl();
        ActionUtils.doAction(FissionResultActivity.this, action);
    }

    @Override
    public void onTitleBackClick() {
        // A tap that TimeUtils reports as too close to the previous one is ignored, so repeated
        // taps do not call finish more than once.
        if (TimeUtils.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called after super so the collector sees the configuration the activity has already
        // applied.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onUserInteraction() {
        // The monitor is told about the interaction before the framework handles it.
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
