package com.tencent.qqlive.modelv2.lifecycle;

/**
 * 生命周期事件监听
 */
public interface ILifecycleListener {

    /**
     * {@link Activity#onCreate(Bundle)}
     * {@link Fragment#onCreate(Bundle)}
     * {@link androidx.fragment.app.Fragment#onCreate(Bundle)}
     */
    void onCreate();

    /**
     * {@link Activity#onDestroy()}
     * {@link Fragment#onDestroy()}
     * {@link androidx.fragment.app.Fragment#onDestroy()}
     */
    void onDestroy();
}
