/*
 * Lists in-progress downloads by plugging a view model and adapter into BaseDownloadFragment, with
 * its own title and empty-list text. An item click that needs a resume is gated by network checks
 * first. With no connection it shows a toast and stops. On a non-Wi-Fi network with mobile
 * downloads disabled in settings, it shows a dialog that can open the settings page and stops. In
 * all other cases the click reaches the view model.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.fragment

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import com.tencent.qqlive.utils.StringUtils
import com.tencent.submariene.data.Action
import com.tencent.submarine.basic.basicapi.net.NetworkUtil
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper
import com.tencent.submarine.business.framework.dialog.CommonChoiceDialog
import com.tencent.submarine.business.offlinedownload.R
import com.tencent.submarine.business.offlinedownload.panel.ui.adapter.DownloadingAdapter
import com.tencent.submarine.business.offlinedownload.panel.viewmodel.DownloadingViewModel
import com.tencent.submarine.business.route.ActionUtils
import com.tencent.submarine.configurator.ConfigHelper

class DownloadingFragment : BaseDownloadFragment(), DownloadingAdapter.ItemListener {
    @get:JvmName("viewModelLazy") private val viewModel by viewModels<DownloadingViewModel>()

    @get:JvmName("adapterLazy") private val adapter by lazy { DownloadingAdapter(viewModel, this) }
    private val validItemCount by lazy { viewModel.validItemCount }

    /**
     * 判断是否允许移动网络下载，若返回false表示需要弹窗，若返回true表示可继续操作
     */
    private fun getDownloadAllowMobile(): Boolean {
        // A null LiveData value counts as not allowed, so the dialog is shown when the setting has
        // not been set.
        return ConfigHelper.getInstance().settingsConfig.liveDataAllowMobileDownload.value == true
    }

    private fun gotoSettingsPage(context: Context) {
        val action = Action()
        // Builds the route URL to the personal centre page, with the tab to open passed as the
        // tabName parameter.
        action.url = ActionUtils.createUrlBuilderByPath("/PersonalCenter").appendParams("tabName", "设置").url
        ActionUtils.doAction(context, action)
    }

    override fun getAdapter() = adapter
    override fun getViewModel() = viewModel
    override fun getValidItemCount(): LiveData<Int> = validItemCount
    override fun getTitle(): String = resources.getString(R.string.downloading)
    override fun getEmptyTipsText(): String = "你还没有正在下载的视频"

    override fun onItemClicked(vid: String) {
        // The checks apply only when the click would resume a download. Other clicks go straight
        // to the view model.
        if (viewModel.needResumeDownload(vid)) {
            if (!NetworkUtil.isConnected()) {
                ToastHelper.showShortToast(context, StringUtils.getString(R.string.download_no_network))
                return
            }

            // Example: on mobile data with the setting off, the dialog is shown and nothing
            // resumes. On Wi-Fi, this branch is skipped.
            if (!NetworkUtil.isWifi() && !getDownloadAllowMobile()) {
                // Only the two buttons are handled. Any other button value leaves the dialog open.
                val dialog = CommonChoiceDialog(requireContext()) { di, i ->
                    when (i) {
                        DialogInterface.BUTTON_NEGATIVE -> {
                            di.dismiss()
                        }
                        DialogInterface.BUTTON_POSITIVE -> {
                            // The context is read when the button is tapped. requireContext throws
                            // if the fragment is detached by then.
                            val context = requireContext()
                            gotoSettingsPage(context)
                            di.dismiss()
                        }
                    }
                }
                dialog.setTitle(StringUtils.getString(R.string.download_disallow_dialog_title))
                dialog.setLeftText(StringUtils.getString(R.string.download_disallow_dialog_cancel))
                dialog.setRightText(StringUtils.getString(R.string.download_disallow_dialog_confirm))
                dialog.show()
                // Returns so the click is not forwarded. After changing the setting, the user must
                // tap the item again.
                return
            }
        }

        // Reached when no resume is needed, or when the network checks allow the resume.
        viewModel.onItemClick(vid)
    }
}
