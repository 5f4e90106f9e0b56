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

    public Timer() {
        try {
            if(Thread.currentThread() == Looper.getMainLooper().getThread()){
                // new Handler() binds to the calling thread's looper. On a thread without one it
                // throws, which is caught here and leaves mHandler null.
                mHandler = new Handler();
            } else {
                mHandler = new Handler();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel(int key) {
        // Only forgets the callback. The posted runnable still fires and finds nothing.
        mCache.remove(key);
    }

    @Override
    public long currentTimeMillis(){
        return System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        mCache.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setTimeOut(final TimerCallBack call, final int id, final Map args,long delay) {
        // Reusing an id replaces the callback, so earlier pending runs for that id call the new
        // one. The entry stays after it fires.
        mCache.put(id,call);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TimerCallBack call = mCache.get(id);
                if(call != null){
                    call.call(id,args);
                }
            }
        },delay);
    }

}
