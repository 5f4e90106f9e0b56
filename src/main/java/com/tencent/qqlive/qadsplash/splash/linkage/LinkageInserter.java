/*
 * Single no-argument hook. Implementations decide what insert does and when.
 */
package com.tencent.qqlive.qadsplash.splash.linkage;

/**
 * 联动开屏接口
 */
public interface LinkageInserter {
    void insert();
}
