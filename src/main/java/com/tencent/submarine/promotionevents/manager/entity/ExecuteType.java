/*
 * Whether a gold tip runs now or later; IMMEDIATELY sorts ahead.
 */
package com.tencent.submarine.promotionevents.manager.entity;

public enum ExecuteType {

    /**
     * 立即
     */
    IMMEDIATELY,

    /**
     * 延后
     */
    DELAY,
}
