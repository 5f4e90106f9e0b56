/*
 * Gives the app-upgrade module its reporter and inject manager. It is registered through
 * RServiceImpl as the implementation of IVBAppUpgradeConfigProvider.
 */
package com.tencent.submarine.business.upgradeimpl.upgrade

import com.tencent.qqlive.modules.vb.appupgrade.export.IVBAppUpgradeConfigProvider
import com.tencent.qqlive.modules.vb.appupgrade.export.IVBAppUpgradeReporter
import com.tencent.qqlive.modules.vb.appupgrade.export.IVBUpgradeInjectManager
import com.tencent.raft.raftannotation.RServiceImpl
import com.tencent.submarine.business.upgradeimpl.reporter.UpgradeReporter
import com.tencent.submarine.business.upgradeimpl.upgrade.inject.VBUpdateInjectManager

/*
 * app更新的配置
 */
@RServiceImpl(bindInterface = IVBAppUpgradeConfigProvider::class)
class UpgradeConfigImpl : IVBAppUpgradeConfigProvider {
    /**
     * Both objects are created once per provider instance, so each getter returns the same object
     * on every call.
     */
    private val upgradeReporter: IVBAppUpgradeReporter = UpgradeReporter()
    private val updateInjectManager: IVBUpgradeInjectManager = VBUpdateInjectManager()
    override fun getReporter(): IVBAppUpgradeReporter {
        return upgradeReporter
    }

    /**
     * 注入管理器
     */
    override fun getUpgradeInjectManager(): IVBUpgradeInjectManager {
        return updateInjectManager
    }
}
