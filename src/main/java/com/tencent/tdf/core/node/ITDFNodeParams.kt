/*
 * Single-method contract that exposes a node's tag name.
 */
package com.tencent.tdf.core.node

interface ITDFNodeParams {
    fun tagName(): String
}
