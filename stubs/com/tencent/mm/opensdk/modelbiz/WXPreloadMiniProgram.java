// plain stand-in for the WeChat OpenSDK (sign-in/share): WeChat is not here, so requests are not sent and report failure.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WXPreloadMiniProgram {
    private WXPreloadMiniProgram() {
    }

    public static class Req extends BaseReq {
        public String userName;
        public String path;
        public int miniprogramType;
        public String extData;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_PRELOAD_MINIPROGRAM;
        }
    }

    public static class Resp extends BaseResp {
        public String extMsg;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_PRELOAD_MINIPROGRAM;
        }
    }
}
