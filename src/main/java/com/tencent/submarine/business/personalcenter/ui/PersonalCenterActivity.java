/*
 * Hosts the personal center screen: it slides in from the right and slides out to the right on
 * finish. Before the layout is set, onCreate turns an optional "destPath" extra into "tabKey" and
 * "itemKey" extras on the same intent, then places PersonalCenterHomeFragment in the container, so
 * fragments that read the activity intent see the derived keys. A login listener, registered in
 * onCreate and removed in onDestroy, re-applies the page id and the is_login param after each
 * login, logout or refresh. Touch and configuration events are also passed to EventCollector, and
 * activity results go to a shared notifier.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.business.framework.activity.BaseBusinessActivity;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.HashMap;
import java.util.Map;


public class PersonalCenterActivity extends BaseBusinessActivity {

    @Override
    public void finish() {
        super.finish();
        // A 0 enter animation leaves the activity underneath still, while this one leaves with
        // push_right_out.
        overridePendingTransition(0, R.anim.push_right_out);
    }

    @NonNull
    public final ActivityResultNotifier activityResultNotifier = new ActivityResultNotifier();

    @NonNull
    public ActivityResultNotifier getActivityResultNotifier() {
        return activityResultNotifier;
    }

    public final void initView() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        tx.replace(R.id.fragment_container, new PersonalCenterHomeFragment());
        // Unlike commit, this does not throw if state was already saved, but the replace can then
        // be lost if the activity is restored.
        tx.commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public Map<String, ?> getReportParams() {
        Map<String, Object> reportParams = new HashMap<>();
        // Read at call time, so every reportPage call sends the login state current at that
        // moment, as 1 or 0.
        reportParams.put("is_login", (LoginServer.get().isLogin() ? 1 : 0));
        return reportParams;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityResultNotifier.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate and the first layout, so the slide-in from the right plays as
        // the activity opens.
        overridePendingTransition(R.anim.translate_in_from_right, 0);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String destPath = intent.getStringExtra("destPath");
        if (!TextUtils.isEmpty(destPath)) {
            // For example, "setting/theme" yields tabKey "setting" and itemKey "theme", while
            // "history" yields only tabKey "history"; segments after the second are ignored.
            String[] tabPath = destPath.split("/");
            if (tabPath.length > 0) {
                intent.putExtra("tabKey", tabPath[0]);
                if (tabPath.length > 1) {
                    intent.putExtra("itemKey", tabPath[1]);
                }
            } else {
                // Only reached when split drops every segment, as with "/", which gives an empty
                // array; the raw path is then used as the tab key.
                intent.putExtra("tabKey", destPath);
            }
        }
        setContentView(R.layout.activity_personal_center);
        initView();
        LoginServer.get().register(loginListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginServer.get().unRegister(loginListener);
    }

    public final LoginCallback loginListener = new LoginCallback() {
        @Override
        public void onLogin(LoginType type, int errorCode, @Nullable String errorMsg, int cancelType) {
            super.onLogin(type, errorCode, errorMsg, cancelType);
            reportPage();
        }

        @Override
        public void onLogout(LoginType type, int didFail) {
            super.onLogout(type, didFail);
            reportPage();
            // Only logout also reloads AnimationLoader; login and refresh just report the page
            // again.
            AnimationLoader.getInstance().reload();
        }

        @Override
        public void onRefresh(LoginType type, int result) {
            super.onRefresh(type, result);
            reportPage();
        }
    };

    /**
     * Page id goes first, then params built by getReportParams, so the page is reported with its
     * current is_login value.
     */
    public final void reportPage() {
        VideoReportUtils.setPageId(this, getReportPageId());
        VideoReportUtils.setPageParams(this, getReportParams());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 在super方法前通知EventCollector触摸事件
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);

        boolean eaten = super.dispatchTouchEvent(ev);

        // 在super方法后通知EventCollector事件处理结果
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, eaten, false);

        return eaten;
    }

    @NonNull
    @Override
    public String getReportPageId() {
        return "page_user_center";
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public boolean getFullScreenSwitch() {
        return false;
    }
}
