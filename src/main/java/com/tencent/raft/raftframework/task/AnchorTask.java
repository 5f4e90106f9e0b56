/*
 * A stage marker task whose run only logs its own name; TaskManager hangs configured tasks behind
 * these anchors.
 */
package com.tencent.raft.raftframework.task;

import com.tencent.raft.raftframework.log.PopulateLogger;

/**
 * Placeholder task marking a startup stage.
 */
public class AnchorTask extends Task{

    AnchorTask(String name) {
        super(name);
    }

    @Override
    protected void run() {
        PopulateLogger.info("AnchorTask", "[",name,"] run");
    }
}
