/*
 * Shows a one-time notice popup over an activity when the integral center is opened. A long
 * persisted under AGREEMENT_KEY marks the notice as shown. showAgreementView checks and stores
 * that value, inflates the notice layout, fills it from a Notice, dims the window and centers a
 * PopupWindow. Dismissing the popup restores full window alpha. The show call goes through a
 * wrapper that records extra window info on failure before rethrowing.
 */
package com.tencent.qqlive.panglecomplex.aggrement;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.panglecomplex.R;
import com.tencent.qqlive.qadstorage.QADStorage;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

/**
 * 打开积分中心时的弹窗提示
 */
public class AgreementViewHelper {

    private static final String TAG = "[PangleIntegral]AgreementViewHelper";

    //已经同意
    public static final int AGREEMENT = 1;
    //默认标题
    private static final String DEFAULT_TITLE = "温馨提示";
    //默认显示内容
    private static final String DEFAULT_CONTENT = "本页面活动由第三方机构提供,页面内产生的金币等权益仅限在该页面内消耗和使用哦~";
    //默认确认按钮文字
    private static final String DEFAULT_CONFIRM = "我知道了";
    /**
     * The stored value equals AGREEMENT once the notice has been shown; any other value, including
     * the default 0, means it has not been shown yet.
     */
    public static final String AGREEMENT_KEY = "pangle_agreement";

    public static class Notice {
        @Override
        @NonNull
        public String toString() {
            return "title = " + title + ",content = " + content + ",confirm = " + confirm;
        }

        public String title = DEFAULT_TITLE;
        public String content = DEFAULT_CONTENT;
        public String confirm = DEFAULT_CONFIRM;

        /**
         * Overwrites all three defaults, so passing null clears a field instead of keeping the
         * default text.
         */
        public  Notice(String ttl, String cnt, String cfm) {
            title = ttl;
            content = cnt;
            confirm = cfm;
        }

        public Notice() {
        }
    }

    /**
     * Sets the whole window's alpha and adds the dim flag. Callers pass 0.5 while the popup shows
     * and 1.0 on dismiss. Does nothing for a null activity.
     */
    public static void dimmerBack(float alpha, Activity activity) {
        if(activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
    }

    /**
     * Always returns the built-in default texts.
     */
    private static AgreementViewHelper.Notice readFromConfig() {
        return new Notice();
    }

    public static void showAgreementView(Activity activity) {
        if(QADStorage.getLong(AGREEMENT_KEY, 0L) == AGREEMENT) {
            QAdLog.i(TAG, "showAgreementView, already allow");
            return;
        }
        if(activity == null) {
            QAdLog.i(TAG, "showAgreementView, activity is null");
            return;
        }
        // The flag is stored before inflation and showing, so if either step fails the notice is
        // never tried again.
        QADStorage.putLong(AGREEMENT_KEY, AGREEMENT);
        AgreementViewHelper.Notice notice = AgreementViewHelper.readFromConfig();
        QAdLog.i(TAG, "showAgreementView, notice = " + notice);
        View view = null;
        LayoutInflater layoutInflater =activity.getLayoutInflater();
        if(layoutInflater != null) {
            // Inflated without a parent, so the popup's size comes from the wrap-content values
            // passed below.
            view = layoutInflater.inflate(R.layout.pangle_enter_notice, null, false);
        }
        if(view == null) {
            QAdLog.i(TAG, "showAgreementView, view is null");
            return;
        }
        // The layout must contain these three ids, because the results are used without null
        // checks.
        TextView noticeTitle = view.findViewById(R.id.notice_title);
        TextView noticeContent = view.findViewById(R.id.notice_content);
        TextView noticeConfirm = view.findViewById(R.id.notice_confirm);
        noticeTitle.setText(notice.title);
        noticeContent.setText(notice.content);
        noticeConfirm.setText(notice.confirm);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside do not dismiss the popup; the confirm button does.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(() -> {
            dimmerBack(1.0f, activity);
        });
        // The click is reported to the event collector both before and after the dismiss.
        noticeConfirm.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            popupWindow.dismiss();
            EventCollector.getInstance().onViewClicked(v);
        });
        dimmerBack(0.5f, activity);
        showPopupWindowAtLocation(popupWindow, view, Gravity.CENTER, 0, 0);
    }


    /**
     * Calls showAtLocation. Any throwable is passed to WindowTokenInfoHandle when the window token
     * hook is enabled, and is then rethrown unchanged.
     */
    @HookClass(value = "android.widget.PopupWindow", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    @HookCaller(value = "showAtLocation")
    public static void showPopupWindowAtLocation(PopupWindow obj, View parent, int gravity, int x, int y) {
        try {
            obj.showAtLocation(parent,gravity,x,y);
        } catch(Throwable throwable) {
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectPopExInfo("", obj, throwable);
            }
            throw throwable;
        }
    }
}
