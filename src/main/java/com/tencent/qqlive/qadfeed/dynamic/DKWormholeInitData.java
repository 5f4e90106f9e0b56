/*
 * Carries the settings for one wormhole init run: the module id, the application number and
 * whether Hippy debug is on. DKWormholeSDK creates it. DKWormholeInitJob reads it for the engine
 * init params and for the application number its report adapter returns.
 */
package com.tencent.qqlive.qadfeed.dynamic;

public class DKWormholeInitData {
    private int applicationNum;
    private boolean enableHippyDebug;
    private String moduleId;

    public DKWormholeInitData(String moduleId, int applicationNum, boolean enableHippyDebug) {
        this.moduleId = moduleId;
        this.applicationNum = applicationNum;
        this.enableHippyDebug = enableHippyDebug;
    }

    public int getApplicationNum() {
        return applicationNum;
    }

    public String getModuleId() {
        return moduleId;
    }

    public boolean isEnableHippyDebug() {
        return enableHippyDebug;
    }

    public void setApplicationNum(int applicationNum) {
        this.applicationNum = applicationNum;
    }

    public void setEnableHippyDebug(boolean enableHippyDebug) {
        this.enableHippyDebug = enableHippyDebug;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }
}
