/*
 * Loads the ad gray-release config through the protocol request base class, keeps the newest
 * successful response, and supplies a built-in default response for when the server gives nothing.
 * It acts as its own cache, with save and load mapped to a Jce-encoded file under the adGrayConfig
 * directory. Only results with errCode 0 that are AdInsideConfigResponse objects replace
 * latestResponse and reach the listener, whether they come from cache or network.
 */
package com.tencent.qqlive.adgray;

import com.tencent.qqlive.ad.request.AbstractProtocolRequest;
import com.tencent.qqlive.ad.util.JceFileUtils;
import com.tencent.qqlive.ad.util.ResourceUtils;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.model.ModelCache;
import com.tencent.qqlive.ona.protocol.jce.AdConfigItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideConfigRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideConfigResponse;
import com.tencent.qqlive.ona.protocol.jce.AdPlayModeConfigItem;
import com.tencent.qqlive.ona.protocol.jce.AdRequestConfigItem;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.AdRequestHelper;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.util.ArrayList;

public class AdGrayConfigModel extends AbstractProtocolRequest<AdInsideConfigResponse>
        implements AbstractModel.IModelListener, ModelCache {
    
    /**
     * Subdirectory name passed to ResourceUtils.getDirPath; the file adconfig.data sits inside it.
     */
    private static String configDir = File.separator + "adGrayConfig";
    
    private ModelListener listener;
    /**
     * Built once in the constructor; the manager falls back to it whenever the latest response
     * lacks an entry.
     */
    public AdInsideConfigResponse defaultResponse;
    /**
     * Null until the first successful load.
     */
    public AdInsideConfigResponse latestResponse;
    
    public interface ModelListener {
        void onConfigLoaded(int errCode, boolean isCache, AdInsideConfigResponse response);
    }
    
    @Override
    public void save(Object data) {
        // saveToFile skips null responses and those with a non-zero errCode.
        saveToFile((AdInsideConfigResponse) data);
    }

    @Override
    public Object load() {
        // Returns null when the file cannot be read.
        return loadFromFile();
    }

    AdGrayConfigModel(ModelListener listener) {
        super();
        this.listener = listener;
        // Hands itself to the base class as cache callback and listener, matching the ModelCache
        // and IModelListener interfaces it implements.
        setCacheCallback(this);
        register(this);
        defaultResponse = buildDefaultResponse();
    }

    @Override
    protected Object sendRequest() {
        QAdLog.i("AdGrayConfigModel", "sendRequest");
        AdInsideConfigRequest req = new AdInsideConfigRequest();
        // Each request gets a fresh UUID as its id.
        req.requestId = AdCoreUtils.getUUID();
        // Returns whatever AdRequestHelper produces back to the base class.
        return AdRequestHelper.sendRequest(req, this);
    }

    @Override
    public void onLoadFinish(AbstractModel baseModel, int errCode, boolean isCache, Object data) {
        QAdLog.i("AdGrayConfigModel", "onLoadFinish errCode = " + errCode 
                + "isCache = " + isCache);
        // Failures leave latestResponse unchanged, so the manager keeps using the last good
        // response or the defaults.
        if (errCode == 0 && data != null && data instanceof AdInsideConfigResponse) {
            latestResponse = (AdInsideConfigResponse) data;
            if (listener != null) {
                listener.onConfigLoaded(errCode, isCache, latestResponse);
            }
        }
    }
    
    public AdInsideConfigResponse loadFromFile(){
        AdInsideConfigResponse response = new AdInsideConfigResponse();
        // Fills a fresh response in place; a failed read returns null rather than the partly
        // filled object.
        boolean ok = JceFileUtils.readFromFile(response, getCacheFilePath());
        if (ok) {
            return response;
        } else {
            return null;
        }
    }
    
    public void saveToFile(AdInsideConfigResponse response) {
        // Responses carrying a server error code are not written, so this method only ever stores
        // errCode 0 responses.
        boolean isSuc = response != null && response.errCode == 0;
        if (isSuc) {
            JceFileUtils.writeToFile(response, getCacheFilePath());
        }
    }

    /**
     * Builds the fallback response: configId "0" and four ad-type items in the order 2, 1, 3, 4,
     * each with newSdkSwitchState 1 and its own play-mode list. It also adds request items for
     * types 1 to 3 at state 1 and type 4 at state 2. Because the manager reads state 2 as enabled,
     * only request type 4 turns the new SDK on by default.
     */
    private AdInsideConfigResponse buildDefaultResponse() {
        AdInsideConfigResponse defaultConfig = new AdInsideConfigResponse();
        defaultConfig.configId = "0";
        defaultConfig.configItemList = new ArrayList<AdConfigItem>();
        defaultConfig.configItemList.add(buildAdType2Item());
        defaultConfig.configItemList.add(buildAdType1Item());
        defaultConfig.configItemList.add(buildAdType3Item());
        defaultConfig.configItemList.add(buildAdType4Item());
        
        defaultConfig.requestConfigItemList = new ArrayList<AdRequestConfigItem>();
        defaultConfig.requestConfigItemList.add(buildRequestType1Item());
        defaultConfig.requestConfigItemList.add(buildRequestType2Item());
        defaultConfig.requestConfigItemList.add(buildRequestType3Item());
        defaultConfig.requestConfigItemList.add(buildRequestType4Item());
        
        
        return defaultConfig;
    }

    /**
     * Ad type 2 at new-SDK state 1 with the standard play-mode list; the next three builders
     * differ only in ad type.
     */
    private AdConfigItem buildAdType2Item() {
        AdConfigItem item = new AdConfigItem();
        item.adType = 2;
        item.newSdkSwitchState = 1;
        item.playModeList = buildPlayModeList();
        return item;
    }
    
    private AdConfigItem buildAdType1Item() {
        AdConfigItem item = new AdConfigItem();
        item.adType = 1;
        item.newSdkSwitchState = 1;
        item.playModeList = buildPlayModeList();
        return item;
    }
    
    private AdConfigItem buildAdType3Item() {
        AdConfigItem item = new AdConfigItem();
        item.adType = 3;
        item.newSdkSwitchState = 1;
        item.playModeList = buildPlayModeList();
        return item;
    }
    
    private AdConfigItem buildAdType4Item() {
        AdConfigItem item = new AdConfigItem();
        item.adType = 4;
        item.newSdkSwitchState = 1;
        item.playModeList = buildPlayModeList();
        return item;
    }

    /**
     * Seven play modes, 4, 6, 8, 10, 11, 12 and 15, each at switch state 1, which
     * isPlayModeAllowed reads as blocked; a new list per call keeps the ad-type items from sharing
     * one.
     */
    private ArrayList<AdPlayModeConfigItem> buildPlayModeList() {
        ArrayList<AdPlayModeConfigItem> list = new ArrayList<AdPlayModeConfigItem>();
        list.add(buildPlayMode(4, 1));
        list.add(buildPlayMode(6, 1));
        list.add(buildPlayMode(8, 1));
        list.add(buildPlayMode(10, 1));
        list.add(buildPlayMode(11, 1));
        list.add(buildPlayMode(12, 1));
        list.add(buildPlayMode(15, 1));
        return list;
    }

    /**
     * Factory for a single play-mode entry with the given mode and switch state.
     */
    private AdPlayModeConfigItem buildPlayMode(int adPlayMode, int playModeSwitchState) {
        AdPlayModeConfigItem playModeItem = new AdPlayModeConfigItem();
        playModeItem.adPlayMode = adPlayMode;
        playModeItem.playModeSwitchState = playModeSwitchState;
        return playModeItem;
    }
    /**
     * Full cache file path: the adGrayConfig directory resolved by ResourceUtils plus
     * adconfig.data.
     */
    private String getCacheFilePath() {
        return ResourceUtils.getDirPath(configDir) + File.separator
                + "adconfig.data";
    }

    /**
     * Request type 1 at state 1, which isNewSdkEnabled reads as off; types 2 and 3 below match it.
     */
    private AdRequestConfigItem buildRequestType1Item() {
        AdRequestConfigItem defaultRequest = new AdRequestConfigItem();
        defaultRequest.adReqeustType = 1;
        defaultRequest.newSdkSwitchState = 1;
        return defaultRequest;
    }

    private AdRequestConfigItem buildRequestType2Item() {
        AdRequestConfigItem defaultRequest = new AdRequestConfigItem();
        defaultRequest.adReqeustType = 2;
        defaultRequest.newSdkSwitchState = 1;
        return defaultRequest;
    }

    private AdRequestConfigItem buildRequestType3Item() {
        AdRequestConfigItem defaultRequest = new AdRequestConfigItem();
        defaultRequest.adReqeustType = 3;
        defaultRequest.newSdkSwitchState = 1;
        return defaultRequest;
    }
    
    /**
     * Request type 4 at state 2, the only default request type with the new SDK on.
     */
    private AdRequestConfigItem buildRequestType4Item() {
        AdRequestConfigItem defaultRequest = new AdRequestConfigItem();
        defaultRequest.adReqeustType = 4;
        defaultRequest.newSdkSwitchState = 2;
        return defaultRequest;
    }

}
