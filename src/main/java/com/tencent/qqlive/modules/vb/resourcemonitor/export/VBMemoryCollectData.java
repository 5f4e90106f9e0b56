/*
 * Holds one memory sample in an object taken from a shared pool. The constructor is private, so
 * instances come only from obtain. obtain either builds a new object from the eight values or
 * takes an idle one from a synchronized pool of at most 50 and overwrites the same eight fields
 * through the setters. recycle returns the object to the pool. The setters are public, so code
 * holding an instance can also change it in place, and any such change is lost on the next obtain.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.export;

import androidx.annotation.Nullable;
import androidx.core.util.Pools;

/**
 * 功能：内存采集数据
 */
public class VBMemoryCollectData {
    /**
     * The pool is shared across threads and keeps at most 50 idle samples; samples released beyond
     * that are dropped.
     */
    private static final Pools.Pool<VBMemoryCollectData> POOL = new Pools.SynchronizedPool<>(50);
    private long mCurTimeStamp;    // 当前时间戳
    private int mTotalSize; // 进程内存大小
    private int mVmSize; //Java heap size/VmSize
    private int mNativeSize;
    private int mOtherSize;
    private int mDeviceMem; //物理内存大小
    private long mVssSize;
    private long mVssPeak;

    /**
     * Only obtain calls this, so every new instance starts fully set from the caller's values.
     */
    private VBMemoryCollectData(long timeStamp, int totalSize, int vmSize, int nativeSize, int otherSize, int deviceMem, long vssSize, long vssPeak) {
        mCurTimeStamp = timeStamp;
        mTotalSize = totalSize;
        mVmSize = vmSize;
        mNativeSize = nativeSize;
        mOtherSize = otherSize;
        mDeviceMem = deviceMem;
        mVssSize = vssSize;
        mVssPeak = vssPeak;
    }

    /**
     * The reuse branch calls one setter for each of the eight fields, so a recycled object carries
     * no stale value. A field added later must be set on both branches.
     */
    public static VBMemoryCollectData obtain(long curTimeStamp, int totalSize, int vmSize, int nativeSize, int otherSize, int deviceMem, long vssSize, long vssPeak) {
        VBMemoryCollectData memoryCollectData = POOL.acquire();
        if (memoryCollectData == null) {
            memoryCollectData = new VBMemoryCollectData(curTimeStamp, totalSize, vmSize, nativeSize, otherSize, deviceMem, vssSize, vssPeak);
        } else {
            memoryCollectData.setCurTimeStamp(curTimeStamp);
            memoryCollectData.setTotalSize(totalSize);
            memoryCollectData.setVmSize(vmSize);
            memoryCollectData.setNativeSize(nativeSize);
            memoryCollectData.setOtherSize(otherSize);
            memoryCollectData.setDeviceMem(deviceMem);
            memoryCollectData.setVssSize(vssSize);
            memoryCollectData.setVssPeak(vssPeak);
        }
        return memoryCollectData;
    }

    /**
     * A null argument is ignored. The release call has no try/catch, so recycling an instance that
     * is still in the pool lets the pool's IllegalStateException reach the caller.
     */
    public static void recycle(@Nullable VBMemoryCollectData data) {
        if (data == null) {
            return;
        }
        POOL.release(data);
    }

    public long getCurTimeStamp() {
        return mCurTimeStamp;
    }

    public int getDeviceMem() {
        return mDeviceMem;
    }

    public int getNativeSize() {
        return mNativeSize;
    }

    public int getOtherSize() {
        return mOtherSize;
    }

    public int getTotalSize() {
        return mTotalSize;
    }

    public int getVmSize() {
        return mVmSize;
    }

    public long getVssPeak() {
        return mVssPeak;
    }

    public long getVssSize() {
        return mVssSize;
    }

    public void setCurTimeStamp(long curTimeStamp) {
        mCurTimeStamp = curTimeStamp;
    }

    public void setDeviceMem(int deviceMem) {
        mDeviceMem = deviceMem;
    }

    public void setNativeSize(int nativeSize) {
        mNativeSize = nativeSize;
    }

    public void setOtherSize(int otherSize) {
        mOtherSize = otherSize;
    }

    public void setTotalSize(int totalSize) {
        mTotalSize = totalSize;
    }

    public void setVmSize(int vmSize) {
        mVmSize = vmSize;
    }

    public void setVssPeak(long vssPeak) {
        mVssPeak = vssPeak;
    }

    public void setVssSize(long vssSize) {
        mVssSize = vssSize;
    }

    @Override
    public String toString() {
        return "VBMemoryCollectData{" +
                "mCurTimeStamp=" + mCurTimeStamp +
                ", mTotalSize=" + mTotalSize +
                ", mVmSize=" + mVmSize +
                ", mNativeSize=" + mNativeSize +
                ", mOtherSize=" + mOtherSize +
                ", mDeviceMem=" + mDeviceMem +
                '}';
    }
}
