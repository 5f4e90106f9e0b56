/*
 * Pairs baseline and current memory map lists as init_vma and curr_vma.
 */
package com.tencent.qqlive.modules.vb.apm.analysis.vss

import com.google.gson.annotations.SerializedName

data class VssInfo(
    @SerializedName("init_vma") var initVmaList: List<VmaInfo>? = null,
    @SerializedName("curr_vma") var currVmaList: List<VmaInfo>? = null
)
