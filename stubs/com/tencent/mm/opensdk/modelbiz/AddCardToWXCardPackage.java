// plain stand-in for the WeChat OpenSDK (sign-in/share): WeChat is not here, so requests are not sent and report failure.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

public final class AddCardToWXCardPackage {
    private static final int COMMAND_ADD_CARD_TO_WX_CARD_PACKAGE = 9;

    private AddCardToWXCardPackage() {
    }

    public static final class WXCardItem {
        public String cardId;
        public String cardExtMsg;
        public int cardState;
    }

    public static class Req extends BaseReq {
        public List<WXCardItem> cardArrary;

        @Override
        public int getType() {
            return COMMAND_ADD_CARD_TO_WX_CARD_PACKAGE;
        }
    }

    public static class Resp extends BaseResp {
        public List<WXCardItem> cardArrary;

        @Override
        public int getType() {
            return COMMAND_ADD_CARD_TO_WX_CARD_PACKAGE;
        }
    }
}
