/*
 * Holds one thread's id and name; which kind of id it is depends on the list that holds it.
 */
package com.tencent.qqlive.modules.vb.apm.analysis.thread

import com.google.gson.annotations.SerializedName

class ThreadInfo(
    /**
     * 线程Id
     */
    @SerializedName("tid")
    var tid: Int = 0,
    /** 线程名字 */
    @SerializedName("name")
    var name: String? = ""
) {

}
