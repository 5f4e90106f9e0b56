/*
 * Ties a listener to an Activity's or Fragment's lifecycle by adding a new fragment whose onCreate
 * and onDestroy forward to that listener. The listener is registered before the commit, so it
 * receives the fragment's onCreate. Each call adds another fragment under the same tag.
 */
package com.tencent.qqlive.modelv2.lifecycle;

import android.app.Activity;
import android.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.modelv2.lifecycle.fragment.LifecycleFragment;
import com.tencent.qqlive.modelv2.lifecycle.fragment.LifecycleFragmentV4;

public class LifecycleManager {

    /**
     * 绑定生命周期事件监听者 listener 到宿主 host
     * 原理：通过在 host 中，创建出一个 Fragment 来实现对生命周期事件的监听
     *
     * @param host     Activity or Fragment or androidx Fragment
     * @param listener 生命周期事件监听者
     */
    public static void bind(Object host, ILifecycleListener listener) {
        // FragmentActivity is tested before Activity because it is a subclass; otherwise it would
        // get a platform fragment instead of an androidx one. Hosts of any other type, and null,
        // are ignored.
        if (host instanceof FragmentActivity) {
            LifecycleFragmentV4 lifecycleFragment = new LifecycleFragmentV4();
            lifecycleFragment.addLifecycleListener(listener);
            ((FragmentActivity) host).getSupportFragmentManager().beginTransaction().add(lifecycleFragment, LifecycleFragmentV4.TAG).commitAllowingStateLoss();
        } else if (host instanceof Activity) {
            LifecycleFragment lifecycleFragment = new LifecycleFragment();
            lifecycleFragment.addLifecycleListener(listener);
            ((Activity) host).getFragmentManager().beginTransaction().add(lifecycleFragment, LifecycleFragment.TAG).commitAllowingStateLoss();
        } else if (host instanceof Fragment) {
            LifecycleFragment lifecycleFragment = new LifecycleFragment();
            lifecycleFragment.addLifecycleListener(listener);
            ((Fragment) host).getFragmentManager().beginTransaction().add(lifecycleFragment, LifecycleFragment.TAG).commitAllowingStateLoss();
        } else if (host instanceof androidx.fragment.app.Fragment) {
            // getFragmentManager on a fragment host returns the manager that host belongs to, so
            // the added fragment sits beside the host rather than inside it.
            LifecycleFragmentV4 lifecycleFragment = new LifecycleFragmentV4();
            lifecycleFragment.addLifecycleListener(listener);
            ((androidx.fragment.app.Fragment) host).getFragmentManager().beginTransaction().add(lifecycleFragment, LifecycleFragmentV4.TAG).commitAllowingStateLoss();
        }
    }
}
