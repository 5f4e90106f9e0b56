package com.tencent.submarine.business.tab.entity;

/**
 * Default hours between two system permission prompts.
 */
public class SystemPermissionInterval {
    public static final double TYPE_SHOW_INTERVAL_DEFAULT = 48;
}
