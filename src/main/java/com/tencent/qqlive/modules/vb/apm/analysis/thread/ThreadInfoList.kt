/*
 * Groups one snapshot's threads three ways: HandlerThreads by native id, other Java threads by
 * Java id, and every native thread under /proc.
 */
package com.tencent.qqlive.modules.vb.apm.analysis.thread

import com.google.gson.annotations.SerializedName

class ThreadInfoList {
    /**
     * 获取所有HandlerThread的信息
     */
    @SerializedName("handler_threads")
    val handlerThreads: MutableList<ThreadInfo> = ArrayList()

    /**
     * 获取这个进程里所有正常的Java线程信息（不包括handler thread)
     */
    @SerializedName("normal_java_threads")
    val normalThreads: MutableList<ThreadInfo> = ArrayList()

    /**
     * 获取所有线程信息（linux thread id即native thread id）
     */
    @SerializedName("all_threads")
    val allThreads: MutableList<ThreadInfo> = ArrayList()
}
