/*
 * Points the inherited list-task request at the welfare TaskCenter service and its ListTask
 * function path.
 */
package com.tencent.submarine.promotionevents.taskcenter;

public class WelfareListTaskRequester extends ListTaskRequester {

    @Override
    public String callEe() {
        return "trpc.submarine.welfare.TaskCenter";
    }

    @Override
    public String callFunc() {
        return "/trpc.submarine.welfare.TaskCenter/ListTask";
    }
}
