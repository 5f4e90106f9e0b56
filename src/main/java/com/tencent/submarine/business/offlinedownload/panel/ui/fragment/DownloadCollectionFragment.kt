/*
 * Shows the videos of one download collection, plugging a collection view model, adapter, title,
 * empty-state text and valid-item count into BaseDownloadFragment. Each value is created lazily on
 * first use and then cached. Item jumps and the download-more button are passed to the view model
 * with the current context. The page is also tagged with a report page id.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData

import com.tencent.submarine.business.offlinedownload.panel.ui.adapter.DownloadCollectionAdapter
import com.tencent.submarine.business.offlinedownload.panel.viewmodel.DownloadCollectionViewModel
import com.tencent.submarine.business.report.VideoReportUtils

class DownloadCollectionFragment : BaseDownloadFragment(),
    DownloadCollectionAdapter.ItemListener {

    /**
     * Scoped to this fragment, so the same instance survives configuration changes while the
     * fragment lives.
     */
    private val collectionViewModel: DownloadCollectionViewModel by viewModels()

    /**
     * This fragment is passed as the ItemListener, so item jump clicks come back to
     * onItemJumpClicked.
     */
    private val collectionAdapter by lazy { DownloadCollectionAdapter(getViewModel(), this) }

    private val collectionValidItemCount by lazy { getViewModel().validItemCount }

    /**
     * Read once, on the first getTitle call during onCreateView. Later changes to the view model's
     * title are not shown.
     */
    private val collectionTitle: String by lazy {
        getViewModel().title
    }

    override fun getTitle(): String {
        return collectionTitle
    }

    override fun getAdapter(): DownloadCollectionAdapter {
        return collectionAdapter
    }

    override fun getEmptyTipsText(): String {
        return "当前合集下没有视频"
    }

    override fun getValidItemCount(): LiveData<Int> {
        return collectionValidItemCount
    }

    override fun getViewModel(): DownloadCollectionViewModel {
        return collectionViewModel
    }

    override fun onItemJumpClicked(vid: String) {
        getViewModel().jumpToPlay(vid, requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only this subclass shows the download-more button and gives it a click handler.
        downloadMoreTv.visibility = View.VISIBLE
        downloadMoreTv.setOnClickListener {
            getViewModel().openEpisodePanel(requireContext())
        }
        VideoReportUtils.setPageId(view, "page_download_home_sec")
    }

}
