/*
 * Supplies the launch-task framework with a fixed sub-thread core count of 1, bound through RAFT
 * to ILaunchTaskConfig.
 */
package com.tencent.submarine.init.config;

import com.tencent.qqlive.module.launchtask.ILaunchTaskConfig;
import com.tencent.raft.raftannotation.RServiceImpl;

@RServiceImpl(bindInterface = ILaunchTaskConfig.class)
public class LaunchTaskConfigImpl implements ILaunchTaskConfig {

    /**
     * Returned unchanged by getSubThreadCore().
     */
    private final int coresSize = 1;

    @Override
    public int getSubThreadCore() {
        return coresSize;
    }
}
