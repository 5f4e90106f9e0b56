package com.tencent.qqlive.player.reusepool;

import android.content.Context;

/**
 *创建复用对象的回调接口
 */
public interface ICreateReuseObjectListener {
    /**
     * 创建新的复用对象
     * @param context 上下文
     * @param uiType 当前复用对象关联的UI
     * @param isDebug 是否debug模式
     * @return 新创建的复用对象
     */
    IReuseObject createObject(Context context, Object uiType, boolean isDebug);
}
