/*
 * Rebuilds dynamic launcher shortcuts when the toggle_shortcut switch is on. updateShortcutsList
 * clears existing shortcuts, then chains two callbacks: personalised entries from
 * PersonalizeShortcutsRequester, then static entries from the config_shortcut JSON. Each source
 * contributes nothing on failure or emptiness; the merged list is sorted by index and installed.
 */
package com.tencent.submarine.business.shortcuts

import android.content.Context
import com.tencent.qqlive.protocol.pb.submarine.SubmarineShortcutResponse
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.shortcuts.entity.ShortcutEntity
import com.tencent.submarine.business.shortcuts.requester.PersonalizeShortcutsRequester
import com.tencent.submarine.business.shortcuts.utils.addDynamicShortcuts
import com.tencent.submarine.business.shortcuts.utils.clearAllDynamicShortcuts
import com.tencent.submarine.business.shortcuts.utils.parse
import com.tencent.submarine.business.tab.manager.TabManagerHelper

class ShortcutManager private constructor() {

    companion object {

        private const val TAG = "ShortcutManager"

        @Volatile
        private var instance: ShortcutManager? = null

        fun getInstance(): ShortcutManager {
            return instance ?: synchronized(this) {
                instance ?: ShortcutManager().also { instance = it }
            }
        }
    }

    /**
     * The callback gets parsed entries, or null for an empty item list or a failed request, so the
     * caller treats both as nothing to add.
     */
    private fun updatePersonalizeShortcuts(callback: (List<ShortcutEntity>?) -> Unit) {
        QQLiveLog.i(TAG, "updatePersonalizeShortcuts")

        val requestListener = object : PersonalizeShortcutsRequester.IResponseListener {
            override fun onSuccess(response: SubmarineShortcutResponse) {
                val list = response.itemList
                if (list.isNullOrEmpty()) {
                    QQLiveLog.i(TAG, "Personalize shortcut list is empty.")
                    callback.invoke(null)
                    return
                }
                callback.invoke(parse(list))
            }

            override fun onFailure(
                errorType: Int,
                response: SubmarineShortcutResponse?,
                throwable: Throwable?
            ) {
                QQLiveLog.i(TAG, "Failed to request personalize shortcut info.")
                callback.invoke(null)
            }
        }

        PersonalizeShortcutsRequester().sendRequest(requestListener)
    }

    private fun updateStaticShortcuts(callback: (List<ShortcutEntity>?) -> Unit) {
        QQLiveLog.i(TAG, "updateStaticShortcuts")
        val params = TabManagerHelper.getConfigJSONArray("config_shortcut", null)
        if (params == null) {
            QQLiveLog.e(TAG, "Failed to get config from TAB.")
            callback.invoke(null)
            return
        }
        callback.invoke(parse(params))
    }

    /**
     * The lock is released when this method returns, so any callback that runs later is outside
     * it.
     */
    @Synchronized
    fun updateShortcutsList(context: Context) {
        if (!TabManagerHelper.isToggleOn("toggle_shortcut")) {
            QQLiveLog.i(TAG, "Failed to update shortcuts: toggle is turned down.")
            clearAllDynamicShortcuts(context)
            return
        }

        QQLiveLog.i(TAG, "updateShortcutsList")
        // Clearing happens before fetching, so if both sources yield nothing the app is left with
        // no dynamic shortcuts.
        clearAllDynamicShortcuts(context)
        val list = mutableListOf<ShortcutEntity>()
        updatePersonalizeShortcuts {
            it?.let { list.addAll(it) }
            updateStaticShortcuts {
                it?.let { list.addAll(it) }
                if (list.size > 1) {
                    // sortBy is stable, so equal indexes keep personalised before static;
                    // personalised [2] and static [1, 3] install as 1, 2, 3.
                    list.sortBy { it.index }
                }
                addDynamicShortcuts(context, list)
            }
        }
    }
}
