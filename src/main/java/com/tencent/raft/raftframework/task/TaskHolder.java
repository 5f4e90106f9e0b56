package com.tencent.raft.raftframework.task;

/**
 * Marker interface implemented by the task manager.
 */
public interface TaskHolder {

}
