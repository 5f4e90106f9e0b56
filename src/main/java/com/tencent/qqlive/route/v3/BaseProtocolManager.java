/*
 * Keeps the route's in-flight request tasks, keyed by integer request id, and lets a caller cancel
 * one by id. Each instance registers itself with the network monitor when it is built. Any change
 * of network type then resets the dual-stack IP decider. A static counter shared by all instances
 * is kept for handing out request ids.
 */
package com.tencent.qqlive.route.v3;

import android.util.SparseArray;

import com.tencent.qqlive.route.IRequestListener;
import com.tencent.qqlive.route.LogUtil;
import com.tencent.qqlive.utils.APN;

import com.tencent.qqlive.route.DualStackIPDecider;

import java.util.concurrent.atomic.AtomicInteger;

import task.RequestTask;

import com.tencent.qqlive.utils.NetworkMonitor;

public class BaseProtocolManager implements NetworkMonitor.ConnectivityChangeListener, IRequestListener {

    public enum ContentType {
        JCE,
        JSON,
        PB;

        private ContentType() {
        }
    }

    /**
     * cancelRequest reads and removes entries while holding this map's own lock.
     */
    public final SparseArray<RequestTask> requestTasks;

    public static final AtomicInteger requestIdCounter = new AtomicInteger();

    public BaseProtocolManager() {
        //监听网络变化
        NetworkMonitor.getInstance().register(this);
        requestTasks = new SparseArray<RequestTask>(128);
    }

    public void cancelRequest(int i) {
        RequestTask requestTask;
        synchronized (requestTasks) {
            requestTask = requestTasks.get(i);
            if (requestTask != null) {
                LogUtil.log(requestTask.tag, "[cancelRequest]: ");
                LogUtil.log("BaseProtocolManager_debug", "cancelRequest  remove requestId:" + i + ", task count: " + requestTasks.size());
                requestTasks.remove(i);
            } else
                LogUtil.log("BaseProtocolManager_debug", "cancelRequest  remove requestId:" + i + ", has not found task count: " + requestTasks.size());
        }


        // The task is cancelled only after the lock is released, so cancel work never runs while
        // the map is held. An unknown id only logs.
        if (requestTask != null) {
            requestTask.cancel();
        }
    }

    @Override
    public void onConnectivityChanged(APN from, APN to) {
        // Any switch of network type clears the dual-stack decider's state.
        DualStackIPDecider.getInstance().reset();
    }

    @Override
    public void onConnected(APN newType) {
    }

    @Override
    public void onDisconnected(APN newType) {

    }
}
