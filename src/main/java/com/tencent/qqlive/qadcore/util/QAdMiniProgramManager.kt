/*
 * Opens a WeChat mini program for an ad item and reports how the launch went. openMiniProgram
 * checks the item, turns it into a request using the shared jumpEnv value, then launches it
 * directly or behind a confirm dialog; ProductFlavorHandler does the launch in both cases. Both
 * paths feed the launch response into reportOpenMiniProgram with openMiniType 1. jumpEnv is a
 * static, mutable companion field that every call reads, so setting it changes the request of each
 * later launch.
 */
package com.tencent.qqlive.qadcore.util

import android.app.Dialog
import android.graphics.drawable.Drawable

import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdMiniProgramDataConverter
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdMiniProgramParams
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdOpenMiniProgramUtils
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.IMiniProgramLauncher
import com.tencent.qqlive.qadcore.utility.AdCoreUtils
import com.tencent.qqlive.qadcore.wechatcommon.OpenMiniProgramDialogListener
import com.tencent.qqlive.qadreport.adaction.miniprogramaction.QADMiniProgramActionHandler
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport
import com.tencent.qqlive.qadreport.util.QAdMiniVrReporter
import com.tencent.qqlive.qadreport.util.VrReportHelper
import com.tencent.qqlive.qadutils.QAdLog

/**
 * 拉起微信小程序相关管理器
 */
class QAdMiniProgramManager {

    companion object{

        private const val TAG = "QAdMiniProgramManager"

        // 小程序跳转环境类型
        @JvmStatic
        var jumpEnv: Int = 0

        /**
         * 对外开放的拉起小程序方法
         */
        @JvmStatic
        @JvmOverloads
        fun openMiniProgram(adOpenMiniProgramItem: AdOpenMiniProgramItem?,
                            failedCallback: (() -> Unit)? = null,
                            onConfirmCallback: (() -> Unit)? = null,
                            reportParams: Map<String, Any>? = null,
                            openWithDialog: Boolean = false,
                            dialogMessage: String = String.format(
                                "即将离开%s\n打开\"微信小程序\"",
                                AdCoreUtils.getAppName(QADUtilsConfig.getAppContext())),
                            iconDrawable: Drawable? = null) {
            // Kotlin evaluates the default dialogMessage when the call starts, so the app name is
            // read from the app context even when this check then rejects the item.
            if (!isMiniProgramItemValid(adOpenMiniProgramItem)) {
                failedCallback?.invoke()
                return
            }
            // jumpEnv is read here at call time, so a value set afterwards only affects later
            // launches.
            val req = AdMiniProgramDataConverter.toAdMiniProgramReq(adOpenMiniProgramItem, jumpEnv)
            // The dialog path returns here, and failedCallback is not passed on to it.
            if (openWithDialog) {
                openMiniWithDialog(
                    req,
                    adOpenMiniProgramItem,
                    reportParams,
                    onConfirmCallback,
                    iconDrawable,
                    dialogMessage)
                return
            }
            ProductFlavorHandler.openMiniProgram(req, object : IMiniProgramLauncher.Callback {
                override fun onLaunchResult(resp: AdMiniProgramParams.Resp?) {
                    if (adOpenMiniProgramItem != null) {
                        // The check in isMiniProgramItemValid does not smart-cast the nullable
                        // parameter, so this null check is repeated before the call that needs a
                        // non-null item.
                        reportOpenMiniProgram(adOpenMiniProgramItem, resp, reportParams, 1)
                    }
                    // A null response is logged as code 0 here, while reportOpenMiniProgram maps
                    // it to -1 and reports failure, so this log line and the report can disagree.
                    QAdLog.i(TAG, "onLaunchResult " + AdOpenMiniProgramUtils.isSuccess(
                        resp?.mErrCode ?: 0))
                }

                override fun onWillLaunch(openMiniType: Int) {
                    QAdLog.i(TAG, "onWillLaunch $openMiniType")
                }
            })
        }

        private fun openMiniWithDialog(req: AdMiniProgramParams.Req?,
                                       adOpenMiniProgramItem: AdOpenMiniProgramItem?,
                                       reportParams: Map<String, Any>?,
                                       onConfirmCallback: (() -> Unit)?,
                                       iconDrawable: Drawable?,
                                       dialogMessage: String) {
            // The variable is declared before it is assigned so the listener below can capture it
            // and dismiss the dialog; any callback that fires before the assignment returns sees
            // null and dismisses nothing.
            var dialog: Dialog? = null
            dialog = ProductFlavorHandler.openMiniProgramWithDialog(
                QADUtilsConfig.getAppContext(),
                req,
                object : OpenMiniProgramDialogListener {
                    override fun onWillLaunch(openMiniType: Int) {
                        QAdLog.i(TAG, "onWillLaunch $openMiniType")
                    }

                    // The dialog path reports the result the same way as the direct launch, also
                    // with openMiniType 1.
                    override fun onOpenMiniProgramResult(resp: AdMiniProgramParams.Resp?) {
                        if (adOpenMiniProgramItem != null) {
                            reportOpenMiniProgram(adOpenMiniProgramItem, resp,
                                reportParams, 1)
                        }
                        QAdLog.i(TAG, "onLaunchResult " + AdOpenMiniProgramUtils.isSuccess(
                            resp?.mErrCode ?: 0))
                    }

                    override fun onCancel() {
                        dialog?.dismiss()
                    }

                    override fun onConfirm() {
                        // The caller's confirm callback runs before the dialog is dismissed.
                        onConfirmCallback?.invoke()
                        dialog?.dismiss()
                    }

                    override fun getResultInfo(): QADMiniProgramActionHandler.ResultInfo? {
                        // No result info is supplied to the dialog.
                        return null
                    }

                    // Showing the dialog triggers no action.
                    override fun onShow() {
                    }
                }, iconDrawable, dialogMessage)
        }

        /**
         * 广告数据验证
         */
        private fun isMiniProgramItemValid(adOpenMiniProgramItem: AdOpenMiniProgramItem?): Boolean {
            QAdLog.i(TAG, "isMiniProgramItemValid $adOpenMiniProgramItem")
            // An item is valid only if it is non-null, has a urlItem, and has a non-empty url and
            // appName; wxaAppId is not checked, although the report uses it.
            return adOpenMiniProgramItem != null
                    && adOpenMiniProgramItem.urlItem != null
                    && !adOpenMiniProgramItem.urlItem.url.isNullOrEmpty()
                    && !adOpenMiniProgramItem.appName.isNullOrEmpty()
        }

        /**
         * 小程序上报
         */
        @JvmStatic
        @JvmOverloads
        fun reportOpenMiniProgram(openMiniProgramItem: AdOpenMiniProgramItem,
                                  resp: AdMiniProgramParams.Resp?,
                                  reportParams: Map<String, Any>? = null,
                                  openMiniType: Int) {
            // A null response becomes -1 before conversion, so a launch with no response is still
            // reported with an error code.
            val errCode = QAdMiniVrReporter.convertErrorCode(resp?.mErrCode ?: -1)
            // Success means a response arrived with mErrCode exactly 0; a null response or any
            // other code counts as failure.
            val succ = resp != null && resp.mErrCode == 0

            // Whether WeChat is installed and the preload flags are computed when the report is
            // built, not when the launch started.
            QAdVrReport.reportOpenMiniVrEvent(
                VrReportHelper.reportInfoToJson(reportParams),
                openMiniType,
                openMiniProgramItem.appName,
                openMiniProgramItem.wxaAppId,
                succ,
                ProductFlavorHandler.isWeixinInstalled(),
                0,
                errCode,
                QAdMiniVrReporter.isPreloadPackage(openMiniProgramItem.wxaAppId),
                QAdMiniVrReporter.isPreloadEnv(openMiniProgramItem.appName,
                    openMiniProgramItem.urlItem?.url,
                    openMiniType))
        }
    }
}
