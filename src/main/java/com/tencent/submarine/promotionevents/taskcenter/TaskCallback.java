/*
 * Contract for handling a task and its reward, with a scene check deciding whether a task's events
 * may be delivered.
 */
package com.tencent.submarine.promotionevents.taskcenter;

import com.tencent.qqlive.protocol.pb.submarine.Reward;

public interface TaskCallback {
    void handleReward(Reward reward, com.tencent.qqlive.protocol.pb.submarine.Task task);

    //是否符合场景，比如这个任务只能在详情页执行，该接口返回值，是用来告诉调用者，是否允许回调该任务对应的事件
    boolean isMatchScene(String logInfo);

    //处理任务
    void handleTask(com.tencent.qqlive.protocol.pb.submarine.Task task);
}
