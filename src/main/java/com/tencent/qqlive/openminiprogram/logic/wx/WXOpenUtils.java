/*
 * Static helpers WXOpenHandler uses to read the pre-open switch from the configured service
 * handler and to turn the mini-program type string into the int the launch request takes.
 */
package com.tencent.qqlive.openminiprogram.logic.wx;

import com.tencent.qqlive.openminiprogram.service.IMiniProgramServiceHandler;
import com.tencent.qqlive.openminiprogram.service.MiniProgramConfig;
import com.tencent.qqlive.openminiprogram.utils.OpenMiniProgramUtils;

class WXOpenUtils {

    public WXOpenUtils() {
    }

    public static boolean enablePreOpenWx() {
        IMiniProgramServiceHandler handler = MiniProgramConfig.getServiceHandler();
        // If no handler was registered through MiniProgramConfig.setData, pre-opening stays off.
        if (handler != null) {
            return handler.enablePreOpenWx();
        }
        return false;
    }

    public static int parseWXProgramType(String env) {
        return OpenMiniProgramUtils.toInt(env, 0);
    }
}
