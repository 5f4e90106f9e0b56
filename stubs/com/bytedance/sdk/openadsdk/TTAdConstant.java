// plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the ad service is not rebuilt; it loads no ads.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
    int HORIZONTAL = 2;
    int IMAGE_MODE_VIDEO = 5;
}
