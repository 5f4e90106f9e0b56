/*
 * Callback that receives one built shortcut, or null, after its icon load ends.
 */
package com.tencent.submarine.business.shortcuts.utils

import androidx.core.content.pm.ShortcutInfoCompat

interface LoadAndFormatCallback {

    /**
     * 加载并格式化结束的回调
     */
    fun onFinished(shortcutInfo: ShortcutInfoCompat?)
}
