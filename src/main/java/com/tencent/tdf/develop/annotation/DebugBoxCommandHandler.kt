/*
 * Runtime class annotation marking a debug command handler: the opCodes it handles, whether it is
 * built eagerly, and the thread it runs on.
 */
package com.tencent.tdf.develop.annotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class DebugBoxCommandHandler(
    val commands: Array<String> = [],
    val init: Boolean = false,
    val thread: Thread = Thread.Worker
) {
    enum class Thread {
        Worker,
        MAIN,
        DOM,
    }
}
