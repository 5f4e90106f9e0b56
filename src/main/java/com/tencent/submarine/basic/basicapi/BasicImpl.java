package com.tencent.submarine.basic.basicapi;

import android.content.Context;

/**
 * 需要SubMarine的Basic Module提供的能力
 */
public interface BasicImpl {
    /**
     * 检查权限
     * @param context 上下文
     * @param permission 权限
     * @return true已经赋与权限 ，反正没有赋予权限
     */
    boolean checkPermission(Context context, String permission);
}
