package com.tencent.qqlive.attachable.listener;

import com.tencent.qqlive.attachable.AttachPlayManager;

/**
 * 添加播放时对应状态变换的的回调
 */
public interface AttachStateListener {


    /**
     * 添加播放时对应状态变换的的回调
     * @param attach attach 如果为true，则为添加播放，为false则为删除播放引擎的
     * */
    void onAttachStateChanged(AttachPlayManager playManager, boolean attach);
}
