/*
 * Turns a shared title layout into a base screen for editable lists, with the subclass's content
 * view placed under the title bar and the title controls wired to the subclass's view model.
 * onCreateView inflates the layout, fills every lateinit view field and adds the content view.
 * onViewCreated depends on those fields, attaches the click handlers and observes titleState. Each
 * state that titleState emits goes through bindState, which switches between the edit and normal
 * regions and updates the delete and select-all labels. Deleting asks for confirmation first
 * whenever the view model's needDeleteConfirm returns true.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXFragment
import com.tencent.submarine.business.framework.dialog.CommonChoiceDialog
import com.tencent.submarine.business.offlinedownload.R
import com.tencent.submarine.business.offlinedownload.panel.ui.data.EditableTitleUiState
import com.tencent.submarine.business.offlinedownload.panel.viewmodel.BaseEditableViewModel
import com.tencent.submarine.business.offlinedownload.utils.dp

abstract class BaseEditableFragment : ReportAndroidXFragment() {

    abstract fun getTitle(): String

    abstract fun getContentView(): View?

    abstract fun getEditableVm(): BaseEditableViewModel

    lateinit var backIcon: View

    lateinit var titleTv: TextView

    lateinit var editRegion: View

    lateinit var normalEditRegion: View

    lateinit var selectAllTv: TextView

    lateinit var deleteTv: TextView

    lateinit var cancelTv: TextView

    lateinit var editTv: TextView

    lateinit var downloadMoreTv: TextView

    /**
     * Driven only by titleState emissions, so the view model is the single source of truth for
     * these labels. For example, selectNum 3 gives "删除(3)", and selectNum 0 gives the plain label.
     */
    private fun bindState(state: EditableTitleUiState) {
        if (state.isEditMode) {
            editRegion.visibility = View.VISIBLE
            normalEditRegion.visibility = View.GONE
        } else {
            editRegion.visibility = View.GONE
            normalEditRegion.visibility = View.VISIBLE
        }

        if (state.selectNum > 0) {
            deleteTv.text = "删除(${state.selectNum})"
        } else {
            deleteTv.text = "删除"
        }

        if (state.isSelectAll) {
            selectAllTv.text = "取消全选"
        } else {
            selectAllTv.text = "全选"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val titleRoot: FrameLayout = inflater.inflate(
            R.layout.common_title_fragment,
            container,
            false
        ) as FrameLayout
        // The !! makes a missing id fail here at inflation, not later at a lateinit access. Every
        // field read in onViewCreated and bindState must be assigned in this method.
        backIcon = titleRoot.findViewById(R.id.back_icon)!!
        titleTv = titleRoot.findViewById(R.id.title_tv)!!

        titleTv.text = getTitle()
        editRegion = titleRoot.findViewById(R.id.edit_region)!!
        normalEditRegion = titleRoot.findViewById(R.id.normal_edit_region)!!
        selectAllTv = titleRoot.findViewById(R.id.select_all_tv)!!
        deleteTv = titleRoot.findViewById(R.id.delete_tv)!!
        cancelTv = titleRoot.findViewById(R.id.cancel_tv)!!
        editTv = titleRoot.findViewById(R.id.edit_tv)!!
        downloadMoreTv = titleRoot.findViewById(R.id.download_more_tv)!!
        getContentView()?.also {
            // -1 is MATCH_PARENT for both width and height.
            val params = FrameLayout.LayoutParams(-1, -1)
            // content sits below the 44dp title bar
            params.topMargin = 44.dp
            titleRoot.addView(it, params)
        }
        // The root is handed to the report collector after the content view is attached, so the
        // collector sees the complete hierarchy.
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, titleRoot)
        return titleRoot
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (view as? ViewGroup)?.removeView(getContentView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        editTv.setOnClickListener {
            getEditableVm().switchEditMode()
        }

        cancelTv.setOnClickListener {
            getEditableVm().switchNormalMode()
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so bindState
        // never touches views from an earlier onCreateView.
        getEditableVm().titleState
            .observe(viewLifecycleOwner) { bindState(it) }

        selectAllTv.setOnClickListener {
            getEditableVm().toggleSelectAll()
        }

        deleteTv.setOnClickListener {
            if (getEditableVm().needDeleteConfirm()) {
                // Only the positive button deletes. The negative button just dismisses, and any
                // other value of which does nothing.
                val choiceDialog = CommonChoiceDialog(requireContext()) { dialog: DialogInterface, which: Int ->
                    when (which) {
                        DialogInterface.BUTTON_NEGATIVE -> {
                            dialog.dismiss()
                        }

                        DialogInterface.BUTTON_POSITIVE -> {
                            getEditableVm().deleteSelectedItems()
                            dialog.dismiss()
                        }
                    }
                }
                choiceDialog.setTitle("删除所选")
                choiceDialog.setContent("确认删除所选视频吗？", true)
                choiceDialog.setLeftText("取消")
                choiceDialog.setRightText("删除")
                choiceDialog.show()
            } else {
                getEditableVm().deleteSelectedItems()
            }
        }
    }
}
