package com.tencent.tdf.develop.handler

/**
 * As a fun interface, a provider can be written as a lambda that returns a handler.
 */
fun interface ICommandHandlerProvider {
    /**
     * 返回命令处理器实例。
     * @return ICommandHandler 表示命令处理器的实现。
     */
    fun get(): ICommandHandler
}
