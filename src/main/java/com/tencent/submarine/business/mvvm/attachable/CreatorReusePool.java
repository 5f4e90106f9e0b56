/*
 * Keeps a single process-wide pool of reusable player objects, each in a wrapper that records its
 * uniqueId, uiType, priority and focus flag. getReuseObject works under the pool lock: it returns
 * a wrapper already holding the id, else creates an object through the listener in
 * CreatorReusePoolConfig while the pool is below its cap, else takes the lowest-priority wrapper.
 * That wrapper is rebound to the new id and its object is rebuilt if the uiType differs.
 * Priorities come from one increasing counter, and every hit or assignment raises the chosen
 * wrapper. init must run first so that creation gets an application context.
 */
package com.tencent.submarine.business.mvvm.attachable;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.qqlive.player.reusepool.ICreateReuseObjectListener;
import com.tencent.qqlive.player.reusepool.IReuseObject;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.ArrayList;

/**
 * 创作人播放器复用池：
 * 按uniqueId缓存reuseObject，池子未满时直接创建新的reuseObject（默认上限3个，可设置），
 * 池子满了之后复用优先级最低的reuseObject，uiType不同时释放旧的并重新创建。
 */
public class CreatorReusePool {

    private static final String TAG = "CreatorReusePool";

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * lazily. The lint suppression covers the Context the pool keeps.
     */
    @SuppressLint("StaticFieldLeak")
    public static final class InstanceHolder {
        private static final CreatorReusePool instance = new CreatorReusePool();
    }

    public static CreatorReusePool getInstance() {
        return CreatorReusePool.InstanceHolder.instance;
    }

    /**
     * Set by init and passed to the creation listener; it stays null if init was never called.
     */
    private Context mApplicationContext;
    /**
     * When true, an empty or null uniqueId throws instead of being rejected quietly.
     */
    private boolean mIsDebug;
    private static final int DEFAULT_MAX_NUMBER = 3; //默认复用池大小
    /**
     * Read only when deciding whether to create or reuse. Lowering it does not evict wrappers
     * already pooled.
     */
    private int mMaxNumber = DEFAULT_MAX_NUMBER;
    private ReuseObjectWrapper mCurFocusReuseObjectWrapper;//当前获取焦点的播放器
    /**
     * Raised once per changePriority call, or twice when a preload also refreshes the focused
     * wrapper.
     */
    private long mCurrentMaxPriority = 0; //当前最大的优先级

    /**
     * Guarded by synchronized(this) in this class, but getReuseObjectWrappers gives callers this
     * same list.
     */
    private final ArrayList<ReuseObjectWrapper> mReuseObjectWrappers = new ArrayList<>();

    private CreatorReusePool() {
    }

    public int getMaxNumber() {
        return mMaxNumber;
    }

    //isPreload：是否预取，预取时不抢占当前获取焦点的播放器
    public IReuseObject getReuseObject(String uniqueId, Object uiType, boolean isPreload) {
        // Checked before taking the lock. It returns null, or throws in debug mode, for a null or
        // empty id.
        if (!checkUniqueIdValid(uniqueId)) {
            return null;
        }
        synchronized (this) {
            // Logs the whole pool on every request.
            printPoolInfo();
            //1、先找到从现有缓存池找看有没有
            IReuseObject existReuseObject = findExistReuseObject(uniqueId, isPreload);
            if (existReuseObject != null) {
                return existReuseObject;
            }

            //2、如果没有找到，且缓存池中数量有空位，直接创建
            if (mReuseObjectWrappers.size() < mMaxNumber) {
                return createNewReuseObject(uniqueId, uiType, isPreload);
            }
            //3、如果缓存池中满了，找到优先级最低的复用掉uiType改变就释放掉旧的并重新创建一个
            return findLowestPriorityReuseObject(uniqueId, uiType, isPreload);
        }
    }

    @Nullable
    private IReuseObject findExistReuseObject(String uniqueId, boolean isPreload) {
        for (ReuseObjectWrapper reuseObjectWrapper : mReuseObjectWrappers) {
            // The first match wins. Ids stay unique because a new wrapper is added, or an old one
            // rebound, only after this lookup fails.
            if (reuseObjectWrapper.uniqueId.equals(uniqueId)) {
                // A hit also refreshes the wrapper's priority, and takes focus unless this is a
                // preload.
                changePriority(reuseObjectWrapper, isPreload);
                QQLiveLog.i(TAG, String.format("getReuseObject,findExistReuseObject,reuseObject=%s,uniqueId=%s," +
                                "isPreload=%b,isObjectPrepared=%b,currentMaxPriority=%s",
                        reuseObjectWrapper.reuseObject.hashCode(), uniqueId, isPreload,
                        reuseObjectWrapper.reuseObject.isObjectPrepared(), mCurrentMaxPriority));
                return reuseObjectWrapper.reuseObject;
            }
        }
        return null;
    }

    @Nullable
    private IReuseObject createNewReuseObject(String uniqueId, Object uiType, boolean isPreload) {
        ICreateReuseObjectListener createNewReuseObjectListener = CreatorReusePoolConfig.getInstance().getCreateNewReuseObjectListener();
        // With no listener configured, nothing is created or pooled and the caller gets null.
        if (createNewReuseObjectListener == null) {
            return null;
        }
        IReuseObject reuseObject = createNewReuseObjectListener.createObject(mApplicationContext, uiType, mIsDebug);
        if (reuseObject != null) {
            ReuseObjectWrapper reuseObjectWrapper = new ReuseObjectWrapper();
            reuseObjectWrapper.reuseObject = reuseObject;
            reuseObjectWrapper.uniqueId = uniqueId;
            reuseObjectWrapper.uiType = uiType;

            // The priority is set before the wrapper joins the list, so the newest entry ranks
            // highest.
            changePriority(reuseObjectWrapper, isPreload);
            mReuseObjectWrappers.add(reuseObjectWrapper);

            QQLiveLog.i(TAG, String.format("getReuseObject,createNewReuseObject,reuseObject=%s,uniqueId=%s," +
                            "isPreload=%b,currentMaxPriority=%s",
                    reuseObjectWrapper.reuseObject.hashCode(), uniqueId, isPreload, mCurrentMaxPriority));
            return reuseObjectWrapper.reuseObject;
        } else {
            QQLiveLog.i(TAG, "create reuse object is null!");
            return null;
        }
    }

    @Nullable
    private IReuseObject findLowestPriorityReuseObject(String uniqueId, Object uiType, boolean isPreload) {
        // Linear scan for the minimum. Because the comparison is strict, ties go to the earliest
        // wrapper. Example: priorities [5, 2, 2] pick index 1.
        ReuseObjectWrapper reuseObjectWrapper = mReuseObjectWrappers.get(0);
        long lowestPriority = reuseObjectWrapper.priority;
        for (int i = 1; i < mReuseObjectWrappers.size(); i++) {
            if (mReuseObjectWrappers.get(i).priority < lowestPriority) {
                reuseObjectWrapper = mReuseObjectWrappers.get(i);
                lowestPriority = reuseObjectWrapper.priority;
            }
        }

        // The old id is overwritten at once, so later lookups by the old id no longer find this
        // object.
        reuseObjectWrapper.uniqueId = uniqueId;

        changePriority(reuseObjectWrapper, isPreload);

        // uiType must be non-null here because equals is called on it.
        if (!uiType.equals(reuseObjectWrapper.uiType)) {
            // On return, the wrapper may hold no object and may have been removed from the list.
            updateWrapperDueUiTypeChange(uniqueId, uiType, reuseObjectWrapper);
        }

        // Guarded because a failed recreation leaves reuseObject null.
        if (reuseObjectWrapper.reuseObject != null) {
            QQLiveLog.i(TAG, String.format("getReuseObject,reuseObject reuse,reuseObject=%s,new uniqueId=%s," +
                            "isPreload=%b,isObjectPrepared=%b,currentMaxPriority=%s",
                    reuseObjectWrapper.reuseObject.hashCode(), uniqueId, isPreload,
                    reuseObjectWrapper.reuseObject.isObjectPrepared(), mCurrentMaxPriority));
        }

        // Can be null when the uiType changed and recreation failed.
        return reuseObjectWrapper.reuseObject;
    }

    private void updateWrapperDueUiTypeChange(String uniqueId, Object uiType, ReuseObjectWrapper reuseObjectWrapper) {
        //uiType发生变化，释放掉旧的reuseObject，然后重新创建一个
        reuseObjectWrapper.reuseObject.activeDestroy();
        reuseObjectWrapper.reuseObject = null;
        ICreateReuseObjectListener createNewReuseObjectListener = CreatorReusePoolConfig.getInstance().getCreateNewReuseObjectListener();
        if (createNewReuseObjectListener == null) {
            mReuseObjectWrappers.remove(reuseObjectWrapper);
            return;
        }
        IReuseObject reuseObject = createNewReuseObjectListener.createObject(mApplicationContext, uiType, mIsDebug);
        if (reuseObject != null) {
            Object previousUiType = reuseObjectWrapper.uiType;
            reuseObjectWrapper.uiType = uiType;
            reuseObjectWrapper.uniqueId = uniqueId;
            reuseObjectWrapper.reuseObject = reuseObject;
            QQLiveLog.i(TAG, String.format("uiType changed,create new reuseObject,previous uiType=%s," +
                    "new uiType=%s", previousUiType, uiType));
        } else {
            //创建reuse object失败，说明需要在映射表中移除该缓存池对象
            mReuseObjectWrappers.remove(reuseObjectWrapper);
            QQLiveLog.i(TAG, "create reuse pool object is null!");
        }
    }

    //初始化复用池
    public synchronized void init(Context context, boolean isDebug) {
        // A null context is rejected with an exception rather than being stored.
        if (context == null) {
            throw new UnsupportedOperationException("传入的context为null!");
        }

        //使用Application的context，防止view持有context造成内存泄漏
        if (!(context instanceof Application)) {
            // Any non-Application context is swapped for its application context before it is
            // stored.
            context = context.getApplicationContext();
        }

        mApplicationContext = context;
        mIsDebug = isDebug;
        QQLiveLog.i(TAG, "init");
    }

    /**
     * The value is not validated, and the write takes no lock.
     */
    public void setMaxNumber(int maxNumber) {
        mMaxNumber = maxNumber;
    }

    private void changePriority(ReuseObjectWrapper reuseObjectWrapper, boolean isPreload) {
        // Example: the counter is 4 and focused F has 4. A preload P gets 5, then F gets 6 and
        // keeps focus, so the preload never outranks the focused player. A normal request N gets
        // 5, F loses its flag, and N becomes focused.
        mCurrentMaxPriority++;
        reuseObjectWrapper.priority = mCurrentMaxPriority;

        if (isPreload && mCurFocusReuseObjectWrapper != null) {
            mCurrentMaxPriority++;
            mCurFocusReuseObjectWrapper.priority = mCurrentMaxPriority;
        } else {
            if (mCurFocusReuseObjectWrapper != null) {
                mCurFocusReuseObjectWrapper.isFocus = false;
            }
            mCurFocusReuseObjectWrapper = reuseObjectWrapper;
            mCurFocusReuseObjectWrapper.isFocus = true;
        }
    }

    //内部包装类，记录复用对象及其优先级等状态
    public static class ReuseObjectWrapper {
        //当前优先级，优先级越低越早被复用
        public long priority;
        //唯一标识uniqueId
        public String uniqueId;
        //缓存的对象
        public IReuseObject reuseObject;
        //uiType类型
        public Object uiType;
        //true代表获取焦点的播放器
        public boolean isFocus;
    }

    private boolean checkUniqueIdValid(String uniqueId) {
        // Null and zero-length ids are both invalid.
        if (uniqueId == null || uniqueId.length() <= 0) {
            if (mIsDebug) {
                throw new UnsupportedOperationException("uniqueId is empty!");
            }
            return false;
        }
        return true;
    }

    /**
     * Logged at error level so the pool state appears alongside request logs.
     */
    private void printPoolInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("PoolInfo:");
        for (ReuseObjectWrapper reuseObjectWrapper : mReuseObjectWrappers) {
            sb.append("[reuseObject=").append(reuseObjectWrapper.reuseObject.hashCode())
                    .append(",priority=").append(reuseObjectWrapper.priority)
                    .append(",uniqueId=").append(reuseObjectWrapper.uniqueId).append("],");
        }
        // Every wrapper in the list must still hold an object, since hashCode is called on each
        // one.
        QQLiveLog.e(TAG, sb.toString());
    }

    /**
     * Returns the first wrapper whose flag is set. This may be none, for example after a caller
     * has cleared the flag by hand.
     */
    public IReuseObject getFocusReuseObject() {
        synchronized (this) {
            for (ReuseObjectWrapper reuseObjectWrapper : mReuseObjectWrappers) {
                if (reuseObjectWrapper.isFocus) {
                    QQLiveLog.i(TAG, String.format("getFocusReuseObject,reuseObject=%s,currentMaxPriority=%s",
                            reuseObjectWrapper.reuseObject.hashCode(), mCurrentMaxPriority));
                    return reuseObjectWrapper.reuseObject;
                }
            }
            return null;
        }
    }

    /**
     * A read-only lookup that changes neither priority nor focus.
     */
    public IReuseObject getExistReuseObject(String uniqueId) {
        if (!checkUniqueIdValid(uniqueId)) {
            return null;
        }
        synchronized (this) {
            for (ReuseObjectWrapper reuseObjectWrapper : mReuseObjectWrappers) {
                if (reuseObjectWrapper.uniqueId.equals(uniqueId)) {
                    QQLiveLog.i(TAG, String.format("getExistReuseObject,reuseObject=%s,uniqueId=%s," +
                            "currentMaxPriority=%s", reuseObjectWrapper.reuseObject.hashCode(), uniqueId, mCurrentMaxPriority));
                    return reuseObjectWrapper.reuseObject;
                }
            }
            return null;
        }
    }

    /**
     * Validates the id and then delegates to getExistReuseObject, which logs as well.
     */
    public boolean reuseObjectExists(String uniqueId) {
        if (!checkUniqueIdValid(uniqueId)) {
            return false;
        }
        if (getExistReuseObject(uniqueId) != null) {
            QQLiveLog.i(TAG, "reuseObject is exist,uniqueId=" + uniqueId);
            return true;
        } else {
            QQLiveLog.i(TAG, "reuseObject is not exist,uniqueId=" + uniqueId);
            return false;
        }
    }

    /**
     * Moves focus to the wrapper and raises its priority. Returns false for an invalid or unpooled
     * id.
     */
    public boolean setCurFocusReuseObjectWrapper(String uniqueId) {
        if (!checkUniqueIdValid(uniqueId)) {
            return false;
        }

        QQLiveLog.i(TAG, "setCurFocusReuseObjectWrapper,uniqueId=" + uniqueId);
        synchronized (this) {
            for (ReuseObjectWrapper reuseObjectWrapper : mReuseObjectWrappers) {
                if (reuseObjectWrapper.uniqueId.equals(uniqueId)) {
                    changePriority(reuseObjectWrapper, false);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns the live list rather than a copy, and the lock covers only the return, so callers
     * iterate without it.
     */
    public ArrayList<ReuseObjectWrapper> getReuseObjectWrappers() {
        synchronized (this) {
            return mReuseObjectWrappers;
        }
    }
}
