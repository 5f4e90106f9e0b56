/*
 * Requests a cellular network with internet capability from ConnectivityManager and reports the
 * outcome once through MobileNetSwitchCallback. All instances share one static HandlerThread. The
 * success post from onAvailable and the delayed timeout runnable both run on it, and whichever
 * runs first clears mMobileNetSwitchCallback, so the other one does nothing. setContext must be
 * called before useMobileNet or releaseNetworkCallback, because both read the static sContext. On
 * success the caller receives the NetworkCallback and must unregister it through
 * releaseNetworkCallback; on timeout this class unregisters it.
 */
package com.tencent.qqlive.network;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.RequiresApi;

/**
 * 蜂窝移动网络切换类
 */
public class CellularMobileNetSwitch {

    private static final String TAG = "CellularMobileNetSwitch";
    /**
     * Started in the static initializer and never quit, so the handler stays usable for the life
     * of the process.
     */
    private static HandlerThread mHandlerThread = new HandlerThread("CellularMobileNetSwitchHandlerThread");
    private static Handler mHandler;
    private static Context sContext;

    static {
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    private MobileNetSwitchCallback mMobileNetSwitchCallback;
    private long mTimeOut;
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    /**
     * Timeout path. It unregisters the pending request and then reports failure. The null check
     * makes it a no-op once success has already been delivered.
     */
    private Runnable mSwitchFailedRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void run() {
            if (mMobileNetSwitchCallback != null) {
                if (mNetworkCallback != null) {
                    releaseNetworkCallback(mNetworkCallback);
                    mNetworkCallback = null;
                }
                mMobileNetSwitchCallback.onSwitch(false, null, null);
                mMobileNetSwitchCallback = null;
            }
        }
    };

    private CellularMobileNetSwitch(MobileNetSwitchCallback callback, long timeOut) {
        mMobileNetSwitchCallback = callback;
        mTimeOut = timeOut;
    }

    /**
     * 蜂窝移动网络切换类
     * @param callback 切换结果的回调
     * @param timeOut 切换超时，超时时间内没有返回结果认为切网失败
     * @return CellularMobileNetSwitch
     */
    public static CellularMobileNetSwitch newInstance(MobileNetSwitchCallback callback, long timeOut) {
        CellularMobileNetSwitch switchMobile = new CellularMobileNetSwitch(callback, timeOut);
        return switchMobile;
    }

    /**
     * Reads sContext, so setContext must have run first.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void releaseNetworkCallback(ConnectivityManager.NetworkCallback networkCallback) {
        ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && networkCallback != null) {
            cm.unregisterNetworkCallback(networkCallback);
        }
    }

    /**
     * The static field holds only an application context, never the Activity or other context
     * passed in.
     */
    public static void setContext(Context context) {
        if (context != null) {
            if (context instanceof Application) {
                sContext = context;
            } else {
                sContext = context.getApplicationContext();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void useMobileNet() {
        // A null callback means a result was already delivered, so a second call after completion
        // does nothing.
        if (mMobileNetSwitchCallback == null) {
            return;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            // This failure is reported synchronously on the caller's thread, not on the handler
            // thread.
            mMobileNetSwitchCallback.onSwitch(false, null, null);
            mMobileNetSwitchCallback = null;
            return;
        }

        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);

        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);

        final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onAvailable(final Network network) {
                // The outer callback is captured so the caller can later unregister exactly this
                // request.
                final ConnectivityManager.NetworkCallback networkCallbackFinal = this;
                // Posting to the shared handler thread orders this with mSwitchFailedRunnable. The
                // null check then decides which of the two wins.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mMobileNetSwitchCallback != null) {
                            mMobileNetSwitchCallback.onSwitch(true, network, networkCallbackFinal);
                            mMobileNetSwitchCallback = null;
                            // Cancels the timeout so it does not unregister the network just
                            // handed to the caller.
                            mHandler.removeCallbacks(mSwitchFailedRunnable);
                        }
                    }
                });
            }
        };

        try {
            connectivityManager.requestNetwork(builder.build(), networkCallback);
            // Kept so the timeout can unregister it. postDelayed takes milliseconds, so a timeOut
            // of 3000 fails the switch after three seconds without onAvailable.
            mNetworkCallback = networkCallback;
            // 设置超时时间
            mHandler.postDelayed(mSwitchFailedRunnable, mTimeOut);
        } catch (RuntimeException e) {
            // requestNetwork can throw a runtime exception such as SecurityException; the failure
            // is then reported at once and no timeout is scheduled.
            e.printStackTrace();
            mMobileNetSwitchCallback.onSwitch(false, null, null);
            mMobileNetSwitchCallback = null;
        }
    }

    /**
     * When isSuccess is false, network and networkCallback are null.
     */
    public interface MobileNetSwitchCallback {
        void onSwitch(boolean isSuccess, Network network, ConnectivityManager.NetworkCallback networkCallback);
    }
}
