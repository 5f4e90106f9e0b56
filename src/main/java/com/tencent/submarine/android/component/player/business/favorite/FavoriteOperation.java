/*
 * Two kinds of favorite operation: adding a favorite or cancelling one.
 */
package com.tencent.submarine.android.component.player.business.favorite;

/**
 * 收藏操作
 */
public enum FavoriteOperation {
    FAVORITE_ADD,
    FAVORITE_CANCEL
}
