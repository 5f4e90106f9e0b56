/*
 * Transparent relay screen that receives a prepared share Bundle, an action string and the
 * ShareContent through its Intent, hands them to the Tencent SDK for a QQ friend or Qzone share,
 * and closes once a result comes back. QQShareManager builds that Intent and starts this screen.
 * The nested listener reports each outcome back into the QQShareManager singleton, which holds the
 * caller's callback. The action picks the SDK call: "share_qq" or "share_qzone"; any other value
 * starts no share.
 */
package com.tencent.qqlive.share.qq;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.tencent.qqlive.share.ShareConfig;
import com.tencent.qqlive.share.ShareContent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

/**
 * QQ分享入口Activity，发起分享并接收QQ返回的结果
 */
public class QQShareEntryActivity extends FragmentActivity {

    /**
     * Created in onCreate from ShareConfig's app id, application and scheme URL; both share
     * methods do nothing while it is null.
     */
    private Tencent tencent;
    private Bundle params;
    private ShareContent shareContent;
    private String action = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent decor keeps this relay screen from showing as a blank page over the
        // calling screen.
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        Intent intent = getIntent();
        if (intent != null) {
            // These three extra keys must match the ones QQShareManager puts on the Intent, or
            // params stays null.
            params = intent.getBundleExtra("key_params");
            action = intent.getStringExtra("key_action");
            shareContent = intent.getParcelableExtra("key_sharedata");
        }
        tencent = Tencent.createInstance(ShareConfig.QQ_APP_ID, ShareConfig.getApplication(), ShareConfig.getSchemeUrl());
        if (tencent == null || params == null) {
            finish();
        }
        if ("share_qq".equals(action)) {
            shareToQq();
        } else if ("share_qzone".equals(action)) {
            shareToQzone();
        }
    }

    /**
     * 分享到QQ好友
     */
    public void shareToQq() {
        if (tencent != null) {
            tencent.shareToQQ(this, params, new ShareUiListener(this, "shareToQQ", shareContent));
        }
    }

    /**
     * 分享到QQ空间
     */
    public void shareToQzone() {
        if (tencent != null) {
            tencent.shareToQzone(this, params, new ShareUiListener(this, "shareToQZone", shareContent));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes are forwarded to the SDK, but the activity finishes after
        // any result, so one launch serves exactly one share.
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.tencent.connect.common.c.a().a(11104, null);
        com.tencent.connect.common.c.a().a(11103, null);
    }

    /**
     * Static, and holding the activity only through a WeakReference, so the listener handed to the
     * SDK does not keep a finished screen alive; shareName appears only in log lines.
     */
    private static class ShareUiListener implements IUiListener {

        private WeakReference<Activity> activityRef;
        private ShareContent shareContent;
        private String shareName;

        public ShareUiListener(Activity activity, String shareName, ShareContent shareContent) {
            this.activityRef = new WeakReference<>(activity);
            this.shareName = shareName;
            this.shareContent = shareContent;
        }

        @Override
        public void onComplete(Object o) {
            Log.i("QQShareEntryActivity", "share " + shareName + " onComplete");
            com.tencent.qqlive.share.qq.QQShareManager.getInstance().onShareComplete();
        }

        @Override
        public void onError(UiError uiError) {
            // Only the error path finishes the activity from the listener; complete and cancel
            // leave closing to onActivityResult.
            Log.e("QQShareEntryActivity", "share " + shareName + " onError = " + uiError.errorMessage);
            com.tencent.qqlive.share.qq.QQShareManager.getInstance().onShareError(uiError.errorCode);
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().finish();
            }
        }

        @Override
        public void onCancel() {
            Log.i("QQShareEntryActivity", "share " + shareName + " onCancel");
            com.tencent.qqlive.share.qq.QQShareManager.getInstance().onShareCancel();
        }
    }
}
