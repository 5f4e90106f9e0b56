/*
 * Debug helpers over TDFCard expose a card's ids, data, DOM tree and node attributes. They also
 * rebuild a card from its cardId for hot reload and render a view to a scaled Base64 PNG. Most
 * helpers start from getRootNode and give null or an empty string when the root, its context or a
 * needed id is absent. debugNodeDataWithId finds its node through the depth-first search in
 * getNodeByDebugId.
 */
package com.tencent.tdf.develop.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.text.TextUtils
import android.util.Base64
import android.view.View
import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.card.ITDFCard
import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.core.node.TDFNode
import com.tencent.vectorlayout.VectorLayout
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Pixel bounds of a snapshot thumbnail; the view is scaled by whichever ratio keeps both sides
 * within them.
 */
const val SNAPSHOT_IMG_MAX_HEIGHT = 600f
const val SNAPSHOT_IMG_MAX_WIDTH = 300f

/**
 * 获取 Card 的 debugId
 */
fun ITDFCard.debugCardId(): String {
    // The id is the decimal hashCode of the card instance.
    return hashCode().toString()
}

/**
 * 获取 Card 的 debugUrl, 取 cardUrl 的 cardId
 */
@Suppress("RemoveExplicitTypeArguments")
fun TDFCard.debugCardUrl(): String {
    return getRootNode()?.cardContext?.cardUrl?.cardId.orEmpty()
}

/**
 * 获取 Card 当前传递的数据
 */
fun TDFCard.debugCardData(): JSONObject? {
    return debugCardData
}

/**
 * 获取 Card 绑定的 bundleId，取 CardContext 中 BundleUrl 的最后一段非空路径
 */
@Suppress("RemoveExplicitTypeArguments")
fun TDFCard.debugBundleId(): String {
    // "a/b/bundle/" splits to [a, b, bundle, ""] and gives "bundle"; an empty or missing url
    // gives an empty id.
    return getRootNode()?.cardContext?.bundle?.bundleUrl.orEmpty()
        .split(File.separator)
        .lastOrNull { !TextUtils.isEmpty(it) }
        .orEmpty()
}

/**
 * 为 card 创建一个新的 card
 */
suspend fun TDFCard.debugCreateHMRCard(): ITDFCard? {
    // 取 cardUrl
    val cardContext = getRootNode()?.cardContext ?: return null
    val cardId = cardContext.cardUrl.cardId ?: return null
    // 创建新的 card
    val card = TDFBundle("*", VectorLayout.getInstance().getNativeWidgetMap())
        .createCard(cardId).getOrNull() as TDFCard? ?: return null

    // 传递 data 配置
    debugCardData?.let {
        card.updateData(it)
    }
    getConfigurations()?.let {
        card.updateCardConfigurations(it)
    }
    // 构建视图
    card.build(true)

    return card
}

/**
 * 获取 Card 根节点的 DOM 数据
 */
fun TDFCard.debugDomData(): Map<String, Any?>? {
    return getRootNode()?.debugDomData()
}

/**
 * 根据 debugNodeId 获取节点属性
 */
@Throws(JSONException::class)
fun TDFCard.debugNodeDataWithId(debugNodeId: String): Map<String, Any?>? {
    val node = getNodeByDebugId(debugNodeId) ?: return null
    return node.debugNodeAttributes()
}

/**
 * 在主线程绘制 View 的缩略截图，返回宽高与 Base64 编码的 PNG 数据
 */
suspend fun View.debugViewSnapshotAsync(): Map<String, String>? {
    if (width <= 0 || height <= 0) {
        return null
    }
    // Example: a 600x400 view gives min(0.5, 1.5) = 0.5 and a 300x200 image; a 100x100 view gives
    // min(3, 6) = 3 and is scaled up to 300x300.
    val scale = (SNAPSHOT_IMG_MAX_WIDTH / width).coerceAtMost(SNAPSHOT_IMG_MAX_HEIGHT / height)
    val snapshotWidth = (width * scale).toInt()
    val snapshotHeight = (height * scale).toInt()
    val bitmap = Bitmap.createBitmap(snapshotWidth, snapshotHeight, Bitmap.Config.ARGB_8888)
    // Only drawing is switched to the main thread; bitmap creation, compression and encoding run
    // on the caller's dispatcher.
    withContext(Dispatchers.Main) {
        val canvas = Canvas(bitmap)
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        canvas.setMatrix(matrix)
        this@debugViewSnapshotAsync.draw(canvas)
    }
    val stream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value 90 has no effect.
    bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
    // Base64.DEFAULT inserts line breaks into the encoded output.
    val data = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
    return mapOf(
        "width" to snapshotWidth.toString(),
        "height" to snapshotHeight.toString(),
        "data" to data
    )
}

/**
 * 深度优先查找 debugNodeId 匹配的节点，子节点按原顺序遍历
 */
fun TDFCard.getNodeByDebugId(nodeId: String): TDFNode? {
    val rootNode = getRootNode() ?: return null
    val stack = Stack<TDFNode>()
    stack.push(rootNode)
    while (stack.isNotEmpty()) {
        val node = stack.pop()
        if (node.debugNodeId() == nodeId) {
            return node
        }
        val childrenNode = node.debugChildrenNode()
        if (childrenNode.isNotEmpty()) {
            // Children are pushed last to first so the first child is popped next, giving a
            // pre-order walk in original order that returns the first match.
            for (i in childrenNode.size - 1 downTo 0) {
                stack.push(childrenNode[i])
            }
        }
    }
    return null
}

/**
 * 获取 Card 的根节点
 */
fun TDFCard.getRootNode(): TDFNode? {
    return TDFCard.UnitTestBox.getRootNode(this)
}
