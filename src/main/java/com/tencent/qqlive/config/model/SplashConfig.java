/*
 * Splash content: numeric type, title, subtitle and action string.
 */
package com.tencent.qqlive.config.model;

public class SplashConfig {
    public int type;
    public String title;
    public String subtitle;
    public String action;
}
