/*
 * Gson-mapped command payload: the target process id and a space-separated command string.
 */
package com.tencent.qqlive.modules.vb.apm.analysis

import com.google.gson.annotations.SerializedName

class CommandInfo {
    @SerializedName("procId")
    var procId: Int = 0

    @SerializedName("command")
    var command: String = ""
}
