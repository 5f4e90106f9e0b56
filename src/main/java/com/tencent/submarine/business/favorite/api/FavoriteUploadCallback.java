/*
 * Listener with a single no-argument success method and no failure counterpart.
 */
package com.tencent.submarine.business.favorite.api;

public interface FavoriteUploadCallback {
    /**
     * 收藏同步成功
     */
    void success();
}
