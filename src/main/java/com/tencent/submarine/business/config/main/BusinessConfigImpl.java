/*
 * Implements IBusinessConfig by answering each query either from other config holders or with a
 * fixed value. Runtime values come from BusinessConfigModule (start time), ChannelConfig (channel
 * ids), GUIDManager (GUIDs), DeviceUtil (ABIs and screen size) and the persisted BusinessConfigKV
 * entries (Qimei ids); the remaining getters return constants. No state is held here, so every
 * call re-reads its source.
 */
package com.tencent.submarine.business.config.main;

import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.kvimpl.config.KVInteger;
import com.tencent.submarine.business.config.channel.ChannelConfig;
import com.tencent.submarine.business.config.guid.GUIDManager;
import com.tencent.submarine.business.proxy.IBusinessConfig;

public class BusinessConfigImpl implements IBusinessConfig {

    /**
     * Returned by getCallerId, and public static so other code can read the same value without an
     * instance.
     */
    public static final int CALLER_ID = 1200018;

    @Override
    public long getAppStartTime() {
        // Reads the static start time stored by BusinessConfigModule.init, so this stays -1 until
        // init has run.
        return BusinessConfigModule.sAppStartTime;
    }

    @Override
    public long getChannelId() {
        // Same channel ID that getMarketChannelId returns, widened here to long.
        return ChannelConfig.getInstance().getChannelID();
    }
    @Override
    public String getCurrentGUID() {
        return GUIDManager.getInstance().getCurrentGUID();
    }

    @Override
    public String getDeviceABIs() {
        return DeviceUtil.getDeviceABIs();
    }

   @Override
    public KVInteger getKVChannelId() {
        return ChannelConfig.getInstance().getKVChannelId();
    }

    @Override
    public int getMarketChannelId() {
        return ChannelConfig.getInstance().getChannelID();
    }

    @Override
    public String getQimei() {
        // Both Qimei getters read the persisted KV entries at call time instead of caching them in
        // this class.
        return BusinessConfigKV.KV_QIMEI.get();
    }

    @Override
    public String getQimei36() {
        return BusinessConfigKV.KV_QIMEI36.get();
    }

    @Override
    public String getScreen() {
        // Width comes first, joined by an asterisk: a 1080-wide, 2340-high screen gives
        // "1080*2340"; the size is read again on every call.
        return DeviceUtil.getCurrentDeviceWidth() + "*" + DeviceUtil.getCurrentDeviceHeight();
    }

    @Override
    public String synGetGuid() {
        return GUIDManager.getInstance().synGetGUID();
    }

    @Override
    public int getCallerId() {
        return CALLER_ID;
    }

    @Override
    public int getPlatform() {
        // Fixed per build: getPlatform and getQmfPlatform both return 1, as an int and a byte
        // respectively, separate from getPlayerPlatform's own constant.
        return 1;
    }

    @Override
    public String getPlayerKey() {
        return "jHehLNHwe0tqXPA1jbnTsJZwUV3nC0DETAvPAIlU47JaOVwJFP/kelxGs3Ttd3ezAzAoDprXZ0f0OOmDWXsk/hwMUiJlJr/m8OLt1l/ineBqlobmpiyMexkDGc38V+6TM9k92mLvh0BCG+Zk4iSV9FCEVANdRa5cnWVkU+nWcUvSz64JSRTna2/vw0Mvn2cNYp/Ybmj/NR0qf/E0e68c53TtcD8J12yS3UUR5RMH81gnVXbzZD7PKlNiplDnHwY3+GdNY48PC51/0NQERwd06wqazwEQHd5kBu4riy5C9kqkHfCUkxZRsy0H//jPOxw4zATWbIq/Z9MwLr5DfKP84w==|aF4PDc7+0GNb86F7CAHFdfvkX24d/CUQDuD64aMEVmLKRelz0kdqUY/6a+1bQ67lCF91uQHDeY3pSi1x4spspgFiFY4StGoW3ywpF04jtUnv6TfsN/CFdQOYqWwAUalBSk8QcNeLHX3ZCRh7WZmNStKY5PPG7zaDUSXTETD4xwL94spk0jVJhwmHohVWoEzzKOpy+PEqI9eijPOOYUJF9tGwJIM32CvwKQjmyKObkBJ+OgpCq7MgtJoh+F1SFt5jWgF+tcA2D4a5ejNNc/Bk7ckczXCyPr1WSjvcRw4sgzt6y4IpJwM83rOfejqQlCTr5YWVWbDCmN5EzTDNauEAUI1Fj+d3SzUl4gCwev2Aqv5CYFJXB1f/bNpsGbY4d6JJz6JZUr/qulSpNieHxWy3FaJyVaO6phJfuva9lWkPHzL0Arr0iSxw0e+GZRhYHYxTHKwu03NYMNI9jW0eP8p/s2ajyBYQLecyqo8gTgD7DPdDv+Ge+QAKHpl8FZSsGGVY";
    }

    @Override
    public int getPlayerPlatform() {
        return 5680303;
    }

    @Override
    public String getQQAppId() {
        return "0";
    }


    @Override
    public int getQmfAppId() {
        return 30012;
    }

    @Override
    public byte getQmfPlatform() {
        return 1;
    }

    @Override
    public String getScope() {
        return "snsapi_userinfo,snsapi_friend,snsapi_timeline";
    }

    @Override
    public String getWXAppId() {
        return "YOUR_WX_APP_ID";
    }
}
