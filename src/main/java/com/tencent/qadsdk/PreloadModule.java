/*
 * Preload module type, registered by AdSdkManager under key 1.
 */
package com.tencent.qadsdk;

import java.util.HashMap;

public class PreloadModule extends ListenerComponent<Object> {
    private HashMap<Integer, Object> modules = new HashMap<>();
}
