/*
 * Defines the string keys that name each APM plugin, plus an ordered list of plugin keys.
 */
package com.tencent.qqlive.modules.vb.apm.service.internal

object ApmConstants {
    const val PLUGIN_DROP_FRAME = "dropFrame"
    const val PLUGIN_FD = "fd"
    const val PLUGIN_LOOPER_STACK = "looperStack"
    const val PLUGIN_IO = "io"
    const val PLUGIN_DB = "db"
    const val PLUGIN_JAVA_MEMORY_LEAK = "javaMemoryLeak"
    const val PLUGIN_JAVA_MEMORY_CELLING = "javaMemoryCelling"
    const val PLUGIN_NATIVE_MEMORY = "nativeMemory"
    const val PLUGIN_NATIVE_MEMORY_32 = "nativeMemory32"
    const val PLUGIN_NATIVE_MEMORY_64 = "nativeMemory64"
    const val PLUGIN_BATTERY = "battery"
    const val PLUGIN_BIG_BITMAP = "bigBitmap"

    /**
     * Holds ten keys in this order. The nativeMemory32 and nativeMemory64 keys are defined above
     * but are not in this list.
     */
    val allPluginNames = listOf(
        PLUGIN_FD,
        PLUGIN_JAVA_MEMORY_CELLING,
        PLUGIN_JAVA_MEMORY_LEAK,
        PLUGIN_NATIVE_MEMORY,
        PLUGIN_DROP_FRAME,
        PLUGIN_LOOPER_STACK,
        PLUGIN_IO,
        PLUGIN_DB,
        PLUGIN_BATTERY,
        PLUGIN_BIG_BITMAP
    )

}
