/*
 * Picks a PosterInfo for any object. An ONAAdFeedImagePoster gets a live adapter, and anything
 * else, null included, gets the empty fallback.
 */
package com.tencent.qqlive.qadfeed.data;

import com.tencent.qqlive.ona.protocol.jce.ONAAdFeedImagePoster;

public class PosterInfoFactory {
    public static PosterInfo create(Object data) {
        if (data instanceof ONAAdFeedImagePoster) {
            return new PosterInfoAdapter((ONAAdFeedImagePoster) data);
        } else {
            return new EmptyPosterInfo();
        }
    }
}
