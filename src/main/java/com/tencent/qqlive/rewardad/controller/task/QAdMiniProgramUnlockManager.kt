/*
 * Opens an ad's mini program and reports an unlock when the user returns to the launching
 * activity. All three openMiniProgram overloads end in the item version. It checks the item,
 * launches through ProductFlavorHandler, and registers activity lifecycle callbacks on the
 * Application only after a successful launch result. On the next activity resume it sends reward
 * event 10 if the resumed activity is mContext, then unregisters. A bad item or a failed launch
 * calls failedCallback instead.
 */
package com.tencent.qqlive.rewardad.controller.task

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem
import com.tencent.qqlive.protocol.pb.AdOpenWxProgramAction
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdMiniProgramDataConverter
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdMiniProgramParams
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdOpenMiniProgramUtils
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.IMiniProgramLauncher
import com.tencent.qqlive.qadreport.adaction.jceconverter.JCEConvertManager
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.IQAdReward

class QAdMiniProgramUnlockManager(val mContext: Context, val mRewardListener: IQAdReward.IQAdRewardListener?) {

    /**
     * Set only after a successful launch result and cleared on unregister. It gates event 10, so
     * resumes before a launch succeeds send nothing.
     */
    private var mRegistered = false

    private val mLifeCycle = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            QAdLog.i(TAG, "onActivityCreated ${activity.javaClass.canonicalName}")
        }

        override fun onActivityDestroyed(activity: Activity) {
            QAdLog.i(TAG, "onActivityDestroyed ${activity.javaClass.canonicalName}")
        }

        override fun onActivityPaused(activity: Activity) {
            QAdLog.i(TAG, "onActivityPaused ${activity.javaClass.canonicalName}")
        }

        override fun onActivityResumed(activity: Activity) {
            QAdLog.i(TAG, "onActivityResumed ${activity.javaClass.canonicalName} ${mContext.javaClass.name}")
            // Equality holds only when mContext is the returning Activity itself. Any other
            // context type never matches.
            if (mRegistered && mContext == activity) {
                QAdLog.i(TAG, "onActivityResumed unlock")
                mRewardListener?.onEvent(10)
            }
            // Runs on the first resume of any activity, even a different one, so at most one
            // resume per launch can send the unlock event.
            unregisterLifeCallback()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            QAdLog.i(TAG, "onActivitySaveInstanceState ${activity.javaClass.canonicalName}")
        }

        override fun onActivityStarted(activity: Activity) {
            QAdLog.i(TAG, "onActivityStarted ${activity.javaClass.canonicalName}")
        }

        override fun onActivityStopped(activity: Activity) {
            QAdLog.i(TAG, "onActivityStopped ${activity.javaClass.canonicalName}")
        }

    }

    /**
     * False for a null item, or when url or appName is missing or empty. For example, url "x" with
     * appName null becomes "" and fails.
     */
    private fun isMiniProgramItemValid(item: AdOpenMiniProgramItem?): Boolean {
        QAdLog.i(TAG, "isMiniProgramItemValid ${item}")
        if (item == null) {
            return false
        }
        val url = item.urlItem?.url ?: ""
        val appName = item.appName ?: ""
        return url.isNotEmpty() && appName.isNotEmpty()
    }

    private fun registerLifeCallback() {
        (mContext.applicationContext as? Application)?.registerActivityLifecycleCallbacks(mLifeCycle)
        mRegistered = true
    }

    private fun unregisterLifeCallback() {
        (mContext.applicationContext as? Application)?.unregisterActivityLifecycleCallbacks(mLifeCycle)
        mRegistered = false
    }

    /**
     * Clears the flag, so a later resume cannot send event 10 after the owner has closed.
     */
    fun close() {
        unregisterLifeCallback()
        mRegistered = false
    }

    fun openMiniProgram(adOrderItem: AdOrderItem, failedCallback: (() -> Unit)?) {
        val item = adOrderItem.adAction?.actionItem?.adOpenMiniProgram
        openMiniProgram(item, failedCallback)
    }

    fun openMiniProgram(action: AdOpenWxProgramAction, failedCallback: (() -> Unit)?) {
        // Converts the protobuf action to the JCE item so it follows the same check-and-launch
        // path.
        val item = JCEConvertManager.get().convert(action) as AdOpenMiniProgramItem?
        openMiniProgram(item, failedCallback)
    }

    fun openMiniProgram(item: AdOpenMiniProgramItem?, failedCallback: (() -> Unit)?) {
        if (!isMiniProgramItemValid(item)) {
            failedCallback?.invoke()
            return
        }
        ProductFlavorHandler.openMiniProgram(AdMiniProgramDataConverter.toAdMiniProgramReq(item), object : IMiniProgramLauncher.Callback {
            override fun onWillLaunch(openMiniType: Int) {
                QAdLog.i(TAG, "onWillLaunch $openMiniType")
            }

            override fun onLaunchResult(resp: AdMiniProgramParams.Resp?) {
                QAdLog.i(TAG, "onLaunchResult ${resp?.mErrCode}")
                // A null response counts as a failure. Otherwise AdOpenMiniProgramUtils.isSuccess
                // decides from the error code.
                if (resp != null && AdOpenMiniProgramUtils.isSuccess(resp.mErrCode)) {
                    registerLifeCallback()
                } else {
                    failedCallback?.invoke()
                }
            }

        })
    }


    companion object {
        const val TAG = "QAdMiniProgramUnlockManager"
    }

}
