/*
 * Bridges splash events to activity-scoped observers: the notify methods push integers into two
 * LiveData holders, and the observe methods attach lifecycle-aware observers to them.
 */
package com.tencent.qqlive.qadsplash.template;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

public class QAdSplashViewModel extends ViewModel implements IQAdSplashCallback{

    private MutableLiveData<Integer> mWelcomePageCloseLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> mWelcomePageWillShowLiveData = new MutableLiveData<>();

    /**
     * 通知关闭开屏页的监听者，开屏页已经关闭。
     */
    public void notifyWelcomePageClose(int closeType) {
         // setValue must be called on the main thread. LiveData keeps the last value, so an
         // observer added later still gets the most recent close type once its owner is active.
         mWelcomePageCloseLiveData.setValue(closeType);
    }

    /**
     * 通知开屏页将要显示的监听者。
     */
    public void notifyWelcomePageWillShow(int uiType) {
        mWelcomePageWillShowLiveData.setValue(uiType);
    }

    /**
     * 创建观察开屏关闭监听。
     */
    @Override
    public void observeWelcomePageClose(@NonNull LifecycleOwner owner,@NonNull Observer<Integer> observer) {
         mWelcomePageCloseLiveData.observe(owner, observer);
    }

    /**
     * 创建观察开屏将要显示监听。
     */
    @Override
    public void observeWelcomePageWillShow(@NonNull LifecycleOwner owner, @NonNull Observer<Integer> observer) {
        mWelcomePageWillShowLiveData.observe(owner, observer);
    }
}
