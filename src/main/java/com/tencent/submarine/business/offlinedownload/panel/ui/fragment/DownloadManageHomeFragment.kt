/*
 * Shows the download management home screen by supplying its own view model, adapter, item count
 * and title to BaseDownloadFragment through overrides. The adapter is built lazily from the view
 * model and takes this fragment as its item listener, so item clicks come back here. A click on a
 * finished collection is forwarded to the view model, and the downloading entry opens the download
 * management route. After the base view setup, the root view is tagged with a report page id.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import com.tencent.submarine.business.offlinedownload.R
import com.tencent.submarine.business.offlinedownload.panel.ui.adapter.DownloadManageHomeAdapter
import com.tencent.submarine.business.offlinedownload.panel.viewmodel.DownloadManageHomeViewModel
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.business.route.ActionUtils

class DownloadManageHomeFragment : BaseDownloadFragment(), DownloadManageHomeAdapter.ItemListener {
    /**
     * The JVM getter name is changed so the property getter does not clash with the getViewModel()
     * override.
     */
    @get:JvmName("viewModelLazy") private val viewModel by viewModels<DownloadManageHomeViewModel>()

    @get:JvmName("adapterLazy") private val adapter by lazy {
        DownloadManageHomeAdapter(
            viewModel,
            this
        )
    }
    /**
     * Held lazily so that each call to getValidItemCount returns the same LiveData instance.
     */
    private val validItemCount by lazy { viewModel.getValidItemCount() }

    override fun getViewModel() = viewModel
    override fun getAdapter() = adapter
    override fun getValidItemCount(): LiveData<Int> = validItemCount
    override fun getTitle(): String = resources.getString(R.string.download)

    override fun onCollectionItemJumpClicked(cid: String) {
        viewModel.onFinishedItemClick(cid)
    }

    /**
     * Opens the download management page routed to its "downloading" tab through the
     * downloadPageName URL parameter.
     */
    override fun onDownloadCollectionClicked() {
        ActionUtils.doAction(
            requireContext(),
            ActionUtils.createUrlBuilderByPath("/DownloadManageActivity")
                .appendParams("downloadPageName", "downloading")
                .url
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tags the root view so report events on this screen carry this page id.
        VideoReportUtils.setPageId(view, "page_download_home")
    }

    companion object {
        const val TAG = "DownloadManageHomeFragment"
    }
}
