/*
 * Wraps one named MMKV store behind typed put and get methods. Each put writes through MMKV, then
 * tells every registered OnValueChangeListener whose key matches whether the write worked. Only on
 * success, and only when asked, it then sends a cross-process broadcast with the store name, key
 * and value type. Objects are stored as Gson JSON strings, and the async object methods run the
 * sync ones on the injected IThreadProxy. Write errors go to the IExceptionCallback instead of
 * being thrown.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.tencent.qqlive.modules.vb.kv.export.OnGetValueListener;
import com.tencent.qqlive.modules.vb.kv.export.OnPutValueListener;
import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.util.Set;

public class VBMMKV extends Observable<OnValueChangeListener> {
    public String mName;
    public MMKV mmkv;
    // 当前进程名，put时作为调用方进程名通知给监听者
    public String mCurrentProcessName;
    public IThreadProxy mThreadProxy;
    /**
     * Called only after a successful write whose needBroadCast flag is true.
     */
    public IVBKVCrossProcessBroadcast mCrossProcessBroadcastImpl;
    /**
     * Receives the exceptions caught during writes, trim and object parsing.
     */
    public IExceptionCallback mExceptionCallbackImpl;

    public VBMMKV(String name, String currentProcessName, IThreadProxy threadProxy, IExceptionCallback exceptionCallbackImpl) {
        // Uses VBKVCrossProcessBroadcastImpl as the broadcaster when none is given.
        this(name, currentProcessName, threadProxy, new VBKVCrossProcessBroadcastImpl(), exceptionCallbackImpl);
    }

    public VBMMKV(String name, String currentProcessName,
           IThreadProxy threadProxy, IVBKVCrossProcessBroadcast crossProcessBroadcastImpl,
           IExceptionCallback exceptionCallbackImpl) {
        init(name, currentProcessName, threadProxy, crossProcessBroadcastImpl, exceptionCallbackImpl);
    }

    /**
     * Holds the setup shared by both constructors; calling it again rebinds the fields to another
     * store and leaves listeners registered through the Observable base untouched.
     */
    public void init(String name, String currentProcessName, IThreadProxy threadProxy,
              IVBKVCrossProcessBroadcast crossProcessBroadcastImpl, IExceptionCallback exceptionCallbackImpl) {
        mName = name;
        mCurrentProcessName = currentProcessName;
        // MULTI_PROCESS_MODE lets other processes open the same named file.
        mmkv = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
        mThreadProxy = threadProxy;
        mCrossProcessBroadcastImpl = crossProcessBroadcastImpl;
        mExceptionCallbackImpl = exceptionCallbackImpl;
    }

    public void clear() {
        mmkv.clear();
    }

    /**
     * Matches listeners by exact key and writes the value and caller process onto each match
     * before its callback, so the callback reads them from the listener's own fields. Each
     * listener on the same key is updated in turn; if none match, nothing happens.
     */
    public void notifyObserver(String key, Object putValue, String callProcess, boolean success) {
        for (OnValueChangeListener listener : getObservers()) {
            // listener.key cannot be null here because register turns away listeners with an empty
            // key.
            if (listener.key.equals(key)) {
                listener.updateValue = putValue;
                listener.mCallerProcessName = callProcess;
                //这里要根据put结果是否成功调用对应的内部回调方法
                if (success) {
                    listener.onValueUpdateSuccess();
                } else {
                    listener.onValueUpdateFail();
                }
            }
        }
    }

    public boolean register(OnValueChangeListener listener) {
        if (listener == null) {
            return false;
        }
        // A keyless listener could never match in notifyObserver, and its null key would make
        // equals there throw.
        if (TextUtils.isEmpty(listener.key)) {
            return false;
        }

        return registerObserver(listener);
    }

    public boolean unRegister(OnValueChangeListener listener) {
        return unregisterObserver(listener);
    }

    // 存取int数据
    public void put(@NonNull String key, int value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, int value, boolean needBroadCast) {
        boolean success;
        try {
            // An exception from encode is handled like a false return: the callback gets it and
            // listeners hear of a failure.
            success = mmkv.encode(key, value);
        } catch (Exception exception) {
            mExceptionCallbackImpl.exception(exception);
            success = false;
        }
        // Listeners hear before any broadcast, failures included, so a failed write reaches local
        // listeners but never other processes. For example, a failing put("k", 5, true) calls
        // onValueUpdateFail and then returns before broadcasting.
        notifyObserver(key, value, mCurrentProcessName, success);
        if (!success) {
            return;
        }
        if (!needBroadCast) {
            return;
        }
        // Each overload sends its own type tag; this one is the int tag.
        mCrossProcessBroadcastImpl.sendBasicValueChangeBroadcast(mName, key, "value_type_int");
    }

    public int getInteger(String key, int defValue) {
        return mmkv.getInt(key, defValue);
    }

    // 存取long数据
    public void put(@NonNull String key, long value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, long value, boolean needBroadCast) {
        boolean success;
        try {
            success = mmkv.encode(key, value);
        } catch (Exception exception) {
            mExceptionCallbackImpl.exception(exception);
            success = false;
        }
        notifyObserver(key, value, mCurrentProcessName, success);
        if (!success) {
            return;
        }
        if (!needBroadCast) {
            return;
        }
        mCrossProcessBroadcastImpl.sendBasicValueChangeBroadcast(mName, key, "value_type_long");
    }

    public long getLong(String key, long defValue) {
        return mmkv.getLong(key, defValue);
    }

    //存取float数据
    public void put(@NonNull String key, float value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, float value, boolean needBroadCast) {
        boolean success;
        try {
            success = mmkv.encode(key, value);
        } catch (Exception exception) {
            mExceptionCallbackImpl.exception(exception);
            success = false;
        }
        notifyObserver(key, value, mCurrentProcessName, success);
        if (!success) {
            return;
        }
        if (!needBroadCast) {
            return;
        }
        mCrossProcessBroadcastImpl.sendBasicValueChangeBroadcast(mName, key, "value_type_float");
    }

    public float getFloat(String key, float defValue) {
        return mmkv.getFloat(key, defValue);
    }

    //存取double数据
    public void put(@NonNull String key, double value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, double value, boolean needBroadCast) {
        boolean success;
        try {
            success = mmkv.encode(key, value);
        } catch (Exception exception) {
            mExceptionCallbackImpl.exception(exception);
            success = false;
        }
        notifyObserver(key, value, mCurrentProcessName, success);
        if (!success) {
            return;
        }
        if (!needBroadCast) {
            return;
        }
        mCrossProcessBroadcastImpl.sendBasicValueChangeBroadcast(mName, key, "value_type_double");
    }

    public double getDouble(String key, double defValue) {
        // SharedPreferences has no double getter, so this uses MMKV's own decodeDouble.
        return mmkv.decodeDouble(key, defValue);
    }

    //存取string数据
    public void put(@NonNull String key, String value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, String value, boolean needBroadCast) {
        boolean success;
        try {
            success = mmkv.encode(key, value);
        } catch (Exception exception) {
            mExceptionCallbackImpl.exception(exception);
            success = false;
        }
        notifyObserver(key, value, mCurrentProcessName, success);
        if (!success) {
            return;
        }
        if (!needBroadCast) {
            return;
        }
        mCrossProcessBroadcastImpl.sendBasicValueChangeBroadcast(mName, key, "value_type_string");
    }

    public String getString(String key, String defValue) {
        return mmkv.getString(key, defValue);
    }

    //存取boolean数据
    public void put(@NonNull String key, boolean value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, boolean value, boolean needBroadCast) {
        boolean success;
        try {
            success = mmkv.encode(key, value);
        } catch (Exception exception) {
            mExceptionCallbackImpl.exception(exception);
            success = false;
        }
        notifyObserver(key, value, mCurrentProcessName, success);
        if (!success) {
            return;
        }
        if (!needBroadCast) {
            return;
        }
        mCrossProcessBroadcastImpl.sendBasicValueChangeBroadcast(mName, key, "value_type_boolean");
    }

    public boolean getBool(String key, boolean defValue) {
        return mmkv.getBoolean(key, defValue);
    }

    //存取byte[]数据
    public void put(@NonNull String key, byte[] value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, byte[] value, boolean needBroadCast) {
        boolean success;
        try {
            success = mmkv.encode(key, value);
        } catch (Exception exception) {
            mExceptionCallbackImpl.exception(exception);
            success = false;
        }
        notifyObserver(key, value, mCurrentProcessName, success);
        if (!success) {
            return;
        }
        if (!needBroadCast) {
            return;
        }
        mCrossProcessBroadcastImpl.sendBasicValueChangeBroadcast(mName, key, "value_type_bytes");
    }

    /**
     * Unlike the other getters, this one takes no default value.
     */
    public byte[] getBytes(String key) {
        return mmkv.decodeBytes(key);
    }

    // 存取Set<String>数据
    public void putStringSet(@NonNull String key, @Nullable Set<String> value) {
        putStringSet(key, value, false);
    }

    public void putStringSet(@NonNull String key, @Nullable Set<String> value, boolean needBroadCast) {
        // stringSet 和其他基础类型不一样，针对null不存储的情况，这里直接return
        if (value == null) {
            // A null set is reported to listeners as a failed write with a null value; nothing is
            // stored or broadcast.
            notifyObserver(key, null, mCurrentProcessName, false);
            return;
        }
        boolean success;
        try {
            success = mmkv.encode(key, value);
        } catch (Exception exception) {
            mExceptionCallbackImpl.exception(exception);
            success = false;
        }
        notifyObserver(key, value, mCurrentProcessName, success);
        if (!success) {
            return;
        }
        if (!needBroadCast) {
            return;
        }
        mCrossProcessBroadcastImpl.sendBasicValueChangeBroadcast(mName, key, "value_type_string_set");
    }

    /**
     * defValue may be null, and it is what comes back when the key is missing.
     */
    public Set<String> getStringSet(String key, @Nullable Set<String> defValue) {
        return mmkv.getStringSet(key, defValue);
    }

    public void remove(String key) {
        mmkv.remove(key);
    }


    // 将对象序列化为json后按key存入
    public void putObjSync(@NonNull String key, Object obj) {
        putObjSync(key, obj, false);
    }

    public void putObjSync(@NonNull String key, Object obj, boolean needBroadCast) {
        // A null obj leaves objStr null, and that null string is what gets encoded.
        String objStr = null;
        if (obj != null) {
            Gson gson = new Gson();
            objStr = gson.toJson(obj);
        }
        // Starts false so that a throwing encode counts as a failure without the catch having to
        // set it.
        boolean success = false;
        try {
            success = mmkv.encode(key, objStr);
        } catch (Exception exception) {
            mExceptionCallbackImpl.exception(exception);
        }
        // Listeners get the original object, not its JSON form.
        notifyObserver(key, obj, mCurrentProcessName, success);
        if (!success) {
            return;
        }
        if (!needBroadCast) {
            return;
        }
        // Receivers get the runtime class of the stored object, or null when null was stored.
        if (obj == null) {
            mCrossProcessBroadcastImpl.sendObjectValueChangeBroadcast(mName, key, null);
        } else {
            mCrossProcessBroadcastImpl.sendObjectValueChangeBroadcast(mName, key, obj.getClass());
        }
    }

    public void putObjAsync(@NonNull String key, Object obj, OnPutValueListener listener) {
        putObjAsync(key, obj, listener, false);
    }

    public void putObjAsync(@NonNull String key, Object obj, OnPutValueListener listener, boolean needBroadCast) {
        // The listener runs after the write whether it worked or not, so it cannot detect failure;
        // an OnValueChangeListener on the key can.
        mThreadProxy.execute(new Runnable() {
            @Override
            public void run() {
                putObjSync(key, obj, needBroadCast);
                if (listener != null) {
                    listener.onPutValue(key, obj);
                }
            }
        });
    }

    // 类似SharedPreferences的getXXX方法，获取pref中的key所对应的值。
    public <T> T getObjSync(String key, Class<T> valueType) {
        T t = null;
        // A missing key gives null here, and Gson turns null input into a null result, so callers
        // cannot tell a missing key from a stored null.
        String objStr = mmkv.getString(key, null);
        Gson gson = new Gson();
        try {
            // JSON that does not fit valueType is logged with the raw string and reported, and the
            // method returns null.
            t = gson.fromJson(objStr, valueType);
        } catch (Exception exception) {
            SimpleLog.i("VBMMKV", "getObjSync() error, json str:" + objStr);
            if (mExceptionCallbackImpl != null) {
                mExceptionCallbackImpl.exception(exception);
            }
        }

        return t;
    }

    public <T> void getObjAsync(@NonNull String key, Class<T> valueType, OnGetValueListener<T> listener) {
        mThreadProxy.execute(new Runnable() {
            @Override
            public void run() {
                // The listener gets the value on the proxy's thread, null when the key is missing
                // or unreadable.
                T t = getObjSync(key, valueType);
                if (listener != null) {
                    listener.onGetValue(t);
                }
            }
        });
    }

    public String getName() {
        return mName;
    }

    public String[] allKeys() {
        return mmkv.allKeys();
    }

    public boolean containsKey(String key) {
        return mmkv.containsKey(key);
    }

    public long count() {
        return mmkv.count();
    }

    /**
     * A trim failure is reported rather than thrown.
     */
    public void trim() {
        try {
            mmkv.trim();
        } catch (Exception exception) {
            mExceptionCallbackImpl.exception(exception);
        }
    }

    /**
     * Blocks until MMKV's cross-process lock is held; each lock or successful tryLock needs a
     * matching unlock.
     */
    public void lock() {
        mmkv.lock();
    }

    public boolean tryLock() {
        return mmkv.tryLock();
    }

    public void unlock() {
        mmkv.unlock();
    }

    /**
     * On the main thread it calls apply and returns true without waiting for the disk write; on
     * other threads it returns commit's own result. If anything in the try throws, the error goes
     * to SimpleTracer and commit is called once more below.
     */
    @ImplementedInterface(scope = Scope.ALL, value="android.content.SharedPreferences$Editor")
    @HookCaller(value="commit")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static boolean INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_kv_adapter_VBMMKV_com_tencent_submarine_aoputil_CommonWeaver_commit(MMKV mmkv) {
        try {
            // 主线程上改用apply，避免同步写盘
            boolean boolV;
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Log.d("CommonWeaver", "hookSPEditCommit success");
                mmkv.apply();
                boolV = true;
            } else {
                boolV = mmkv.commit();
            }
            return boolV;
        } catch (Exception ex) {
            SimpleTracer.throwOrTrace("CommonWeaver", "hookSPEditCommit", "", ex);
        }
        // Reached only after an exception; this second commit is outside the try, so if it throws
        // too, the caller gets the exception.
        return mmkv.commit();
    }

    public void commit() {
        // The boolean result is dropped, so callers cannot tell whether the write succeeded.
        INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_kv_adapter_VBMMKV_com_tencent_submarine_aoputil_CommonWeaver_commit(mmkv);
    }

    public void apply() {
        mmkv.apply();
    }

    /**
     * Copies the entries straight into MMKV, skipping the put methods, so no listener is told and
     * nothing is broadcast.
     */
    public void importFromSharedPreferences(SharedPreferences preferences) {
        mmkv.importFromSharedPreferences(preferences);
    }
}
