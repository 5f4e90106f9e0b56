/*
 * Builds the download five-element panel from a layout resource and opens the permission list and
 * privacy agreement as web-view dialogs. Subclasses change only the layout by overriding
 * getLayoutID, which initView inflates. Both show methods take their title and URL from the
 * inherited channel info and open the dialog through the static helper below.
 */
package com.tencent.qqlive.qadcommon.fiveelement;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.ona.protocol.jce.AppDownloadChannelInfo;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

/**
 * 潜艇五元素相关controller
 */
public class SubmarineFiveElementController extends QAdDownloadFiveElementController {

    public SubmarineFiveElementController(ViewGroup parentView, AppDownloadChannelInfo channelInfo) {
        super(parentView, channelInfo);
    }

    public int getLayoutID() {
        return R.layout.qad_pdd_download_five_element_layout;
    }

    @Override
    public void initView() {
        // Inflating with attachToRoot true returns mParentView itself, so the lookups below search
        // the whole parent, and the layout must hold every id used here.
        View fiveElementLayout = LayoutInflater.from(QADUtilsConfig.getAppContext())
                .inflate(getLayoutID(), mParentView, true);
        mAppNameTv = (TextView) fiveElementLayout.findViewById(R.id.app_name);
        mAuthorNameTv = (TextView) fiveElementLayout.findViewById(R.id.author_name);
        mVersionNameTv = (TextView) fiveElementLayout.findViewById(R.id.version_name);
        mPermissionTv = (TextView) fiveElementLayout.findViewById(R.id.permissions_txt);
        // setFlags replaces all paint flags with underline alone, so flags set earlier, such as
        // anti-aliasing, are cleared.
        mPermissionTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPrivacyAgreementTv = (TextView) fiveElementLayout.findViewById(R.id.privacy_agreement_txt);
        mPrivacyAgreementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mFiveElementLayout = (LinearLayout) fiveElementLayout.findViewById(R.id.five_ele_layout);
    }

    @Override
    public void showPermissionList() {
        Activity activity = getActivity();
        // Without an activity there is no window to host the dialog, so nothing is shown.
        if (activity == null) {
            return;
        }
        WebViewDialog webViewDialog = new WebViewDialog(activity);
        webViewDialog.setTitle(mChannelInfo.permissionsText);
        webViewDialog.setUrl(mChannelInfo.permissionsUrl);
        // Going through the helper lets a failed show be recorded before the exception reaches the
        // caller.
        INVOKEVIRTUAL_com_tencent_qqlive_qadcommon_fiveelement_SubmarineFiveElementController_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(webViewDialog);
    }

    @Override
    public void showPrivacyAgreement() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        WebViewDialog webViewDialog = new WebViewDialog(activity);
        webViewDialog.setTitle(mChannelInfo.privacyAgreementText);
        webViewDialog.setUrl(mChannelInfo.privacyAgreementUrl);
        // Same route as the permission dialog, so both dialogs fail the same way.
        INVOKEVIRTUAL_com_tencent_qqlive_qadcommon_fiveelement_SubmarineFiveElementController_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(webViewDialog);
    }

    // 展示弹窗，失败时收集窗口 token 相关信息后重新抛出
    @HookCaller(value = "show")
    @HookClass(value = "android.app.Dialog",scope = Scope.ALL_SELF)
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qadcommon_fiveelement_SubmarineFiveElementController_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(WebViewDialog dialog) {
        try {
            dialog.show();
        } catch (Throwable exception) {
            // Window-token details are collected only when the stability config enables that hook.
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", dialog, exception);
            }
            // The exception is rethrown whether or not it was recorded, so callers see the same
            // failure as a plain show; since the try block throws no checked exception, the method
            // needs no throws clause.
            throw exception;
        }
    }
}
