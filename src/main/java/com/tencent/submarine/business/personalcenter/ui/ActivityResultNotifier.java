/*
 * Fans an activity's onActivityResult out to every listener registered with ListenerMgr. Listeners
 * register and unregister themselves; each notify hands the request code, result code and intent
 * through unchanged.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.content.Intent;

import com.tencent.qqlive.utils.ListenerMgr;

/**
 * Activity的结果分发类，向派发的所有Fragment发送信息
 */
public class ActivityResultNotifier {
    /**
     * 监听器管理器
     */
    private ListenerMgr<ActivityResultListener> listenerMgr = new ListenerMgr<>();

    /**
     * 转发消息，把消息转发给每个注册的Fragment
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Called once per activity result; each registered listener receives the same three
        // values.
        listenerMgr.startNotify(listener -> listener.onRequestUploadResult(requestCode, resultCode, data));
    }

    /**
     * 注册结果监听
     */
    public void registerUploadResultListener(ActivityResultListener listener) {
        listenerMgr.register(listener);
    }

    /**
     * 取消结果监听
     */
    public void unregisterUploadResultListener(ActivityResultListener listener) {
        listenerMgr.unregister(listener);
    }

    /**
     * 监听Activity的返回结果
     */
    public interface ActivityResultListener {
        void onRequestUploadResult(int requestCode, int resultCode, Intent data);
    }
}
