package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.os.Bundle;

/**
 * Handles one command: turns a request Bundle into a response Bundle.
 */
abstract class BundleHandler {

    /**
     * 处理命令字
     *
     * @param param request data
     * @return response data
     */
    public abstract Bundle handle(Bundle param);


}
