/*
 * Runs location setup as a launch companion task. onPreparing allows the task only when three
 * config flags are all on. onDispatching creates a location service and registers a location
 * callback; the Boolean result of that registration chooses which branch runs. On either branch
 * the service is switched to main-process mode with auto refresh, a refresh is requested, and the
 * suspension resumes with true.
 */
package com.tencent.submarine.launchcompanion

import com.tencent.qqlive.modules.vb.location.service.IVBLocationService
import com.tencent.qqlive.modules.vb.location.service.VBLocationServiceFactory
import com.tencent.submarine.basic.injector.Config
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.tab.manager.TabManagerHelper
import com.tencent.submarine.configurator.ConfigHelper
import com.tencent.submarine.launchcompanion.ext.isToggleOn
import com.tencent.submarine.launchcompanion.ext.resumeIfNotCompleted
import com.tencent.submarine.location.LocationHelper

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class LocationPermissionTask : BaseLaunchCompanionTask() {

    companion object {
        private const val TAG = "LocationPermissionTask"
    }

    init {
        onFinish {
            QQLiveLog.i(TAG, "LocationPermissionTask  finish.")
        }

        onCancel {
            QQLiveLog.i(TAG, "LocationPermissionTask  cancel.")
        }
    }

    /**
     * Returns true only when the recommendation switch, the first-launch-task flag and the
     * config_launch_location toggle are all true. Any single false value makes onPreparing report
     * false, and each value is logged first.
     */
    private fun needDoLocationTask(): Boolean {
        // 推荐开关是否打开
        val recommendSwitch =
            ConfigHelper.getInstance().settingsConfig.contentRecommendationSwitchBool
        QQLiveLog.i(TAG, "recommendSwitch:$recommendSwitch")

        // 是否执行第一次启动任务
        val hasDidFirstLaunchedTask =
            ConfigHelper.getInstance().defaultConfig.hasDidFirstLaunchedTask()
        QQLiveLog.i(TAG, "hasDidFirstLaunchedTask:$hasDidFirstLaunchedTask")

        // 定位权限开关是否打开
        val locationPermissionSwitch = isToggleOn("config_launch_location")
        QQLiveLog.i(TAG, "locationPermissionSwitch:$locationPermissionSwitch")

        return recommendSwitch && hasDidFirstLaunchedTask && locationPermissionSwitch
    }

    /**
     * Passes the show interval, read as a double, to LocationHelper.registerLocationCallback with
     * the app context. That call's Boolean is returned unchanged and picks the branch in
     * onDispatching.
     */
    private fun needPermissionRequest(vbLocationService: IVBLocationService): Boolean {
        val intervalTime =
            TabManagerHelper.getConfigDouble(
                "config_system_permission_show_interval"
            )
        QQLiveLog.i(TAG, "intervalTime:$intervalTime")
        return LocationHelper.registerLocationCallback(
            Config.getContext(),
            vbLocationService,
            intervalTime
        )
    }

    private fun requestLocationPermission(
        vbLocationService: IVBLocationService,
        cancellableContinuation: CancellableContinuation<Boolean>
    ) {
        // The setup calls here match the else branch of onDispatching. Resuming with true follows
        // right after refreshLocationInfo returns, without waiting for any location result.
        vbLocationService.setMainProcess(true)
        vbLocationService.setAutoRefreshLocation(true)
        vbLocationService.refreshLocationInfo()

        cancellableContinuation.resumeIfNotCompleted(true)
        QQLiveLog.i(TAG, "request location permission.")
    }


    /**
     * Both branches resume the continuation inside this block, so the function returns true as
     * soon as the service setup calls have run.
     */
    override suspend fun onDispatching(): Boolean =
        suspendCancellableCoroutine { cancellableContinuation ->
            QQLiveLog.i(TAG, "onDispatching")

            val vbLocationService = VBLocationServiceFactory.create()

            val needPermissionRequest = needPermissionRequest(vbLocationService)
            QQLiveLog.i(TAG, "needPermissionRequest:$needPermissionRequest")
            if (needPermissionRequest) {
                requestLocationPermission(vbLocationService, cancellableContinuation)
            } else {
                vbLocationService.setMainProcess(true)
                vbLocationService.setAutoRefreshLocation(true)
                vbLocationService.refreshLocationInfo()

                cancellableContinuation.resumeIfNotCompleted(true)
            }
        }

    override suspend fun onPreparing(): Boolean = needDoLocationTask()

    override fun priority(): Int = 7
}
