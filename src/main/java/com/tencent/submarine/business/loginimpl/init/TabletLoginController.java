/*
 * Runs the QR-code login flow for a scan-code screen. getQrCode asks LoginAdapter for a code with
 * a fresh WXQrCodeListener and arms a load timeout. The listener's callbacks hop to the main
 * thread and compare themselves with mListener, so replies from superseded requests are dropped,
 * before reporting a bitmap, expiry, error or success to the view.
 * releaseListenersAndDelayCallbacks clears the current listener and both pending runnables, and
 * the view is held weakly, so callbacks return quietly once it is gone.
 */
package com.tencent.submarine.business.loginimpl.init;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.basicapi.net.NetworkUtil;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.loginimpl.adapter.LoginAdapter;
import com.tencent.submarine.business.loginimpl.adapter.OnLoginListener;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.UserAccount;
import com.tencent.submarine.business.loginimpl.ui.IScanCodeView;
import com.tencent.submarine.business.loginimpl.ui.ScanLoginActivity;

import java.lang.ref.WeakReference;

public class TabletLoginController {
    private static final String TAG = "TabletLoginController";

    private static final String COMMON_ERROR_TIPS_PREFIX = "登录失败，错误码：";
    private static final String NETWORK_ERROR_TIPS = "无网络，请检查设置";
    private static final String TIMEOUT_TIPS = "请求超时";

    /**
     * Identity token of the only request whose callbacks are honoured. It is volatile because
     * getQrCode writes it and main-thread lambdas read it.
     */
    private volatile WXQrCodeListener mListener = null;

    private Runnable overdueRunnable;
    private Runnable timeoutRunnable;
    @NonNull
    public WeakReference<IScanCodeView> scanCodeViewRef;
    private static final long GET_QR_CODE_TIMEOUT = 12000;

    public TabletLoginController(@NonNull IScanCodeView scanCodeView) {
        scanCodeViewRef = new WeakReference<>(scanCodeView);
        initRunnable();
    }

    /**
     * Replacing the listener first cancels the previous request's timers, so an old timeout cannot
     * fail the new request.
     */
    private WXQrCodeListener getListener() {
        releaseListenersAndDelayCallbacks();
        return mListener = new WXQrCodeListener();
    }

    private void initRunnable() {
        // Fires after the expiry delay passed in onGetCode and tells the view to show the code as
        // expired.
        overdueRunnable = () -> {
            releaseListenersAndDelayCallbacks();
            IScanCodeView view = scanCodeViewRef.get();
            if (view != null) {
                view.onQrCodeOverdue();
            }
        };

        // 12秒loading超时
        timeoutRunnable = () -> {
            releaseListenersAndDelayCallbacks();
            IScanCodeView view = scanCodeViewRef.get();
            if (view != null) {
                view.onFail(0, TIMEOUT_TIPS);
            }
        };
    }

    private void releaseListenersAndDelayCallbacks() {
        removeDelayCallbacks();

        mListener = null;
    }

    private void removeDelayCallbacks() {
        HandlerUtils.removeCallbacks(timeoutRunnable);
        HandlerUtils.removeCallbacks(overdueRunnable);
    }

    public static void showScanLoginActivity(@NonNull Context context) {
        Intent loginIntent = new Intent(context, ScanLoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-Activity context such as the
        // application context.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loginIntent);
    }

    public void getQrCode() {
        // The offline check only runs when a context is available. When offline, the failure is
        // reported on the main thread, and no request or timeout is scheduled.
        if (Config.getContext() != null && !NetworkUtil.isConnected()) {
            SubmarineThreadManager.getInstance().runOnMainThread(() -> {
                releaseListenersAndDelayCallbacks();
                IScanCodeView view = scanCodeViewRef.get();
                if (view != null) {
                    view.onFail(0, NETWORK_ERROR_TIPS);
                }
            });
            return;
        }
        LoginAdapter.getInstance().doGetQrScanCode(getListener());

        // The timeout is armed after the request. It is cancelled when a bitmap arrives, when a
        // failure is reported for the current listener, or on release.
        HandlerUtils.postDelayed(timeoutRunnable, GET_QR_CODE_TIMEOUT);
    }

    public void release() {
        releaseListenersAndDelayCallbacks();
    }

    public class WXQrCodeListener implements OnLoginListener {

        @Override
        public void onStart() {

        }

        @Override
        public void onFail(int ret, String msg) {
            SubmarineThreadManager.getInstance().runOnMainThread(() -> {
                IScanCodeView view = scanCodeViewRef.get();
                if (view == null) {
                    return;
                }
                if (mListener == this) {
                    releaseListenersAndDelayCallbacks();

                    // Code 12 is shown as an expired QR code. Any other code, such as 5, becomes a
                    // failure whose text is the prefix followed by 5.
                    if (ret == 12) {
                        view.onQrCodeOverdue();
                    } else {
                        view.onFail(ret, COMMON_ERROR_TIPS_PREFIX + ret);
                    }
                }
            });
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onSuc(int ret, UserAccount userAccount) {
            // Unlike onFail and onGetCode, this passes success to the view without checking
            // mListener.
            SubmarineThreadManager.getInstance().runOnMainThread(() -> {
                QQLiveLog.i(TAG, "qr code login onSuc");
                IScanCodeView view = scanCodeViewRef.get();
                if (view == null) {
                    return;
                }
                view.onSuccess();
            });
        }

        @Override
        public void onGetCode(Bitmap bitmap, long expireTime) {
            SubmarineThreadManager.getInstance().runOnMainThread(() -> {
                IScanCodeView view = scanCodeViewRef.get();
                if (view == null) {
                    return;
                }
                if (mListener == this) {
                    view.onBitmapUpdate(bitmap);
                    // expireTime is used directly as the delay for overdueRunnable, and the load
                    // timeout is cancelled because the code has arrived.
                    HandlerUtils.postDelayed(overdueRunnable, expireTime);

                    HandlerUtils.removeCallbacks(timeoutRunnable);
                }
            });
        }

        @Override
        public void onCodeScanned() {

        }
    }
}
