package com.tencent.qimei.A;

/**
 * 策略拉取结束后通知的目标
 *
 */
public interface ConfigTarget {
}
