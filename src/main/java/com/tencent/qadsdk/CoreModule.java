/*
 * Core module type, registered by AdSdkManager under key 2.
 */
package com.tencent.qadsdk;

public class CoreModule extends ListenerComponent<Object> {
}
