/*
 * Callbacks from the DLNA ad views; onAnchorClick gets the close button, or null when the poster
 * fails to load.
 */
package com.jaltavia.adslot.dlna

import android.view.View
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo

interface DLNAViewListener {

    fun onAttach()

    fun onDetach()

    fun onAnchorClick(anchorView: View?)

    fun onPosterClick(clickExtraInfo: QAdStandardClickReportInfo.ClickExtraInfo)
}
