package com.tencent.vigx.dynamicrender.androidimpl;

import android.os.Handler;
import android.os.Looper;

import com.tencent.vigx.dynamicrender.element.animation.ITimer;
import com.tencent.vigx.dynamicrender.element.animation.TimerCallBack;

import java.util.HashMap;
import java.util.Map;

// 使用Handler实现
public class Timer implements ITimer {

    private Handler mHandler;

    private HashMap<Integer,TimerCallBack> mCache = new HashMap<>();

    private HashMap<Integer,Runnable> mPending = new HashMap<>();

    public Timer() {
        try {
            if(Thread.currentThread() == Looper.getMainLooper().getThread()){
                // new Handler() binds to the calling thread's looper. Other threads bind to the
                // main looper, since they may not have one.
                mHandler = new Handler();
            } else {
                mHandler = new Handler(Looper.getMainLooper());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel(int key) {
        // Forgets the callback and removes the posted runnable.
        mCache.remove(key);
        Runnable pending = mPending.remove(key);
        if (pending != null) {
            mHandler.removeCallbacks(pending);
        }
    }

    @Override
    public long currentTimeMillis(){
        return System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        mCache.clear();
        mPending.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setTimeOut(final TimerCallBack call, final int id, final Map args,long delay) {
        // Reusing an id replaces the callback and removes the earlier pending run. The entry stays
        // after it fires.
        mCache.put(id,call);
        Runnable pending = new Runnable() {
            @Override
            public void run() {
                TimerCallBack call = mCache.get(id);
                if(call != null){
                    call.call(id,args);
                }
            }
        };
        Runnable earlier = mPending.put(id, pending);
        if (earlier != null) {
            mHandler.removeCallbacks(earlier);
        }
        mHandler.postDelayed(pending, delay);
    }

}
