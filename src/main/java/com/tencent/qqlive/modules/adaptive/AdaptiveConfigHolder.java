/*
 * Package-wide static settings: remote config, debug logging and an optional event reporter.
 */
package com.tencent.qqlive.modules.adaptive;

public class AdaptiveConfigHolder {

    // remote control
    static AdaptiveRemoteConfig remoteConfig;

    static boolean debugEnabled;

    static EventReporter reporter;

}
