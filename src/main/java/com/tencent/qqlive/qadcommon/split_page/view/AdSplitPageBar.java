/*
 * Shows and drives the bottom action bar of an ad split page. The bar inflates lazily: it stays an
 * uninflated ViewStub until a report event of type 8 shows it, and type 7 hides it. Its buttons
 * post SplitPageEvent codes on the shared event bus and dispatch report events. Which label, icon
 * and click path the action button uses depends on adLandType and appInstalled, both copied once
 * from the params in the constructor.
 */
package com.tencent.qqlive.qadcommon.split_page.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEvent;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventBus;
import com.tencent.qqlive.qadcommon.split_page.report.ReportDispatcher;
import com.tencent.qqlive.qadcommon.split_page.report.ReportEvent;
import com.tencent.qqlive.qadcommon.split_page.report.ReportListener;
import com.tencent.qqlive.qadcore.common.utils.QAdGuardianUtil;
import com.tencent.videolite.android.R;

/**
 * 插页操作条
 */
public class AdSplitPageBar implements View.OnClickListener, ReportListener {

    /**
     * Non-null only until the first show(); it is then cleared so the stub is inflated at most
     * once.
     */
    private ViewStub viewStub;
    private ViewGroup rootView;

    /**
     * Set by show() and hide() from report events only; hiding the root view directly from outside
     * does not change this flag.
     */
    private boolean visible;

    private TextView closeButton;
    private TextView actionButton;

    /**
     * Copied from params in bindParams; if params is null they keep their defaults of 0, false and
     * null, so the bar acts as land type 0.
     */
    private int adLandType;
    private boolean appInstalled;
    private String packageActionUrl;
    private String packageName;

    /**
     * No view work happens here; the bar stays uninflated until onReport receives type 8.
     */
    public AdSplitPageBar(ViewStub viewStub, AdSplitPageParams params) {
        this.viewStub = viewStub;
        this.bindParams(params);
    }

    public View getRootView() {
        return this.rootView;
    }

    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public void onReport(ReportEvent event) {
        // Only report types 7 and 8 affect the bar; every other type is ignored.
        switch (event.eventType) {
            case 7:
                this.hide();
                break;
            case 8:
                this.show();
                break;
            default:
                break;
        }
    }

    private void hide() {
        this.visible = false;
        // A hide that arrives before the first show only clears the flag, because rootView is
        // still null.
        if (this.rootView != null) {
            this.rootView.setVisibility(View.GONE);
        }
    }

    private void show() {
        this.visible = true;
        if (this.viewStub != null) {
            // A ViewStub can inflate only once, since it replaces itself in its parent, so the
            // reference is dropped right after this call.
            this.rootView = (ViewGroup) this.viewStub.inflate();
            this.viewStub = null;
        }

        if (this.rootView != null) {
            this.rootView.setVisibility(View.VISIBLE);
            // Styling and listeners are applied again on every show; the findViewById lookups
            // inside run only on the first pass.
            this.setupCloseButton();
            this.setupActionButton();
        }
    }

    /**
     * 设置关闭按钮样式
     */
    private void setupCloseButton() {
        if (this.closeButton == null) {
            this.closeButton = this.rootView.findViewById(R.id.km);
        }
        this.closeButton.setTextColor(Color.WHITE);
        this.closeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.k2, 0, 0, 0);
        this.closeButton.setText(R.string.is);
        this.closeButton.setOnClickListener(this);
    }

    /**
     * 设置动作按钮样式
     */
    private void setupActionButton() {
        if (this.actionButton == null) {
            this.actionButton = this.rootView.findViewById(R.id.qc);
        }
        this.actionButton.setTextColor(Color.WHITE);
        this.actionButton.setOnClickListener(this);

        // 按落地类型及应用安装状态选择按钮文案和图标
        switch (this.adLandType) {
            // Example: type 1 or 2 with appInstalled false gives string it with drawable k3, and
            // true gives iy with k4; type 4 keeps drawable k4 and switches only between iy and ix.
            case 0:
                this.setActionLabel(R.string.ix, R.drawable.k4);
                break;
            case 1:
                this.setActionLabel(
                        this.appInstalled ? R.string.iy : R.string.it,
                        this.appInstalled ? R.drawable.k4 : R.drawable.k3
                );
                break;
            case 2:
                this.setActionLabel(
                        this.appInstalled ? R.string.iy : R.string.it,
                        this.appInstalled ? R.drawable.k4 : R.drawable.k3
                );
                break;
            case 3:
                this.setActionLabel(R.string.iy, R.drawable.k4);
                break;
            case 4:
                this.setActionLabel(
                        this.appInstalled ? R.string.iy : R.string.ix,
                        R.drawable.k4
                );
                break;
            default:
                this.setActionLabel(R.string.ix, R.drawable.k4);
                break;
        }
    }

    private void setActionLabel(int actionLabelRes, int drawableRes) {
        this.actionButton.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        this.actionButton.setText(actionLabelRes);
    }

    @Override
    public void onClick(View v) {
        // The ids compared here are the same ones the setup methods use to find the two buttons.
        int id = v.getId();
        if (id == R.id.qc) {
            this.onActionClicked();
        } else if (id == R.id.km) {
            this.onCloseClicked();
        }

        // Every click is passed to EventCollector, even one whose id matches neither button.
        EventCollector.getInstance().onViewClicked(v);

    }

    private void onCloseClicked() {
        // Event 10 is the code the split-page fragment handles by hiding the bar and closing the
        // player.
        SplitPageEventBus.post(SplitPageEvent.of(10));
        this.reportClick();
    }

    private void onActionClicked() {
        // The branches match the label choice in setupActionButton, so each label leads to its own
        // path. Types 1, 2 and 4 try to open the installed app, and types 0 and unknown post the
        // landing event 5.
        switch (this.adLandType) {
            case 0:
                this.notifyLandingAction();
                break;
            case 1:
                this.handleOpenApp();
                break;
            case 2:
            case 4:
                this.handleOpenAppAlt();
                break;
            case 3:
                this.notifyDownloadAction();
                break;
            default:
                this.notifyLandingAction();
                break;
        }

        // Report type 13 is dispatched after every action click, whichever branch ran, including a
        // failed app launch.
        this.reportClose();
    }

    private void notifyLandingAction() {
        SplitPageEventBus.post(SplitPageEvent.of(5));
    }

    private void handleOpenApp() {
        // Short-circuit: if the app is not installed, no launch is tried, and the click falls back
        // to the landing event.
        if (!this.appInstalled || !this.tryOpenApp()) {
            this.notifyLandingAction();
        }
    }

    private void handleOpenAppAlt() {
        if (!this.appInstalled || !this.tryOpenApp()) {
            this.notifyLandingAction();
        }
    }

    private void notifyDownloadAction() {
        SplitPageEventBus.post(SplitPageEvent.of(9));
    }

    private boolean tryOpenApp() {
        boolean result = false;
        // The scheme URL is tried first, and the package launch is tried only if that fails. With
        // both empty the method returns false.
        if (!TextUtils.isEmpty(this.packageActionUrl)) {
            result = QAdGuardianUtil.openSchemeUrl(AdEnvironment.getApplication(), this.packageActionUrl);
        }
        if (!result && !TextUtils.isEmpty(this.packageName)) {
            // A return value of 0 from launchAPP counts as a successful launch.
            result = QAdGuardianUtil.launchAPP(AdEnvironment.getApplication(), this.packageName) == 0;
        }

        return result;
    }


    private void bindParams(AdSplitPageParams params) {
        // Null params leave every bound field at its default.
        if (params == null) {
            return;
        }
        this.packageActionUrl = params.getPackageActionUrl();
        this.packageName = params.getPackageName();
        this.appInstalled = params.isAppInstalled();
        this.adLandType = params.getAdLandType();
    }

    /**
     * 插页页面点击上报
     */
    private void reportClick() {
        ReportEvent event2 = new ReportEvent();
        // Type 12 is dispatched only from the close button path.
        event2.eventType = 12;
        ReportDispatcher.dispatch(event2);
    }

    /**
     * 插页页面关闭上报
     */
    private void reportClose() {
        ReportEvent event2 = new ReportEvent();
        event2.eventType = 13;
        ReportDispatcher.dispatch(event2);
    }
}
