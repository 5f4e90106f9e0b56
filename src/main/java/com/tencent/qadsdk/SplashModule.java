/*
 * Splash module type, registered by AdSdkManager under key 0.
 */
package com.tencent.qadsdk;

public class SplashModule extends ListenerComponent<Object> {
}
