/*
 * Lets a dispatcher report whether it can be paused, and then pause it.
 */
package com.tencent.qqlive.module.launchtask.dispatcher;

/**
 * 暂停启动框架的接口，请勿随意调用。
 */

public interface IPauseEnable {
    boolean canPause();
    void pause();
}
