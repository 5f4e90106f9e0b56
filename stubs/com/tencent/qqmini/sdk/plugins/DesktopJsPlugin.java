package com.tencent.qqmini.sdk.plugins;

/**
 * Plain stand-in for a JS plugin of the outside mini-program engine; SdkJsPluginScope only lists
 * the class in its tables.
 */
public class DesktopJsPlugin {
}
