/*
 * Holds a set of vids with download records, with membership tests, count, single or batch removal
 * and clearing.
 */
package com.tencent.submarine.business.offlinedownload.api

interface IRecordSetCache {
    fun count(): Int
    /**
     * 判断当前视频 是否被"离线下载"缓存过
     *
     * @param vid 视频vid
     */
    operator fun contains(vid: String): Boolean

    /**
     * 清除内存中存储的当前视频，
     */
    fun clear()


    fun putRecord(vid: String)

    fun removeRecord(vid :String)

    fun removeRecords(vids: Set<String>)
}
