/*
 * Holds a nine-version flag and an optional feed scene for ad layout setup.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig

class AdConfigLayoutParams {
    var isNineVersion = false
    var adFeedScene: AdFeedScene? = null
}
