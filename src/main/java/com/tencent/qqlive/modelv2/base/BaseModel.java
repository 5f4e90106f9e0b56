/*
 * Adds request handling and interceptor chains on top of AbstractModel, with subclasses supplying
 * sendRequest and cancelRequest. refresh starts a request and keeps its id. The response comes
 * back through updateData, which clears the id, stores the data, notifies listeners and then runs
 * the receive chain on an IO thread. loadData instead runs the load chain on an IO thread, and
 * binding to a lifecycle cancels any pending request on destroy.
 */
package com.tencent.qqlive.modelv2.base;

import android.content.Context;

import com.tencent.qqlive.modelv2.interceptor.Chain;
import com.tencent.qqlive.modelv2.interceptor.common.DefaultWriteDiskCacheInterceptor;
import com.tencent.qqlive.modelv2.interceptor.common.ParallelChain;
import com.tencent.qqlive.modelv2.interceptor.common.SerialChain;
import com.tencent.qqlive.modelv2.lifecycle.ILifecycleListener;
import com.tencent.qqlive.modelv2.lifecycle.LifecycleManager;
import com.tencent.qqlive.utils.ThreadManager;

/**
 * 具备请求能力，支持责任链。
 * @param <T> 数据类型
 */
public abstract class BaseModel<T> extends AbstractModel<T> implements ILifecycleListener {
    private T mData;
    /**
     * Id of the request in flight; null means none, which is what lets refresh send a new one.
     */
    public Object mRequestId;
    private Chain<T> mReceiveDataChain;
    private Chain<T> mLoadDataChain;

    /**
     * 暴露给UI，尝试更新数据
     */
    public synchronized void refresh() {
        // Only one request runs at a time, so a second refresh while one is pending is dropped; if
        // sendRequest returned null, the next refresh sends again.
        if (mRequestId != null) {
            return;
        }
        mRequestId = sendRequest();
    }

    /**
     * 获取的数据通过责任链处理。
     * @param errorCode 错误码
     * @param data 数据
     */
    public synchronized void updateData(final int errorCode, final T data) {
        mRequestId = null;
        mData = data;
        // Listeners are notified before the receive chain starts, so they do not wait for its
        // work, such as the default disk cache write.
        sendMessageToUI(this, errorCode, data);
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                mReceiveDataChain = createReceiveDataChain();
                mReceiveDataChain.intercept(mReceiveDataChain, BaseModel.this);
            }
        });
    }

    /**
     * 暴露给UI，获取缓存数据或者网络数据
     */
    public synchronized void loadData() {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                mLoadDataChain = createLoadDataChain();
                mLoadDataChain.intercept(mLoadDataChain, BaseModel.this);
            }
        });
    }

    /**
     * 取消请求
     */
    public synchronized void cancel() {
        if (mRequestId != null) {
            cancelRequest(mRequestId);
            mRequestId = null;
        }
    }

    /**
     * 获取当前Model的数据
     * @return 数据
     */
    public synchronized T getData() {
        return mData;
    }

    /**
     * 内部模板方法, 用于子类实现请求的发起
     * @return 请求id
     */
    public abstract Object sendRequest();

    /**
     * 内部模板方法，用于子类实现请求的取消
     * @param requestId 请求id
     */
    public abstract void cancelRequest(Object requestId);

    /**
     * Model的处理责任链，默认串行执行并写入磁盘缓存
     * @return
     */
    public Chain<T> createReceiveDataChain() {
        Chain<T> chain = new SerialChain<>(false);
        chain.addInterceptor(new DefaultWriteDiskCacheInterceptor<T>());
        return chain;
    }

    /**
     * 数据加载的责任链，默认并行执行
     * @return
     */
    public Chain<T> createLoadDataChain() {
        return new ParallelChain<>();
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        cancel();
    }

    public void bindLifecycle(Context context) {
        LifecycleManager.bind(context, this);
    }

}
