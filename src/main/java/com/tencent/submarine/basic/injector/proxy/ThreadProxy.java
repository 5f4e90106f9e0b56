package com.tencent.submarine.basic.injector.proxy;

import java.util.concurrent.Executor;

/**
 * 线程代理
 */
public interface ThreadProxy {
    // 低优先级线程池
    int TYPE_LOWPRIORITY = 0;

    // io任务线程池
    int TYPE_IO = 1;

    // 轮询/查询相关,计算相关任务
    int TYPE_COMPUTATION = 2;

    // 图片加载相关
    int TYPE_IMAGE = 3;

    /**
     * 获取线程池Executor
     *
     * @param type 线程池类型, 见定义
     */
    Executor getExecutor(int type);

    /**
     * 在低优先级线程池内执行
     */
    void ioLowPriority(Runnable runnable);

    /**
     * 用于io阻塞任务(如访问文件，socket读写，查询)
     */
    void io(Runnable runnable);

    /**
     * 用于轮询/查询相关,计算相关耗时任务(如遍历/排序大型集合，压缩,base64,crc校验,加解密)
     */
    void computation(Runnable runnable);

    /**
     * 执行循环任务
     */
    void loop(final Runnable runnable, long interval);
}
