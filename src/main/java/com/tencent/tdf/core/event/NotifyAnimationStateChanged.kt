package com.tencent.tdf.core.event

/**
 * 发送动画状态变化事件
 * @param animName 动画名称
 * @param state 动画状态
 * @param funcName js监听的回调函数名称
 */
internal fun TDFEventHandler.notifyAnimationStateChanged(animName: String, state: String, funcName: String) {
    executeInDomThread {
        // A null object from createObject means no event is sent.
        cardContext.scriptEnv.createObject()?.let { eventArg ->
            eventArg.set("animation", animName)
            eventArg.set("state", state)
            triggerEvent(renderNode.render, "@animationstate", eventArg, funcName)
            // Freed only after triggerEvent returns.
            eventArg.release()
        }
    }
}
