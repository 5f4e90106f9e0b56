/*
 * Turns a TDF node tree into plain maps and JSON for a debug client. debugDomData walks the tree
 * recursively through debugChildrenNode and tags each node with a debugNodeId pointer.
 * debugNodeAttributes gathers one node's computed style attributes, static-plus-dynamic
 * properties, data set and a copy of the card's reactive data. Non-render nodes yield empty maps
 * for the render-only parts.
 */
package com.tencent.tdf.develop.extension

import android.graphics.Rect

import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.component.TDFComponentNode
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.TDFRenderNodeParams
import com.tencent.tdf.core.node.text.TDFTextNode
import com.tencent.tdf.css.compiled.TDFCompiledStyle

import org.json.JSONObject

/**
 * The hash code in decimal identifies the node only while that object lives, and two nodes can
 * share one.
 */
internal fun TDFNode.debugNodeId(): String {
    return hashCode().toString()
}

internal fun TDFNode.debugChildrenNode(): ArrayList<TDFNode> {
    // A component node reports its inner node's children; when that yields null, or the node is no
    // component, the node's own childrenNode is used.
    val childNodes = if (this is TDFComponentNode) {
        innerNode?.childrenNode
    } else {
        null
    }?: this.childrenNode
    return childNodes
}

/**
 * The attributes this compiled style sets, by name, with each value computed in the node's CSS
 * context.
 */
internal fun TDFCompiledStyle.debugAttributes(node: TDFRenderNode): Map<String, Any?> {
    val cssContext = node.cardContext.styleSheet.cssContext
    val data = HashMap<String, Any?>()
    for (attrType in TDFAttributeTypes.TYPES) {
        val value = attrType.getAttribute(this) ?: continue
        // Fixed values are taken as already computed; other values are evaluated against the
        // card's CSS context on every call.
        data[attrType.name] = if (value.isFixed) value.executedValue else value.execute(cssContext)
    }
    return data
}

internal fun TDFNode.debugComputedAttributes(): Map<String, Any?> {
    return if (this is TDFRenderNode) {
        val data = HashMap<String, Any?>()
        // Applied from last to first so that earlier styles take precedence
        renderAttribute.computedStyles.asReversed().forEach {
            // For styles [A, B] that both set width, B is put first and A then overwrites it.
            data.putAll(it.debugAttributes(this))
        }
        data
    } else {
        emptyMap()
    }
}

internal fun TDFNode.debugDynamicProperties(): Map<String, String> {
    return if (this is TDFRenderNode) {
        val data = HashMap<String, String>()
        val staticAttributes = (nodeInfo.params as? TDFRenderNodeParams)
            ?.getStaticAttributes()
        // Static entries go in first, with null values as empty strings, so a dynamic entry with
        // the same key replaces them below.
        staticAttributes?.entries?.forEach { (key, value) ->
            data[key] = value?.rawValue ?: ""
        }
        renderAttribute.dynamicProperties.entries.forEach { (key, value) ->
            data[key] = value.getFinalValue()?.toString() ?: ""
        }
        data
    } else {
        emptyMap()
    }
}

internal fun TDFNode.debugDynamicDataSet(): Map<String, String> {
    return if (this is TDFRenderNode) {
        val data = HashMap<String, String>()
        val staticDataSet = (nodeInfo.params as? TDFRenderNodeParams)?.getStaticDataSet()
        staticDataSet?.forEach {
            val (key, value) = it
            data[key] = value
        }
        renderAttribute.dynamicDataSet.entries.forEach { (key, value) ->
            data[key] = value.getFinalValue()?.toString() ?: ""
        }
        data
    } else {
        emptyMap()
    }
}

internal fun TDFNode.debugBoundsToScreen(): Rect? {
    // Null when the node is not a render node or has no view render.
    return (this as? TDFRenderNode)?.viewRender?.getBoundsToScreen()
}

internal fun TDFNode.debugNodeAttributes(): Map<String, Any?> {
    return HashMap<String, Any?>().also {
        it["computedAttributes"] = debugComputedAttributes()
        it["dynamicProperties"] = debugDynamicProperties()
        it["reactiveData"] = debugReactiveData()
        it["dynamicDataSet"] = debugDynamicDataSet()
    }
}

internal fun TDFNode.debugDomData(): Map<String, Any?> {
    val data = HashMap<String, Any?>()
    data["pointer"] = debugNodeId()
    if (this is TDFComponentNode) {
        data["tagName"] = params.componentName
    }else {
        data["tagName"] = nodeInfo.tagName
    }
    (nodeInfo.params as? TDFRenderNodeParams)?.let {
        data["id"] = it.getNodeId()
        data["class"] = it.getClassList().joinToString(" ")
    }
    (this as? TDFTextNode)?.let {
        data["content"] = it.getAttributeString(TDFAttributeTypes.CONTENT.name) ?: ""
    }
    val childrenNode = debugChildrenNode()
    // Leaf nodes get no children key at all rather than an empty list.
    if (childrenNode.isNotEmpty()) {
        data["children"] = childrenNode.map { it.debugDomData() }
    }
    return data
}

internal fun TDFNode.debugReactiveData(): JSONObject {
    val rootJsonObject = (cardContext.dataSource).getRootJsonObject()
    // Parsing the root's string form builds a new JSONObject, so edits to the result do not reach
    // the data source's object.
    return JSONObject(rootJsonObject.toString())
}
