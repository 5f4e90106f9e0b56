/*
 * Turns an upgrade status into UI: red-dot flags, a visibility event and, when allowed, an upgrade
 * dialog. A SHOWDIALOG status from an UpgradeInfo turns the red dots on first. The dialog is then
 * throttled by the time of its last display, unless the update is forced. For forced updates the
 * dialog stays open whichever button is pressed, while normal updates dismiss it. The dialog is
 * shown on the main thread, and the display time is stored for the next throttle check.
 */
package com.tencent.videolite.android.upgrade;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.component.upgrade.callback.UpgradeStatusHolder;
import com.tencent.videolite.android.component.upgrade.constants.Status;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * 弹窗展示控制类
 */
public class UpgradeDialogHelper {
    /**
     * 处理升级状态
     */
    public static void handleUpgradeStatus(final Activity activity, final UpgradeStatusHolder holder) {
        // Any status other than SHOWDIALOG or NON_NEWVERSION changes nothing here. A SHOWDIALOG
        // holder that is not an UpgradeInfo also changes nothing.
        if (holder.getStatus() == Status.SHOWDIALOG && (holder instanceof UpgradeInfo)) {
            // Red dots are set before the throttle and activity checks, so they appear even when
            // the dialog is suppressed.
            postUpgradeState(true);
            // 需要展示弹窗
            if (!shouldShowDialog(holder)) {
                return;
            }
            if (activity == null || activity.isFinishing()) {
                return;
            }

            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            // For a forced update the cancel button only shows a toast and leaves
                            // the dialog open.
                            if (((UpgradeInfo) holder).forceUpdate) {
                                ToastUtils.showShortText(AppGlobals.getAppContext(), AppGlobals.getAppContext().getResources().getString(com.tencent.videolite.android.R.string.lv));
                            } else {
                                dialog.dismiss(); // 非强制升级时，才需要dismiss
                            }
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            // The download starts on confirm in both cases, but a forced dialog
                            // stays up afterwards.
                            UpgradeInstaller.startDownload((UpgradeInfo) holder);
                            if (!((UpgradeInfo) holder).forceUpdate) {
                                dialog.dismiss(); // 非强制升级时，才需要dismiss
                            }
                            break;
                    }
                }
            };

            final UpgradeDialogBuilder dialogBuilder = new UpgradeDialogBuilder(activity);
            dialogBuilder.setMessage(((UpgradeInfo) holder).updateDesc);
            dialogBuilder.setClickListener(clickListener);
            // Showing and recording the time run together on the main thread. The time is stored
            // once show() has queued the dialog.
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    TraceLog.trace(UpgradeConstants.tag, "", "upgrade show dialog upgrade is " + (((UpgradeInfo) holder).forceUpdate ? "force" : "normal"));
                    dialogBuilder.show();
                    ConfigKeys.upgradeDialogShowTime.setValue(System.currentTimeMillis());
                }
            });
        } else if (holder.getStatus() == Status.NON_NEWVERSION) {
            postUpgradeState(false);
        }
    }

    private static boolean shouldShowDialog(UpgradeStatusHolder holder) {
        if (holder instanceof UpgradeInfo) {
            // Example: the dialog was last shown at 1,000,000 ms and it is now 4,700,000 ms,
            // giving an interval of 3,700,000. With a cloud interval of 3,600,000 the dialog
            // shows; with 7,200,000 it shows only if the update is forced.
            long interval = System.currentTimeMillis() - ConfigKeys.upgradeDialogShowTime.get();
            TraceLog.trace(UpgradeConstants.tag, "", "interval is " + interval + " cloud interval is " + ConfigFlags.UPDATE_DIALOG_SHOW_INTERVAL);
            return interval > ConfigFlags.UPDATE_DIALOG_SHOW_INTERVAL.get()
                    || ((UpgradeInfo) holder).forceUpdate;
        }

        return false;
    }

    /**
     * Writes the same flag to all three red-dot keys, then broadcasts it on the default EventBus
     * as an UpgradeVisibleEvent.
     */
    private static void postUpgradeState(boolean hasNewVersion) {
        ConfigKeys.homeRedDotShow.setValue(hasNewVersion);

        ConfigKeys.personCenterRedDotShow.setValue(hasNewVersion);

        ConfigKeys.aboutVersionRedDotShow.setValue(hasNewVersion);

        org.greenrobot.eventbus.EventBus.getDefault().post(new UpgradeManager.UpgradeVisibleEvent(hasNewVersion));
    }
}
