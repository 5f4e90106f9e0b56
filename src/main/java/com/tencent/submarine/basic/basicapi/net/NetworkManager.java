/*
 * Registers one app-wide receiver for connectivity-change broadcasts so that NetworkUtil can
 * refresh its cached network state. init does the registration once, guarded by double-checked
 * locking on a volatile flag. The receiver is kept in a static field that the getter and setter
 * share. The front/background listener unregisters the receiver and clears that field when the app
 * goes to the background. On return to the foreground, it registers a fresh receiver if the field
 * is null.
 */
package com.tencent.submarine.basic.basicapi.net;

import android.content.Context;
import android.content.IntentFilter;

import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.qqlive.utils.ExceptionHelper;
import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.basicapi.logger.Logger;

/** 判断网络通断 暴露接口 */
public class NetworkManager {

  private static final String TAG = "NetworkManager";
  private static volatile boolean mIsInited = false;

  public static void init(Context context) {
    if (!mIsInited) {
      synchronized (NetworkManager.class) {
        if (!mIsInited) {
          try {
            registerListener();
          } catch (Exception e) {
            Logger.i(TAG, ExceptionHelper.PrintStack(e));
          }
          // The flag is set even when registration throws, so a failed attempt is only logged and
          // later init calls do not retry it.
          mIsInited = true;
        }
      }
    }
  }

  private static void registerListener() {
    networkMonitorReceiver = new NetworkMonitorReceiver();

    IntentFilter filter = new IntentFilter();
    filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
    // Registration uses BasicConfig.getContext(), not the context passed to init.
    BasicConfig.getContext().registerReceiver(networkMonitorReceiver, filter);
  }

  /** 监听网络变化 */
  private static NetworkMonitorReceiver networkMonitorReceiver;

  public static NetworkMonitorReceiver getNetworkMonitorReceiver() {
    return networkMonitorReceiver;
  }

  public static void setNetworkMonitorReceiver(NetworkMonitorReceiver networkMonitorReceiver) {
    NetworkManager.networkMonitorReceiver = networkMonitorReceiver;
  }

  // 前后台切换的监听：进入后台时注销网络广播，回到前台时重新注册
  private static AppSwitchObserver.IFrontBackgroundSwitchListener mListener =
      new AppSwitchObserver.IFrontBackgroundSwitchListener() {
        @Override
        public void onSwitchFront() {
          // The null check pairs with onSwitchBackground clearing the field, so repeated
          // foreground switches do not register a second receiver.
          if (getNetworkMonitorReceiver() == null) {
            reRegisterListener();
          }
        }

        @Override
        public void onSwitchBackground() {
          if (NetworkManager.getNetworkMonitorReceiver() != null) {
            BasicConfig.getContext().unregisterReceiver(NetworkManager.getNetworkMonitorReceiver());
            NetworkManager.setNetworkMonitorReceiver(null);
          }
        }
      };

  // 重新注册网络变化的广播监听
  public static void reRegisterListener() {
    registerListener();
  }
}
