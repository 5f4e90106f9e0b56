package com.tencent.submarine.business.tab.entity;

/**
 * Hours between two system permission prompts in debug builds, short so the prompt can be retried.
 */
public class SystemPermissionIntervalTest {
    public static final double TYPE_SHOW_INTERVAL_DEFAULT = 0.1;
}
