/*
 * Reads a handler class's DebugBoxCommandHandler annotation to record its commands and thread,
 * then builds the handler through the provider. The build happens at construction when the
 * annotation's init is true, or later through initialize. Without the annotation, commands and
 * thread stay null.
 */
package com.tencent.tdf.develop.command

import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.handler.ICommandHandler
import com.tencent.tdf.develop.handler.ICommandHandlerProvider

/**
 * 命令帮助类
 * @param clazz 命令解析实现类的类型
 * @param provider 命令处理实例的构造器
 */
class CommandHandlerInfo(private val clazz: Class<*>, private val provider: ICommandHandlerProvider) {

    var commands: Array<String>? = null //注解里声明需要处理的命令
    var instance: ICommandHandler? = null //CommandHandler实例
    var thread: DebugBoxCommandHandler.Thread? = null //线程类型
    /**
     * Set only after provider.get() and the instance's initialize() both return, so a failed build
     * leaves it false and a later initialize call retries.
     */
    private var init = false

    init {
        val annotation = clazz.getAnnotation(DebugBoxCommandHandler::class.java)
        if (annotation != null) {
            commands = annotation.commands
            thread = annotation.thread
            initImmediately(annotation)
        }
    }

    private fun initImmediately(annotation: DebugBoxCommandHandler) {
        if (annotation.init) {
            try {
                initialize()
            } catch (e: Throwable) {
                // A failed eager build is only printed, leaving instance null and construction
                // still successful.
                e.printStackTrace()
            }
        }
    }

    fun initialize() {
        if (!init) {
            instance = provider.get().apply {
                initialize()
            }
            init = true
        }
    }
}
