/*
 * Favorite operation kinds, each carrying a fixed int code from 0 to 2 that getValue returns.
 */
package com.tencent.submarine.business.favorite.api;

/**
 * 收藏同步模块--用户收藏操作类型
 */
public enum FavoriteOperationType {
    QUERY(0),
    ADD(1),
    CANCEL(2);
    private final int type;

    FavoriteOperationType(int type) {
        this.type = type;
    }

    public int getValue() {
        return type;
    }
}
