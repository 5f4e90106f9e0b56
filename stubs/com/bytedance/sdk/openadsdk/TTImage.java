// plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the ad service is not rebuilt; it loads no ads.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
