/*
 * Shows the user authorization dialog on the top activity and suspends until the user agrees or
 * has declined three times. onPreparing returns PrivacyVersionHelper.isNeedToAuth. The finish hook
 * records the agreement and starts the setup that follows it: Turing ids, H5, Qimei, launch init,
 * the login report and the ad SDK. The cancel hook runs the shared home-ready work only when
 * authorization is not needed. onHomePageReady posts the optional OnPrivacyExecute callback along
 * with welfare and idle work.
 */
package com.tencent.submarine.launchcompanion

import android.app.Activity
import android.content.DialogInterface

import com.tencent.qqlive.panglead.TTAdManagerHolder
import com.tencent.qqlive.panglecomplex.QAdPangleComplexManager
import com.tencent.qqlive.protocol.pb.submarine.SubmarineReportLoginMoment
import com.tencent.qqlive.qadcore.thread.QAdThreadManager
import com.tencent.qqlive.utils.HandlerUtils
import com.tencent.qqlive.utils.UtilsConfig
import com.tencent.submarine.basic.basicapi.BasicApplication
import com.tencent.submarine.basic.lifecycle.LifeCycleModule
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.loginimpl.loginreport.LoginReportRequester
import com.tencent.submarine.business.privacy.PrivacyVersionHelper
import com.tencent.submarine.business.report.qimei.QimeiHelper
import com.tencent.submarine.business.turingd.TuringDIDManager
import com.tencent.submarine.init.manager.LaunchInitManager
import com.tencent.submarine.launchcompanion.ext.resumeIfNotCompleted
import com.tencent.submarine.privacy.PMonitorManager
import com.tencent.submarine.privacy.UserAuthorizationHelper
import com.tencent.submarine.promotionevents.welfaretask.WelfareTaskManager
import com.tencent.submarine.ui.activity.HomeActivity
import com.tencent.submarine.webview.H5Helper

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 *  显示隐私协议页面
 */
class PrivacyTask(private val onPrivacyExecute: OnPrivacyExecute? = null) : BaseLaunchCompanionTask() {

    /**
     * Optional hook run inside the runnable that onHomePageReady posts, after either the finish
     * path or the no-auth cancel path.
     */
    interface OnPrivacyExecute {
        fun onPrivacy()
    }

    init {
        onFinish {
            // The monitor flag, the shown privacy version and the UtilsConfig agreement flag are
            // set before any of the setup calls below run.
            PMonitorManager.getInstance().setPrivacyToPMonitor(true)

            PrivacyVersionHelper.markPrivacyProtocolShownVersion()

            UtilsConfig.setIsUserArgeePrivateProtocol(PrivacyVersionHelper.isAuthorized)

            // 初始化turingId
            TuringDIDManager.getInstance().getAllId()
            H5Helper.asyncInit()
            H5Helper.enableSensitiveApi()
            QimeiHelper.getInstance().setStrategy(true)
            LaunchInitManager.getInstance().onUserAuthorized()

            onHomePageReady()
            reportLoginState()

            val appContext = BasicApplication.getAppContext()
            // Initialises the ad SDK with the app context. Only a success callback triggers the
            // complex manager init on an IO thread, and failure does nothing.
            TTAdManagerHolder.init(
                appContext,
                object : TTAdManagerHolder.QAdPangolinSdkInitListener {
                    override fun success() {
                        QAdThreadManager.execIo {
                            QAdPangleComplexManager.getInstance()
                                .init(BasicApplication.getAppContext())
                        }
                    }

                    override fun fail() {
                    }
                }
            )
        }

        onCancel {
            // 已经同意过时，取消后直接走首页就绪流程
            if (PrivacyVersionHelper.isNeedToAuth.not()) {
                onHomePageReady()
            }
        }
    }

    /**
     * Builds a listener that shares one continuation. The positive button dismisses the dialog and
     * resumes with true. The negative button dismisses it and runs negativeAction. Any other
     * button is ignored, and resumeIfNotCompleted handles repeated resumes.
     */
    fun generateDialogClickListener(
        continuation: CancellableContinuation<Boolean>,
        negativeAction: () -> Unit
    ): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    dialog.dismiss()
                    continuation.resumeIfNotCompleted(true)
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    dialog.dismiss()
                    negativeAction.invoke()
                }
                else -> {
                }
            }
        }
    }

    override suspend fun onDispatching(): Boolean =
        suspendCancellableCoroutine { cancellableContinuation ->

            val topStackActivity = LifeCycleModule.getTopStackActivity()

            // With no top activity the task resumes with false, and the null-safe run block below
            // is skipped, so no dialog is shown.
            if (topStackActivity == null) {
                cancellableContinuation.resumeIfNotCompleted(false)
            }

            topStackActivity?.run {

                QQLiveLog.i(
                    "UserAuthDialog",
                    "before showUserAuthDialog: getRequestedOrientation = $requestedOrientation"
                )

                // Three-step chain. Declining the first dialog shows the retain dialog, and
                // declining that shows the second retain dialog. Declining a third time resumes
                // with false and finishes the top activity if it is a HomeActivity. Agreeing at
                // any step resumes with true.
                UserAuthorizationHelper.showUserAuthDialog(
                    this,
                    generateDialogClickListener(cancellableContinuation) {
                        UserAuthorizationHelper.showRetainUserAuthDialog(
                            this,
                            generateDialogClickListener(cancellableContinuation) {
                                UserAuthorizationHelper.showRetainUserAgainAuthDialog(
                                    this,
                                    generateDialogClickListener(cancellableContinuation) {
                                        cancellableContinuation.resumeIfNotCompleted(false)

                                        val topStackActivity =
                                            LifeCycleModule.getTopStackActivity()
                                        if (topStackActivity is HomeActivity) {
                                            topStackActivity.finish()
                                        }
                                    }
                                )
                            }
                        )
                    }
                )
                QQLiveLog.i(
                    "UserAuthDialog",
                    "after showUserAuthDialog: getRequestedOrientation = $requestedOrientation"
                )
            }
        }

    override suspend fun onPreparing(): Boolean = PrivacyVersionHelper.isNeedToAuth

    override fun priority(): Int = 0

    /**
     * Posts the callback, the welfare task list request and the home idle notice together as one
     * runnable through HandlerUtils.post instead of running them inline.
     */
    private fun onHomePageReady() {
        HandlerUtils.post {
            onPrivacyExecute?.onPrivacy()
            WelfareTaskManager.getInstance()?.initTaskListFromNetwork()
            LaunchInitManager.getInstance()?.onHomeIdle()
        }
    }

    /**
     * Sends a login report tagged with the NOT_LOGIN moment.
     */
    private fun reportLoginState() {
        LoginReportRequester(SubmarineReportLoginMoment.NOT_LOGIN).sendRequest()
    }
}
