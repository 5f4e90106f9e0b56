/*
 * Keeps a path of up to three source pages plus the last tracked element. trackPage and
 * trackSourcePage fill level1, then level2, then level3. Once all three are full, each new page
 * shifts the levels down and the oldest page drops out. popPage clears the deepest filled level,
 * and trackTab tags that same level with a tab id. trackSourcePagesFromIntent replaces the whole
 * state with JSON taken from the intent's "playfrom" extra, and getSourcePagesInfo returns the
 * result of copy() instead of the held field.
 */
package com.tencent.submarine.businessaction

import android.content.Intent

import com.tencent.submarine.android.component.player.api.SourceElement
import com.tencent.submarine.android.component.player.api.SourcePageItem
import com.tencent.submarine.android.component.player.api.SourcePagesInfo
import com.tencent.submarine.basic.basicapi.utils.GsonSafe
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.proxy.ISourcePageTracker

import java.net.URLDecoder

class SourcePageTracker : ISourcePageTracker {
    /**
     * trackSourcePagesInfo replaces this reference as a whole. Every other method changes its
     * fields in place.
     */
    private var sourcePagesInfo = SourcePagesInfo()

    companion object {
        const val TAG = "SourcePageTracker"
    }

    override fun getSourcePagesInfo(): Any {
        return sourcePagesInfo.copy()
    }

    override fun popPage() {
        // When all levels are already empty, this falls through to setting level1 to null again,
        // so popping an empty path changes nothing.
        if (sourcePagesInfo.level3 != null) {
            sourcePagesInfo.level3 = null
        } else if (sourcePagesInfo.level2 != null) {
            sourcePagesInfo.level2 = null
        } else {
            sourcePagesInfo.level1 = null
        }
    }

    /**
     * Clears the deeper levels and sets level1 and element to the given values. Called with no
     * arguments, as resetSourcePage does, it empties the whole path.
     */
    fun resetSource(sourcePageItem: SourcePageItem? = null, sourceElement: SourceElement? = null) {
        QQLiveLog.i(TAG, "resetSource:$sourcePageItem element:${sourceElement}")
        sourcePagesInfo.level3 = null
        sourcePagesInfo.level2 = null
        sourcePagesInfo.level1 = sourcePageItem
        sourcePagesInfo.element = sourceElement
    }

    /*
     * 重置路径溯源信息
     */
    override fun resetSourcePage() {
        resetSource()
    }

    /*
     * trackElement 外部解耦化接口
     */
    override fun trackElement(eid: String?) {
        QQLiveLog.i(TAG, "trackElement:$eid")
        // A null id leaves the current element in place rather than clearing it.
        if (eid == null) {
            return
        }
        sourcePagesInfo.element = SourceElement(eid)
    }

    /*
     * trackPage 外部解耦化接口
     */
    override fun trackPage(pageId: String?) {
        QQLiveLog.i(TAG, "trackPage:$pageId")
        if (pageId == null) {
            return
        }
        trackSourcePage(SourcePageItem(pageId))
    }

    fun trackSourceElement(sourceElement: SourceElement) {
        sourcePagesInfo.element = sourceElement
        QQLiveLog.i(TAG, "trackSourceElement:$sourceElement")
    }

    fun trackSourcePage(sourcePageItem: SourcePageItem) {
        if (sourcePagesInfo.level1 == null) {
            sourcePagesInfo.level1 = sourcePageItem
        } else if (sourcePagesInfo.level2 == null) {
            sourcePagesInfo.level2 = sourcePageItem
        } else if (sourcePagesInfo.level3 == null) {
            sourcePagesInfo.level3 = sourcePageItem
        } else {
            // Example: after pages A, B and C, tracking D gives level1=B, level2=C and level3=D,
            // and A is dropped.
            sourcePagesInfo.level1 = sourcePagesInfo.level2
            sourcePagesInfo.level2 = sourcePagesInfo.level3
            sourcePagesInfo.level3 = sourcePageItem
        }
        QQLiveLog.i(TAG, "trackSourcePage:$sourcePageItem")
    }

    override fun trackSourcePagesFromIntent(intent: Intent?) {
        QQLiveLog.i(TAG, "trackSourcePagesFromIntent")
        intent ?: return
        var playfrom = intent.getStringExtra("playfrom")
        QQLiveLog.i(TAG, "trackSourcePagesFromIntent," + playfrom)
        try {
            // A decode failure is only printed, and the raw string is then parsed as it is. A null
            // or empty value is rejected by the check below.
            playfrom = URLDecoder.decode(playfrom, "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (playfrom.isNullOrEmpty()) {
            return
        }
        try {
            // A parse failure is logged and leaves the current state untouched. A successful parse
            // replaces all levels and the element at once.
            val sourcePagesInfo = GsonSafe.fromJson(playfrom, SourcePagesInfo::class.java)
            if (sourcePagesInfo != null) {
                trackSourcePagesInfo(sourcePagesInfo)
            }
        } catch (e1: Exception) {
            QQLiveLog.e(TAG, "trackSource exception=$e1")
        }
    }

    fun trackSourcePagesInfo(sourcePagesInfo: SourcePagesInfo) {
        this.sourcePagesInfo = sourcePagesInfo
        QQLiveLog.i(TAG, "trackSourcePagesInfo:$sourcePagesInfo")
    }

    /*
     * trackTab 外部解耦化接口
     */
    override fun trackTab(tabId: String?) {
        QQLiveLog.i(TAG, "trackTab:$tabId")
        if (tabId == null) {
            return
        }
        // The tab id goes on the deepest filled level. If every level is null, the ?. call on
        // level1 does nothing.
        if (sourcePagesInfo.level3 != null) {
            sourcePagesInfo.level3?.tabid = tabId
        } else if (sourcePagesInfo.level2 != null) {
            sourcePagesInfo.level2?.tabid = tabId
        } else {
            sourcePagesInfo.level1?.tabid = tabId
        }
    }
}
