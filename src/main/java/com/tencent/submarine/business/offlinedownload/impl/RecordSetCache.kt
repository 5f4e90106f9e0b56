/*
 * Keeps a set of vids in a key-value store, mirrored by an in-memory HashSet that serves contains
 * and count. Subclasses supply the store id, and init() must run before those reads reflect stored
 * data.
 */
package com.tencent.submarine.business.offlinedownload.impl

import com.tencent.submarine.basic.kvimpl.CommonKV
import com.tencent.submarine.business.offlinedownload.api.IRecordSetCache

/**
 * 下载记录的缓存，保存下载过或者看过的视频
 */
abstract class RecordSetCache() : CommonKV(), IRecordSetCache {

    /**
     * Written as every key's value; only whether a key is present matters.
     */
    private var PLACEHOLDER_VALUE = 0
    private val vidSet: HashSet<String> = HashSet()

    override fun init() {
        super.init()
        vidSet.addAll(allKeys())
    }

    /**
     * Turns a null key list into an empty array, so init() can add it directly.
     */
    final override fun allKeys(): Array<String> {
        return super.allKeys() ?: arrayOf()
    }


    override fun contains(vid: String): Boolean {
        return vidSet.contains(vid)
    }

    override fun count(): Int {
        return vidSet.size
    }


    override fun putRecord(vid: String) {
        vidSet.add(vid)
        put(vid, PLACEHOLDER_VALUE)
    }

    override fun removeRecord(vid: String) {
        remove(vid)
        vidSet.remove(vid)
    }

    override fun clear() {
        clearAll()
        vidSet.clear()
    }

    override fun removeRecords(vids: Set<String>) {
        vids.forEach { vid -> removeRecord(vid) }
    }

}
