/*
 * On show, this controller only appends a five-element text view to the parent view instead of
 * inflating a layout, and it opens the permission and privacy pages in a full-screen dialog.
 * Channel data may arrive as a protobuf object, which is copied into the JCE structure the base
 * controller works with. Titles and URLs for the dialogs come straight from that data.
 */
package com.tencent.qqlive.qadcommon.fiveelement;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.ona.protocol.jce.AppDownloadChannelInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

/**
 * 新建一个类，和{@link QQLiveFiveElementController}的区别是
 * 五元素为全屏的弹窗加载path而不是竖屏的弹框全屏，或者是空降竖屏的加载path
 */
public class QQLiveFeedFiveElementController extends QAdDownloadFiveElementController {

    private static final String TAG = "QQLiveFeedFiveElementController";

    private static class DIALOG_PERSON_AOP_METHOD_HOOK_HELPER {

        @HookCaller(value = "show")
        @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
        @Skip(value = {
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
        static void showWithHook(QAdFiveElementDialog dialog) {
            // Calls the dialog's own show, which locks portrait and shows through its superShow
            // path. A failure is rethrown after the optional dialog info collection.
            try {
                dialog.show();
            } catch (Throwable e) {
                boolean enable = StabilityGuardConfig.enableWindowTokenHook();
                if (enable) {
                    WindowTokenInfoHandle.collectDialogExInfo("", dialog, e);
                }
                throw e;
            }
        }

    }

    public QQLiveFeedFiveElementController(ViewGroup parentView,
            com.tencent.qqlive.protocol.pb.AppDownloadChannelInfo channelInfo) {
        // The conversion is static because it must run before the delegated constructor call.
        this(parentView, convertToJce(channelInfo));
    }

    public QQLiveFeedFiveElementController(ViewGroup parentView, AppDownloadChannelInfo channelInfo) {
        super(parentView, channelInfo);
    }

    @Override
    public void show() {
        // Each call adds another view to mParentView; nothing here removes an earlier one.
        QAdLog.i(TAG, "show");
        // 加入五要素文本
        mParentView.addView(buildFiveElementText());
    }

    // 不在此处加载布局
    @Override
    public void initView() {

    }

    @Override
    public void showPermissionList() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Nothing is shown when no activity is available. The dialog is not kept, so this
        // controller cannot dismiss it later.
        QAdFiveElementDialog dialog = new QAdFiveElementDialog(activity);
        dialog.setTitle(mChannelInfo.permissionsText);
        dialog.setUrl(mChannelInfo.permissionsUrl);
        DIALOG_PERSON_AOP_METHOD_HOOK_HELPER.showWithHook(dialog);
    }

    @Override
    public void showPrivacyAgreement() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        QAdFiveElementDialog dialog = new QAdFiveElementDialog(activity);
        dialog.setTitle(mChannelInfo.privacyAgreementText);
        dialog.setUrl(mChannelInfo.privacyAgreementUrl);
        DIALOG_PERSON_AOP_METHOD_HOOK_HELPER.showWithHook(dialog);
    }

    // pb结构转换为jce结构
    private static AppDownloadChannelInfo convertToJce(com.tencent.qqlive.protocol.pb.AppDownloadChannelInfo channelInfo) {
        AppDownloadChannelInfo jce = new AppDownloadChannelInfo();
        // A null source yields an empty JCE object with its defaults, so callers always get a
        // non-null result.
        if (channelInfo == null) {
            return jce;
        }

        jce.versionName = channelInfo.version_name;
        jce.authorName = channelInfo.author_name;
        jce.appName = channelInfo.app_name;
        jce.privacyAgreementText = channelInfo.privacy_agreement_text;
        jce.privacyAgreementUrl = channelInfo.privacy_agreement_url;
        jce.permissionsText = channelInfo.permissions_text;
        jce.permissionsUrl = channelInfo.permissions_url;
        // The boxed size may be null, and unboxing it directly would throw, so null becomes 0. A
        // value such as 2048 is copied as is.
        jce.packageSizeBytes = channelInfo.package_size_bytes == null ? 0 : channelInfo.package_size_bytes;
        return jce;
    }
}
