/*
 * Resolves a host name to an IPAddressList within a time limit. A fresh entry from VBDnsCache is
 * returned at once. Otherwise one VBDnsTask per host is kept in mDomain2Task: the first caller
 * creates the task and runs it on an IO thread, and later callers for the same host wait on that
 * task's latch instead of starting another. Each caller waits at most the given number of
 * milliseconds.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressList;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class VBDnsManager {
    private static final String TAG = "VBIPExchanger_" + VBDnsManager.class.getSimpleName();
    private final Map<String, VBDnsTask> mDomain2Task;
    private final ReadWriteLock mTaskMapLock;
    private final VBDnsCache mDnsCache;

    public static final class SingleInstance {
        private static final VBDnsManager sInstance = new VBDnsManager();
    }

    public static VBDnsManager getInstance() {
        return SingleInstance.sInstance;
    }

    private VBDnsManager() {
        mDomain2Task = new ConcurrentHashMap<>();
        mDnsCache = VBDnsCache.getInstance();
        mTaskMapLock = new ReentrantReadWriteLock();
    }

    private IPAddressList getFromCache(String domainName) {
        IPAddressList result = mDnsCache.getAddressByHost(domainName);
        VBExchangerLog.w(TAG, "getFromCache addressList:" + result);
        long currTime = SystemClock.elapsedRealtime();
        if (result != null) {
            // getTimeStamp is compared with elapsedRealtime, so it must be on that clock; for
            // example, with an expiry of 600000 ms, a list stamped at 1000 is stale at 601000 and
            // is removed.
            if (currTime - result.getTimeStamp() < VBTabConfig.getIPExpiredTime()) {
                VBExchangerLog.i(TAG, "getFromCache direct from cache");
                return result;
            } else {
                VBExchangerLog.w(TAG, "getFromCache cache expired");
                //清空
                mDnsCache.remove(domainName);
            }
        }
        return null;
    }

    public IPAddressList getAddressByHost(String domainName, int timeout) {
        VBExchangerLog.i(TAG, "getAddressByHost host:" + domainName);
        // The trim check also rejects host names made only of spaces.
        if (TextUtils.isEmpty(domainName) || TextUtils.isEmpty(domainName.trim())) {
            VBExchangerLog.e(TAG, "getAddressByHost host empty");
            return null;
        }

        // Zero passes and means no waiting: await returns at once, so the first caller gets
        // whatever the task holds by then.
        if (timeout < 0) {
            VBExchangerLog.e(TAG, "getAddressByHost timeout lower than 0");
            return null;
        }

        IPAddressList result = getFromCache(domainName);
        if (result != null) {
            return result;
        }

        VBDnsTask task = null;
        VBDnsTask prevTask = null;
        CountDownLatch countDownLatch = null;
        // The get and the put must happen together under the lock, so that two callers racing on
        // one host do not both create a task.
        mTaskMapLock.writeLock().lock();
        try {
            prevTask = mDomain2Task.get(domainName);
            if (prevTask == null) {
                countDownLatch = new CountDownLatch(1);
                task = new VBDnsTask(domainName, countDownLatch);
                mDomain2Task.put(domainName, task);
            }
        } finally {
            mTaskMapLock.writeLock().unlock();
        }

        if (prevTask != null) {
            VBExchangerLog.i(TAG, "getAddressByHost wait previous task result");
            return getTaskResult(prevTask, timeout);
        }

        // Reached only when prevTask is null, so task and countDownLatch were both set above.
        ThreadManager.getInstance().execIo(task);
        try {
            countDownLatch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            VBExchangerLog.e(TAG, "countDownLatch await fail:", e);
        }

        VBExchangerLog.i(TAG, "getAddressByHost get result from task ");
        // Unlike getTaskResult, this returns the task's result even when the wait timed out.
        return task.getTaskResult();
    }

    private IPAddressList getTaskResult(VBDnsTask prevTask, int timeout) {
        CountDownLatch prevCountDownLatch = prevTask.getCountDownLatch();
        VBExchangerLog.i(TAG,"getTaskResult timeout:" + timeout + " task:" + prevTask);
        try {
            boolean result = prevCountDownLatch.await(timeout, TimeUnit.MILLISECONDS);
            if (result) {
                return prevTask.getTaskResult();
            }
        } catch (InterruptedException e) {
            VBExchangerLog.e(TAG, "countDownLatch await fail:", e);
        }

        // Null on timeout or interruption, even if the task finishes later.
        return null;
    }

    public Map<String, VBDnsTask> getDomain2Task() {
        return mDomain2Task;
    }
}
