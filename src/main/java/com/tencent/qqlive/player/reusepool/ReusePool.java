/*
 * Keeps a process-wide pool of at most mMaxNumber reusable objects, each wrapped with the uniqueId
 * it currently serves, a priority, a focus flag and the UI type it was built for. getReuseObject
 * first looks for a wrapper holding the id, then creates a new object through the factory listener
 * from ReusePoolConfig while the pool is below capacity, and otherwise takes over the wrapper with
 * the lowest priority. Priorities come from one ever-growing counter, so the focused object ranks
 * highest and a preloaded object comes right below it. init should run before objects are
 * requested, because it supplies the context and debug flag passed to the factory. The public
 * methods lock on the pool instance while they read or change the list.
 */
package com.tencent.qqlive.player.reusepool;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

/**
 * 复用池，默认大小为3
 * 原理：将当前获得焦点的复用对象的优先级设置为最高，并设置为isFocus为true，并增加当前最高优先级，
 *         然后先判断当前池子中是否已经存在该对象，如果存在则优先级设置为最高，并设置为isFocus为true，并增加当前最高优先级，复用，
 *         否则，如果小于最大个数，则创建新的复用对象，优先级设置为最高，并设置为isFocus为true，并增加当前最高优先级，否则寻找优先级最低的复用对象，复用
 */
public class ReusePool {
    private static final String TAG = "ReusePool";
    /**
     * Capacity used until setMaxNumber changes it; getReuseObject compares the list size against
     * mMaxNumber to choose between creating and evicting.
     */
    private static final int DEFAULT_MAX_NUMBER = 3;
    private int mMaxNumber = DEFAULT_MAX_NUMBER;
    /**
     * Pool contents, one wrapper per object; each wrapper pairs the object with its current
     * uniqueId, priority, focus flag and UI type.
     */
    private final ArrayList<ReuseObjectWrapper> mReuseObjectWrappers = new ArrayList<>();
    /**
     * Wrapper that last gained focus through the non-preload path of changePriority, which clears
     * the flag on the previous holder before setting it on the new one.
     */
    private ReuseObjectWrapper mCurFocusReuseObjectWrapper;
    /**
     * Handed out only by pre-increment, so each new priority is larger than every earlier one and
     * the smallest value marks the wrapper touched longest ago.
     */
    private long mCurrentMaxPriority = 0;
    /**
     * Set by init and passed to the factory listener for every object it creates.
     */
    private Context mApplicationContext;
    /**
     * When true, an empty uniqueId throws instead of returning a failure value, and the flag is
     * also passed to the factory.
     */
    private boolean mIsDebug;

    /**
     * Only InstanceHolder creates the pool, so getInstance returns the same object every time.
     */
    private ReusePool() {
    }

    /**
     * Lazy holder idiom: the pool is built when InstanceHolder is first loaded, which class
     * loading makes happen once.
     */
    public static ReusePool getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 修改复用对象的优先级
     */
    private void changePriority(ReuseObjectWrapper reuseObjectWrapper, boolean isPreload) {
        // The target always gets a fresh top priority first. Example: counter at 5 and A has
        // focus; preloading B gives B 6, then A gets 7, so A stays first and B sits just below it,
        // above every other wrapper.
        reuseObjectWrapper.priority = ++mCurrentMaxPriority;
        if (isPreload && mCurFocusReuseObjectWrapper != null) {
            /*当前焦点播放对象才具有最大优先级，预加载对象位于焦点对象下一个优先级*/
            mCurFocusReuseObjectWrapper.priority = ++mCurrentMaxPriority;
            return;
        }
        // Non-preload path moves focus to the target; if the target already had focus its flag is
        // cleared and then set again.
        if (mCurFocusReuseObjectWrapper != null) {
            mCurFocusReuseObjectWrapper.isFocus = false;
        }
        reuseObjectWrapper.isFocus = true;
        mCurFocusReuseObjectWrapper = reuseObjectWrapper;
    }

    /**
     * Rejects null or empty ids; in debug mode it throws UnsupportedOperationException instead of
     * returning false.
     */
    private boolean checkUniqueIdValid(String uniqueId) {
        if (uniqueId == null || uniqueId.length() <= 0) {
            if (mIsDebug) {
                throw new UnsupportedOperationException("uniqueId is empty!");
            }
            return false;
        }
        return true;
    }

    /**
     * Returns null when no factory listener is set or the factory returns null, and in both cases
     * the pool list is left unchanged.
     */
    private IReuseObject createNewReuseObject(String uniqueId, Object uiType, boolean isPreload) {
        ICreateReuseObjectListener getReuseObjectListener = ReusePoolConfig.getInstance()
                                                                           .getCreateNewReuseObjectListener();
        if (getReuseObjectListener == null) {
            return null;
        }
        IReuseObject reuseObject = getReuseObjectListener.createObject(mApplicationContext, uiType, mIsDebug);
        if (reuseObject != null) {
            ReuseObjectWrapper reuseObjectWrapper = new ReuseObjectWrapper();
            reuseObjectWrapper.reuseObject = reuseObject;
            reuseObjectWrapper.uniqueId = uniqueId;
            reuseObjectWrapper.uiType = uiType;
            // Priority and focus are set before the add, so the new wrapper joins already ranked
            // first, or second for a preload.
            changePriority(reuseObjectWrapper, isPreload);
            mReuseObjectWrappers.add(reuseObjectWrapper);
            ReusePoolLog.ddf(TAG, "getReuseObject,createNewReuseObject,reuseObject=%s,uniqueId=%s,isPreload=%b," +
                    "currentMaxPriority=%s", reuseObjectWrapper.reuseObject.hashCode(), uniqueId, isPreload,
                    mCurrentMaxPriority);
            reuseObject = reuseObjectWrapper.reuseObject;
        } else {
            ReusePoolLog.ddf(TAG,"create reuse object is null!");
        }
        return reuseObject;
    }

    /**
     * Linear scan by uniqueId; a hit also refreshes priority and focus, so finding an object here
     * counts as using it.
     */
    private IReuseObject findExistReuseObject(String uniqueId, boolean isPreload) {
        for (ReuseObjectWrapper reuseObjectWrapper : mReuseObjectWrappers) {
            if (reuseObjectWrapper.uniqueId.equals(uniqueId)) {
                changePriority(reuseObjectWrapper, isPreload);
                ReusePoolLog.ddf(TAG, "getReuseObject,findExistReuseObject,reuseObject=%s,uniqueId=%s,isPreload=%b," +
                                "isObjectPrepared=%b,currentMaxPriority=%s", reuseObjectWrapper.reuseObject.hashCode(),
                        uniqueId, isPreload, reuseObjectWrapper.reuseObject.isObjectPrepared(), mCurrentMaxPriority);
                return reuseObjectWrapper.reuseObject;
            }
        }
        return null;
    }

    /**
     * 寻找最低优先级的复用对象，1.切换UI类型，创建新的复用对象，2.切换uniqueId，复用该对象，
     */
    private IReuseObject findLowestPriorityReuseObject(String uniqueId, Object uiType, boolean isPreload) {
        // Scan for the smallest priority. Example: priorities [7, 4, 9] select the second wrapper.
        ReuseObjectWrapper lowReuseObjectWrapper = mReuseObjectWrappers.get(0);
        long lowPriority = lowReuseObjectWrapper.priority;
        for (int i = 1; i < mReuseObjectWrappers.size(); i++) {
            if (mReuseObjectWrappers.get(i).priority < lowPriority) {
                lowReuseObjectWrapper = mReuseObjectWrappers.get(i);
                lowPriority = lowReuseObjectWrapper.priority;
            }
        }
        // The chosen wrapper takes the new id and top priority before the UI-type check, so its
        // old id no longer finds it.
        lowReuseObjectWrapper.uniqueId = uniqueId;
        changePriority(lowReuseObjectWrapper, isPreload);
        // The old object is kept only when the requested UI type equals the stored one; otherwise
        // it is destroyed and rebuilt for the new type.
        if (!uiType.equals(lowReuseObjectWrapper.uiType)) {
            updateWrapperDueUiTypeChange(uniqueId, uiType, lowReuseObjectWrapper);
        }

        // The object is null here when the rebuild failed and the wrapper was removed from the
        // pool; the method then returns null.
        if (lowReuseObjectWrapper.reuseObject != null) {
            ReusePoolLog.ddf(TAG, "getReuseObject,reuseObject reuse,reuseObject=%s,new uniqueId=%s,isPreload=%b," +
                            "isObjectPrepared=%b,currentMaxPriority=%s", lowReuseObjectWrapper.reuseObject.hashCode(),
                    uniqueId, isPreload, lowReuseObjectWrapper.reuseObject.isObjectPrepared(), mCurrentMaxPriority);
        }
        return lowReuseObjectWrapper.reuseObject;
    }

    /**
     * Logs each wrapper's object hash, priority and id at error level; getReuseObject calls it on
     * every request.
     */
    private void printPoolInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("PoolInfo:");
        for (ReuseObjectWrapper wrapper : mReuseObjectWrappers) {
            sb.append("[");
            sb.append("reuseObject=");
            sb.append(wrapper.reuseObject.hashCode());
            sb.append(",");
            sb.append("priority=");
            sb.append(wrapper.priority);
            sb.append(",");
            sb.append("uniqueId=");
            sb.append(wrapper.uniqueId);
            sb.append("]");
            sb.append(",");
        }
        ReusePoolLog.e(TAG, sb.toString());
    }

    /**
     * Destroys the current object first, then asks the factory for one built for the new UI type.
     * With no factory or a null result the wrapper is dropped, which leaves a free slot that the
     * next miss in getReuseObject fills through createNewReuseObject.
     */
    private void updateWrapperDueUiTypeChange(String uniqueId, Object uiType, ReuseObjectWrapper ReuseObjectWrapper) {
        ReuseObjectWrapper.reuseObject.activeDestroy();
        ReuseObjectWrapper.reuseObject = null;
        ICreateReuseObjectListener getReuseObjectListener = ReusePoolConfig.getInstance()
                                                                           .getCreateNewReuseObjectListener();
        if (getReuseObjectListener == null) {
            mReuseObjectWrappers.remove(ReuseObjectWrapper);
        } else {
            IReuseObject newObject = getReuseObjectListener.createObject(mApplicationContext, uiType, mIsDebug);
            if (newObject != null) {
                Object previousUiType = ReuseObjectWrapper.uiType;
                ReuseObjectWrapper.uiType = uiType;
                ReuseObjectWrapper.uniqueId = uniqueId;
                ReuseObjectWrapper.reuseObject = newObject;
                ReusePoolLog.ddf(TAG, "uiType changed,create new reuseObject,previous uiType=%s,new uiType=%s",
                        previousUiType, uiType);
            } else {
                mReuseObjectWrappers.remove(ReuseObjectWrapper);
                ReusePoolLog.ddf(TAG,"create reuse pool object is null!");
            }
        }
    }

    /**
     * 根据唯一标识符id，获得已经存在的复用对象
     */
    public IReuseObject getExistReuseObject(String uniqueId) {
        // Pure lookup: unlike findExistReuseObject it leaves priority and focus untouched.
        if (!checkUniqueIdValid(uniqueId)) {
            return null;
        }
        synchronized (this) {
            for (ReuseObjectWrapper reuseObjectWrapper : mReuseObjectWrappers) {
                if (reuseObjectWrapper.uniqueId.equals(uniqueId)) {
                    ReusePoolLog.ddf(TAG, "getExistReuseObject,reuseObject=%s,uniqueId=%s,currentMaxPriority=%s",
                            reuseObjectWrapper.reuseObject.hashCode(), uniqueId, mCurrentMaxPriority);
                    return reuseObjectWrapper.reuseObject;
                }
            }
        }
        return null;
    }

    /**
     * focus对象
     */
    public IReuseObject getFocusReuseObject() {
        // Returns the object of the first wrapper whose isFocus flag is set, or null if no wrapper
        // in the list has it.
        synchronized (this) {
            for (ReuseObjectWrapper reuseObjectWrapper : mReuseObjectWrappers) {
                if (reuseObjectWrapper.isFocus) {
                    ReusePoolLog.ddf(TAG, "getFocusReuseObject,reuseObject=%s,currentMaxPriority=%s",
                            reuseObjectWrapper.reuseObject.hashCode(), mCurrentMaxPriority);
                    return reuseObjectWrapper.reuseObject;
                }
            }
        }
        return null;
    }

    public int getMaxNumber() {
        return mMaxNumber;
    }

    /**
     * 获取复用对象
     *
     * @param uniqueId      唯一性标识符，该复用对象的唯一性标识符
     * @param reusedUiType 复用UI的类型，当UI种类切换的时候，复用池中的对象应该有所变化
     * @param isPreload     是否是预加载，优先级比焦点低，比其他优先级高
     */
    public IReuseObject getReuseObject(String uniqueId, Object reusedUiType, boolean isPreload) {
        // Order: an existing wrapper for the id first, then a new object while below capacity,
        // then takeover of the lowest-priority wrapper.
        if (!checkUniqueIdValid(uniqueId)) {
            return null;
        }
        synchronized (this) {
            printPoolInfo();
            IReuseObject reuseObject = findExistReuseObject(uniqueId, isPreload);
            if (reuseObject != null) {
                return reuseObject;
            }
            // Example with a capacity of 3 and ids A, B and C held: a request for D reuses
            // whichever of the three has the smallest priority.
            return mReuseObjectWrappers.size() < mMaxNumber ? createNewReuseObject(uniqueId, reusedUiType, isPreload)
                    : findLowestPriorityReuseObject(uniqueId, reusedUiType, isPreload);
        }
    }

    /**
     * Returns the pool's own list rather than a copy; the lock covers only the read of the field.
     */
    public ArrayList<ReuseObjectWrapper> getReuseObjectWrappers() {
        synchronized (this) {
            return mReuseObjectWrappers;
        }
    }

    /**
     * Keeps the application context rather than the one given, plus the debug flag; the factory
     * receives this context for every object it builds.
     */
    public synchronized void init(Context context, boolean isDebug) {
        if (context == null) {
            throw new UnsupportedOperationException("传入的context为null!");
        }
        mApplicationContext = (context instanceof Application) ? context : context.getApplicationContext();
        mIsDebug = isDebug;
        ReusePoolLog.i(TAG, "init");
    }

    /**
     * 根据uniqueId判断复用池中是否存在该对象
     */
    public boolean reuseObjectExists(String uniqueId) {
        // Delegates to getExistReuseObject, so checking whether an id exists never changes
        // priorities or focus.
        if (!checkUniqueIdValid(uniqueId)) {
            return false;
        }
        IReuseObject reuseObject = getExistReuseObject(uniqueId);
        if (reuseObject != null) {
            ReusePoolLog.ddf(TAG, "reuseObject is exist,uniqueId=%s", uniqueId);
            return true;
        }
        ReusePoolLog.ddf(TAG, "reuseObject is not exist,uniqueId=%s", uniqueId);
        return false;
    }

    /**
     * 根据唯一标识符id，设置已经存在的复用对象获得焦点
     */
    public boolean setCurFocusReuseObjectWrapper(String uniqueId) {
        // Gives an existing wrapper focus and the top priority; returns false when no wrapper in
        // the pool holds the id.
        if (!checkUniqueIdValid(uniqueId)) {
            return false;
        }
        ReusePoolLog.ddf(TAG, "setCurFocusReuseObjectWrapper,uniqueId=%s", uniqueId);
        synchronized (this) {
            for (ReuseObjectWrapper reuseObjectWrapper : mReuseObjectWrappers) {
                if (reuseObjectWrapper.uniqueId.equals(uniqueId)) {
                    /*获得焦点的对象的优先级越来越高*/
                    changePriority(reuseObjectWrapper, false);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Applied lazily: lowering the value evicts nothing now, it only stops further creation, and
     * later misses reuse existing wrappers instead.
     */
    public void setMaxNumber(int maxNumber) {
        mMaxNumber = maxNumber;
    }

    /**
     * Mutable record for one pool slot; the pool rewrites its fields as the slot changes id,
     * priority, focus or UI type.
     */
    public static class ReuseObjectWrapper {
        public IReuseObject reuseObject;
        public String uniqueId;//使用该复用对象的唯一性标识符
        public long priority;//复用对象的优先级，数值越大，优先级越高，数值越小，优先级越低
        public boolean isFocus;//记录当前关联的复用对象是否获得焦点
        public Object uiType;//当前复用对象绑定的UI类型
    }

    public static final class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final ReusePool INSTANCE = new ReusePool();

        private InstanceHolder() {
        }
    }
}
