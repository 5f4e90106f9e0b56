/*
 * The kinds of routing dialog, each with the fixed int code that RouteDialogConfig.type stores.
 */
package com.tencent.submarine.basic.route;

/**
 * 路由弹窗类型
 */
public enum RouteDialogType {
    FISSION_INVITE(1),
    LOCAL_PROMOTION(2);

    private final int value;

    RouteDialogType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
