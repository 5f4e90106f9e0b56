package com.tencent.submarine.launchcompanion

enum class TaskState(private val state: Int) {
    INIT(0),       //初始状态
    PREPARING(1),  //检查条件
    READY(2),      //条件满足，等待执行
    CANCEL(3),     //执行取消
    DISPATCHING(4),//执行中
    FINISHED(5),   //执行成功
    IDLE(6)        //闲时执行
}
