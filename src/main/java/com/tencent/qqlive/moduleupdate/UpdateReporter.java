package com.tencent.qqlive.moduleupdate;

/**
 * Receives one event of the update flow: its code, type, step and sub-step, the local and remote
 * versions, the module and the download speed.
 */
public interface UpdateReporter {
    void report(int errorCode, int errorType, int step, int subStep, String localVersion, String remoteVersion,
                String moduleName, int speed);
}
