// Plain stand-in for ByteDance's LuckyCat SDK (com.bytedance.ug.sdk.luckycat): the SDK is not here; only the
// members the project calls.
package com.bytedance.ug.sdk.luckycat.api.depend;

import android.widget.ImageView;

/** The host's image loader for the SDK's pages. */
public interface ILuckyCatImageLoader {
    void loadImage(String url, ImageView view);
}
