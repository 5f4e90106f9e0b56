// Plain stand-in for the ad widget SDK's scroll-widget foreground query.
package com.tencent.ams.music.widget;

public interface AppForegroundListener {
    boolean isOnForeground();
}
