/*
 * Caches four personalization values in static fields shared by every manager instance, mirrors
 * them into a KV store, and tells registered callbacks when the store reports a change. init must
 * run first: it stores the thread and KV implementations that the constructor, setters and syncGet
 * methods use, and it queues a preload. Setters change memory at once and queue the store write.
 * Plain getters read memory only, while syncGet methods fall back to a blocking store read. Each
 * value has its own lock and pending-write counter, so a store read never replaces a value whose
 * write is still queued.
 */
package com.tencent.qqlive.modules.vb.personalize.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.personalize.export.IVBPersonalizeCallback;
import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;

import java.util.Iterator;
import java.util.List;

public class VBPersonalizeManager extends Observable<IVBPersonalizeCallback> {
    /**
     * Every preload and write task is queued under this one key, so the thread implementation
     * receives them all as one stream.
     */
    private static final String SERIAL_TASK_KEY = "serial_task_key_personalize";
    /**
     * One lock per value guards loading that value from the store and its pending-write counter,
     * so the four values never block each other.
     */
    private static final Object BUCKET_INFO_LOCK = new Object();
    private static final Object FLAG_INFO_LOCK = new Object();
    private static final Object PORTRAIT_INFO_LOCK = new Object();
    private static final Object USER_STATUS_INFO_LOCK = new Object();
    /**
     * Volatile so that the unlocked reads in the getters and the syncGet fast paths see values
     * written by other threads.
     */
    private static volatile VBBucketInfo sBucketInfo;
    private static volatile VBFlagInfo sFlagInfo;
    private static volatile List<VBPortraitInfo> sPortraitInfoList;
    private static volatile VBUserStatusInfo sUserStatusInfo;
    // Writes queued but not yet stored; each guarded by its field's lock.
    private static int sBucketInfoPendingWrites;
    private static int sFlagInfoPendingWrites;
    private static int sPortraitInfoPendingWrites;
    private static int sUserStatusInfoPendingWrites;
    /**
     * Set only by init. The constructor, setters and syncGet methods use them directly, so init
     * must come before any of these.
     */
    private static IVBPersonalizeKV sKVImpl;
    private static IVBPersonalizeThread sThreadImpl;
    /**
     * Each listener is tied to one store key. When that key changes, it copies the delivered
     * updateValue into the static field, null included, and then notifies this instance's
     * callbacks.
     */
    private OnPersonalizeChangeListener onBucketInfoChangeListener = new OnPersonalizeChangeListener("vb_personalize_bucket_info") {
        @Override
        public void onValueUpdate() {
            super.onValueUpdate();
            sBucketInfo = (VBBucketInfo) this.updateValue;
            VBPersonalizeManager.this.notifyBucketInfoUpdate();
        }
    };
    private OnPersonalizeChangeListener onFlagInfoChangeListener = new OnPersonalizeChangeListener("vb_personalize_flag_info") {

        @Override
        public void onValueUpdate() {
            super.onValueUpdate();
            sFlagInfo = (VBFlagInfo) this.updateValue;
            VBPersonalizeManager.this.notifyFlagInfoUpdate();
        }
    };
    private OnPersonalizeChangeListener onPortraitInfoListChangeListener = new OnPersonalizeChangeListener("vb_personalize_portrait_info_list") {

        @Override
        public void onValueUpdate() {
            super.onValueUpdate();
            VBPortraitInfoListHolder holder = (VBPortraitInfoListHolder) this.updateValue;
            // A null holder is ignored: the list keeps its value and no callback fires, unlike the
            // other three listeners.
            if (holder != null) {
                sPortraitInfoList = holder.portraitInfoList;
                VBPersonalizeManager.this.notifyPortraitInfoUpdated();
            }
        }
    };
    private OnPersonalizeChangeListener onUserStatusInfoChangeListener = new OnPersonalizeChangeListener("vb_personalize_user_status_info") {

        @Override
        public void onValueUpdate() {
            super.onValueUpdate();
            sUserStatusInfo = (VBUserStatusInfo) this.updateValue;
            VBPersonalizeManager.this.notifyUserStatusInfoUpdated();
        }
    };

    /**
     * Each instance registers its own four listeners, so a store change notifies the callbacks of
     * every instance built so far.
     */
    public VBPersonalizeManager() {
        registerKVOnChangeListener();
    }

    public static void init(@NonNull final IVBPersonalizeThread threadImpl, @NonNull final IVBPersonalizeKV kvImpl) {
        sThreadImpl = threadImpl;
        sKVImpl = kvImpl;
        // Preload cached values from the KV store on the serial IO thread
        threadImpl.execSerialIOTask(SERIAL_TASK_KEY, new Runnable() {
            @Override
            public void run() {
                // A value loads only if it is still null and no write is pending. Otherwise a set
                // call made before this task ran would be replaced by the older stored value.
                synchronized (BUCKET_INFO_LOCK) {
                    if (sBucketInfo == null && sBucketInfoPendingWrites == 0) {
                        sBucketInfo = kvImpl.getObjSync("vb_personalize_bucket_info", VBBucketInfo.class);
                    }
                }

                synchronized (FLAG_INFO_LOCK) {
                    if (sFlagInfo == null && sFlagInfoPendingWrites == 0) {
                        sFlagInfo = kvImpl.getObjSync("vb_personalize_flag_info", VBFlagInfo.class);
                    }
                }

                synchronized (PORTRAIT_INFO_LOCK) {
                    if (sPortraitInfoList == null && sPortraitInfoPendingWrites == 0) {
                        // The list is stored inside a holder, so a missing holder leaves the field
                        // null.
                        VBPortraitInfoListHolder holder = kvImpl.getObjSync("vb_personalize_portrait_info_list", VBPortraitInfoListHolder.class);
                        if (holder != null) {
                            sPortraitInfoList = holder.portraitInfoList;
                        }
                    }
                }

                synchronized (USER_STATUS_INFO_LOCK) {
                    if (sUserStatusInfo == null && sUserStatusInfoPendingWrites == 0) {
                        sUserStatusInfo = kvImpl.getObjSync("vb_personalize_user_status_info", VBUserStatusInfo.class);
                    }
                }
            }
        });
    }

    /**
     * Loops over a snapshot and passes the static field as it reads at that moment, not the value
     * the listener received, so a set call made in between is what callbacks see.
     */
    private void notifyBucketInfoUpdate() {
        Iterator iterator = this.getObservers().iterator();

        while (iterator.hasNext()) {
            IVBPersonalizeCallback callback = (IVBPersonalizeCallback) iterator.next();
            callback.onBucketInfoUpdated(sBucketInfo);
        }

    }

    private void notifyFlagInfoUpdate() {
        Iterator iterator = this.getObservers().iterator();

        while (iterator.hasNext()) {
            IVBPersonalizeCallback callback = (IVBPersonalizeCallback) iterator.next();
            callback.onFlagInfoUpdated(sFlagInfo);
        }

    }

    private void notifyPortraitInfoUpdated() {
        Iterator iterator = this.getObservers().iterator();

        while (iterator.hasNext()) {
            IVBPersonalizeCallback callback = (IVBPersonalizeCallback) iterator.next();
            callback.onPortraitInfoUpdated(sPortraitInfoList);
        }

    }

    private void notifyUserStatusInfoUpdated() {
        Iterator iterator = this.getObservers().iterator();

        while (iterator.hasNext()) {
            IVBPersonalizeCallback callback = (IVBPersonalizeCallback) iterator.next();
            callback.onUserStatusInfoUpdated(sUserStatusInfo);
        }

    }

    private void registerKVOnChangeListener() {
        sKVImpl.registerOnChangeListener(this.onBucketInfoChangeListener);
        sKVImpl.registerOnChangeListener(this.onFlagInfoChangeListener);
        sKVImpl.registerOnChangeListener(this.onPortraitInfoListChangeListener);
        sKVImpl.registerOnChangeListener(this.onUserStatusInfoChangeListener);
    }

    /**
     * Reads memory only and never touches the store; the value is null until the preload, a setter
     * or a syncGet call fills it.
     */
    @Nullable
    public VBBucketInfo getBucketInfo() {
        return sBucketInfo;
    }

    @Nullable
    public VBFlagInfo getFlagInfo() {
        return sFlagInfo;
    }

    @Nullable
    public List<VBPortraitInfo> getPortraitInfoList() {
        return sPortraitInfoList;
    }

    @Nullable
    public VBUserStatusInfo getUserStatusInfo() {
        return sUserStatusInfo;
    }

    /**
     * Observable keeps callbacks weakly, so the caller must keep this callback reachable. A second
     * registration of the same instance returns false.
     */
    public boolean registerCallback(IVBPersonalizeCallback callback) {
        return this.registerObserver(callback);
    }

    /**
     * Changes memory and counts one pending write under the lock before queuing the store write,
     * so no load can fall between the two. Example: setBucketInfo(null) makes the counter 1, and
     * until the task brings it back to 0, syncGetBucketInfo returns null instead of rereading the
     * old stored value.
     */
    public void setBucketInfo(final VBBucketInfo bucketInfo) {
        synchronized (BUCKET_INFO_LOCK) {
            sBucketInfo = bucketInfo;
            sBucketInfoPendingWrites++;
            sThreadImpl.execSerialIOTask(SERIAL_TASK_KEY, new Runnable() {
                public void run() {
                    sKVImpl.putObjSync("vb_personalize_bucket_info", bucketInfo);
                    synchronized (BUCKET_INFO_LOCK) {
                        // Decremented only after putObjSync returns, so the counter covers the
                        // whole time the store may still hold the older value.
                        sBucketInfoPendingWrites--;
                    }
                }
            });
        }
    }

    public void setFlagInfo(final VBFlagInfo flagInfo) {
        synchronized (FLAG_INFO_LOCK) {
            sFlagInfo = flagInfo;
            sFlagInfoPendingWrites++;
            sThreadImpl.execSerialIOTask(SERIAL_TASK_KEY, new Runnable() {
                public void run() {
                    sKVImpl.putObjSync("vb_personalize_flag_info", flagInfo);
                    synchronized (FLAG_INFO_LOCK) {
                        sFlagInfoPendingWrites--;
                    }
                }
            });
        }
    }

    public void setPortraitInfoList(final List<VBPortraitInfo> portraitInfoList) {
        synchronized (PORTRAIT_INFO_LOCK) {
            sPortraitInfoList = portraitInfoList;
            sPortraitInfoPendingWrites++;
            sThreadImpl.execSerialIOTask(SERIAL_TASK_KEY, new Runnable() {
                public void run() {
                    // The list is wrapped in the same holder type that the preload and
                    // syncGetPortraitInfoList read back.
                    VBPortraitInfoListHolder holder = new VBPortraitInfoListHolder();
                    holder.portraitInfoList = portraitInfoList;
                    sKVImpl.putObjSync("vb_personalize_portrait_info_list", holder);
                    synchronized (PORTRAIT_INFO_LOCK) {
                        sPortraitInfoPendingWrites--;
                    }
                }
            });
        }
    }

    public void setUserStatusInfo(final VBUserStatusInfo userStatusInfo) {
        synchronized (USER_STATUS_INFO_LOCK) {
            sUserStatusInfo = userStatusInfo;
            sUserStatusInfoPendingWrites++;
            sThreadImpl.execSerialIOTask(SERIAL_TASK_KEY, new Runnable() {
                public void run() {
                    sKVImpl.putObjSync("vb_personalize_user_status_info", userStatusInfo);
                    synchronized (USER_STATUS_INFO_LOCK) {
                        sUserStatusInfoPendingWrites--;
                    }
                }
            });
        }
    }

    /**
     * Returns the field without locking when it is set. Otherwise it checks again under the lock
     * and reads the store on the calling thread, blocking until the read ends. It can still return
     * null when the store holds nothing or a write is pending.
     */
    @Nullable
    public VBBucketInfo syncGetBucketInfo() {
        if(sBucketInfo != null) {
            return sBucketInfo;
        }

        synchronized (BUCKET_INFO_LOCK) {
            // The check is repeated under the lock, so two callers that both pass the fast path do
            // only one store read.
            if (sBucketInfo == null && sBucketInfoPendingWrites == 0) {
                sBucketInfo = sKVImpl.getObjSync("vb_personalize_bucket_info", VBBucketInfo.class);
            }
        }

        return sBucketInfo;
    }

    @Nullable
    public VBFlagInfo syncGetFlagInfo() {
        if (sFlagInfo != null) {
            return sFlagInfo;
        }
        synchronized (FLAG_INFO_LOCK) {
            if (sFlagInfo == null && sFlagInfoPendingWrites == 0) {
                sFlagInfo = sKVImpl.getObjSync("vb_personalize_flag_info", VBFlagInfo.class);
            }
        }
        return sFlagInfo;
    }

    @Nullable
    public List<VBPortraitInfo> syncGetPortraitInfoList() {
        if(sPortraitInfoList != null) {
            return sPortraitInfoList;
        }

        synchronized (PORTRAIT_INFO_LOCK) {
            if (sPortraitInfoList == null && sPortraitInfoPendingWrites == 0) {
                VBPortraitInfoListHolder holder = sKVImpl.getObjSync("vb_personalize_portrait_info_list", VBPortraitInfoListHolder.class);
                if (holder != null) {
                    sPortraitInfoList = holder.portraitInfoList;
                }
            }
        }

        return sPortraitInfoList;
    }

    @Nullable
    public VBUserStatusInfo syncGetUserStatusInfo() {
        if(sUserStatusInfo != null) {
            return sUserStatusInfo;
        }

        synchronized (USER_STATUS_INFO_LOCK) {
            if (sUserStatusInfo == null && sUserStatusInfoPendingWrites == 0) {
                sUserStatusInfo = sKVImpl.getObjSync("vb_personalize_user_status_info", VBUserStatusInfo.class);
            }
        }

        return sUserStatusInfo;
    }

    /**
     * Returns false for null or for an observer not found by identity, and true after removing the
     * first match.
     */
    public boolean unregisterCallback(IVBPersonalizeCallback callback) {
        return this.unregisterObserver(callback);
    }
}
