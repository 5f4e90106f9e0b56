/*
 * Runs one update check against the RAFT upgrade service and turns its answer into an UpgradeInfo
 * that carries a status for the caller. checkUpdate stores the caller's callback, registers the
 * shared listener and sends a request built from the last dialog-show time and the device ABI. The
 * service then calls onUpdateCheckFinish, which copies the fields, checks them against the
 * installed version code and picks BACKGROUND, NON_NEWVERSION or SHOWDIALOG. callbackResult hands
 * the result to the stored callback once and then forgets it. When the service reports either of
 * two particular states, the listener unregisters itself.
 */
package com.tencent.submarine.business.upgradeimpl;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.appupgrade.export.IVBUpdateListener;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateInfo;
import com.tencent.qqlive.modules.vb.appupgrade.service.IVBAppUpgradeService;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.config.main.BusinessConfigKV;
import com.tencent.submarine.business.proxy.IApp;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.upgradeimpl.upgrade.callback.UpgradeCallback;
import com.tencent.submarine.business.upgradeimpl.upgrade.constants.UpgradeStatus;
import com.tencent.submarine.business.upgradeimpl.upgrade.request.VBUpdateRequestImpl;

import java.util.concurrent.TimeUnit;

public class RaftUpgradeManager {
    private static final String TAG = "UpgradeServiceImpl";

    private static final long DEFAULT_SHOW_TIME = -1L;

    /**
     * Callback for the check in flight; a new checkUpdate replaces it, and callbackResult clears
     * it after one delivery.
     */
    private UpgradeCallback mCallBack;

    private IVBAppUpgradeService mUpgradeService;

    /**
     * Single listener instance, so registerUpdateListener in checkUpdate and
     * unRegisterUpdateListener in release refer to the same object.
     */
    private final IVBUpdateListener mUpdateListener = new IVBUpdateListener() {

        /** 版本号检测结束 **/
        @Override
        public void onUpdateCheckFinish(@Nullable VBUpdateInfo updateInfo) {
            QQLiveLog.d(TAG, "check update finish");
            if (updateInfo == null) {
                QQLiveLog.e(TAG, "check updateInfo is null");
                callbackResult(null);
                mCallBack = null;
                return;
            }
            UpgradeInfo upgradeInfo = new UpgradeInfo();
            upgradeInfo.downloadUrl = updateInfo.getApkUrl();
            upgradeInfo.isForceUpgrade = updateInfo.isForceUpdate();
            upgradeInfo.hasNewVersion = updateInfo.hasUpdate();
            upgradeInfo.newVersionCode = updateInfo.getVersionCode();
            upgradeInfo.upgradeDescription = updateInfo.getUpdateDescription();
            upgradeInfo.newVersionName = updateInfo.getVersionName();
            upgradeInfo.md5 = updateInfo.getPackageHash();
            upgradeInfo.fileName = updateInfo.getFileName();
            upgradeInfo.apkName = updateInfo.getApkName();

            // Runs before the status is chosen so that an installed build equal to or newer than
            // the offered one counts as no new version.
            check(upgradeInfo);

            // The background test comes first, so an app with no top activity that is not in front
            // reports BACKGROUND even when a newer version exists.
            if (LifeCycleModule.getTopStackActivity() == null && !LifeCycleModule.isAppOnFront()) {
                UpgradeStatus status = UpgradeStatus.BACKGROUND;
                SimpleTracer.trace(TAG, "", "result status = " + status);
                upgradeInfo.setUpgradeStatus(status);
                callbackResult(upgradeInfo);
                return;
            }

            if (!upgradeInfo.hasNewVersion()) {
                UpgradeStatus status = UpgradeStatus.NON_NEWVERSION;
                SimpleTracer.trace(TAG, "", "result status = " + status);
                upgradeInfo.setUpgradeStatus(status);
                callbackResult(upgradeInfo);
                return;
            }
            UpgradeStatus status = UpgradeStatus.SHOWDIALOG;
            SimpleTracer.trace(TAG, "", "result status = " + status);
            upgradeInfo.setUpgradeStatus(status);
            callbackResult(upgradeInfo);
        }

        /** 更新状态变化 **/
        @Override
        public void onUpdateStateChanged(int updateState) {
            // stop listening once the update flow reaches either of these states
            if (updateState == 8
                    || updateState == 9) {
                release();
            }
        }
    };

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and the JVM's
     * class initialisation makes that happen once.
     */
    public static final class Holder {
        public static final RaftUpgradeManager INSTANCE = new RaftUpgradeManager();

        private Holder() {
        }
    }

    public static RaftUpgradeManager getInstance() {
        return Holder.INSTANCE;
    }

    private RaftUpgradeManager() {
        // A null service is only logged here; every later checkUpdate then reports a null result
        // at once.
        mUpgradeService = RAFT.get(IVBAppUpgradeService.class);
        if (mUpgradeService == null) {
            QQLiveLog.e(TAG, "mUpgradeService is null");
        }
    }

    /**
     * The stored show time is in milliseconds and is sent in seconds, e.g. 90000 ms becomes 90;
     * the value -1 is sent as 0. The listener is registered before the request goes out so that
     * the result reaches mUpdateListener.
     */
    public void checkUpdate(final UpgradeCallback callBack, boolean checkManual) {
        mCallBack = callBack;
        if (mUpgradeService == null) {
            callbackResult(null);
            return;
        }
        long intervalDialogShowTime = BusinessConfigKV.KV_UPGRADE_DIALOG_SHOW_TIME.get();
        long second = TimeUnit.MILLISECONDS.toSeconds(intervalDialogShowTime);
        String supportBit = getMachineSupportAbi();
        QQLiveLog.i(
                TAG, "interval dialog show time is = " + intervalDialogShowTime + ", second is = " + second
                + ", supportBit = " + supportBit);
        mUpgradeService.registerUpdateListener(mUpdateListener);
        VBUpdateRequestImpl request = new VBUpdateRequestImpl(
                checkManual, intervalDialogShowTime == DEFAULT_SHOW_TIME ? 0 : second, supportBit);
        mUpgradeService.checkUpdate(request);
    }

    /**
     * One-shot delivery: once the callback has run it is cleared, so a second result for the same
     * check is dropped.
     */
    private void callbackResult(UpgradeInfo info) {
        if (mCallBack != null) {
            mCallBack.onResult(info);
            mCallBack = null;
        }
    }

    /**
     * Installed 120 against offered 118 clears hasNewVersion, and so does 120 against 120. Any
     * exception while reading the installed version also clears it.
     */
    private void check(UpgradeInfo upgradeInfo) {
        IApp service = ProxyContainer.get(IApp.class);
        try {
            int code = service.getVersionCode();
            if (code >= upgradeInfo.newVersionCode) {
                upgradeInfo.hasNewVersion = false;
            }
        } catch (Exception e) {
            SimpleTracer.throwOrTrace(TAG, "", "check error : " + e.getMessage());
            upgradeInfo.hasNewVersion = false;
        }
    }

    /**
     * Defaults to "32". On API 21 and later the supported ABIs are joined, e.g. "arm64-v8a,
     * armeabi-v7a", and any "64" in that text gives "64". Below API 21 the result stays "32".
     */
    private String getMachineSupportAbi() {
        String result = "32";
        try {
            String SUPPORT_64_BIT = "64";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String abis = TextUtils.join(", ", Build.SUPPORTED_ABIS);
                if (abis.contains(SUPPORT_64_BIT)) {
                    result = SUPPORT_64_BIT;
                }
            }
        } catch (Exception e) {
            QQLiveLog.e(TAG, "e :" + e);
        }

        return result;
    }

    private void release() {
        if (null != mUpgradeService) {
            mUpgradeService.unRegisterUpdateListener(mUpdateListener);
        }
    }

}
