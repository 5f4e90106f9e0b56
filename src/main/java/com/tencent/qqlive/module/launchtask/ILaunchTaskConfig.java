/*
 * Service interface, annotated as a singleton in all processes, returning one int setting.
 */
package com.tencent.qqlive.module.launchtask;

import com.tencent.raft.raftannotation.RService;

@RService(scope = "Singleton", process = "ALL")
public interface ILaunchTaskConfig {
    int getSubThreadCore();
}
