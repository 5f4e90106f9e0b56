/*
 * Holds one mapping from the process memory map as start, end, size and name, and prints itself as
 * JSON through a shared Gson instance.
 */
package com.tencent.qqlive.modules.vb.apm.analysis.vss

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class VmaInfo {
    @SerializedName("start_addr")
    var startAddr: Long = 0

    @SerializedName("vma_size")
    var vmaSize: Long = 0

    @SerializedName("vma_name")
    var vmaName: String? = null

    @SerializedName("end_addr")
    var endAddr: Long = 0

    override fun toString(): String {
        return gson.toJson(this)
    }

    companion object {
        var gson = Gson()
    }
}
