/*
 * Starts a configuration fetch when the app comes to the foreground, unless the owning
 * ConfigLoader is closed or its fetcher is already running.
 */
package com.tencent.qimei.A;

import com.tencent.qimei.j.LifecycleListener;

/**
 * 周期策略更新监听
 *
 * 支持：支持策略信息的自动更新
 */
public class RefreshListener implements LifecycleListener {

    /**
     * 策略拉取的具体实现
     */
    public final ConfigLoader owner;

    /**
     * 构造器
     * @param owner 策略拉取类
     */
    public RefreshListener(ConfigLoader owner) {
        this.owner = owner;
    }

    /**
     * App切换到前台的时候，若未关闭且当前没有正在进行的拉取，触发策略信息更新
     */
    @Override
    public void onForeground() {
        // Locking the owner makes the closed and running checks and the fetch start one step for
        // threads that use the same lock.
        synchronized (this.owner) {
            if (!owner.isClosed() && !ConfigLoader.getFetcher(owner).running.get()) {
                // 开始加载配置信息
                ConfigLoader.fetch(owner);
            }
            return;
        }
    }

    /**
     * App切换到后台的时候，不做处理
     */
    @Override
    public void onBackground() {}
}
