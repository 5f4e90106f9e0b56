package com.tencent.qqlive.attachable.listener;

import com.tencent.qqlive.attachable.AttachPlayManager;

/**
 * 让进行onAttach/onDetach
 * */
public interface AttachListener {

    /**
     * 让进行onAttach/onDetach
     * */
    void onAttach(AttachPlayManager playManager);
}
