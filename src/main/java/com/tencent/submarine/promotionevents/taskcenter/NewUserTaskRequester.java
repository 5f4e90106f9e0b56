package com.tencent.submarine.promotionevents.taskcenter;

/**
 * Sends requests to PullTask of the NewUserTask service.
 */
public class NewUserTaskRequester extends TaskRequester {
    @Override
    public String callEe() {
        return "trpc.submarine.activity.NewUserTask";
    }

    @Override
    public String callFunc() {
        return "/trpc.submarine.activity.NewUserTask/PullTask";
    }
}
