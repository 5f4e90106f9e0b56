/*
 * Runs every interceptor concurrently, each submitted as a ParallelTask to ThreadManager. Results
 * are filtered by priority, so a lower-priority result arriving after a higher one never reaches
 * the UI. By default the chain holds the disk-read interceptor followed by the network
 * interceptor. Results return through sendMessageToModel, which shares mCurrentPriority across
 * tasks under a lock on this chain.
 */
package com.tencent.qqlive.modelv2.interceptor.common;

import com.tencent.qqlive.modelv2.base.AbstractModel;
import com.tencent.qqlive.modelv2.interceptor.Chain;
import com.tencent.qqlive.modelv2.interceptor.Interceptor;
import com.tencent.qqlive.utils.ThreadManager;

public class ParallelChain<T> extends Chain<T> {

    public ParallelChain() {
        super();
        addInterceptor(new DefaultReadDiskCacheInterceptor<>()).addInterceptor(new DefaultNetworkInterceptor<>());
    }

    @Override
    public void realIntercept(AbstractModel<T> model) {
        //按照架构模型里的方式做并行执行
        parallelIntercept(model);
    }

    private void parallelIntercept(AbstractModel<T> model) {
        //并行执行，每个interceptor会创建一个线程进行执行
        for (int i = 0, size = mInterceptorList.size(); i < size; i++) {
            Interceptor<T> interceptor = mInterceptorList.get(i);
            // start returns at once, so realIntercept waits for no interceptor, and results may
            // arrive in any order.
            new ParallelTask<>(interceptor, this, model).start();
        }
    }

    //并行请求任务
    public static class ParallelTask<E> implements Runnable {
        private Chain<E> mChain;
        private Interceptor<E> mInterceptor;
        private AbstractModel<E> mModel;

        public ParallelTask(Interceptor<E> interceptor, Chain<E> chain, AbstractModel<E> model) {
            mInterceptor = interceptor;
            mChain = chain;
            mModel = model;
        }

        @Override
        public void run() {
            if (mInterceptor != null) {
                mInterceptor.intercept(mChain, mModel);
            }
        }

        public void start() {
            ThreadManager.getInstance().execTask(this);
        }
    }

    @Override
    public void sendMessageToModel(Chain chain, AbstractModel<T> model, int priority, T obj) {
        //加锁，使得多个interceptor之间同步
        synchronized (this) {
            // Equal priority passes. For example, disk at 5 then network at 10 both reach the UI.
            // If network at 10 arrives first, mCurrentPriority becomes 10 and the later disk
            // result at 5 is dropped.
            if (priority >= chain.mCurrentPriority) {
                chain.mCurrentPriority = priority;
                model.sendMessageToUI(model, 0, obj);
            }
        }
    }

}
