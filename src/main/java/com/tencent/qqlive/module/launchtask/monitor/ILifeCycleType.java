/*
 * Label type for printLifecycle entries; an enum gets name() automatically.
 */
package com.tencent.qqlive.module.launchtask.monitor;

public interface ILifeCycleType {
    String name();
}
