/*
 * Opens an external manager app, or starts installing it, using its package name and the APK
 * manager API. If the package is installed, a deep link is launched. Otherwise a confirmation
 * dialog appears, and only its positive button queues a download.
 */
package com.tencent.videolite.android.clean.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.facebook.common.util.UriUtil;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.apkmanager.api.ApkDownloadParams;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.helper.AopHelper;

public class PhoneManagerHelper {

    /**
     * Built once, when the class loads, from a bundled drawable, and passed as the download
     * entry's icon.
     */
    public static final String iconUrl = UriUtil.getUriForResourceId(R.drawable.ft).toString();

    public static boolean isPhoneManagerInstalled() {
        return ApkMgrRegistry.getApkMgrApi().isInstalled("com.tencent.qqpimsecure");
    }

    public static void openPhoneManagerDownload(final Context context) {
        if (ApkMgrRegistry.getApkMgrApi().isInstalled("com.tencent.qqpimsecure")) {
            openUrl(context,
                    "tcsecure://com.tencent.qqpimsecure/outer_jump?platform_id=appToken&show_channel=999999&dest_view=11206657");
        } else {

            new CommonDialog.Builder(context)
                    .setTitle("即将下载手机管家，对手机进行深度清理")
                    .setButton(DialogInterface.BUTTON_NEGATIVE, "暂时不", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setButton(DialogInterface.BUTTON_POSITIVE, "好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Dismisses the dialog first, then queues the download with its file
                            // name, display name, package and icon. Nothing here waits for the
                            // download to finish.
                            ApkDownloadParams apkDownloadParams
                                    = ApkDownloadParams.newBuilder("https://downloads.example/phone_manager")
                                    .setFileName("com.tencent.qqpimsecure.apk")
                                    .setApkName("腾讯手机管家")
                                    .setPackageName("com.tencent.qqpimsecure")
                                    .setIconUrl(iconUrl)
                                    .build();
                            ApkMgrRegistry.getApkMgrApi().addDownload(apkDownloadParams);
                        }
                    }).create().show();
        }
    }

    public static void openUrl(Context context, String url) {
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a context that is not an Activity requires NEW_TASK, and
            // callers may pass such a context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AopHelper.startActivityTracked(context, intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
