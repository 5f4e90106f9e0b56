/*
 * Supplies a surface for any UI tree type, or null.
 */
package com.tencent.tdf.core.surface

interface ITDFSurfaceProvider {

    fun pickSurface(): ITDFSurface<*>?
}
