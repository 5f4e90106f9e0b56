package com.tencent.common.wormhole.views;

import android.view.View;

/**
 * Accessors for a view hosted through a wormhole, with its id and root id.
 */
public interface ITKDWormhole {
    /**
     * get wormhole id
     *
     * @return wormhole id
     */
    String getWormholeId();

    /**
     * get integrated view
     *
     * @return target view
     */
    View getView();

    /**
     * get root id
     *
     * @return root id
     */
    int getRootId();

}
