/*
 * Shows the signed-in user's avatar on a settings page and lets the user save that image to the
 * device gallery. onCreateView inflates the layout and calls initView, which wires up the back
 * button, the avatar load and the download button. A download click goes through
 * onGrandPermission, which either shows a go-to-settings dialog or saves the image on an IO thread
 * inside internalScope. reportDownloadBtn sends an exposure event once the button is laid out, and
 * a click event carrying a result value after a denied or finished save. onDestroyView cancels
 * internalScope's children so that a pending save does not outlive the view.
 */
package com.tencent.submarine.business.personalcenter.ui

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tencent.qqlive.imagelib.view.TXImageView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector
import com.tencent.qqlive.utils.StringUtils
import com.tencent.submarine.basic.basicapi.utils.TimeUtils
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.account.AccountManager
import com.tencent.submarine.business.account.wrapper.WXAccount
import com.tencent.submarine.business.framework.permission.PermissionManager
import com.tencent.submarine.business.loginimpl.LoginServer
import com.tencent.submarine.business.personalcenter.R
import com.tencent.submarine.business.personalcenter.utils.checkPermission
import com.tencent.submarine.business.personalcenter.utils.saveFile2Gallery
import com.tencent.submarine.business.report.VideoReportUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PersonalAvatarFragment : SettingItemClickFragment() {
    companion object {
        private const val TAG = "PersonalAvatarFragment"
        private const val REPORT_VALUE_DOWNLOAD_SUCCEED = "1"
        private const val REPORT_VALUE_DOWNLOAD_FAILED = "0"
    }

    private var rootView: View? = null
    /**
     * Lazy, so the account is read on first access and kept for this fragment instance; a later
     * account change is not picked up here.
     */
    private val account: WXAccount? by lazy { AccountManager.getInstance().wxAccount }

    /**
     * SupervisorJob keeps one failed save from cancelling the scope, and the Main dispatcher makes
     * code after withContext(IO) resume on the UI thread.
     */
    private val internalScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }

    fun initView() {
        rootView?.findViewById<TextView>(R.id.tv_title)?.apply {
            text = StringUtils.getString(R.string.privacy_personal_avatar)
        }

        rootView?.findViewById<ImageView>(R.id.iv_back)?.apply {
            setOnClickListener {
                // The collector calls bracket the click so that the tracking library sees a before
                // and an after event around the handler.
                EventCollector.getInstance().onViewClickedBefore(it)
                finish()
                EventCollector.getInstance().onViewClicked(it)
            }
        }

        val avatarImageView = rootView?.findViewById<TXImageView>(R.id.iv_avatar)
        avatarImageView?.apply {
            if (LoginServer.get().isLogin) {
                // Posting defers the load until the view is attached; a null URL becomes an empty
                // string, so the drawable passed alongside it is used instead, and when logged out
                // nothing is loaded at all.
                avatarImageView.post() {
                    TXImageViewUtil.updateImageView(avatarImageView, account?.headImgUrl ?: "", R.drawable.personal_avatar)
                }
            }

            VideoReportUtils.setElementId(this, "head_toast")
            VideoReportUtils.setElementClickReportNone(this)
        }

        rootView?.findViewById<TextView>(R.id.tv_download_btn)?.apply {
            setOnClickListener {
                EventCollector.getInstance().onViewClickedBefore(it)
                // Fast repeat clicks and a detached fragment skip the save, but the collector
                // events around this check still fire.
                if (!TimeUtils.isFastClick() && activity != null) {
                    onGrandPermission(it)
                }
                EventCollector.getInstance().onViewClicked(it)
            }
            // Posted so that the exposure is reported only after the button has been laid out.
            post {
                // "下载保存到本地"按钮需要上报曝光事件
                reportDownloadBtn(true, this)
            }
        }
    }

    private fun onGrandPermission(view: View) {
        // On denial the failed result is reported right away, whichever dialog button the user
        // then picks.
        checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, onRequestDeny = {
            PermissionManager.showConfirmDialog(
                activity,
                resources.getString(R.string.gallery_access_deny),
                resources.getString(R.string.gallery_permission_tips),
                resources.getString(R.string.scan_qr_code_finish_settings),
                resources.getString(R.string.text_i_see),
                object : PermissionManager.OnResultListener {
                    override fun onConfirm() {
                        QQLiveLog.i(TAG, "showGalleryGoSettingPageDialog onConfirm")
                        PermissionManager.goSystemPermissionPage(activity)
                    }

                    override fun onCancel() {
                        QQLiveLog.i(TAG, "showGalleryGoSettingPageDialog onCancel")
                    }
                }
            )
            reportDownloadBtn(false, view, REPORT_VALUE_DOWNLOAD_FAILED)
        }, onRequestGranted = {
            account?.headImgUrl?.let {
                // A null or empty URL does nothing: there is no save, no toast and no report.
                if (it.isNotEmpty()) {
                    internalScope.launch {
                        // saveFile2Gallery runs on the IO dispatcher, and its Boolean result picks
                        // which status is reported back on Main.
                        val saved = withContext(Dispatchers.IO) {
                            saveFile2Gallery(view.context, it)
                        }
                        // 上报
                        if (!saved) {
                            reportDownloadBtn(false, view, REPORT_VALUE_DOWNLOAD_FAILED)
                        } else {
                            withContext(Dispatchers.Main) {
                                ToastHelper.showToast(context, R.string.privacy_personal_download_avatar_succeed)
                            }
                            reportDownloadBtn(false, view, REPORT_VALUE_DOWNLOAD_SUCCEED)
                        }
                    }
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_personal_avatar, null)
        initView()

        return rootView?.also {
            AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, it)
        }
    }

    /**
     * For an exposure (isExpose true) no parameters are sent; for a click, the map carries
     * download_result, such as "1" after a successful save. The empty default only fits the
     * exposure path.
     */
    fun reportDownloadBtn(isExpose: Boolean, view: View, downloadStatus: String = "") {
        VideoReportUtils.manualReportEvent(
            isExpose,
            view,
            "head_download",
            if (!isExpose) mapOf("download_result" to downloadStatus) else null,
            false
        )
    }

    override fun onDestroyView() {
        // cancelChildren stops running saves but leaves the lazily created scope usable if this
        // fragment builds its view again.
        internalScope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }
}
