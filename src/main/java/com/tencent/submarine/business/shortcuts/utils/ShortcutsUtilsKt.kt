/*
 * Turns ShortcutEntity lists into Android dynamic shortcuts. Entities with an empty action or
 * title are removed, then each remaining entity gets its icon loaded by URL and is built into a
 * ShortcutInfoCompat. The finished list is published through ShortcutManagerCompat. Icon loads are
 * asynchronous and chained, so formatShortcutInfo starts each load only from the previous load's
 * callback and reports the whole list once. Shortcut ids are the entity titles, and every shortcut
 * opens LRouterActivity with a view intent built from the action URL. A module-level list of icon
 * URLs decides whether a failed icon load is retried.
 */
package com.tencent.submarine.business.shortcuts.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.facebook.imagepipeline.common.ResizeOptions
import com.tencent.qqlive.imagelib.imagecache.ImageCacheManager
import com.tencent.qqlive.imagelib.imagecache.ImageCacheRequestListener
import com.tencent.qqlive.imagelib.imagecache.RequestResult
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.commonres.R
import com.tencent.submarine.business.route.activity.LRouterActivity
import com.tencent.submarine.business.shortcuts.entity.ShortcutEntity

/** 快捷键工具类 */

private const val TAG = "ShortcutUtils"

/** icon 资源默认图片 */
private val defaultIconResource = R.drawable.icon_shortcut_default

/** icon 网络加载失败的列表 */
private val iconReloadList = mutableListOf<String>()

/**
 * 添加动态快捷键
 */
fun addDynamicShortcuts(
    context: Context,
    shortcutList: MutableList<ShortcutEntity>
) {
    // Empty input returns before any filtering or loading, so neither a callback nor the manager
    // is called.
    if (shortcutList.isEmpty()) {
        QQLiveLog.i(TAG, "Shortcut list is empty.")
        return
    }

    // 过滤掉数据定义不合预期的 shortcutEntity
    filterUncompletedEntity(shortcutList)

    // 填充快捷键信息
    formatShortcutInfo(context, shortcutList) { formattedList ->
        if (formattedList != null) {
            try {
                // This runs only after every icon load has finished; if the manager throws, the
                // exception is logged and no shortcuts are added.
                ShortcutManagerCompat.addDynamicShortcuts(context, formattedList)
            } catch (e: Exception) {
                QQLiveLog.e(TAG, "Failed to add shortcuts: ${e.message}")
            }
        }
    }
}

/**
 * 清除所有动态快捷键
 */
fun clearAllDynamicShortcuts(context: Context) {
    // Below API 26 (Android O) this returns without touching the manager.
    if (isShortcutAvailed().not()) {
        return
    }

    val dynamicShortcuts = ShortcutManagerCompat.getDynamicShortcuts(context)
    if (dynamicShortcuts.size > 0) {
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }
}

/**
 * 过滤掉数据定义不合预期的 shortcutEntity
 */
fun filterUncompletedEntity(shortcuts: MutableList<ShortcutEntity>) {
    val unreachedList = mutableListOf<ShortcutEntity>()
    // Matches are collected first and removed afterwards, because removing from the list while
    // iterating over it would throw ConcurrentModificationException.
    for (item: ShortcutEntity in shortcuts) {
        if (TextUtils.isEmpty(item.actionUrl) || TextUtils.isEmpty(item.title)) {
            unreachedList.add(item)
        }
    }

    shortcuts.removeAll(unreachedList)
}

/**
 * 填充快捷键信息
 */
fun formatShortcutInfo(
    context: Context,
    shortcuts: MutableList<ShortcutEntity>,
    callback: (List<ShortcutInfoCompat>?) -> Unit
) {
    QQLiveLog.i(TAG, "formatShortcutInfo")

    // Filtering can leave the list empty, so null is reported here instead of indexing
    // shortcuts[0].
    if (shortcuts.isEmpty()) {
        callback(null)
        return
    }

    val entityList = mutableListOf<ShortcutInfoCompat>()

    // The callback object below captures curIndex and advances it, so it always names the entity
    // whose load just finished.
    var curIndex = 0
    fun loadNext(index: Int, callback: LoadAndFormatCallback) {
        loadIconAndFormat(context, shortcuts[index], callback)
    }

    // 采用顺序串联的方式加载 icon，因此本方法不适宜处理大批量 icon 的加载任务
    loadIconAndFormat(context, shortcuts[curIndex], object : LoadAndFormatCallback {
        override fun onFinished(shortcutInfo: ShortcutInfoCompat?) {
            // A null result is skipped, so the final list can be shorter than shortcuts.
            if (shortcutInfo != null) {
                entityList.add(shortcutInfo)
            }

            // For example, with three entities the callback runs for indices 0, 1 and 2, and only
            // after index 2 is the accumulated list handed to the caller, once.
            if (curIndex == shortcuts.size - 1) {
                callback(entityList)
                return
            }

            // The same callback object is passed again, so the next load keeps the shared
            // entityList and curIndex.
            curIndex++
            loadNext(curIndex, this)
        }
    })
}

/**
 * 获取快捷键的启动 Intent
 */
fun getShortcutIntent(
    context: Context,
    shortcut: ShortcutEntity
): Intent {
    return Intent(context, LRouterActivity::class.java).apply {
        action = Intent.ACTION_VIEW
        data = Uri.parse(shortcut.actionUrl).buildUpon()
            .appendQueryParameter("shortcut_launch", shortcut.actionUrl)
            .build()
    }
}

/**
 * 是否支持 Shortcut 功能
 */
@SuppressLint("AnnotateVersionCheck")
fun isShortcutAvailed(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

/**
 * 加载 icon 并填充装饰到快捷键的信息对象中
 */
fun loadIconAndFormat(
    context: Context,
    shortcut: ShortcutEntity,
    callback: LoadAndFormatCallback
) {
    QQLiveLog.i(TAG, "loadIconAndFormat : title = ${shortcut.title}")

    // The title serves as the shortcut id, and the default icon is set first so that every exit
    // path below builds a shortcut that has an icon.
    val builder = ShortcutInfoCompat.Builder(context, shortcut.title)
        .setIcon(IconCompat.createWithResource(context, defaultIconResource))
        .setIntent(getShortcutIntent(context, shortcut))
        .setShortLabel(shortcut.title)

    // Without an icon URL, the callback fires synchronously, before this method returns.
    if (shortcut.iconUrl.isNullOrEmpty()) {
        callback.onFinished(builder.build())
        return
    }

    ImageCacheManager.getInstance().getResizedThumbnail(
        shortcut.iconUrl,
        object : ImageCacheRequestListener {
            override fun requestCompleted(result: RequestResult?) {
                // Removing the URL on completion resets the retry state, so a later failure of the
                // same icon can be retried again.
                shortcut.iconUrl?.let { iconReloadList.remove(it) }
                if (result != null && result.bitmap != null) {
                    builder.setIcon(IconCompat.createWithBitmap(result.bitmap))
                }

                callback.onFinished(builder.build())
            }

            override fun requestFailed(url: String?) {
                QQLiveLog.e(TAG, "Failed to load icon: $url.")

                // 尝试重新加载 iconUrl，仅加载一次
                if (url != null && iconReloadList.contains(shortcut.iconUrl).not()) {
                    // On the first failure, iconUrl is not yet in the list, so the URL is recorded
                    // and the whole load restarts with a fresh builder. On the next failure, the
                    // list holds it, so the else branch clears the entry and finishes with the
                    // default icon.
                    iconReloadList.add(url)
                    loadIconAndFormat(context, shortcut, callback)
                } else {
                    shortcut.iconUrl?.let { iconReloadList.remove(it) }
                    callback.onFinished(builder.build())
                }
            }

            override fun requestCancelled(url: String?) {
                shortcut.iconUrl?.let { iconReloadList.remove(it) }
                // A cancelled load still finishes the shortcut with the default icon, so the chain
                // in formatShortcutInfo keeps moving.
                callback.onFinished(builder.build())
                QQLiveLog.i(TAG, "Load icon image cancelled: $url")
            }
        },
        ResizeOptions(
            ShortcutManagerCompat.getIconMaxWidth(context),
            ShortcutManagerCompat.getIconMaxHeight(context)
        )
    )
}
