/*
 * Decides whether the device should be treated as on a mobile network, using the Android
 * connectivity service after checking the network-state permission; OkHttpClientPool uses the
 * result to decide whether to apply the system proxy.
 */
package com.tencent.videolite.android.component.network.client;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.component.network.NetworkConfig;
import com.tencent.videolite.android.util.AppGlobals;

/**
 * 网络工具类
 */
public final class NetworkUtils {

    /**
     * 判断当前网络是否为移动网络
     * 
     * @return true表示移动网络、无活动网络或无法获取连接服务，其余情况为false
     */
    @SuppressLint("WrongConstant")
    public static boolean isMobileNetwork() {
        // 检查网络状态权限
        int permissionCode = -1;
        
        // A failure here is only logged; permissionCode stays -1, which is not PERMISSION_GRANTED,
        // so the method returns false.
        try {
            permissionCode = BasicConfig.getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
        } catch (Exception exp) {
            NetworkConfig.getStatsReporter().debug(TAG, "check permission err", exp);
        }
        
        // Without the permission the result is always false, even on a mobile network.
        if (permissionCode == PackageManager.PERMISSION_GRANTED) {
            // 获取ConnectivityManager
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    AppGlobals.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            
            // A missing connectivity service is counted as mobile rather than treated as an error.
            if (connectivityManager == null) {
                return true;
            }
            
            // 获取当前网络信息
            NetworkInfo networkInfo = null;
            int netType = 0;
            
            // Any Throwable from the lookup leaves netType at 0, so a failed query also yields
            // true.
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo();
                netType = networkInfo == null ? 0 : networkInfo.getType();
            } catch (Throwable throwable) {
                // ignore exception
            }
            
            // 类型0为移动网络，无活动网络时也按0处理
            if (netType == 0) {
                return true;
            }
        }
        
        return false;
    }
    
    // 日志TAG
    private static final String TAG = "NetworkModule_OkHttpUtils";
}
