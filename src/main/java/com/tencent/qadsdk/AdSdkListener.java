/*
 * Empty marker type for the listener passed through SDK initialization.
 */
package com.tencent.qadsdk;

public interface AdSdkListener {

}
