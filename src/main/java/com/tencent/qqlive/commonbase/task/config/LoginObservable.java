/*
 * Process-wide login broadcaster that relays login and logout to every registered observer. It
 * remembers the latest user id and replays it to each observer as it is added.
 */
package com.tencent.qqlive.commonbase.task.config;

import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.qqlive.taskqueuev2.base.AbstractObservable;

import java.util.List;

public class LoginObservable extends AbstractObservable<ILoginObserver> implements ILoginObserver {

    public static class Singleton {
        public static final LoginObservable INSTANCE = new LoginObservable();

        private Singleton() {
        }
    }

    public static LoginObservable getInstance() {
        return Singleton.INSTANCE;
    }

    // 最近一次登录的userId, 推送给新注册的观察者
    private volatile String userId = "";

    @Override
    public void login(@NonNull String userId) {
        // Holds the base class's observers lock for the whole broadcast, so this class's login and
        // logout deliveries cannot interleave.
        synchronized (observers){
            this.userId = userId;
            List<ILoginObserver> observers = getObservers();
            for (ILoginObserver loginObserver : observers) {
                Log.i("Debug", "observer=" + loginObserver.getClass().getName());
                // Observers run on the caller's thread while the lock is held, so a slow observer
                // delays the whole broadcast.
                loginObserver.login(userId);
                Log.i("Debug", "end observer=" + loginObserver.getClass().getName());
            }
        }
    }

    @Override
    public void logout() {
        synchronized (observers){
            userId = "";
            List<ILoginObserver> observers = getObservers();
            for (ILoginObserver loginObserver : observers) {
                loginObserver.logout();
            }
        }
    }

    @Override
    public void observerAdded(ILoginObserver observer) {
        // 新增的接口需要重新推送一次
        observer.login(userId);
    }
}
